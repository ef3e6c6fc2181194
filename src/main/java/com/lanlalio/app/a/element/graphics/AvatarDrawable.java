/*
 * Draws a round avatar: a filled circle in a per-user color with the user's initials centred on
 * it. The View constructor takes the size from the view's layout params and derives the text size.
 * setInfo chooses the color from an identity number and lays out the initials once. draw repaints
 * from that cached layout on every call, so setInfo must come before draw for text to appear; the
 * circle is drawn either way.
 */
package com.lanlalio.app.a.element.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.models.user.User;

public class AvatarDrawable extends Drawable {

	private Context context;

	private TextPaint namePaint;
	private Paint avatarBackgroundPaint;
	private StaticLayout nameLayout;
	private float nameLeft;
	private float nameWidth;
	private float nameHeight;
	private int mWidth, mHeight;

	/**
	 * Holds a color resource id rather than a color value, because draw resolves it through
	 * ContextCompat.getColor. setColor must therefore be given a resource id too.
	 */
	private int color;

	private AvatarDrawable() {
		namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		avatarBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public AvatarDrawable(View view) {
		this();

		context = view.getContext();
		try {
			// The width and height come from layout params, so they are the declared sizes rather
			// than measured ones. They also serve as the intrinsic size. Only
			// IllegalArgumentException is caught here.
			mWidth = view.getLayoutParams().width;
			mHeight = view.getLayoutParams().height;
		} catch (IllegalArgumentException e) {
		}
		// Text size is a fifth of the smaller side in pixels. For example, a 60 x 40
		// view gives 40 / 5.
		namePaint.setTextSize(Math.min(mWidth, mHeight) / 5.0f);
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setTextSize(float textSize) {
		namePaint.setTextSize(textSize);
	}

	/**
	 * Info given by user
	 * 
	 * @param user
	 */
	public void setInfo(final User user) {
		setInfo(user.getNameInitials(), user.getUserId().longValue());
	}

	/**
	 * Init info
	 * 
	 * @param nameInitials
	 *            text drawn in the circle
	 * @param identity
	 *            picks the background color
	 */
	public void setInfo(final String nameInitials, final long identity) {
		// The long identity is cast to int, which keeps only its low 32 bits, before AppUtils maps
		// it to an index in the avatar color table.
		color = AppUtils.AVATAR_COLORS[AppUtils.getColorIndex((int) identity)];
		// The layout width is mWidth in pixels. Longer initials wrap, but only the first line
		// is measured for centring.
		nameLayout = new StaticLayout(nameInitials, namePaint, mWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		// Caches where the first line starts, how wide it is and its bottom edge, which draw uses
		// to centre the text. With zero lines, the values from an earlier call remain.
		if (nameLayout.getLineCount() > 0) {
			nameLeft = nameLayout.getLineLeft(0);
			nameWidth = nameLayout.getLineWidth(0);
			nameHeight = nameLayout.getLineBottom(0);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the area outside the circle is left transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void draw(Canvas canvas) {
		final Rect bounds = getBounds();
		// Only the bounds width is used. The circle's diameter equals that width, and bounds
		// taller than they are wide leave empty space below.
		final int size = bounds.width();
		namePaint.setColor(AppUtils.getColor(context, R.color.white));
		avatarBackgroundPaint.setColor(ContextCompat.getColor(context, color));

		canvas.save();
		canvas.translate(bounds.left, bounds.top);
		canvas.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, avatarBackgroundPaint);

		if (nameLayout != null) {
			// Centres the first line inside the square. For example, size 100, nameWidth 30,
			// nameLeft 0 and nameHeight 20 shift the text by 35 across and 40 down.
			canvas.translate((size - nameWidth) / 2.0f - nameLeft, (size - nameHeight) / 2.0f);
			nameLayout.draw(canvas);
		}
		// restore undoes both translations so that later drawing on the canvas is unaffected.
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		return mWidth;
	}

	@Override
	public int getIntrinsicHeight() {
		return mHeight;
	}

}
