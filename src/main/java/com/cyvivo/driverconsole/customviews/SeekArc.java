/*
 * Draws a speed gauge: setProgress clamps the value to 0..MAX and asks for a redraw, and onDraw
 * paints a grey 270-degree track, then a teal arc on the same circle whose sweep is in proportion
 * to progress.
 */
package com.cyvivo.driverconsole.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge for the vehicle speed: a 270-degree track with the progress (0..MAX km/h) drawn over it.
 */
public class SeekArc extends View {

    private static final int MAX = 200;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 starts at the lower left and a 270-degree
     * sweep ends at the lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0, 150, 136));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 250 becomes 200 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc path, so insetting by half its width keeps it inside
        // the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Integer progress times a float sweep: progress 100 gives 270 * 100 / 200 = 135 degrees.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, progressPaint);
    }
}
