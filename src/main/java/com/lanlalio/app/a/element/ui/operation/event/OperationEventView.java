/*
 * Shows one event of an operation as a timeline row with a marker, a title, an amount coloured by
 * sign and an optional exchange amount. createViewList builds one row per actual event of an
 * operation and sizes the timeline and text margin for the chosen display type. The row for the
 * last event gets no end line, so the timeline stops there. To survive view recreation, the event
 * is saved in SavedState as Gson JSON and shown again on restore.
 */
package com.lanlalio.app.a.element.ui.operation.event;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.operations.response.OperationEvent;
import com.lanlalio.app.a.api.model.operations.response.OperationExplained;
import com.lanlalio.app.a.databinding.ItemOperationDetailBinding;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationEventView extends ConstraintLayout {
    private final ItemOperationDetailBinding binding;
    /**
     * Event currently shown, kept so onSaveInstanceState can store it.
     */
    private OperationEvent event;

    public OperationEventView(@NonNull Context context) {
        this(context, null);
    }

    public OperationEventView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationEventView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OperationEventView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = ItemOperationDetailBinding.inflate(LayoutInflater.from(context), this, true);
        initComponent();
    }

    /**
     * Returns an empty list when the operation does not have multiple events. The display type
     * sets sizes converted from dp: LIST uses a 32dp timeline with text starting at 56dp, DETAIL
     * uses 24dp and 40dp, and any other value leaves both at 0.
     */
    public static List<OperationEventView> createViewList(Context context, OperationExplained operation, @DisplayType int displayType) {
        List<OperationEventView> result = new ArrayList<>();
        if (!operation.hasMultiplyEvents()) {
            return result;
        }

        int timeLineViewWidth = 0;
        int textStart = 0;

        switch (displayType) {
            case DisplayType.LIST:
                timeLineViewWidth = DimensionUtils.dp(32, context.getResources());
                textStart = DimensionUtils.dp(56, context.getResources());
                break;
            case DisplayType.DETAIL:
                timeLineViewWidth = DimensionUtils.dp(24, context.getResources());
                textStart = DimensionUtils.dp(40, context.getResources());
                break;
        }

        List<OperationEvent> operationEvents = operation.getActualEvents();
        // The final actual event is looked up once, so the loop can mark its view as the end of
        // the timeline.
        OperationEvent lastEvent = operationEvents.get(operationEvents.size() - 1);

        for (OperationEvent event : operation.getActualEvents()) {
            OperationEventView view = new OperationEventView(context);
            view.setOperationEvent(event);

            // The layout params are changed and then set back on the view so the new width and
            // margin take effect.
            ConstraintLayout.LayoutParams timeLineViewParams = (LayoutParams) view.binding.timelineView.getLayoutParams();
            timeLineViewParams.width = timeLineViewWidth;
            view.binding.timelineView.setLayoutParams(timeLineViewParams);

            ConstraintLayout.LayoutParams titleParams = (LayoutParams) view.binding.operationEventTitle.getLayoutParams();
            titleParams.leftMargin = textStart;
            view.binding.operationEventTitle.setLayoutParams(titleParams);

            // Compared with equals, so the view whose event equals the last event loses its
            // trailing line.
            if (event.equals(lastEvent)) {
                view.setIsLast();
            }

            result.add(view);
        }
        return result;
    }

    /**
     * Each view starts with a light gray oval marker on its timeline.
     */
    private void initComponent() {
        binding.timelineView.setMarker(DrawableUtils.getDrawable(getContext(), R.drawable.ic_oval, R.color.gray_lighter));
    }

    /**
     * Throws on null. A positive amount gets a leading plus and green text, any other amount the
     * primary text colour; the exchange line shows only when the event has an exchange.
     */
    public void setOperationEvent(OperationEvent event) {
        if (event == null) {
            throw new NullPointerException("[OperationEventView]: Parameter event must be not null");
        }
        this.event = event;

        binding.operationEventTitle.setText(this.event.text);

        if (event.isPositive()) {
            binding.operationEventAmount.setText(String.format("+%s", this.event.getDisplayAmount()));
            binding.operationEventAmount.setTextColor(getContext().getResources().getColor(R.color.primary_green));
        } else {
            binding.operationEventAmount.setText(this.event.getDisplayAmount());
            binding.operationEventAmount.setTextColor(getContext().getResources().getColor(R.color.text_color_primary));
        }

        if (this.event.exchange != null) {
            binding.operationEventExchange.setVisibility(VISIBLE);
            binding.operationEventExchange.setText(this.event.exchange.getDisplayAmount());
        } else {
            binding.operationEventExchange.setVisibility(GONE);
        }

        invalidate();
    }

    /**
     * Clearing the end line stops the timeline at this row's marker, so it suits only the final
     * row.
     */
    public void setIsLast() {
        binding.timelineView.setEndLine(null);
        invalidate();
    }

    /**
     * Wraps the parent's state together with the current event.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.event = event;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.setOperationEvent(savedState.event);
    }

    /**
     * Carries the event through a parcel as a Gson JSON string: writeToParcel adds the string only
     * when an event is set, and the parcel constructor parses it back when a string is read.
     */
    private static class SavedState extends BaseSavedState {

        OperationEvent event;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            String json = in.readString();
            if (json != null) {
                Gson gson = new Gson();
                event = gson.fromJson(json, OperationEvent.class);
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            if (event != null) {
                Gson gson = new Gson();

                out.writeString(gson.toJson(event));
            }
        }

        /**
         * Needed by Parcelable so the system can rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
