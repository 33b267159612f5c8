/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls; a chart draws its data in the plainest form (lines, bars with their x labels, or the no-data text), nothing more. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Each set's entries joined by straight lines in the set's colour, the line kept inside the view. */
    @Override
    protected void drawData(Canvas canvas, float minX, float maxX, float minY, float maxY) {
        linePaint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : getData().getDataSets()) {
            float width = set.getLineWidth() * getResources().getDisplayMetrics().density;
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(width);
            Path path = new Path();
            List<Entry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                float x = scale(values.get(i).getX(), minX, maxX, width, getWidth() - width);
                float y = scale(values.get(i).getY(), minY, maxY, getHeight() - width, width);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            canvas.drawPath(path, linePaint);
        }
    }
}
