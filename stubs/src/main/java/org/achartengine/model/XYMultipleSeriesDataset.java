/* Stand-in for achartengine (org.achartengine), which no registry here serves, with only the members the app calls: it keeps what it is given and draws nothing. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series of one chart. */
public class XYMultipleSeriesDataset {
    public final List<XYSeries> series = new ArrayList<>();

    public void addSeries(int index, XYSeries s) { series.add(index, s); }

    public void addSeries(XYSeries s) { series.add(s); }
}
