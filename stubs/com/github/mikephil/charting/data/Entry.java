/*
 * Stand-in for MPAndroidChart (JitPack only, not served here; see README): one value at an x position;
 * the data object it is made with is not kept.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private final float y;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
