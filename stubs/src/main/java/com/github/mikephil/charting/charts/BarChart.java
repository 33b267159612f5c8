/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars or the no-data text), nothing more. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar;
    private boolean fitBars;
    private final Paint barPaint = new Paint();

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    /** One bar per entry, up from the bottom, in its slot along x; the highest value fills the height. */
    @Override
    protected void drawData(Canvas canvas, float minX, float maxX, float minY, float maxY) {
        float slot = getWidth() / (maxX - minX + 1);
        for (BarDataSet set : getData().getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry entry = values.get(i);
                barPaint.setColor(set.getColors().get(i % set.getColors().size()));
                float left = (entry.getX() - minX) * slot + slot * 0.1f;
                float top = maxY > 0 ? getHeight() * (1 - Math.max(entry.getY(), 0) / maxY) : getHeight();
                canvas.drawRect(left, top, left + slot * 0.8f, getHeight(), barPaint);
            }
        }
    }
}
