/* Stand-in for achartengine (org.achartengine), which no registry here serves, with only the members the app calls: it keeps what it is given and draws nothing. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled list of (x, y) points. */
public class XYSeries {
    public String title;
    public final List<double[]> points = new ArrayList<>();

    public XYSeries(String title) { this.title = title; }

    public void setTitle(String title) { this.title = title; }

    /** The callers pass whole seconds and dBm as well as doubles. */
    public void add(Number x, Number y) { points.add(new double[] {x.doubleValue(), y.doubleValue()}); }
}
