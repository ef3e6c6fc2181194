/*
 * Compound layout that inflates its child views into itself. It then fills the icon, title and
 * body text from XML attributes, falling back to an info icon when no image is given.
 */
package com.lanlalio.app.a.element.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentInfoMessageViewBinding;

public class InfoMessageView extends ConstraintLayout {

    private final ComponentInfoMessageViewBinding binding;

    public InfoMessageView(Context context) {
        this(context, null);
    }

    public InfoMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // `defStyleAttr` is not passed to the parent, but it is used below when resolving this
        // view's own attributes.
        super(context, attrs);
        binding = ComponentInfoMessageViewBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InfoMessageView, defStyleAttr, 0);
        initComponent(array);
        array.recycle();
    }

    private void initComponent(TypedArray attributes) {
        // Attribute index 0 is the image, 2 the title and 1 the body; a missing text attribute
        // gives null, which leaves that view empty.
        binding.image.setImageResource(attributes.getResourceId(0, R.drawable.ic_action_info));
        binding.title.setText(attributes.getText(2));
        binding.text.setText(attributes.getText(1));
    }
}
