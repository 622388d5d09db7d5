/*
 * Stand-in for MPAndroidChart (JitPack only, not served here; see README): the x axis; centred labels stand half a step past their value.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private boolean centerAxisLabels;

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }
}
