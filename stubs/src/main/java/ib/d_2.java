/* Stand-in for achartengine (org.achartengine), which no registry here serves, under the shortened names the app calls it by: it keeps what it is given and draws nothing. */
package ib;

import java.util.ArrayList;
import java.util.List;

/** XYSeries: a titled list of (x, y) points. */
public class d_2 {
    public String title;
    public final List<double[]> points = new ArrayList<>();

    public d_2(String title) { this.title = title; }

    /** setTitle. */
    public void s(String title) { this.title = title; }

    /** add(x, y); the callers pass whole seconds and dBm as well as doubles. */
    public void a(Number x, Number y) { points.add(new double[] {x.doubleValue(), y.doubleValue()}); }
}
