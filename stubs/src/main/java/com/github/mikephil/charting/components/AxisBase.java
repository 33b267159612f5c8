/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars with their x labels, or the no-data text), nothing more. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private int axisLineColor = Color.GRAY;
    /** No axis is drawn, so no range is computed from the data: the minimum stays at 0. */
    private float axisMinimum;
    /** Labels the axis values; none is set until the app gives one. */
    private ValueFormatter valueFormatter;

    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public float getAxisMinimum() { return axisMinimum; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
