/*
 * Pays the utility bills (RRIC) of one personal account number. Without a template the
 * number-entry fragment comes first. With a template, the template's number is fetched, then the
 * bills of that number, and the list becomes the first screen. The fields rricNls, formRric and
 * templateId are shared by the fragments through the public methods. Fragment commits happen only
 * while mAllowCommit is true; a list requested while state is saved is replayed in onPostResume. A
 * failed load closes the screen and posts a MessageEvent, which live screens show as a snackbar.
 */
package com.lanlalio.app.a.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.payments.form.calc.FormCalc;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.api.model.payments.form.rric.FormRric;
import com.lanlalio.app.a.api.model.payments.templates.Template;
import com.lanlalio.app.a.api.model.payments.templates.type_2.RricTemplateInfo;
import com.lanlalio.app.a.databinding.ActivityPaymentRricBinding;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;
import com.lanlalio.app.a.fragment.activity.payment.rric.FormRricListFragment;
import com.lanlalio.app.a.fragment.activity.payment.rric.FormRricNlsFragment;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.eventbus.MessageEvent;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;

import org.greenrobot.eventbus.EventBus;

import java.net.HttpURLConnection;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Utility bills (RRIC) of one personal account number: the number is entered (or taken from a
 * type-2 template), its bills are listed, each bill's out-form is filled and calculated, and the
 * calculated bills are paid together or put into the basket.
 */
public class PaymentRricActivity extends BaseActivity<ActivityPaymentRricBinding>
        implements FormOutFragment.OnFormOutListener {

    /**
     * Extra with the toolbar title; when it is null or empty the default RRIC title is used.
     */
    public static final String PAYMENT_NAME = "name";
    public static final String TEMPLATE_ID = "template_id";

    /**
     * PAYMENT_FORM names the back-stack entry of a bill's form, which addCalcPayment pops
     * inclusively. NLS_FORM and LIST_FORM tag the entry and list fragments.
     */
    public static final String PAYMENT_FORM = "payment_form";
    public static final String NLS_FORM = "nls_form";
    public static final String LIST_FORM = "list_form";

    private FragmentManager mFragmentManager;

    private String rricNls;
    private FormRric formRric;
    /**
     * Null when the intent has no template id; it is passed into every request form and
     * calculation.
     */
    private Long templateId;
    /**
     * Null means nothing is pending. Otherwise it holds the addToBackStack flag of a list that
     * could not be committed because state had been saved.
     */
    private Boolean pendingListBackStack;

    @Override
    protected ActivityPaymentRricBinding getBinding() {
        return ActivityPaymentRricBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentManager = getSupportFragmentManager();

        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String name = getIntent().getStringExtra(PAYMENT_NAME);
            getSupportActionBar().setTitle(TextUtils.isEmpty(name) ? getString(R.string.payment_rric_title) : name);
        }

        if (getIntent().hasExtra(TEMPLATE_ID)) {
            templateId = getIntent().getLongExtra(TEMPLATE_ID, 0);
        }

        // Restored fragments come back by themselves (the list logs out without its form).
        if (savedInstanceState != null) {
            return;
        }

        if (templateId != null) {
            loadFromTemplate();
        } else {
            // Manual entry needs no loading, so the loader is hidden at once.
            binding.loader.showComplete();
            mFragmentManager.beginTransaction()
                    .replace(R.id.frame, new FormRricNlsFragment(), NLS_FORM)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calculations of another day are no longer valid.
        RRICHolder.deleteExpired();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // mAllowCommit is set in BaseActivity.onResume, so by this point a deferred list can be
        // committed.
        if (pendingListBackStack != null) {
            showRricList(pendingListBackStack);
        }
    }

    /**
     * Template: its account number, then the bills of that number; the list is the first screen.
     */
    private void loadFromTemplate() {
        binding.loader.showLoad(R.string.payment_loading_form);

        mService.getService().getTemplateRric(templateId).enqueue(new Callback<Template<RricTemplateInfo>>() {
            @Override
            public void onResponse(@NonNull Call<Template<RricTemplateInfo>> call, @NonNull Response<Template<RricTemplateInfo>> response) {
                if (binding == null) return;
                // A 401 leaves the loader as it is and shows no message.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) return;

                // Success with a non-empty template takes its account number and loads that
                // number's bills.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    rricNls = response.body().info.rricNls;
                    loadRricForm();
                } else {
                    closeWithMessage(AppUtils.getMessageFromStatus(response, getString(R.string.global_error_template_payment_get)));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Template<RricTemplateInfo>> call, @NonNull Throwable t) {
                if (binding == null) return;
                binding.loader.showErrorConnection(v -> loadFromTemplate());
            }
        });
    }

    private void loadRricForm() {
        mService.getService().getRricForm(rricNls).enqueue(new Callback<FormRric>() {
            @Override
            public void onResponse(@NonNull Call<FormRric> call, @NonNull Response<FormRric> response) {
                if (binding == null) return;
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) return;

                // A 404 gives the unknown-number message, success with no bills gives the empty
                // message, and other failures use the server's status message or the fallback.
                if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    closeWithMessage(getString(R.string.payment_error_rric_404));
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().payments != null && !response.body().payments.isEmpty()) {
                    setFormRric(response.body());
                    // Without a back-stack entry the list is the root, so up or back finishes the
                    // screen.
                    showRricList(false);
                } else if (response.isSuccessful()) {
                    closeWithMessage(getString(R.string.payment_error_rric_empty));
                } else {
                    closeWithMessage(AppUtils.getMessageFromStatus(response, getString(R.string.global_error_payment_get)));
                }
            }

            @Override
            public void onFailure(@NonNull Call<FormRric> call, @NonNull Throwable t) {
                if (binding == null) return;
                // The retry runs loadFromTemplate again, fetching the template before the bills.
                binding.loader.showErrorConnection(v -> loadFromTemplate());
            }
        });
    }

    /**
     * The message is posted before finish so that screens still alive show it.
     */
    private void closeWithMessage(String message) {
        EventBus.getDefault().post(new MessageEvent(message));
        finish();
    }

    public String getRricNls() {
        return rricNls;
    }

    public void setRricNls(String rricNls) {
        this.rricNls = rricNls;
    }

    public void setFormRric(FormRric formRric) {
        this.formRric = formRric;
    }

    /**
     * Shows the bills of the loaded account number; after the number entry, back returns to it.
     */
    public void showRricList(boolean addToBackStack) {
        // The loader is hidden even when the list is deferred.
        binding.loader.showComplete();
        if (!mAllowCommit) {
            pendingListBackStack = addToBackStack;
            return;
        }
        pendingListBackStack = null;

        FragmentTransaction transaction = mFragmentManager.beginTransaction()
                .replace(R.id.frame, FormRricListFragment.newInstance(formRric), LIST_FORM)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (addToBackStack) {
            transaction.addToBackStack(LIST_FORM);
        }
        transaction.commit();
    }

    public Fragment getCurrentFragment() {
        return mFragmentManager.findFragmentById(R.id.frame);
    }

    public FragmentManager getCurrentFragmentManager() {
        return mFragmentManager;
    }

    /**
     * The request of one bill's out-form, stamped with the template it was opened from.
     */
    public RequestForm getRequestForm(Long paymentId) {
        // Null while no bills have been loaded.
        return formRric == null ? null : formRric.getRequestForm(paymentId, templateId);
    }

    /**
     * Stores a bill's calculation and returns to the list.
     */
    public void addCalcPayment(Long paymentId, String contractNumber, FormCalc formCalc, HashMap<String, Integer> counters) {
        // formRric must already be set, so this is called only after the list was loaded. The pop
        // removes the form's entry and everything above it, which leaves the list showing. If
        // state has been saved, the calculation is stored but the form stays on screen.
        formRric.setCalculateFor(paymentId, contractNumber, formCalc, counters, templateId);

        if (mAllowCommit) {
            mFragmentManager.popBackStack(PAYMENT_FORM, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onFormOutLoaded() {
        binding.loader.showComplete();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up pops one entry at a time. For example, after number entry followed by the list
            // added to the back stack, up returns to the number entry; with an empty back stack it
            // closes the screen.
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                mFragmentManager.popBackStack();
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
