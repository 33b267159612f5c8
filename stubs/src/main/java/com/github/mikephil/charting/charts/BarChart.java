/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars with their x labels, or the no-data text), nothing more. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar;
    private boolean fitBars;
    private final Paint barPaint = new Paint();
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    /**
     * One bar per entry, up from the bottom, in its slot along x; the highest value fills the height.
     * With an x-axis value formatter, each slot's label is written under its bar, cut to the slot.
     */
    @Override
    protected void drawData(Canvas canvas, float minX, float maxX, float minY, float maxY) {
        float slot = getWidth() / (maxX - minX + 1);
        ValueFormatter labels = getXAxis().getValueFormatter();
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(getXAxis().getTextColor());
        float bottom = labels == null ? getHeight() : getHeight() - labelPaint.getTextSize() * 1.5f;
        for (BarDataSet set : getData().getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry entry = values.get(i);
                barPaint.setColor(set.getColors().get(i % set.getColors().size()));
                float left = (entry.getX() - minX) * slot + slot * 0.1f;
                float top = maxY > 0 ? bottom * (1 - Math.max(entry.getY(), 0) / maxY) : bottom;
                canvas.drawRect(left, top, left + slot * 0.8f, bottom, barPaint);
                if (labels != null) {
                    CharSequence label = TextUtils.ellipsize(labels.getFormattedValue(entry.getX()), labelPaint, slot * 0.95f, TextUtils.TruncateAt.END);
                    canvas.drawText(label.toString(), left + slot * 0.4f, getHeight() - labelPaint.getTextSize() * 0.4f, labelPaint);
                }
            }
        }
    }
}
