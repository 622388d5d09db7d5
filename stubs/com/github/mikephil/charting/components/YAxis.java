/*
 * Stand-in for MPAndroidChart (JitPack only, not served here; see README): a y axis; spaceTop is the room left above the highest bar, in percent of the range.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT }

    private float spaceTop = 10f;

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
