/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; it keeps what it is given and draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

/** A chart view: holds its data, its components and the settings it was given. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private String noDataText = "";
    private boolean touchEnabled = true;
    private float maxHighlightDistance;
    private int animationMillisX, animationMillisY;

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

    /** Nothing is drawn, so the data is already "shown" in full; only the durations are kept. */
    public void animateXY(int millisX, int millisY) { animationMillisX = millisX; animationMillisY = millisY; }

    public void animateY(int millis) { animationMillisY = millis; }

    public void notifyDataSetChanged() { invalidate(); }
}
