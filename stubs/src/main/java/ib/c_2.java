/* Stand-in for achartengine (org.achartengine), which no registry here serves, under the shortened names the app calls it by: it keeps what it is given and draws nothing. */
package ib;

import java.util.ArrayList;
import java.util.List;

/** XYMultipleSeriesDataset: the series of one chart. */
public class c_2 {
    public final List<d_2> series = new ArrayList<>();

    /** addSeries(index, series). */
    public void a(int index, d_2 s) { series.add(index, s); }

    /** addSeries(series). */
    public void b(d_2 s) { series.add(s); }
}
