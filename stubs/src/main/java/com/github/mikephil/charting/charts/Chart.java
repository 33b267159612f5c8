/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars with their x labels, or the no-data text), nothing more. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** A chart view: holds its data, its components and the settings it was given, and draws the data. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private String noDataText = "";
    private boolean touchEnabled = true;
    private float maxHighlightDistance;
    private int animationMillisX, animationMillisY;
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public String getNoDataText() { return noDataText; }

    public void setNoDataText(String text) { noDataText = text; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setMaxHighlightDistance(float distance) { maxHighlightDistance = distance; }

    /** There is no animation: the data is drawn in full at once; only the durations are kept. */
    public void animateXY(int millisX, int millisY) { animationMillisX = millisX; animationMillisY = millisY; }

    public void animateY(int millis) { animationMillisY = millis; }

    public void notifyDataSetChanged() { invalidate(); }

    /** The no-data text when there is nothing to draw, else the data over the whole view. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            noDataPaint.setColor(Color.rgb(255, 183, 77));
            noDataPaint.setTextAlign(Paint.Align.CENTER);
            noDataPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (DataSet<?> set : data.getDataSets()) {
            for (Entry entry : set.getValues()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        drawData(canvas, minX, maxX, minY, maxY);
    }

    /** Draws the data, whose entries lie within the given ranges. */
    protected abstract void drawData(Canvas canvas, float minX, float maxX, float minY, float maxY);

    /** Where value lies between min and max, mapped onto from..to (the middle when min equals max). */
    protected static float scale(float value, float min, float max, float from, float to) {
        return from + (to - from) * (max > min ? (value - min) / (max - min) : 0.5f);
    }
}
