/* Stand-in for achartengine (org.achartengine), which no registry here serves, with only the members the app calls: it keeps what it is given and draws nothing. */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.PointStyle;

/** How one series is drawn. */
public class XYSeriesRenderer {
    public int color;
    public boolean displayChartValues;
    public boolean showLegendItem = true;
    public final List<FillOutsideLine> fillOutsideLines = new ArrayList<>();
    public boolean fillPoints;
    public float lineWidth = 1f;
    public float pointStrokeWidth = 1f;
    public PointStyle pointStyle;

    public void setColor(int color) { this.color = color; }

    public void setDisplayChartValues(boolean display) { displayChartValues = display; }

    public void setShowLegendItem(boolean show) { showLegendItem = show; }

    public void addFillOutsideLine(FillOutsideLine fill) { fillOutsideLines.add(fill); }

    public void setFillPoints(boolean fill) { fillPoints = fill; }

    public void setLineWidth(float width) { lineWidth = width; }

    public void setPointStrokeWidth(float width) { pointStrokeWidth = width; }

    public void setPointStyle(PointStyle style) { pointStyle = style; }

    /** The area filled beside the line. */
    public static class FillOutsideLine {
        public enum Type { BOUNDS_ALL }

        public final Type type;
        public int color;

        public FillOutsideLine(Type type) { this.type = type; }

        public void setColor(int color) { this.color = color; }
    }
}
