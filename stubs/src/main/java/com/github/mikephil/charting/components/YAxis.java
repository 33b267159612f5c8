/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars with their x labels, or the no-data text), nothing more. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Where the axis labels sit: beside the chart or over it. */
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxisLabelPosition getLabelPosition() { return position; }

    public void setPosition(YAxisLabelPosition position) { this.position = position; }
}
