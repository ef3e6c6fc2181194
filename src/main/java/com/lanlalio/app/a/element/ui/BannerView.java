/*
 * Shows text coloured as one of three banner kinds. The kind comes from an XML attribute, from
 * either `setType` overload, or from saved state. Every path ends in `setType(Type)`, which
 * applies the background and text colours of that kind.
 */
package com.lanlalio.app.a.element.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanlalio.app.a.R;

public class BannerView extends AppCompatTextView {

    private static final String INSTANCE_STATE = "BannerView_saved_instance";
    private static final String INSTANCE_VIEW_TYPE = "BannerView_view_type";
    /**
     * Fallback kind used when the attribute is absent or holds a value no kind matches.
     */
    private final Type default_type = Type.INFO;
    private Type viewType;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 of the styleable is read as the kind's integer value.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BannerView, defStyleAttr, 0);
        // An absent attribute yields INFO's value 1; an unmatched integer such as 5 makes
        // `getType` return null, which also resolves to INFO.
        setType(array.getInt(0, default_type.getValue()));
        array.recycle();
    }

    public Type getType() {
        return viewType;
    }

    public void setType(int type) {
        setType(Type.getType(type));
    }

    public void setType(Type type) {
        // Null is mapped to the default, so `viewType` is never null once the constructor has run.
        this.viewType = type == null ? default_type : type;
        this.setBackgroundColor(getResources().getColor(this.viewType.mBackgroundColor));
        this.setTextColor(getResources().getColor(this.viewType.mTextColor));
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        // The enum is stored as a Serializable next to the parent's own saved state.
        bundle.putSerializable(INSTANCE_VIEW_TYPE, getType());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // If the key is missing the cast yields null, and `setType` falls back to INFO before
            // the parent state is restored.
            setType((Type) bundle.get(INSTANCE_VIEW_TYPE));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        // State that is not a Bundle did not come from `onSaveInstanceState` here, so it goes to
        // the parent unchanged.
        super.onRestoreInstanceState(state);
    }

    public enum Type {
        /**
         * The integers are the attribute values matched by `getType`; the two resource ids are the
         * background and text colours.
         */
        INFO(1, R.color.transparent, R.color.text_color_primary),
        WARNING(2, R.color.primary_orange, R.color.abc_primary_text_material_light),
        ERROR(3, R.color.text_color_error_primary, R.color.text_color_on_primary);

        private final int mType;
        public int mBackgroundColor;
        public int mTextColor;

        Type(int type, int color, int textColor) {
            this.mType = type;
            this.mBackgroundColor = color;
            this.mTextColor = textColor;
        }

        /**
         * Linear search over the kinds; returns null for unmatched values such as 0 or 4.
         */
        public static Type getType(int value) {
            for (Type type : Type.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }

        public int getValue() {
            return mType;
        }
    }
}
