package com.qualevik.compass;

import java.util.ArrayList;

/**
 * Represents a collection of measurements over which an average can be taken.
 */
public class MovingAverageList extends ArrayList<Float> {

    /**
     * Window size. It must be at least 1, or the first add calls remove(0) on an empty list and
     * throws.
     */
    private final int max;

    public MovingAverageList() {
        this(10);
    }

    public MovingAverageList(int averageOverLast) {
        max = averageOverLast;
    }

    @Override
    public boolean add(Float object) {
        // Drops the oldest value, so the list holds at most the last max values.
        if (size() >= max) remove(0);
        return super.add(object);
    }

    /**
     * Adds the new value to the list and returns the average of the values in the list.
     * @param newValue the new value
     * @return the average of the values in the list
     */
    public Float addAndGetAverage(Float newValue) {
        add(newValue);
        return getAverage();
    }

    /**
     * Returns the average of the values in the list.
     * @return the average of the values in the list
     */
    public Float getAverage() {
        Float sum = 0f;
        for (Float val : this) sum += val;
        // An empty list gives NaN here, because 0f divided by 0 is a float division.
        return sum / size();
    }
}
