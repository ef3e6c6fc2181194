/*
 * Draws one timeline entry by hand in onDraw: a line from the marker's centre down to the bottom
 * edge, then the marker over it. The marker is either the supplied drawable or a filled circle in
 * the state's colour. Each setter stores its value and invalidates, so the next draw uses it, and
 * one paint serves both the line and the circle.
 */
package com.lanlalio.app.a.element.utils.indicator.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A vertical time line: a marker with a line below it to the next entry. The marker's colour
 * tells the entry's state; without an end line the entry is the last one.
 */
public class TimelineView extends View {

    /**
     * Each state carries a fixed colour, used for the line and for the default circle.
     */
    public enum MarkerState {
        CURRENT(Color.rgb(0x2E, 0x7D, 0x32)),
        COMPLETED(Color.rgb(0x75, 0x75, 0x75)),
        UPCOMING(Color.rgb(0xBD, 0xBD, 0xBD));

        final int color;

        MarkerState(int color) {
            this.color = color;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Nullable
    private Drawable marker;

    /**
     * Drawing reads only this flag. lineType just mirrors it for callers of getLineType.
     */
    private boolean endLine = true;

    @LineType
    private int lineType = LineType.NORMAL;

    private MarkerState state = MarkerState.UPCOMING;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 2 dp wide, which is 4 px at density 2.0.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMarker(@Nullable Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    /** A null drawable removes the line after the marker. */
    public void setEndLine(@Nullable Drawable line) {
        endLine = line != null;
        // Both fields are derived from the same null check, so they always agree.
        lineType = endLine ? LineType.NORMAL : LineType.END;
        invalidate();
    }

    public void setState(MarkerState state) {
        this.state = state;
        invalidate();
    }

    public MarkerState getState() {
        return state;
    }

    @LineType
    public int getLineType() {
        return lineType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        // The diameter is 12 dp, capped by the view width. At density 2.0 a 40 px wide view gets
        // radius 12, and a 16 px wide one gets radius 8.
        float radius = Math.min(getWidth(), 12 * getResources().getDisplayMetrics().density) / 2f;
        // Places the marker's top edge on the top padding.
        float cy = radius + getPaddingTop();
        paint.setColor(state.color);
        // The line is drawn first so that the marker covers its start.
        if (endLine) {
            canvas.drawLine(cx, cy, cx, getHeight(), paint);
        }
        if (marker != null) {
            // The bounds are reset on every draw so they follow the current width and padding. The
            // float-to-int casts drop the fractions.
            marker.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            marker.draw(canvas);
        } else {
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
