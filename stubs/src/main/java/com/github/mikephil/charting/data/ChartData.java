/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars with their x labels, or the no-data text), nothing more. */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets one chart shows, with the style of their value labels. */
public abstract class ChartData<T extends DataSet<?>> {
    private final List<T> dataSets;
    private Typeface valueTypeface;
    private float valueTextSize = 9f;
    private boolean drawValues = true;

    @SafeVarargs
    public ChartData(T... dataSets) { this.dataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public List<T> getDataSets() { return dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    /** Entries over all sets (a set added twice counts twice). */
    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    /** Called after a set's values change; nothing is cached from them here, so nothing to redo. */
    public void notifyDataChanged() {
    }

    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }
}
