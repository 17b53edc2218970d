// Stand-in for Google's ads SDK, which no registry here serves: sets up nothing.
package com.google.android.gms.ads;

public class MobileAds {
    public static void initialize(android.content.Context context, String applicationId) {
    }
}
