/*
 * A frame layout that wraps arbitrary content and swaps it for a loading, empty or error state
 * view, plus an optional back button. Views inflated from its own layout stay direct children. Any
 * other child added to it, such as content declared inside it in XML, is routed into the content
 * frame by addView. Each show method hides the content frame, forwards to the state frame's
 * matching method and reveals the back button if a back listener is set; showComplete undoes all
 * three. isLoading asks the state frame, so it reflects whatever that frame last showed.
 */
package com.lanlalio.app.a.element.ui.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentLoaderStateableBinding;

import java.util.Arrays;
import java.util.List;

public class StateableProgressLoader extends FrameLayout
{
    /**
     * frameLayoutChild holds the wrapped content, frameLayoutState shows the state and
     * frameButtonBack is the back button.
     */
    private final ComponentLoaderStateableBinding binding;
    /**
     * Also serves as the flag that tells the show methods whether to reveal the back button.
     */
    private View.OnClickListener onBackClickListener;

    /**
     * Ids of the layout's own views, which addView keeps as direct children. As a field
     * initializer it runs right after super(), so it is already set when the constructor body
     * inflates the layout.
     */
    private final List<Integer> componentElements = Arrays.asList(
            R.id.frame_layout_child,
            R.id.frame_layout_state,
            R.id.frame_button_back);

    public StateableProgressLoader(@NonNull Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflating into this view sends the inflated views through addView before binding is
        // assigned. Their ids must therefore be in componentElements, or addView would reach the
        // still-null binding.
        binding = ComponentLoaderStateableBinding.inflate(LayoutInflater.from(context), this);
    }

    public StateableProgressLoader(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = ComponentLoaderStateableBinding.inflate(LayoutInflater.from(context), this);
    }

    public StateableProgressLoader(@NonNull Context context)
    {
        this(context, null);
    }

    public StateableProgressLoader(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        // Children declared inside this view in XML are added after the constructor returns, so
        // binding is set by the time they reach the else branch.
        int id = child.getId();

        if (componentElements.contains(id))
        {
            super.addView(child, index, params);
        }
        else
        {
            // Index and params are passed on unchanged. The index of -1 that
            // ViewGroup.addView(View, LayoutParams) passes appends to the content frame.
            binding.frameLayoutChild.addView(child, index, params);
        }
    }

    public boolean isLoading()
    {
        return binding.frameLayoutState.isLoading();
    }

    public void showEmpty(@StringRes int textRes)
    {
        showEmpty(textRes, (OnClickListener) null);
    }

    public void showEmpty(@StringRes int textRes, @DrawableRes int drawableRes)
    {
        showEmpty(textRes, drawableRes, (OnClickListener) null);
    }

    public void showEmpty(@StringRes int textRes, View.OnClickListener onClickListener)
    {
        showEmpty(getResources().getString(textRes), onClickListener);
    }

    public void showEmpty(@StringRes int textRes, @DrawableRes int drawableRes, View.OnClickListener onClickListener)
    {
        showEmpty(getResources().getString(textRes), drawableRes, onClickListener);
    }

    public void showEmpty(String text)
    {
        showEmpty(text, (OnClickListener) null);
    }

    public void showEmpty(String text, View.OnClickListener onClickListener)
    {
        binding.frameLayoutChild.setVisibility(GONE);
        // The state frame sets its own visibility, so the content frame only needs hiding here.
        binding.frameLayoutState.showEmpty(text, onClickListener);

        // The show methods only ever reveal the back button, never hide it, so it stays visible
        // until showComplete.
        if (onBackClickListener != null)
        {
            binding.frameButtonBack.setVisibility(VISIBLE);
        }
    }

    public void showEmpty(String text, @DrawableRes int drawableRes)
    {
        showEmpty(text, drawableRes, null);
    }

    public void showEmpty(String text, @DrawableRes int drawableRes, View.OnClickListener onClickListener)
    {
        binding.frameLayoutChild.setVisibility(GONE);
        binding.frameLayoutState.showEmpty(text, drawableRes, onClickListener);

        if (onBackClickListener != null)
        {
            binding.frameButtonBack.setVisibility(VISIBLE);
        }
    }

    public void showLoad(@StringRes int textRes)
    {
        // An id of 0 is not looked up; the spinner is shown with null text.
        if (textRes != 0)
        {
            showLoad(getResources().getString(textRes));
            return;
        }
        showLoad((String) null);
    }

    public void showLoad(String text)
    {
        binding.frameLayoutChild.setVisibility(GONE);
        binding.frameLayoutState.showLoad(text);

        if (onBackClickListener != null)
        {
            binding.frameButtonBack.setVisibility(VISIBLE);
        }
    }

    public void showErrorConnection()
    {
        // Default message for connection errors; the overload that takes only a listener shows
        // this same message with a retry button.
        showErrorConnection(R.string.global_error_server_connection);
    }

    public void showErrorConnection(View.OnClickListener retryListener)
    {
        showErrorConnection(R.string.global_error_server_connection, retryListener);
    }

    public void showErrorConnection(@StringRes int textRes)
    {
        showErrorConnection(textRes, (View.OnClickListener) null);
    }

    public void showErrorConnection(String text)
    {
        showErrorConnection(text, (OnClickListener) null);
    }

    public void showErrorConnection(@StringRes int textRes, View.OnClickListener retryListener)
    {
        showErrorConnection(getResources().getString(textRes), retryListener);
    }

    public void showErrorConnection(String text, View.OnClickListener retryListener)
    {
        showErrorConnection(text, retryListener, null);
    }

    public void showErrorConnection(String text, View.OnClickListener retryListener, View.OnClickListener logoutClickListener)
    {
        binding.frameLayoutChild.setVisibility(GONE);
        // The state frame shows retry and logout buttons only for the listeners that are non-null.
        binding.frameLayoutState.showErrorConnection(text, retryListener, logoutClickListener);

        if (onBackClickListener != null)
        {
            binding.frameButtonBack.setVisibility(VISIBLE);
        }
    }

    public void showStateMessage(@StringRes int textRes, @DrawableRes int drawableRes, View.OnClickListener retryClickListener, View.OnClickListener logoutClickListener)
    {
        showStateMessage(getResources().getString(textRes), drawableRes, retryClickListener, logoutClickListener);
    }

    /**
     * Same hide, forward and reveal-back sequence as the other show methods, with the caller
     * choosing the image.
     */
    public void showStateMessage(String text, @DrawableRes int drawableRes, View.OnClickListener retryClickListener, View.OnClickListener logoutClickListener)
    {
        binding.frameLayoutChild.setVisibility(GONE);
        binding.frameLayoutState.showStateMessage(text, drawableRes, retryClickListener, logoutClickListener);

        if (onBackClickListener != null)
        {
            binding.frameButtonBack.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the content again and hides both the state frame and the back button, even when a back
     * listener is set.
     */
    public void showComplete()
    {
        binding.frameLayoutChild.setVisibility(VISIBLE);
        binding.frameLayoutState.dismiss();
        binding.frameButtonBack.setVisibility(GONE);
    }

    /**
     * Setting the listener does not show the button by itself; it appears with the next show call,
     * because the show methods check the stored field.
     */
    public void setOnBackClickListener(View.OnClickListener onClickListener)
    {
        onBackClickListener = onClickListener;
        binding.frameButtonBack.setOnClickListener(onClickListener);
    }
}
