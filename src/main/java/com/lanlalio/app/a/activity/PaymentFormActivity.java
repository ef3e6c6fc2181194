/*
 * Hosts the screen for filling in one payment: it resolves which payment to open from intent
 * extras or a deep link, loads its forms over the network and shows either an input form or a
 * result form in one frame. An id goes to loadDefault, a template id to loadFromTemplate, and a
 * search tag to findPayment, which resolves to a payment id and then calls loadDefault. An input
 * form that needs no typing, or has a predefined value, goes straight to makeOutformRequest. The
 * requestForm, templateForm and formIn fields carry state between these callbacks. toBasket ends
 * the flow by storing the finished payment in the basket and closing the activity.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.payments.form.in.FormIn;
import com.lanlalio.app.a.api.model.payments.form.in.Group;
import com.lanlalio.app.a.api.model.payments.form.out.FormOut;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.request.RequestField;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.api.model.payments.groups.Payment;
import com.lanlalio.app.a.databinding.ActivityPaymentFormBinding;
import com.lanlalio.app.a.fragment.activity.payment.form.FormInFragment;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;
import com.lanlalio.app.a.fragment.dialog.verify.pin.MasterPasswordFragment;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.UriUtils;
import com.lanlalio.app.a.util.analytics.answers.AddToCartEvent;
import com.lanlalio.app.a.util.eventbus.MessageEvent;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentFormActivity extends BaseActivity<ActivityPaymentFormBinding>
        implements FragmentManager.OnBackStackChangedListener, FormOutFragment.OnFormOutListener {

    /**
     * Extra keys read by handleIntent; a deep link supplies the same values through the query
     * names payment, template, tag, branch, name, inValue and qr.
     */
    public static final String INTENT_PAYMENT_ID = "payment_id";
    public static final String INTENT_PAYMENT_NAME = "payment_name";
    public static final String INTENT_PAYMENT_PREDEFINED_IN_VALUE = "predefined_in_value";
    public static final String INTENT_PAYMENT_BRANCH = "payment_branch";
    public static final String INTENT_PAYMENT_SEARCH_TAG = "payment_search_tag";
    public static final String INTENT_TEMPLATE_ID = "template_id";
    public static final String INTENT_QR_CODE_RAW = "raw_qr_code";

    /**
     * Back-stack name for result forms pushed on top of an existing form; IN_FORM and OUT_FORM are
     * fragment tags, and IN_FORM is also the extra key for the serialized input form.
     */
    public static final String PAYMENT_FORM = "payment_form";
    public static final String IN_FORM = "in_form";
    public static final String OUT_FORM = "out_form";

    /**
     * Icon template taken from the last loaded form's symbol and copied onto the basket item in
     * toBasket.
     */
    private String mPaymentIconTemplate;

    private Long mPaymentId;
    private Long mTemplateId;
    private String mPaymentName;
    private String mPredefinedInValue;
    private String mQrCode;
    private FragmentManager mFragmentManager;

    /**
     * Request for the result form: built in loadDefault, or set from outside through
     * setRequestForm.
     */
    private RequestForm requestForm;
    private FormIn formIn;
    /**
     * Request returned by the template endpoint; onBackStackChanged clears it once the back stack
     * empties.
     */
    private RequestForm templateForm;

    public RequestForm getRequestForm() {
        // Falls back to the loaded template when no form was built yet
        if (requestForm == null) {
            requestForm = templateForm;
        }

        // Writes the current template id into whichever form is returned, so it is null unless
        // loadFromTemplate has run.
        requestForm.templateId = mTemplateId;
        return requestForm;
    }

    public void setRequestForm(RequestForm requestForm) {
        this.requestForm = requestForm;
    }

    public RequestForm getTemplateForm() {
        return templateForm;
    }

    public Long getPaymentId() {
        return mPaymentId;
    }

    public Long getTemplateId() {
        return mTemplateId;
    }

    public String getPaymentName() {
        return mPaymentName;
    }

    public String getQrCode() {
        return mQrCode;
    }

    public void clearQrCode() {
        this.mQrCode = null;
    }

    @Override
    protected ActivityPaymentFormBinding getBinding() {
        return ActivityPaymentFormBinding.inflate(getLayoutInflater());
    }

    /**
     * Uses the active user's pay branch, or 1 when no user is active; it is the fallback when
     * neither the extras nor the link give a branch.
     */
    private int getDefaultPaymentBranch() {
        return UserHolder.getActive() != null ? UserHolder.getActive().getPayBranch() : 1;
    }

    @Override
    protected void handleDeepLink(Uri deepLink) {
        handleIntentParameters(
                UriUtils.getLongFromQueryOrDefault(deepLink, "payment", 0),
                UriUtils.getLongFromQueryOrDefault(deepLink, "template", 0),
                UriUtils.getStringFromQueryOrNull(deepLink, "tag"),
                Math.toIntExact(UriUtils.getLongFromQueryOrDefault(deepLink, "branch", getDefaultPaymentBranch())),
                UriUtils.getStringFromQueryOrNull(deepLink, "name"),
                UriUtils.getStringFromQueryOrNull(deepLink, "inValue"),
                UriUtils.getStringFromQueryOrNull(deepLink, "qr")
        );
    }

    private void handleIntent(Intent intent) {
        if (!isDeeplinkIntent(intent)) {
            handleIntentParameters(
                    intent.getLongExtra(INTENT_PAYMENT_ID, 0),
                    intent.getLongExtra(INTENT_TEMPLATE_ID, 0),
                    intent.getStringExtra(INTENT_PAYMENT_SEARCH_TAG),
                    intent.getIntExtra(INTENT_PAYMENT_BRANCH, getDefaultPaymentBranch()),
                    intent.getStringExtra(INTENT_PAYMENT_NAME),
                    intent.getStringExtra(INTENT_PAYMENT_PREDEFINED_IN_VALUE),
                    intent.getStringExtra(INTENT_QR_CODE_RAW)
            );
        } else if (isRequireToAuthenticateFirst()) {
            // A deep link that needs a signed-in user is handed to the login screen with its
            // intent and is not loaded here.
            showLoginScreenAndForwardIntentOrExtras(intent);
        } else {
            // requireNonNull throws if a deep-link intent carries no data URI.
            handleDeepLink(Objects.requireNonNull(intent.getData()));
        }
    }

    private void handleIntentParameters(
            long paymentId,
            long templateId,
            String tag,
            int paymentBranch,
            String paymentName,
            String predefinedInValue,
            String rawQrCode
    ) {
        mPaymentName = paymentName;
        mPredefinedInValue = predefinedInValue;
        mQrCode = rawQrCode;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mPaymentName);
        }

        // Zero means absent, and the first present key wins: payment=5 with template=9 opens
        // payment 5 and ignores the template, and a tag is used only when both ids are 0.
        if (paymentId != 0) {
            loadDefault(paymentId);
        } else if (templateId != 0) {
            loadFromTemplate(templateId, true);
        } else if (!TextUtils.isEmpty(tag)) {
            findPayment(tag, paymentBranch);
        } else {
            // With nothing to load, a fixed message is posted and the screen closes.
            EventBus.getDefault().post(new MessageEvent("Недостаточно параметров для открытия платежа"));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentManager = getSupportFragmentManager();
        mFragmentManager.addOnBackStackChangedListener(this);

        // Must be built before handleIntent, since every load path goes through mService; Input
        // values in responses are parsed by PaymentInputDeserializer.
        mService = new ServiceFactory(this, new GsonBuilder()
                .registerTypeAdapter(Input.class, new PaymentInputDeserializer())
                .create());

        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The loader stays visible until a fragment is shown and showComplete runs, either here in
        // loadDefault or through onFormOutLoaded.
        binding.loader.showLoad(R.string.payment_loading_form);

        handleIntent(getIntent());
    }

    private void loadDefault(long paymentId) {
        mPaymentId = paymentId;

        mService.getService().getInForm(mPaymentId).enqueue(new Callback<FormIn>() {

            @Override
            public void onResponse(Call<FormIn> call, Response<FormIn> response) {
                // Binding is null once the view is gone, so late callbacks do nothing.
                if (binding == null) return;

                // A 401 response is dropped without a message and without closing the screen.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return;
                }

                if (response.errorBody() != null && response.body() == null) {
                    EventBus.getDefault().post(new MessageEvent(
                            AppUtils.getMessageFromStatus(response, getString(R.string.global_error_payment_get))
                    ));
                    finish();

                    return;
                }

                formIn = response.body();
                if (getSupportActionBar() != null) {
                    // Both subtitles are set in turn, so a non-empty organization name replaces
                    // the payment name shown just before it.
                    if (TextUtils.isEmpty(mPaymentName) && !TextUtils.isEmpty(formIn.symbol.name.trim())) {
                        getSupportActionBar().setSubtitle(formIn.symbol.name.trim());
                    }

                    if (!TextUtils.isEmpty(formIn.symbol.organizationName.trim())) {
                        getSupportActionBar().setSubtitle(formIn.symbol.organizationName.trim());
                    }
                }
                mPaymentIconTemplate = formIn.symbol.iconMobile;

                // An input form with no groups needs no user input, so a request holding only the
                // payment id goes straight to the result form.
                if (response.errorBody() == null && formIn.form.isEmpty()) {
                    requestForm = new RequestForm(mPaymentId);

                    makeOutformRequest();
                } else if (response.errorBody() == null) {
                    if (TextUtils.isEmpty(mPredefinedInValue)) {

                        binding.loader.showComplete();

                        Intent intent = new Intent();
                        Gson gson = new GsonBuilder().create();
                        // The fragment receives the response as JSON under IN_FORM; this uses a
                        // plain Gson without the Input deserializer registered in onCreate.
                        intent.putExtra(IN_FORM, gson.toJson(response.body()));
                        // The fragment is replaced only while mAllowCommit is true; otherwise
                        // nothing is shown and the loader remains.
                        if (mAllowCommit) {
                            FormInFragment fragment = FormInFragment.newInstance(intent);
                            mFragmentManager.beginTransaction()
                                    .replace(R.id.pay_form_frame, fragment, IN_FORM)
                                    .commitAllowingStateLoss();
                        }
                    } else {
                        Group group;
                        // The predefined value targets the only group, or otherwise formIn's
                        // default group, which may be null.
                        if (formIn.form.size() == 1) {
                            group = formIn.form.get(0);
                        } else {
                            group = formIn.getDefaultGroup();
                        }

                        // A predefined value can only fill a group with exactly one input
                        if (group == null || group.inputs.size() != 1) {
                            EventBus.getDefault().post(new MessageEvent(getString(R.string.global_error_payment_get)));
                            finish();
                        } else {
                            // Example: group 3 with a single input 7 and value "123" builds a
                            // request of payment id, group 3 and one field (7, "123").
                            requestForm = new RequestForm(mPaymentId);
                            requestForm.group = group.id;
                            requestForm.fields = new ArrayList<>();
                            requestForm.fields.add(new RequestField(group.inputs.get(0).id, mPredefinedInValue));

                            makeOutformRequest();
                        }
                    }
                } else {
                    EventBus.getDefault().post(new MessageEvent(getString(R.string.global_error_payment_get)));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<FormIn> call, Throwable t) {
                if (binding == null) return;

                binding.loader.showErrorConnection();
            }
        });
    }

    private void makeOutformRequest() {
        // Reads the requestForm field, so callers must set it first; it also passes
        // formIn.templates, which only loadDefault fills.
        mService.getService().getOutForm(requestForm).enqueue(new Callback<FormOut>() {
            @Override
            public void onResponse(Call<FormOut> call, Response<FormOut> response) {
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return;
                }

                if (response.errorBody() != null && response.body() == null) {
                    EventBus.getDefault().post(new MessageEvent(
                            AppUtils.getMessageFromStatus(response, getString(R.string.global_error_payment_get))
                    ));
                    finish();

                    return;
                }

                if (mAllowCommit) {
                    // The result fragment is not put on the back stack here, so it becomes the
                    // root form of the screen.
                    FormOutFragment fragment = FormOutFragment.newInstance(PaymentFormActivity.this, response.body(), formIn.templates);
                    mFragmentManager.beginTransaction()
                            .replace(R.id.pay_form_frame, fragment, OUT_FORM)
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(Call<FormOut> call, Throwable t) {
                if (binding == null) return;
                binding.loader.showErrorConnection();
            }
        });
    }

    public void loadFromTemplate(long templateId, final boolean closeOnError) {
        mTemplateId = templateId;

        // Marks the activity's own intent as opened from a template.
        getIntent().putExtra("is_from_template", true);

        binding.loader.showLoad(R.string.payment_loading_form);

        mService.getService().getTemplate(mTemplateId).enqueue(new Callback<RequestForm>() {
            @Override
            public void onResponse(Call<RequestForm> call, Response<RequestForm> response) {
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return;
                }

                // Any status other than 200 returns the error text under the "message" extra with
                // RESULT_OK and closes, letting the caller show it.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    Intent intent = new Intent();
                    intent.putExtra("message",
                            AppUtils.getMessageFromStatus(response, getString(R.string.global_error_template_payment_get)));
                    setResult(RESULT_OK, intent);

                    finish();

                } else {
                    // A 200 response with an empty body is ignored and the loader keeps showing.
                    if (response.body() == null) {
                        return;
                    }
                    templateForm = response.body();
                    // The template carries its own payment id, which toBasket later stores on the
                    // basket item.
                    mPaymentId = templateForm.paymentId;

                    // The template form is posted unchanged to get the result form, and the
                    // outcome is handled by formOutResponse with the caller's closeOnError.
                    mService.getService().getOutForm(templateForm).enqueue(new Callback<FormOut>() {
                        @Override
                        public void onResponse(Call<FormOut> call, Response<FormOut> response) {
                            if (binding == null) return;
                            formOutResponse(response, closeOnError);
                        }

                        @Override
                        public void onFailure(Call<FormOut> call, Throwable t) {
                            if (binding == null) return;
                            binding.loader.showErrorConnection();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RequestForm> call, Throwable t) {
                if (binding == null) return;
                binding.loader.showErrorConnection();
            }
        });
    }

    private void findPayment(String tag, Integer branch) {

        mService.getService().findPaymentByTag(tag, branch).enqueue(new Callback<List<Payment>>() {
            @Override
            public void onResponse(Call<List<Payment>> call, Response<List<Payment>> response) {
                if (binding == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Payment> data = response.body();

                    // Only a single match can be opened: zero or several payments post a fixed
                    // message and close the screen.
                    if (data.size() != 1) {
                        EventBus.getDefault().post(new MessageEvent("Не найден платёж"));
                        finish();
                    } else {
                        Payment payment = data.get(0);
                        // The toolbar title gets the found payment's name before its input form
                        // loads.
                        binding.toolbarBinding.toolbar.setTitle(payment.getName());

                        loadDefault(payment.id);
                    }
                } else {
                    EventBus.getDefault().post(new MessageEvent(
                            AppUtils.getMessageFromStatus(response, "Не найден платёж")
                    ));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<Payment>> call, Throwable t) {
                if (binding == null) return;
                binding.loader.showErrorConnection();
            }
        });
    }

    /**
     * Failures from this overload show a snackbar and keep the screen open.
     */
    public void formOutResponse(Response<FormOut> response) {
        formOutResponse(response, false);
    }

    public void formOutResponse(Response<FormOut> response, boolean closeOnError) {
        // Built up front but used only when the response is missing, unsuccessful or empty.
        String message = AppUtils.getMessageFromStatus(response, getString(R.string.payment_error_out_get));

        if (response != null && response.isSuccessful() && response.body() != null) {
            FormOut form = response.body();
            mPaymentIconTemplate = form.symbol.iconMobile;

            if (getSupportActionBar() != null) {
                if (TextUtils.isEmpty(mPaymentName) && !TextUtils.isEmpty(form.symbol.name.trim())) {
                    getSupportActionBar().setSubtitle(form.symbol.name.trim());
                }
                if (!TextUtils.isEmpty(form.symbol.organizationName.trim())) {
                    getSupportActionBar().setSubtitle(form.symbol.organizationName.trim());
                }
            }

            // Unlike makeOutformRequest, no template list is passed to the fragment.
            FormOutFragment fragment = FormOutFragment.newInstance(this, form);
            FragmentTransaction transaction = mFragmentManager.beginTransaction()
                    .replace(R.id.pay_form_frame, fragment, OUT_FORM);

            // With closeOnError false the result form is pushed over the current form so Back
            // returns to it; a template opened at launch (true) becomes the root with nothing
            // beneath.
            if (!closeOnError) {
                transaction.addToBackStack(PAYMENT_FORM);
            }

            if (mAllowCommit) {
                transaction.commitAllowingStateLoss();
            }
        } else if (!closeOnError) {
            Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
        } else {
            EventBus.getDefault().post(new MessageEvent(message));
            finish();
        }
    }

    /**
     * Fills in the basket item with the icon, template id, payment id and name held by this
     * activity, then stores it, logs the add and closes the screen.
     */
    public void toBasket(BasketValue payment) {
        payment.setIconTemplate(mPaymentIconTemplate);
        payment.realmSet$idTemplate(mTemplateId);
        payment.realmSet$idPayment(mPaymentId);
        payment.realmSet$name(mPaymentName);
        BasketHolder.toBasket(payment);

        mAnalytics.logAddToCart(new AddToCartEvent().putSource(AddToCartEvent.Source.single));

        EventBus.getDefault().post(new MessageEvent(getString(R.string.payment_basket_pay_added)));
        finish();
    }


    @Override
    public void onBackStackChanged() {
        // When the stack empties, templateForm is dropped so getRequestForm no longer falls back
        // to it.
        super.onBackStackChanged();
        if (mFragmentManager.getBackStackEntryCount() == 0) {
            templateForm = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up pops only the master-password dialog when it is on top; otherwise it pops every
            // entry back to the root form.
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                if (getFragment() instanceof MasterPasswordFragment) {
                    mFragmentManager.popBackStack();
                } else {
                    mFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } else {
                // With an empty back stack, Up closes the screen with RESULT_OK and no data.
                setResult(RESULT_OK);
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFormOutLoaded() {
        binding.loader.showComplete();
    }

    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }

    @Override
    public boolean isDeeplinkHandledOnCreateByMyself() {
        return true;
    }

}
