/*
 * Draws a circular countdown ring on Android: a faint full ring as background, with a progress arc
 * on top of it that starts at the top and whose length is the remaining part of the phase. The
 * constructor reads XML attributes through initComponent, falling back to the default fields, and
 * the checking setters call invalidate so the ring is redrawn. onMeasure sizes the drawing oval
 * and onDraw builds fresh paints for each frame, with the progress color optionally shifted in HSV
 * once the remaining part passes a threshold. All settings are saved to and restored from a Bundle
 * across instance-state changes.
 */
package com.lanlalio.app.a.element.utils.totp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.AppUtils;

public class CountdownIndicator extends View {

	/**
	 * Bundle keys for onSaveInstanceState and onRestoreInstanceState; the wrapped View state is
	 * stored under INSTANCE_STATE.
	 */
	private static final String INSTANCE_STATE = "CountdownIndicator_saved_instance";
	private static final String INSTANCE_PHASE = "CountdownIndicator_phase";
	private static final String INSTANCE_PHASE_COLOR_CHANGE = "CountdownIndicator_phase_color_change";
	private static final String INSTANCE_PROGRESS_COLOR_IS_CALCULATED = "CountdownIndicator_progress_color_is_calculated";
	private static final String INSTANCE_PROGRESS_COLOR_IS_INCREMENTAL = "CountdownIndicator_progress_color_is_incremental";
	private static final String INSTANCE_PROGRESS_START_COLOR = "CountdownIndicator_progress_start_color";
	private static final String INSTANCE_PROGRESS_END_COLOR = "CountdownIndicator_progress_end_color";
	private static final String INSTANCE_PROGRESS_BACKGROUND_COLOR = "CountdownIndicator_progress_background_color";
	private static final String INSTANCE_PROGRESS_BACKGROUND_COLOR_ALPHA = "CountdownIndicator_progress_background_color_alpha";
	private static final String INSTANCE_PROGRESS_STROKE_WIDTH = "CountdownIndicator_progress_stroke_width";
	private static final String INSTANCE_PROGRESS_STROKE_BACKGROUND_WIDTH = "CountdownIndicator_progress_stroke_background_width";

	/**
	 * On a Canvas, angles run clockwise from three o'clock, so 270 degrees puts the start of the
	 * progress arc at twelve o'clock.
	 */
	private final float startAngle = 270.0f;
	private final float fullAngle = 360.0f;

	/**
	 * Stored fraction in 0..1 as given to setPhase; the drawn part is 1 minus this value, so 0
	 * draws a full ring and 1 draws nothing.
	 */
	private float phase = 0.0f;

	/**
	 * Cached by setPhase so onDraw does no arithmetic, e.g. a phase of 0.25 gives 0.75 * 360 = 270
	 * degrees.
	 */
	private float sweepAngle = 0.0f;

	/**
	 * Oval the arcs are drawn on; only onMeasure sets it, so changed stroke widths move its inset
	 * on the next measure pass.
	 */
	private RectF rectFStroke = new RectF();

	/**
	 * The default phase.
	 */
	private final float default_phase = 1.0f;

	/**
	 * The default phase to change the color.
	 */
	private final float default_phaseColorChange = 0.75f;

	/**
	 * The default of calculated progress color.
	 */
	private final boolean default_progressColorIsCalculated = false;

	/**
	 * The default of progress color buildup.
	 */
	private final boolean default_progressColorIsIncremental = false;

	/**
	 * The default progressColor begin.
	 */
	private final int default_progressStartColor = R.color.primary_green;

	/**
	 * The default progressColor end.
	 */
	private final int default_progressEndColor = R.color.red;

	/**
	 * The default progressBackgroundColor.
	 */
	private final int default_progressBackgroundColor = R.color.actionbar_opacity;

	/**
	 * The default progressBackgroundColorAlpha.
	 */
	private final int default_progressBackgroundColorAlpha = 51;

	/**
	 * The default progressStrokeWidth.
	 */
	private final float default_progressStrokeWidth = DimensionUtils.dp2px(getResources(), 8.0f);

	/**
	 * The default progressStrokeBackgroundWidth.
	 */
	private final float default_progressStrokeBackgroundWidth = DimensionUtils.dp2px(getResources(), 10.0f);

	/**
	 * The phase to change the color.
	 */
	private float phaseColorChange;

	/**
	 * The progressColor is calculated or not.
	 */
	private boolean progressColorIsCalculated;

	/**
	 * The progressColor is buildup or unwound.
	 */
	private boolean progressColorIsIncremental;

	/**
	 * The progressColor begin.
	 */
	private int progressStartColor;

	/**
	 * The progressColor end.
	 */
	private int progressEndColor;

	/**
	 * The progressBackgroundColor.
	 */
	private int progressBackgroundColor;

	/**
	 * The progressBackgroundColorAlpha.
	 */
	private int progressBackgroundColorAlpha;

	/**
	 * The progressStrokeWidth.
	 */
	private float progressStrokeWidth;

	/**
	 * The progressStrokeWidth for background.
	 */
	private float progressStrokeBackgroundWidth;

	public CountdownIndicator(Context context) {
		this(context, null);
	}

	public CountdownIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Field initializers, including the dp-based default widths, run after super returns, so the
	 * defaults already exist when initComponent reads them.
	 */
	public CountdownIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// defStyle is passed as the default style attribute; the TypedArray is recycled right
		// after initComponent has read every value.
		final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountdownIndicator, defStyle, 0);
		initComponent(a);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A stroke is centered on the oval's outline, so insetting by half the wider stroke keeps
		// both rings inside the view, e.g. widths of 8dp and 10dp give a 5dp inset.
		float padding = Math.max(progressStrokeWidth, progressStrokeBackgroundWidth) / 2;
		rectFStroke.set(padding, padding, MeasureSpec.getSize(widthMeasureSpec) - padding, MeasureSpec.getSize(heightMeasureSpec) - padding);

		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Draws the background ring first, from 0 over the full 360 degrees, so the progress arc
	 * painted afterwards lies on top of it.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//draw canvas background
		canvas.drawArc(rectFStroke, 0, fullAngle, false, getPaintProgressBackground());

		//draw progress
		canvas.drawArc(rectFStroke, startAngle, sweepAngle, false, getPaintProgress());
	}

	/**
	 * Phase, color-change phase and alpha go through their setters, so out-of-range XML values
	 * throw IllegalArgumentException during construction.
	 */
	private void initComponent(TypedArray a) {
		//get current phase
		setPhase(a.getFloat(R.styleable.CountdownIndicator_phase, default_phase));

		//phase to change color
		setPhaseColorChange(a.getFloat(R.styleable.CountdownIndicator_phaseColorChange, default_phaseColorChange));

		//set ProgressColorIsCalculated
		progressColorIsCalculated = a.getBoolean(R.styleable.CountdownIndicator_progressColorIsCalculated, default_progressColorIsCalculated);

		//set ProgressColorIsIncremental
		progressColorIsIncremental = a.getBoolean(R.styleable.CountdownIndicator_progressColorIsIncremental, default_progressColorIsIncremental);

		//set progressColorStart
		progressStartColor = a.getColor(R.styleable.CountdownIndicator_progressStartColor, AppUtils.getColor(getContext(), default_progressStartColor));

		//set progressColorEnd
		progressEndColor = a.getColor(R.styleable.CountdownIndicator_progressEndColor, AppUtils.getColor(getContext(), default_progressEndColor));

		//set progressBackgroundColor
		progressBackgroundColor = a.getColor(R.styleable.CountdownIndicator_progressBackgroundColor, AppUtils.getColor(getContext(), default_progressBackgroundColor));

		//set progressColorAlpha
		setBackgroundColorAlpha(a.getInt(R.styleable.CountdownIndicator_progressBackgroundColorAlpha, default_progressBackgroundColorAlpha));

		//set progressStrokeWidth
		progressStrokeWidth = a.getDimension(R.styleable.CountdownIndicator_progressStrokeWidth, default_progressStrokeWidth);

		//set progressStrokeBackgroundWidth
		progressStrokeBackgroundWidth = a.getDimension(R.styleable.CountdownIndicator_progressStrokeBackgroundWidth, default_progressStrokeBackgroundWidth);
	}

	/**
	 * Builds a new round-capped stroke paint on each draw; the color is the start color unless the
	 * calculated-color branch below replaces it.
	 */
	private Paint getPaintProgress() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(progressStrokeWidth);

		//initial progress color
		paint.setColor(progressStartColor);
		// The comparison uses the remaining part, not the stored phase, and because the remaining
		// part never exceeds 1, a phaseColorChange of 1 never enters the branch, so its divisor of
		// zero is never reached.
		if (progressColorIsCalculated && getPhase() > phaseColorChange) {
			// Rescales the remaining part above the threshold to 0..1, e.g. threshold 0.75 and
			// remaining 0.875 give (1 / 0.25) * 0.125 = 0.5.
			paint.setColor(getProgressColor(progressStartColor, progressEndColor, ((1.0f / (1.0f - phaseColorChange)) * (getPhase() - phaseColorChange))));
		}

		return paint;
	}

	/**
	 * setAlpha after setColor replaces whatever alpha the background color had with the stored
	 * value, e.g. the default of 51 out of 255.
	 */
	private Paint getPaintProgressBackground() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(progressStrokeBackgroundWidth);

		paint.setColor(progressBackgroundColor);
		paint.setAlpha(getBackgroundColorAlpha());

		return paint;
	}

	/**
	 * Calculate the progress color out.
	 *
	 * @param colorStart Start color with 0% show
	 * @param colorEnd   End color with 100% show
	 * @param percent    done
	 * @return color result
	 */
	private int getProgressColor(int colorStart, int colorEnd, float percent) {
		// The two colors are compared as hue, saturation and value, each moved separately by
		// percent.
		float[] colorStartHSV = new float[3];
		Color.colorToHSV(colorStart, colorStartHSV);
		float[] colorEndHSV = new float[3];
		Color.colorToHSV(colorEnd, colorEndHSV);

		float colorH;
		// The hue moves by the absolute hue gap in the direction set by the incremental flag, e.g.
		// start 120, end 0 and percent 0.5 give 180 when incremental and 60 otherwise.
		if (progressColorIsIncremental) {
			colorH = colorStartHSV[0] + Math.abs(colorStartHSV[0] - colorEndHSV[0]) * percent;
		} else {
			colorH = colorStartHSV[0] - Math.abs(colorStartHSV[0] - colorEndHSV[0]) * percent;
		}
		// Saturation and value always add the absolute gap times percent, whatever side of the
		// start color the end color lies on.
		float colorS = colorStartHSV[1] + Math.abs(colorStartHSV[1] - colorEndHSV[1]) * percent;
		float colorV = colorStartHSV[2] + Math.abs(colorStartHSV[2] - colorEndHSV[2]) * percent;

		return Color.HSVToColor(new float[]{
				colorH,
				colorS,
				colorV
		});
	}

	private int getBackgroundColorAlpha() {
		return progressBackgroundColorAlpha;
	}

	private void setBackgroundColorAlpha(int alpha) {
		// Same 0..255 range that Paint.setAlpha takes; any value outside it throws instead of
		// being clamped.
		if (alpha < 0 || alpha > 255) throw new IllegalArgumentException("progressBackgroundColorAlpha: " + alpha);
		progressBackgroundColorAlpha = alpha;
		invalidate();
	}

	/**
	 * Returns the phase to change the color.
	 *
	 * @return phase to change the color
	 */
	public float getPhaseColorChange() {
		return phaseColorChange;
	}

	/**
	 * Set the phase to change the color.
	 *
	 * @param phase the phase within the indicator.
	 */
	public void setPhaseColorChange(float phase) {
		// Both ends are inclusive; the value is compared against the remaining part in
		// getPaintProgress.
		if (phase < 0 || phase > 1.0f) throw new IllegalArgumentException("phaseColorChange: " + phase);
		phaseColorChange = phase;
		invalidate();
	}

	/**
	 * Returns the remaining part of the indicator, 1 minus the set phase.
	 *
	 * @return remaining part of the indicator
	 */
	public float getPhase() {
		// Callers such as getPaintProgress and onSaveInstanceState get this inverted value, not
		// the stored one.
		return (1.0f - phase);
	}

	/**
	 * Sets the phase within the indicator.
	 *
	 * @param phase the phase within the indicator.
	 */
	public void setPhase(float phase) {
		if (phase < 0 || phase > 1.0f) throw new IllegalArgumentException("phase: " + phase);
		this.phase = phase;
		// The sweep is recomputed here, so any change to phase must go through this setter or the
		// drawn arc will be stale.
		sweepAngle = (getPhase() * fullAngle);
		invalidate();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Bundle bundle = new Bundle();
		// The View's own state is nested inside this Bundle and is unwrapped again on restore.
		bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
		// The inverted value is stored, so restoring must invert it back before calling setPhase.
		bundle.putFloat(INSTANCE_PHASE, getPhase());
		bundle.putFloat(INSTANCE_PHASE_COLOR_CHANGE, getPhaseColorChange());

		bundle.putBoolean(INSTANCE_PROGRESS_COLOR_IS_CALCULATED, progressColorIsCalculated);
		bundle.putBoolean(INSTANCE_PROGRESS_COLOR_IS_INCREMENTAL, progressColorIsIncremental);
		bundle.putInt(INSTANCE_PROGRESS_START_COLOR, progressStartColor);
		bundle.putInt(INSTANCE_PROGRESS_END_COLOR, progressEndColor);
		bundle.putInt(INSTANCE_PROGRESS_BACKGROUND_COLOR, progressBackgroundColor);
		bundle.putInt(INSTANCE_PROGRESS_BACKGROUND_COLOR_ALPHA, getBackgroundColorAlpha());
		bundle.putFloat(INSTANCE_PROGRESS_STROKE_WIDTH, progressStrokeWidth);
		bundle.putFloat(INSTANCE_PROGRESS_STROKE_BACKGROUND_WIDTH, progressStrokeBackgroundWidth);

		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only a Bundle written by onSaveInstanceState is unpacked; any other state goes straight
		// to the View.
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;
			// the saved value is getPhase(), which is 1 minus the set phase
			setPhase(1.0f - bundle.getFloat(INSTANCE_PHASE));
			// Restored values pass through the same range checks as values set from XML.
			setPhaseColorChange(bundle.getFloat(INSTANCE_PHASE_COLOR_CHANGE));

			progressColorIsCalculated = bundle.getBoolean(INSTANCE_PROGRESS_COLOR_IS_CALCULATED);
			progressColorIsIncremental = bundle.getBoolean(INSTANCE_PROGRESS_COLOR_IS_INCREMENTAL);
			progressStartColor = bundle.getInt(INSTANCE_PROGRESS_START_COLOR);
			progressEndColor = bundle.getInt(INSTANCE_PROGRESS_END_COLOR);
			progressBackgroundColor = bundle.getInt(INSTANCE_PROGRESS_BACKGROUND_COLOR);
			setBackgroundColorAlpha(bundle.getInt(INSTANCE_PROGRESS_BACKGROUND_COLOR_ALPHA));
			// The stroke widths are set without invalidate, and the oval inset follows them only
			// at the next onMeasure.
			progressStrokeWidth = bundle.getFloat(INSTANCE_PROGRESS_STROKE_WIDTH);
			progressStrokeBackgroundWidth = bundle.getFloat(INSTANCE_PROGRESS_STROKE_BACKGROUND_WIDTH);
			super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
		} else {
			// Without a Bundle the settings from the constructor stay as they are.
			super.onRestoreInstanceState(state);
		}
	}

}
