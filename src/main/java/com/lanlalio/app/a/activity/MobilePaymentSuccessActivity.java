/*
 * Success screen for a mobile payment, built from string extras of the launching intent: an
 * amount, a JSON merchant record and an optional date and time. If the amount or the merchant JSON
 * is missing or empty, it starts MainActivity with a success message instead. Otherwise setInfo
 * fills the views, and the button returns to MainActivity with a cleared task. Back presses are
 * ignored, so that button is the screen's own way out.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.mobilepay.response.MerchantCodeInfo;
import com.lanlalio.app.a.databinding.ActivityMobilePaymentSuccessBinding;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.TextViewUtils;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.math.BigDecimal;

public class MobilePaymentSuccessActivity extends BaseActivity<ActivityMobilePaymentSuccessBinding> {

    public static final String KEY_MOBILE_PAYMENT_AMOUNT = "mobile_payment_amount";
    public static final String KEY_MERCHANT_CODE_INFO = "merchant_code_info";
    public static final String KEY_MOBILE_PAYMENT_DATE_TIME = "mobile_payment_date_time";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the window is already secure against screenshots and
        // non-secure displays before any content is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        String strAmount = intent.getStringExtra(KEY_MOBILE_PAYMENT_AMOUNT);
        String strMerchantCodeInfo = intent.getStringExtra(KEY_MERCHANT_CODE_INFO);
        String strDatetime = intent.getStringExtra(KEY_MOBILE_PAYMENT_DATE_TIME);

        if (TextUtils.isEmpty(strAmount) || TextUtils.isEmpty(strMerchantCodeInfo)) {
            startActivity(MainActivity.clearTaskIntentWithMessage(this, getString(R.string.operation_success)));
            return;
        }
        BigDecimal amount = AmountUtils.getAmount(intent.getStringExtra(KEY_MOBILE_PAYMENT_AMOUNT));
        // Gson throws JsonSyntaxException when the merchant extra is not valid JSON.
        MerchantCodeInfo codeInfo = new Gson().fromJson(strMerchantCodeInfo, MerchantCodeInfo.class);
        setInfo(codeInfo, amount, strDatetime);
        binding.buttonToMain.setOnClickListener(v -> startActivity(MainActivity.clearTaskIntent(this)));
    }

    @Override
    public void onBackPressed() {
        // disable
    }

    @Override
    protected ActivityMobilePaymentSuccessBinding getBinding() {
        return ActivityMobilePaymentSuccessBinding.inflate(getLayoutInflater());
    }

    private void setInfo(MerchantCodeInfo info, BigDecimal amount, String datetime) {
        User user = UserHolder.getActive();
        if (user != null && user.isDemo()) {
            // The watermark is drawn only for an active demo user. Regular users, and the case
            // with no active user, get none.
            drawWatermark(binding.demoWatermark);
        }
        binding.amount.setText(AmountUtils.getDisplayAmount(amount, info.getCurrency()));
        binding.merchant.setText(getStoreInfo(info));
        TextViewUtils.setTextOrHide(binding.address, info.address);
        // datetime is not checked above, so a missing value reaches setTextOrHide as null.
        TextViewUtils.setTextOrHide(binding.operationDateTime, datetime);
    }

    private String getStoreInfo(MerchantCodeInfo info) {
        // Joins store and merchant with a comma. For example, store Kiosk 4 and merchant Market
        // give "Kiosk 4, Market"; a null field prints as "null".
        return String.format(
                "%s, %s",
                info.store,
                info.merchant
        );
    }
}
