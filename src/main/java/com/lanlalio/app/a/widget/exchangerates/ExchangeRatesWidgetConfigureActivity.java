/*
 * Lets the user choose an exchange rate type, colour theme and opacity for one home-screen widget,
 * then stores that choice and redraws the widget. onCreate marks the result as cancelled, reads
 * the widget id and finishes at once if there is none; otherwise it requests the rate list over
 * the network, stores a good response in ExchangeRatesRepository, and falls back to that
 * repository's cached list when the response is empty or the request fails. Once mRates holds a
 * list, any stored settings for this widget id are loaded into the controls. The add button writes
 * the settings through WidgetRepository on an IO thread, then logs the event, redraws the widget
 * and returns RESULT_OK. onDestroy drops pending repository subscriptions and cancels in-flight
 * HTTP calls so that no callback touches the closed screen.
 */
package com.lanlalio.app.a.widget.exchangerates;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.Slider;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.PublicServiceFactory;
import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.databinding.ActivityExchangeRatesWidgetConfigureBinding;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;
import com.lanlalio.app.a.room.dto.WidgetExchangeRatesDTO;
import com.lanlalio.app.a.room.repository.ExchangeRatesRepository;
import com.lanlalio.app.a.room.repository.WidgetRepository;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.EditOrCreateWidgetEvent;
import com.lanlalio.app.a.widget.WidgetThemeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeRatesWidgetConfigureActivity extends Activity {


    private ActivityExchangeRatesWidgetConfigureBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rates in the order they are shown in the picker dialog; a dialog position is used directly
     * as an index into this list.
     */
    private final List<ExchangeRate> mRates = new ArrayList<>();
    /**
     * Settings stored for this widget id, or null for a new widget; used to skip the save when
     * nothing changed.
     */
    private WidgetExchangeRatesDTO mExistedWidget;
    private ExchangeRate mSelectedRate;
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries a widget id.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private StateableProgressLoader mLoader;
    private TextView mSelectedRateNameTextView;
    private TextView mOpacitySliderValueTextView;
    private Button mSelectTypeButton;
    private Button mAddButton;
    private RadioGroup mWidgetColorRadioGroup;
    private Slider mOpacitySlider;
    private PublicServiceFactory mPublicServiceFactory;

    public ExchangeRatesWidgetConfigureActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set before anything else so that leaving through back, an early finish or an error
        // reports cancellation to the widget host, which then discards a widget that is being
        // added.
        setResult(RESULT_CANCELED);
        binding = ActivityExchangeRatesWidgetConfigureBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        mPublicServiceFactory = new PublicServiceFactory(this);

        mLoader = binding.loader;

        mSelectedRateNameTextView = binding.selectedRateNameText;
        mOpacitySliderValueTextView = binding.opacitySliderValue;

        mWidgetColorRadioGroup = binding.widgetStyleRadioGroup;

        mOpacitySlider = binding.opacitySlider;
        // Registered before any value is set programmatically, so setExistedWidget's setValue also
        // refreshes the percentage label.
        mOpacitySlider.addOnChangeListener(mSliderChangeListener);

        mSelectTypeButton = binding.selectTypeButton;
        mSelectTypeButton.setOnClickListener(mOnSelectRateClickListener);

        mAddButton = binding.addButton;
        mAddButton.setOnClickListener(mOnAddWidgetClickListener);

        binding.cancelButton.setOnClickListener(mOnCancelClickListener);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Without a widget id there is nothing to configure, so the screen closes before any
        // network or database work starts.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        loadExchangeRates();
    }

    @Override
    protected void onDestroy() {
        // Clearing stops repository callbacks that would otherwise arrive after the views are
        // gone.
        disposables.clear();
        if (mPublicServiceFactory != null) {
            // Cancels queued and running requests on the factory's HTTP client; the rate request's
            // onFailure then sees a cancelled call and returns without falling back to the cache.
            for (Call call : mPublicServiceFactory.getClient().dispatcher().queuedCalls()) {
                call.cancel();
            }

            for (Call call : mPublicServiceFactory.getClient().dispatcher().runningCalls()) {
                call.cancel();
            }
        }

        super.onDestroy();
    }

    /**
     * Passing null returns the button and label to their "select" prompts; a rate switches the
     * button to "change" and shows the rate's name.
     */
    private void setSelectedRate(@Nullable ExchangeRate rate) {
        mSelectedRate = rate;

        mSelectTypeButton.setText(rate != null ? R.string.widget_exchange_rate_change_type
                : R.string.widget_exchange_rate_select_type);

        mSelectedRateNameTextView.setText(
                rate != null ? rate.name
                        : getString(R.string.widget_exchange_rate_select_type_hint));
    }

    /**
     * Linear search; returns null when the stored type is not in the current list, for example
     * stored type 5 against ids 1, 2 and 3, which leaves the selection empty.
     */
    @Nullable
    private ExchangeRate getExchangeRateById(int id) {
        for (ExchangeRate rate : mRates) {
            if (rate.id == id) {
                return rate;
            }
        }

        return null;
    }

    private int getPreferredWidgetTheme() {
        int widgetColorCheckedRadioId = mWidgetColorRadioGroup.getCheckedRadioButtonId();
        return getPreferredWidgetThemeByRadioId(widgetColorCheckedRadioId);
    }

    /**
     * Light radio maps to 1 and dark radio to 2; the default radio, or no checked radio (id -1),
     * takes WidgetThemeUtils' default theme.
     */
    private int getPreferredWidgetThemeByRadioId(int widgetColorCheckedRadioId) {
        if (widgetColorCheckedRadioId == R.id.radio_widget_style_light) {
            return 1;
        } else if (widgetColorCheckedRadioId == R.id.radio_widget_style_dark) {
            return 2;
        } else {
            return WidgetThemeUtils.getDefaultWidgetTheme();
        }
    }

    /**
     * Inverse of the mapping above, with 0 for the default radio; any other theme value checks the
     * light radio when the default theme is 1 and the default radio otherwise, so theme 9 with
     * default 1 checks light.
     */
    @IdRes
    private int getSelectedRadioButtonIdByTheme(int theme) {
        if (theme == 0) {
            return R.id.radio_widget_style_default;
        } else if (theme == 1) {
            return R.id.radio_widget_style_light;
        } else if (theme == 2) {
            return R.id.radio_widget_style_dark;
        }

        int defaultTheme = WidgetThemeUtils.getDefaultWidgetTheme();
        return defaultTheme == 1
                ? R.id.radio_widget_style_light : R.id.radio_widget_style_default;
    }

    private void setExistedWidget(@Nullable WidgetExchangeRatesDTO widget) {
        // With no stored widget the controls keep their layout defaults and mExistedWidget stays
        // null, so the add button always saves.
        if (widget == null) {
            return;
        }

        mExistedWidget = widget;

        // Needs mRates filled first, which is why this runs only from setRatesAndAllowToSetup.
        ExchangeRate rate = getExchangeRateById(widget.exchangeRateType);
        setSelectedRate(rate);

        mOpacitySlider.setValue(widget.opacity);
        mAddButton.setText(R.string.reconfigure_widget);

        @IdRes
        int widgetThemeResId = getSelectedRadioButtonIdByTheme(widget.theme);
        // Guarded because the looked-up id may not exist in the inflated layout.
        RadioButton themeSelectedRadio = findViewById(widgetThemeResId);
        if (themeSelectedRadio != null) {
            themeSelectedRadio.setChecked(true);
        }
    }

    private void loadExchangeRates() {
        if (mPublicServiceFactory == null) {
            return;
        }

        final Context context = this;
        // The loader stays visible until one of the loading paths calls showComplete or the screen
        // closes.
        mLoader.showLoad(R.string.fragment_course_loading);

        retrofit2.Call<List<ExchangeRate>> call = mPublicServiceFactory.getService().getExchangeRates();
        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread, so views
        // are touched directly.
        call.enqueue(new Callback<List<ExchangeRate>>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<List<ExchangeRate>> call, @NonNull Response<List<ExchangeRate>> response) {
                List<ExchangeRate> rates = response.body();
                // A non-2xx status, a missing body and an empty list are all treated like a
                // network failure and served from the cache.
                if (!response.isSuccessful() || rates == null || rates.isEmpty()) {
                    getRatesFromCache(context);
                    return;
                }

                // The fresh list replaces the cached one before it is shown, so later cache
                // fallbacks see it.
                ExchangeRatesRepository.getRepository(context).updateExchangeRates(rates);
                setRatesAndAllowToSetup(context, rates);
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<List<ExchangeRate>> call, @NonNull Throwable t) {
                // Cancellation comes from onDestroy; reading the cache here would update a closing
                // screen.
                if (call.isCanceled()) {
                    return;
                }
                getRatesFromCache(context);
            }
        });
    }

    DialogInterface.OnClickListener mOnDialogSelectRateClickListener = (dialog, which) -> {
        // which is the position in the getRateTitle array, built from mRates in the same order, so
        // it indexes mRates directly.
        ExchangeRate selectedRate = mRates.get(which);
        setSelectedRate(selectedRate);
    };

    View.OnClickListener mOnSelectRateClickListener = view -> {
        // Nothing to pick from while loading or after an empty load, and no dialog once finishing.
        if (isFinishing() || mRates.isEmpty()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.course_long)
                .setItems(getRateTitle(), mOnDialogSelectRateClickListener)
                .setNegativeButton(R.string.action_cancel, null);

        builder.show();
    };

    View.OnClickListener mOnAddWidgetClickListener = view -> {
        // With no rate chosen yet, the add button opens the picker instead; the toast path is used
        // only when the button reference is missing.
        if (mSelectedRate == null) {
            if (mSelectTypeButton != null) {
                mSelectTypeButton.callOnClick();
            } else {
                AppUtils.showToast(this, R.string.widget_exchange_rate_select_type_error);
            }
            return;
        }

        final int exchangeRateType = mSelectedRate.id;
        // The slider's float is rounded for storage, so 49.6 is saved as 50.
        final int opacity = Math.round(mOpacitySlider.getValue());
        final int theme = getPreferredWidgetTheme();

        WidgetExchangeRatesDTO preparedWidget =
                new WidgetExchangeRatesDTO(mAppWidgetId, exchangeRateType, theme, opacity);
        // When the loaded settings equal the prepared ones, nothing is written and the screen
        // closes as cancelled.
        if (mExistedWidget != null && mExistedWidget.equals(preparedWidget)) {
            cancel();
            return;
        }

        final Context context = this;
        // subscribeOn moves the database write to an IO thread; observeOn brings onComplete back
        // to the main thread for the UI work.
        ExchangeRatesWidgetConfigureActivity.saveExchangeRateWidget(this,
                mAppWidgetId, mSelectedRate.id, theme, opacity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        PBAnalytics.getInstance(context).logWidget(
                                new EditOrCreateWidgetEvent()
                                        .putWidgetType(EditOrCreateWidgetEvent.WidgetType.exchangeRates)
                                        .putWidgetTheme(theme)
                                        .putWidgetOpacity(opacity)
                                        .putExchangeRateType(mSelectedRate.id)
                                        .putExchangeRateTypeName(mSelectedRate.name));

                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        // Redraws this widget at once with the saved settings before the host
                        // receives the result.
                        ExchangeRatesWidget.updateAppWidget(context, appWidgetManager, mAppWidgetId, false);

                        Intent resultValue = new Intent();
                        // The host reads the widget id from the result extras when accepting
                        // RESULT_OK.
                        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                        ExchangeRatesWidgetConfigureActivity.this.setResult(RESULT_OK, resultValue);

                        ExchangeRatesWidgetConfigureActivity.this.finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    };

    View.OnClickListener mOnCancelClickListener = view -> cancel();

    Slider.OnChangeListener mSliderChangeListener = (slider, value, fromUser) -> {
        // The cast drops any fraction and Locale.US keeps ASCII digits, so 75.0 shows as "75%".
        String sliderIntValue = String.format(Locale.US, "%d%%", (int) value);
        mOpacitySliderValueTextView.setText(sliderIntValue);
    };

    /**
     * Titles for the picker, indexed the same as mRates.
     */
    private CharSequence[] getRateTitle() {
        CharSequence[] result = new CharSequence[mRates.size()];
        for (int i = 0; i < mRates.size(); i++) {
            result[i] = mRates.get(i).name;
        }
        return result;
    }

    /**
     * Cached rates are read on an IO thread; a stored list goes through the same setup as a
     * network list, an empty cache completes without a value and only hides the loader, leaving
     * mRates empty so the picker stays closed.
     */
    private void getRatesFromCache(final Context context) {
        ExchangeRatesRepository.getRepository(context)
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<ExchangeRate>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull List<ExchangeRate> exchangeRates) {
                        setRatesAndAllowToSetup(context, exchangeRates);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed cache read closes the screen after a toast.
                        onGetExchangeRatesError();
                    }

                    @Override
                    public void onComplete() {
                        mLoader.showComplete();
                    }
                });
    }

    /**
     * Fills mRates, then looks up stored settings for mAppWidgetId; any outcome of that lookup
     * hides the loader, but only a found row pre-fills the controls.
     */
    private void setRatesAndAllowToSetup(final Context context, List<ExchangeRate> rates) {
        // An empty list means nothing can be configured, so the screen closes with an error toast.
        if (rates == null || rates.isEmpty()) {
            onGetExchangeRatesError();
            return;
        }

        // Clearing first keeps the list from doubling if this runs more than once.
        mRates.clear();
        mRates.addAll(rates);
        WidgetRepository.getRepository(context)
                .getWidgetById(mAppWidgetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<WidgetExchangeRatesDTO>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(WidgetExchangeRatesDTO widget) {
                        setExistedWidget(widget);
                        mLoader.showComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mLoader.showComplete();
                    }

                    @Override
                    public void onComplete() {
                        mLoader.showComplete();
                    }
                });
    }

    /**
     * Shows the loading-error toast and closes as cancelled.
     */
    private void onGetExchangeRatesError() {
        AppUtils.showToast(this, R.string.fragment_course_loading_error);
        cancel();
    }

    /**
     * Repeats the cancelled result so this path reports cancellation even if a result was set
     * earlier.
     */
    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns the repository's Completable without subscribing; the caller chooses threads and
     * handles completion.
     */
    static Completable saveExchangeRateWidget(Context context, int widgetId, int exchangeRateType,
                                              int theme,
                                              int opacity) {
        return WidgetRepository.getRepository(context)
                .addWidget(widgetId, exchangeRateType, theme, opacity);
    }

    /**
     * Package-level helper that asks the widget repository to remove the stored row for a widget
     * id.
     */
    static void deleteWidget(Context context, int widgetId) {
        WidgetRepository.getRepository(context)
                .deleteWidgetById(widgetId);
    }
}
