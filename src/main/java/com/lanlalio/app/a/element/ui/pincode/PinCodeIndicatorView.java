/*
 * Draws a row of circles showing how many PIN digits have been entered, with filled circles for
 * entered digits and outlined ones for the rest, centered in the view. Progress is the index
 * pinLengthCurrent, which runs from -1 for none to pinLengthTotal - 1 for all. plus and minus move
 * it by one through change, which rejects out-of-range values, and every accepted change calls
 * invalidate to redraw. The spacing shrinks as the total grows so longer PINs still fit. Color,
 * total and progress are saved into a Bundle and restored in an order that keeps the progress from
 * being reset.
 */
package com.lanlalio.app.a.element.ui.pincode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.AppUtils;

public class PinCodeIndicatorView extends View
{

    private static final String INSTANCE_STATE = "PinCodeIndicatorView_saved_instance";

    private static final String INSTANCE_PIN_COLOR = "PinCodeIndicatorView_pin_color";

    private static final String INSTANCE_PIN_LENGTH_TOTAL = "PinCodeIndicatorView_pin_length_total";
    private static final String INSTANCE_PIN_LENGTH_CURRENT = "PinCodeIndicatorView_pin_length_current";

    /**
     * Fallback color used when the styled attributes supply none.
     */
    private final int default_pinColor;

    private Paint pinPaint;

    private int pinColor;

    private int pinLengthTotal;
    private int pinLengthCurrent;

    public PinCodeIndicatorView(Context context)
    {
        this(context, null);
    }

    public PinCodeIndicatorView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PinCodeIndicatorView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        default_pinColor = AppUtils.getColor(context, R.color.menu_tint);

        // Styled attributes come from the PinCodeView styleable and are recycled right after
        // initComponent reads them.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PinCodeView, defStyleAttr, 0);

        initComponent(typedArray);

        typedArray.recycle();
    }

    /**
     * Converts dp to pixels by scaling with densityDpi / 160; at 480 dpi, 7 dp becomes 21 px.
     */
    private static float dp(float dp, Context context)
    {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    private void initComponent(TypedArray typedArray)
    {
        // Starts with four positions and none filled.
        this.pinLengthTotal = 4;
        this.pinLengthCurrent = -1;
        this.pinPaint = new Paint();

        // Reads the styleable's first attribute as the dot color.
        this.pinColor = typedArray.getColor(0, default_pinColor);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        this.pinPaint.setAntiAlias(true);
        this.pinPaint.setColor(this.pinColor);
        this.pinPaint.setStrokeWidth(2);

        float radius = dp(7, getContext());

        // Preliminary span for the 28 dp spacing; the other branches recompute it with their own
        // spacing.
        float sPin = (this.pinLengthTotal - 1) * dp(28, getContext());
        int startY = getHeight() / 2;

        float startX, dist;

        // Fewer than 10 circles use 28 dp gaps, 10 to 13 use 19 dp, and 14 or more use 16 dp.
        // Example at 480 dpi with width 1080 and 4 circles: the gap is 84 px, the span is 3 * 84 =
        // 252, and centers fall at (1080 - 252) / 2 = 414, then 498, 582 and 666.
        if (this.pinLengthTotal < 10)
        {
            dist = dp(28, getContext());
            startX = (getWidth() - sPin) / 2;
        }
        else if (this.pinLengthTotal < 14)
        {
            dist = dp(19, getContext());
            sPin = (this.pinLengthTotal - 1) * dist;
            startX = (getWidth() - sPin) / 2;
        }
        else
        {
            dist = dp(16, getContext());
            sPin = (this.pinLengthTotal - 1) * dist;
            startX = getWidth() / 2 - sPin / 2;
        }

        for (int i = 0; i < this.pinLengthTotal; i++)
        {
            // Chooses fill or outline before each circle is drawn, because one Paint is shared by
            // all of them.
            setPaintStyleByPosition(i);
            canvas.drawCircle(startX, startY, radius, this.pinPaint);
            startX += dist;
        }
    }

    public void plus()
    {
        change(this.pinLengthCurrent + 1);
    }

    public void minus()
    {
        change(this.pinLengthCurrent - 1);
    }

    /**
     * -1 means no circle is filled.
     */
    public final void clear()
    {
        this.pinLengthCurrent = -1;
        invalidate();
    }

    @SuppressWarnings("WeakerAccess")
    public int getPinLength()
    {
        return this.pinLengthTotal;
    }

    @SuppressWarnings("WeakerAccess")
    public void setPinLength(int pinLength)
    {
        // Values of 4 or less become 4, and the progress is reset because the old index may no
        // longer fit.
        this.pinLengthTotal = pinLength <= 4 ? 4 : pinLength;
        clear();
    }

    public int getPinColor()
    {
        return this.pinColor;
    }

    public void setPinColor(int color)
    {
        this.pinColor = color;
        invalidate();
    }

    private void change(int newLength)
    {
        // Accepts -1 through pinLengthTotal - 1 and ignores other values, so plus and minus stop at
        // the ends. pinLengthCurrent can reach pinLengthTotal - 1, the last index, with every
        // dot filled.
        if (newLength < -1 || newLength >= this.pinLengthTotal)
        {
            return;
        }

        this.pinLengthCurrent = newLength;
        invalidate();
    }

    private void setPaintStyleByPosition(int position)
    {
        // Positions up to and including the current index are filled; with current 1, circles 0
        // and 1 are filled.
        if (position <= this.pinLengthCurrent)
        {
            this.pinPaint.setStyle(Paint.Style.FILL);
            return;
        }

        this.pinPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(INSTANCE_PIN_LENGTH_TOTAL, this.getPinLength());
        bundle.putInt(INSTANCE_PIN_LENGTH_CURRENT, this.pinLengthCurrent);
        bundle.putInt(INSTANCE_PIN_COLOR, this.getPinColor());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle)
        {
            final Bundle bundle = (Bundle) state;

            // setPinLength calls clear, so the progress must be restored after it; change then
            // rechecks the saved index against the restored total.
            this.setPinColor(bundle.getInt(INSTANCE_PIN_COLOR));
            this.setPinLength(bundle.getInt(INSTANCE_PIN_LENGTH_TOTAL));
            this.change(bundle.getInt(INSTANCE_PIN_LENGTH_CURRENT));

            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }

        super.onRestoreInstanceState(state);
    }
}
