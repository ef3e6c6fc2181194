/*
 * Shows a card view with an optional dimmed overlay and icon that signal the card's status.
 * Content children are moved into a nested frame. For ACTIVE, setStatus(CardStatus) clears the
 * overlay; for the other statuses it calls overlayWith, which shows a status-specific icon and
 * drops the children to 60% alpha. The status comes from an integer styled attribute at
 * construction, through setStatus(int). It is saved as a Serializable in a Bundle together with
 * the superclass state.
 */
package com.lanlalio.app.a.element.ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatus;
import com.lanlalio.app.a.databinding.ComponentCardStatusOverlayBinding;

public class CardStatusOverlay extends FrameLayout {
    private static final String INSTANCE_STATE = "CardStatusOverlay_saved_instance";
    private static final String INSTANCE_CARD_STATUS = "CardStatusOverlay_card_status";
    /**
     * Integer code passed to CardStatus.valueOf(int) when the attribute is absent.
     */
    private final int default_cardStatus = 1;

    private final ComponentCardStatusOverlayBinding binding;
    private CardStatus status;

    public CardStatusOverlay(Context context) {
        this(context, null);
    }

    public CardStatusOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStatusOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation runs before binding is assigned, so the layout's top-level views must carry a
        // reserved ID to bypass the redirect in addView.
        binding = ComponentCardStatusOverlayBinding.inflate(LayoutInflater.from(context), this);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CardStatusOverlay);
        initComponent(typedArray);
        typedArray.recycle();
    }

    private void initComponent(TypedArray typedArray) {
        // Index 0 of R.styleable.CardStatusOverlay, read as an integer code rather than as the
        // enum.
        int status = 0;
        setStatus(typedArray.getInt(status, default_cardStatus));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the overlay's own frames attach directly; other children go under
        // cardStatusChildrenFrame so the overlay frame draws above them.
        boolean reservedId = child.getId() == R.id.cardStatusChildrenFrame
                || child.getId() == R.id.cardStatusOverlayFrame;
        if (reservedId)
            super.addView(child, index, params);
        else
            binding.cardStatusChildrenFrame.addView(child, index, params); // add child to nested frame
    }

    public CardStatus getStatus() {
        return status;
    }

    public void setStatus(int status) {
        setStatus(CardStatus.valueOf(status));
    }

    public void setStatus(CardStatus cardStatus) {
        // Null falls back to ACTIVE, so the switch below never receives null, which would throw.
        status = cardStatus == null ? CardStatus.ACTIVE : cardStatus;
        switch (status) {
            // ACTIVE must undo what overlayWith set by hiding the frame and restoring full alpha,
            // otherwise an earlier status would stay visible.
            case ACTIVE:
                binding.cardStatusOverlayFrame.setVisibility(GONE);
                binding.cardStatusChildrenFrame.setAlpha(1);
                break;

            case BLOCKED:
                overlayWith(R.drawable.ic_round_lock_24);
                break;

            case SUSPENDED:
                overlayWith(R.drawable.ic_round_pause_24);
                break;

            case PIN_ACTIVATION:
                overlayWith(R.drawable.ic_round_time_24);
                break;

            case TRACKED:
                overlayWith(R.drawable.ic_map_marker_radius);
                break;
        }
        invalidate();
    }

    /**
     * Shared by the non-active statuses in the switch: it shows the overlay frame, dims the
     * content to 60% opacity and swaps in the given icon resource.
     */
    private void overlayWith(int drawable) {
        binding.cardStatusOverlayFrame.setVisibility(VISIBLE);
        binding.cardStatusChildrenFrame.setAlpha(0.6f);
        binding.cardStatusIndicatorImageView.setImageResource(drawable);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        // The enum is stored as a Serializable, so restore reads it back with a cast.
        bundle.putSerializable(INSTANCE_CARD_STATUS, getStatus());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // A Bundle without the key yields null here, which setStatus turns into ACTIVE.
            setStatus((CardStatus) bundle.get(INSTANCE_CARD_STATUS));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
