/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars with their x labels, or the no-data text), nothing more. */
package com.github.mikephil.charting.data;

/** One bar: x is its position, y its height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
