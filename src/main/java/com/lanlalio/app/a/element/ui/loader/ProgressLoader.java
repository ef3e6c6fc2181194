/*
 * A linear layout that shows one of three states over part of a screen: a spinner with optional
 * text, an image with text for an empty state, or a network image with optional retry and logout
 * buttons. Every public show method makes the layout visible and then ends in one of two workers.
 * showLoad(String) handles the spinner, and showStateMessage handles the image states; each worker
 * resets the visibility of the inflated children before showing its own. Overloads that take a
 * resource id look up the string first and treat id 0 as no text, and dismiss hides the whole
 * layout.
 */
package com.lanlalio.app.a.element.ui.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentLoaderBinding;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.TextViewUtils;

public class ProgressLoader extends LinearLayout
{
    /**
     * Views inflated from the loader layout and attached to this layout in the constructor; every
     * state method toggles their visibility.
     */
    private final ComponentLoaderBinding binding;

    /**
     * Image used by the showEmpty overloads that take no drawable.
     */
    private static final int EMPTY_SPACER_RES = R.drawable.spacer_no_items;

    public ProgressLoader(Context context)
    {
        this(context, null);
    }

    public ProgressLoader(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ProgressLoader(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        binding = ComponentLoaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public boolean isLoading()
    {
        // True only while the spinner state is showing: showStateMessage hides the progress bar
        // and dismiss hides the whole layout, so either makes this false.
        return this.getVisibility() == VISIBLE && binding.loaderProgressBar.getVisibility() == VISIBLE;
    }

    public void showLoad(@StringRes int textRes)
    {
        // An id of 0 is not looked up; it becomes null text, which is left to
        // TextViewUtils.setTextOrHide.
        if (textRes != 0)
        {
            showLoad(this.getResources().getString(textRes));
            return;
        }
        showLoad((String) null);
    }

    public void showLoad(String text)
    {
        // The layout itself is made visible first, so a call after dismiss brings it back.
        setVisibility(VISIBLE);

        // hide all elements
        binding.loaderImage.setVisibility(GONE);
        binding.loaderButtonRetry.setVisibility(GONE);
        binding.loaderButtonLogout.setVisibility(GONE);

        // show specific elements
        binding.loaderProgressBar.setVisibility(VISIBLE);

        // set values
        TextViewUtils.setTextOrHide(binding.loaderMessage, text);
    }

    public void showEmpty(@StringRes int textRes)
    {
        showEmpty(textRes, (View.OnClickListener) null);
    }

    public void showEmpty(@StringRes int textRes, @DrawableRes int drawableRes)
    {
        showEmpty(textRes, drawableRes, (View.OnClickListener) null);
    }

    public void showEmpty(@StringRes int textRes, View.OnClickListener onClickListener)
    {
        showEmpty(textRes, EMPTY_SPACER_RES, onClickListener);
    }

    public void showEmpty(@StringRes int textRes, @DrawableRes int drawableRes, View.OnClickListener onClickListener)
    {
        // As in showLoad, an id of 0 becomes null text instead of a resource lookup.
        if (textRes != 0)
        {
            showEmpty(this.getResources().getString(textRes), drawableRes, onClickListener);
            return;
        }
        showEmpty((String) null, drawableRes, onClickListener);
    }

    public void showEmpty(String text)
    {
        showEmpty(text, (View.OnClickListener) null);
    }

    public void showEmpty(String text, @DrawableRes int drawableRes)
    {
        showEmpty(text, drawableRes, (View.OnClickListener) null);
    }

    public void showEmpty(String text, View.OnClickListener onClickListener)
    {
        showEmpty(text, EMPTY_SPACER_RES, onClickListener);
    }

    public void showEmpty(String text, @DrawableRes int drawableRes, View.OnClickListener onClickListener)
    {
        // Empty states share showStateMessage with connection errors, so a listener passed here
        // appears as the retry button.
        showStateMessage(text, drawableRes, onClickListener, null);
    }

    public void showErrorConnection()
    {
        showErrorConnection(R.string.global_error_server_connection);
    }

    public void showErrorConnection(@StringRes int textRes)
    {
        if (textRes != 0)
        {
            showErrorConnection(this.getResources().getString(textRes));
            return;
        }
        // An id of 0 falls back to the no-argument overload, which passes
        // R.string.global_error_server_connection, a non-zero id, so this recursion ends after one
        // step.
        showErrorConnection();
    }

    public void showErrorConnection(String text)
    {
        showErrorConnection(text, (View.OnClickListener) null);
    }

    public void showErrorConnection(String text, View.OnClickListener onRetryClick)
    {
        showErrorConnection(text, onRetryClick, null);
    }

    public void showErrorConnection(String text, View.OnClickListener onRetryClick, View.OnClickListener onLogoutClick)
    {
        // Connection errors always use the network-check icon; only the text and listeners vary.
        showStateMessage(text, R.drawable.ic_baseline_network_check_24, onRetryClick, onLogoutClick);
    }

    public void showStateMessage(String text, @DrawableRes int drawableRes, View.OnClickListener retryClickListener, View.OnClickListener logoutClickListener)
    {
        setVisibility(VISIBLE);

        // hide progress and buttons, show image
        binding.loaderProgressBar.setVisibility(GONE);
        // The drawable is replaced on every call, so an image from an earlier state never lingers.
        binding.loaderImage.setImageDrawable(DrawableUtils.getDrawable(getContext(), drawableRes));
        binding.loaderImage.setVisibility(VISIBLE);
        // Both buttons start hidden and are shown below only for a non-null listener. For example,
        // showErrorConnection(text, retry, null) ends with retry visible and logout hidden. A
        // listener set by an earlier call stays attached to a button hidden here.
        binding.loaderButtonRetry.setVisibility(GONE);
        binding.loaderButtonLogout.setVisibility(GONE);

        // set values
        TextViewUtils.setTextOrHide(binding.loaderMessage, text);
        if (retryClickListener != null)
        {
            binding.loaderButtonRetry.setVisibility(VISIBLE);
            binding.loaderButtonRetry.setOnClickListener(retryClickListener);
        }

        if (logoutClickListener != null)
        {
            binding.loaderButtonLogout.setVisibility(VISIBLE);
            binding.loaderButtonLogout.setOnClickListener(logoutClickListener);
        }
    }

    public void dismiss()
    {
        setVisibility(GONE);
    }
}
