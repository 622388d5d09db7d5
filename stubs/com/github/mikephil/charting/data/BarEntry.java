/*
 * Stand-in for MPAndroidChart (JitPack only, not served here; see README): one bar's value.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
