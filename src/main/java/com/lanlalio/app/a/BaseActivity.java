package com.lanlalio.app.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: inflates the binding, holds the API service and analytics, sends
 * screens that need a user to the login screen (forwarding the intent), dispatches deep links and
 * shows the messages that finished screens post on the EventBus.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity
        implements FragmentManager.OnBackStackChangedListener {

    /** Extra with a deep link that waited for the login; MainActivity opens it afterwards. */
    public static final String EXTRA_DEEPLINK = "deeplink";

    public static final String DEEPLINK_SCHEME = "lanlalio-app";

    protected VB binding;

    protected ServiceFactory mService;

    protected PBAnalytics mAnalytics;

    /** False between onSaveInstanceState and the next onResume: fragment commits would throw. */
    protected boolean mAllowCommit;

    protected abstract VB getBinding();

    /** Screens that need a logged-in user; the others override this. */
    protected boolean isAuthRequired() {
        return true;
    }

    /** Screens that open lanlalio-app:// links. */
    protected boolean isHandleDeeplink() {
        return false;
    }

    /** Screens that read their deep link in their own onCreate. */
    protected boolean isDeeplinkHandledOnCreateByMyself() {
        return false;
    }

    protected void handleDeepLink(Uri deepLink) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mService = new ServiceFactory(this);
        mAnalytics = PBAnalytics.getInstance(this);
        binding = getBinding();
        // A binding may be the content of a host layout (MainActivity's drawer): show the host.
        View root = binding.getRoot();
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        setContentView(root);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        EventBus.getDefault().register(this);

        if (isAuthRequired() && !isDeeplinkHandledOnCreateByMyself() && isRequireToAuthenticateFirst()) {
            showLoginScreenAndForwardIntentOrExtras(getIntent());
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        if (savedInstanceState == null && !isFinishing() && isHandleDeeplink()
                && !isDeeplinkHandledOnCreateByMyself() && isDeeplinkIntent(intent)) {
            handleDeepLink(intent.getData());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isHandleDeeplink() && isDeeplinkIntent(intent)) {
            setIntent(intent);
            if (isRequireToAuthenticateFirst()) {
                showLoginScreenAndForwardIntentOrExtras(intent);
            } else {
                handleDeepLink(intent.getData());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAllowCommit = true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        mAllowCommit = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onBackStackChanged() {
    }

    /** A message that a finished screen posted: shown by the screens still alive. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (binding != null && !isFinishing() && event.getMessage() != null) {
            Snackbar.make(binding.getRoot(), event.getMessage(), Snackbar.LENGTH_LONG).show();
        }
    }

    public ServiceFactory getServiceFactory() {
        return mService;
    }

    public PBAnalytics getAnalytics() {
        return mAnalytics;
    }

    public boolean isAllowCommit() {
        return mAllowCommit;
    }

    public boolean isUserAuthenticated() {
        return ((LanlalioApplication) getApplicationContext()).getAppViewModel().isAuthorized();
    }

    public boolean isRequireToAuthenticateFirst() {
        return !isUserAuthenticated();
    }

    public boolean isDeeplinkIntent(@Nullable Intent intent) {
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null;
    }

    /** Starts the login screen with this intent's extras (and its deep link) and closes this one. */
    public void showLoginScreenAndForwardIntentOrExtras(@NonNull Intent intent) {
        Intent login = new Intent(this, LoginActivity.class);
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (intent.getExtras() != null) {
            login.putExtras(intent.getExtras());
        }
        if (isDeeplinkIntent(intent)) {
            login.putExtra(EXTRA_DEEPLINK, intent.getData().toString());
        }
        startActivity(login);
        finish();
    }

    /** Opens a link, in this app when it is one of its own; an unknown link gives a toast. */
    public void tryStartDeeplinkIntent(@NonNull Intent intent) {
        Uri data = intent.getData();
        if (data != null && DEEPLINK_SCHEME.equals(data.getScheme())) {
            intent.setPackage(getPackageName());
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(this, getString(R.string.global_error_unknown_link));
        }
    }

    public boolean isNightModeIsActive() {
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Covers the given image view with a diagonal "demo" mark. */
    public void drawWatermark(View view) {
        if (!(view instanceof ImageView)) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(48, 128, 128, 128));
        paint.setTextSize(72);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.rotate(-45, 200, 200);
        canvas.drawText(getString(R.string.demo_watermark), 200, 225, paint);
        ImageView image = (ImageView) view;
        image.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        image.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null && binding != null) {
            focus = binding.getRoot();
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The fragment at the top of the screen's fragment manager. */
    @Nullable
    public Fragment getFragment() {
        FragmentManager manager = getSupportFragmentManager();
        java.util.List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }
}
