/*
 * Base for a titled list panel that fetches its items over the network: a header with title and
 * icon, a loader panel with progress and message, and a RecyclerView. Subclasses implement
 * loadData and set mAdapter. Before a request they call stateLoading or stateUpdate, and after it
 * stateComplete or stateError; those methods keep mIsLoading and mIsLoaded in step with what is
 * shown. The header title and icon come from XML attributes or defaults and are kept in saved
 * instance state. Detaching from the window cancels requests on the service client.
 */
package com.lanlalio.app.a.element.ui.loader.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.databinding.ComponentListLoaderBinding;

import okhttp3.Call;

/**
 * @see ListLoaderAccount
 * @see ListLoaderCards
 */
public abstract class ListLoader extends LinearLayout implements ListLoaderInterface
{
    private final static String INSTANCE = "saved_instance";
    private final static String HEADER_TITLE = "header_title";
    private final static String HEADER_ICON = "header_icon";

    /**
     * Inflated and attached in the constructor; subclasses configure binding.list after super()
     * returns.
     */
    protected final ComponentListLoaderBinding binding;

    /**
     * Fallbacks used whenever a title is empty or an icon id is 0.
     */
    protected final String default_headerTitle;
    protected final int default_headerIcon;

    /**
     * Each ListLoader builds its own ServiceFactory; stop cancels calls through its client.
     */
    protected ServiceFactory mService;
    /**
     * Null until a subclass's first non-empty load. Subclasses check for null to choose between
     * the full loading screen and an in-place update.
     */
    protected RecyclerView.Adapter<?> mAdapter;

    /**
     * True from stateLoading or stateUpdate until the next stateComplete or stateError; subclasses
     * skip loadData while it is set.
     */
    protected boolean mIsLoading = false;
    /**
     * Set by stateComplete; no method here sets it back to false.
     */
    protected boolean mIsLoaded = false;


    // header data
    @Nullable
    protected String headerTitleText;
    protected int headerIconRes;


    public ListLoader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        this.mService = new ServiceFactory(context);

        this.default_headerTitle = context.getString(R.string.last_operations);
        this.default_headerIcon = R.drawable.im_note;

        binding = ComponentListLoaderBinding.inflate(LayoutInflater.from(context), this, true);

        // get component related xml parameters
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListLoader, defStyle, 0);
        // The defaults and binding are assigned before this call because initComponent goes
        // through setHeaderTitle and setHeaderIcon, which use both.
        initComponent(a);
        a.recycle();
    }

    public ListLoader(Context context)
    {
        this(context, null);
    }

    public ListLoader(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void initComponent(TypedArray a)
    {
        // lists header values (index 1: title, index 0: icon)
        setHeaderTitle(a.getString(1));
        // A missing icon attribute yields default_headerIcon, and setHeaderIcon also maps an
        // explicit 0 to it.
        setHeaderIcon(a.getResourceId(0, default_headerIcon));
    }

    public RecyclerView.Adapter<?> getAdapter()
    {
        return mAdapter;
    }

    public String getHeaderTitle()
    {
        return headerTitleText;
    }

    public void setHeaderTitle(String headerTitle)
    {
        // Null or empty text becomes default_headerTitle, so the stored title, which is also what
        // gets saved, is the default rather than empty.
        if (TextUtils.isEmpty(headerTitle))
        {
            headerTitle = default_headerTitle;
        }

        this.headerTitleText = headerTitle;

        binding.headerTitle.setText(headerTitle);
    }

    public int getHeaderIcon()
    {
        return headerIconRes;
    }

    public void setHeaderIcon(@DrawableRes int headerIcon)
    {
        if (headerIcon == 0)
        {
            headerIcon = default_headerIcon;
        }

        this.headerIconRes = headerIcon;

        binding.headerIcon.setImageResource(headerIcon);
    }

    /**
     * Hides only the large progress bar; callers pair it with stateError so that the loader panel
     * shows just the message.
     */
    public void setMessage(@StringRes int resId)
    {
        binding.progressLoader.setVisibility(GONE);
        binding.loaderMessage.setText(resId);
    }

    public void setMessage(String text)
    {
        binding.progressLoader.setVisibility(GONE);
        binding.loaderMessage.setText(text);
    }

    public boolean isLoading()
    {
        return mIsLoading;
    }

    public boolean isLoaded()
    {
        return mIsLoaded;
    }

    /**
     * First-load look: loader panel with the large progress bar and message, with the list hidden.
     */
    protected void stateLoading()
    {
        mIsLoading = true;

        binding.listLoader.setVisibility(VISIBLE);
        binding.progressLoader.setVisibility(VISIBLE);
        binding.progressLoaderSub.setVisibility(GONE);
        binding.headerIcon.setVisibility(VISIBLE);
        binding.list.setVisibility(GONE);
    }

    /**
     * Reload look when a list already exists: the old list stays visible with the small progress
     * indicator, while the loader panel and header icon are hidden.
     */
    protected void stateUpdate()
    {
        mIsLoading = true;

        binding.listLoader.setVisibility(GONE);
        binding.progressLoader.setVisibility(GONE);
        binding.progressLoaderSub.setVisibility(VISIBLE);
        binding.headerIcon.setVisibility(GONE);
        binding.list.setVisibility(VISIBLE);
    }

    /**
     * mIsLoaded becomes true only here.
     */
    protected void stateComplete()
    {
        mIsLoading = false;
        mIsLoaded = true;

        binding.listLoader.setVisibility(GONE);
        binding.progressLoader.setVisibility(GONE);
        binding.progressLoaderSub.setVisibility(GONE);
        binding.headerIcon.setVisibility(VISIBLE);
        binding.list.setVisibility(VISIBLE);
    }

    /**
     * Shows the loader panel without progress, ready for a message from setMessage, hides the list
     * and leaves mIsLoaded as it was.
     */
    protected void stateError()
    {
        mIsLoading = false;

        binding.listLoader.setVisibility(VISIBLE);
        binding.progressLoader.setVisibility(GONE);
        binding.progressLoaderSub.setVisibility(GONE);
        binding.headerIcon.setVisibility(VISIBLE);
        binding.list.setVisibility(GONE);
    }

    // stop operations

    @Override protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Leaving the window cancels requests so that none keeps running for a detached view.
        stop();
    }

    public void stop()
    {
        // Cancels every queued call and then every running call held by the dispatcher of
        // mService's OkHttp client, whichever code enqueued them.
        for (Call call : mService.getClient().dispatcher().queuedCalls())
        {
            call.cancel();
        }

        for (Call call : mService.getClient().dispatcher().runningCalls())
        {
            call.cancel();
        }
    }

    // save states

    @Override protected Parcelable onSaveInstanceState()
    {
        // Android saves view state only for views with an id. The parent's state is wrapped in a
        // Bundle next to the resolved header title and icon.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE, super.onSaveInstanceState());

        bundle.putString(HEADER_TITLE, getHeaderTitle());
        bundle.putInt(HEADER_ICON, getHeaderIcon());

        return bundle;
    }

    @Override protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle)
        {
            Bundle bundle = (Bundle) state;

            // Header values are applied before the parent state is restored; a missing title or
            // icon falls back to the defaults.
            setHeaderTitle(bundle.getString(HEADER_TITLE));
            setHeaderIcon(bundle.getInt(HEADER_ICON, default_headerIcon));

            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE));
            return;
        }

        // State that is not a Bundle goes to the parent unchanged.
        super.onRestoreInstanceState(state);
    }
}
