/* Stand-in for achartengine (org.achartengine), which no registry here serves, under the shortened names the app calls it by: it keeps what it is given and draws nothing. */
package jb;

import java.util.ArrayList;
import java.util.List;

/** XYSeriesRenderer: how one series is drawn. */
public class e_2 {
    public int color;
    public boolean displayChartValues;
    public boolean showLegendItem = true;
    public final List<a_2> fillOutsideLines = new ArrayList<>();
    public boolean fillPoints;
    public float lineWidth = 1f;
    public float pointStrokeWidth = 1f;
    public hb.d_2 pointStyle;

    /** setColor. */
    public void f(int color) { this.color = color; }

    /** setDisplayChartValues. */
    public void g(boolean display) { displayChartValues = display; }

    /** setShowLegendItem. */
    public void h(boolean show) { showLegendItem = show; }

    /** addFillOutsideLine. */
    public void i(a_2 fill) { fillOutsideLines.add(fill); }

    /** setFillPoints. */
    public void w(boolean fill) { fillPoints = fill; }

    /** setLineWidth. */
    public void x(float width) { lineWidth = width; }

    /** setPointStrokeWidth. */
    public void y(float width) { pointStrokeWidth = width; }

    /** setPointStyle. */
    public void z(hb.d_2 style) { pointStyle = style; }

    /** FillOutsideLine: the area filled beside the line. */
    public static class a_2 {
        /** FillOutsideLine.Type. */
        public enum a_3 { BOUNDS_ALL }

        public final a_3 type;
        public int color;

        public a_2(a_3 type) { this.type = type; }

        /** setColor. */
        public void d(int color) { this.color = color; }
    }
}
