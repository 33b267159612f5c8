/* Stand-in for achartengine (org.achartengine), which no registry here serves, with only the members the app calls: it keeps what it is given and draws nothing. */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The axes and frame of a chart and one XYSeriesRenderer per series. N, Q, T and V
 * are four on/off display flags whose exact meaning the callers do not show; they are kept as given.
 */
public class XYMultipleSeriesRenderer {
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    public int marginsColor;
    public boolean panX = true, panY = true, zoomEnabled = true, zoomButtonsVisible;
    public double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    public int xLabels, yLabels, xAxisColor, yAxisColor;
    public String xTitle = "", yTitle = "";
    public boolean flagN, flagQ, flagT, flagV;

    public void addSeriesRenderer(int index, XYSeriesRenderer renderer) { seriesRenderers.add(index, renderer); }

    public void addSeriesRenderer(XYSeriesRenderer renderer) { seriesRenderers.add(renderer); }

    public void setMarginsColor(int color) { marginsColor = color; }

    public void setPanEnabled(boolean x, boolean y) { panX = x; panY = y; }

    public void setXAxisMax(double max) { xAxisMax = max; }

    public void setXAxisMin(double min) { xAxisMin = min; }

    public void setXLabels(int count) { xLabels = count; }

    public void setXTitle(String title) { xTitle = title; }

    public void setYAxisMax(double max) { yAxisMax = max; }

    public void setYAxisMin(double min) { yAxisMin = min; }

    public void setYLabels(int count) { yLabels = count; }

    public void setYTitle(String title) { yTitle = title; }

    public void setXAxisColor(int color) { xAxisColor = color; }

    public void setYAxisColor(int color) { yAxisColor = color; }

    public void setZoomButtonsVisible(boolean visible) { zoomButtonsVisible = visible; }

    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }

    public void N(boolean on) { flagN = on; }

    public void Q(boolean on) { flagQ = on; }

    public void T(boolean on) { flagT = on; }

    public void V(boolean on) { flagV = on; }
}
