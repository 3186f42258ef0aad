// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here serves: a plain
// View that draws the bars it is handed (one rectangle per entry, in the data set's colours) and the x-axis
// labels its formatter gives; the settings the app makes are kept, only those the drawing needs are read.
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
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    /**
     * Pinch zoom, bar shadow and grid background are stored here, but nothing reads them.
     * MPAndroidChart applies them.
     */
    private boolean mPinchZoom;
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10f * context.getResources().getDisplayMetrics().density);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setData(BarData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public BarData getBarData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while MPAndroidChart draws its no-data text. Even
        // with data, only bars and x labels are drawn: no description, legend, grid lines or
        // y-axis labels.
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float labelHeight = mXAxis.isEnabled() ? mTextPaint.getTextSize() * 1.6f : 0f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - labelHeight;
        if (width <= 0 || height <= 0) {
            return;
        }
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - 0.5f;
        float xMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + 0.5f;
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        // The top of the range is the data maximum. MPAndroidChart adds the y axis's space-top
        // headroom above it, 10% of the range by default.
        float yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        if (xMax <= xMin || yMax <= yMin) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float barHalf = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float y = Math.max(yMin, Math.min(yMax, e.getY()));
                float x0 = left + (e.getX() - barHalf - xMin) / (xMax - xMin) * width;
                float x1 = left + (e.getX() + barHalf - xMin) / (xMax - xMin) * width;
                float yTop = top + (yMax - Math.max(y, 0f)) / (yMax - yMin) * height;
                float yBottom = top + (yMax - Math.min(y, 0f)) / (yMax - yMin) * height;
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(x0, yTop, x1, yBottom, mBarPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            ValueFormatter formatter = mXAxis.getValueFormatter();
            float baseline = top + height + mTextPaint.getTextSize() * 1.3f;
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                String label = formatter != null ? formatter.getAxisLabel(x, mXAxis) : String.valueOf(x);
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, left + (x - xMin) / (xMax - xMin) * width, baseline, mTextPaint);
                }
            }
        }
    }
}
