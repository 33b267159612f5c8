/* Stand-in for achartengine (org.achartengine), which no registry here serves, under the shortened names the app calls it by: it keeps what it is given and draws nothing. */
package jb;

import java.util.ArrayList;
import java.util.List;

/**
 * XYMultipleSeriesRenderer: the axes and frame of a chart and one e_2 per series. N, Q, T and V
 * are four on/off display flags whose exact meaning the callers do not show; they are kept as given.
 */
public class d_2 {
    public final List<e_2> seriesRenderers = new ArrayList<>();
    public int marginsColor;
    public boolean panX = true, panY = true, zoomEnabled = true, zoomButtonsVisible;
    public double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    public int xLabels, yLabels, xAxisColor, yAxisColor;
    public String xTitle = "", yTitle = "";
    public boolean flagN, flagQ, flagT, flagV;

    /** addSeriesRenderer(index, renderer). */
    public void a(int index, e_2 renderer) { seriesRenderers.add(index, renderer); }

    /** addSeriesRenderer(renderer). */
    public void b(e_2 renderer) { seriesRenderers.add(renderer); }

    /** setMarginsColor. */
    public void X0(int color) { marginsColor = color; }

    /** setPanEnabled(x, y). */
    public void Y0(boolean x, boolean y) { panX = x; panY = y; }

    /** setXAxisMax. */
    public void a1(double max) { xAxisMax = max; }

    /** setXAxisMin. */
    public void c1(double min) { xAxisMin = min; }

    /** setXLabels. */
    public void e1(int count) { xLabels = count; }

    /** setXTitle. */
    public void f1(String title) { xTitle = title; }

    /** setYAxisMax. */
    public void g1(double max) { yAxisMax = max; }

    /** setYAxisMin. */
    public void i1(double min) { yAxisMin = min; }

    /** setYLabels. */
    public void k1(int count) { yLabels = count; }

    /** setYTitle. */
    public void l1(String title) { yTitle = title; }

    /** setXAxisColor. */
    public void W(int color) { xAxisColor = color; }

    /** setYAxisColor. */
    public void X(int color) { yAxisColor = color; }

    /** setZoomButtonsVisible. */
    public void Y(boolean visible) { zoomButtonsVisible = visible; }

    /** setZoomEnabled. */
    public void Z(boolean enabled) { zoomEnabled = enabled; }

    public void N(boolean on) { flagN = on; }

    public void Q(boolean on) { flagQ = on; }

    public void T(boolean on) { flagT = on; }

    public void V(boolean on) { flagV = on; }
}
