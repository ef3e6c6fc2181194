/*
 * A compound button that shows an optional text label and an optional image, each hidden when
 * empty, inflated from a bound layout and set up from styled attributes. setText and
 * setImageDrawable keep the fields and the child views in step, and setImageBitmap wraps a bitmap
 * and goes through setImageDrawable. Across saved instance state the text is kept as a string and
 * the image as PNG bytes, so a restored image comes back as a BitmapDrawable whatever drawable
 * type it was before.
 */
package com.lanlalio.app.a.element.ui.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentKeyboardButtonBinding;
import com.lanlalio.app.a.util.DrawableUtils;

import java.io.ByteArrayOutputStream;

public class KeyboardButtonView extends FrameLayout {

    private static final String INSTANCE_STATE = "KeyboardButtonView_saved_instance";
    private static final String INSTANCE_TEXT = "KeyboardButtonView_text";
    private static final String INSTANCE_IMAGE = "KeyboardButtonView_image";

    private final ComponentKeyboardButtonBinding binding;
    private String text;
    private Drawable image;

    public KeyboardButtonView(final Context context) {

        this(context, null);
    }

    public KeyboardButtonView(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public KeyboardButtonView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated layout as a child of this FrameLayout; it must exist
        // before initComponent runs, because that method writes into its views.
        binding = ComponentKeyboardButtonBinding.inflate(LayoutInflater.from(context), this, true);
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KeyboardButtonView, defStyleAttr, 0);
        initComponent(attributes);
        // The TypedArray is recycled only after initComponent has read both values from it.
        attributes.recycle();
    }

    //region Initialization
    private void initComponent(final TypedArray attributes) {

        // Styleable indices: 0 = image, 1 = text
        setText(attributes.getString(1));
        setImageDrawable(attributes.getDrawable(0));
    }
    //endregion

    //region Accessors
    @Nullable
    public String getText() {

        return text;
    }

    public void setText(@Nullable final String text) {

        this.text = text;
        // TextUtils.isEmpty treats null and "" alike, so both hide the label, while the field
        // still keeps exactly the value given and getText returns it unchanged.
        if (!TextUtils.isEmpty(text)) {

            binding.keyboardButtonTextView.setText(text);
            binding.keyboardButtonTextView.setVisibility(VISIBLE);
        } else {

            binding.keyboardButtonTextView.setVisibility(GONE);
        }
        invalidate();
    }

    public void setImageDrawable(@Nullable final Drawable image) {

        this.image = image;
        if (image != null) {

            binding.keyboardButtonImageView.setImageDrawable(image);
            binding.keyboardButtonImageView.setVisibility(VISIBLE);
        } else {

            binding.keyboardButtonImageView.setVisibility(GONE);
        }
        invalidate();
    }

    public void setImageBitmap(@Nullable final Bitmap image) {

        if (image != null) {

            setImageDrawable(new BitmapDrawable(getResources(), image));
        } else {
            setImageDrawable(null);
        }
    }

    @Nullable
    public Drawable getImage() {

        return image;
    }
    //endregion

    //region Save State
    @Override
    protected Parcelable onSaveInstanceState() {

        final Bundle instanceState = new Bundle();
        // The parent's state is nested under its own key so onRestoreInstanceState can hand it
        // back to super untouched.
        instanceState.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        instanceState.putString(INSTANCE_TEXT, getText());
        if (getImage() != null) {

            final Bitmap imageMap = DrawableUtils.getBitmap(getImage());
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 does not change the bytes; when there
            // is no image nothing is stored under the image key, and the restore path reads that
            // absence as "no image".
            imageMap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            instanceState.putByteArray(INSTANCE_IMAGE, outputStream.toByteArray());
        }

        return instanceState;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {

        if (state instanceof Bundle) {

            final Bundle instanceState = (Bundle) state;
            setText(instanceState.getString(INSTANCE_TEXT));
            final byte[] imageMap = instanceState.getByteArray(INSTANCE_IMAGE);
            if (imageMap != null) {

                // decodeByteArray returns null if the bytes cannot be decoded, and setImageBitmap
                // then clears the image just as the else branch does.
                final Bitmap image = BitmapFactory.decodeByteArray(imageMap, 0, imageMap.length);
                this.setImageBitmap(image);
            } else {

                this.setImageDrawable(null);
            }

            super.onRestoreInstanceState(instanceState.getParcelable(INSTANCE_STATE));
        } else {

            // A state that is not a Bundle was not produced by onSaveInstanceState here, so it
            // goes to the parent as it is.
            super.onRestoreInstanceState(state);
        }
    }
    //endregion
}
