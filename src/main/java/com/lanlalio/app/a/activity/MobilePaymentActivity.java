/*
 * Runs the mobile payment screen, where a merchant code arrives and the user pays it from an
 * account or a card. A code can come from the code field, a deeplink, a pasted link, the camera
 * scanner or the gallery picker. Links and deeplinks are matched against APB_MOBILEPAY_URL and
 * PATTERN_CODE. setCodeQR then asks the server for MerchantCodeInfo, and setInfo fills the form
 * and preselects a source of funds. Scanned or picked QR codes take a different route: the server
 * returns a list of deeplink payments, which are opened as view intents. selectedAccount,
 * selectedCard, codeQR and merchantCodeInfo carry state between these steps and are read by pay().
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.preference.PreferenceManager;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.AppConstants.Currency;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatus;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.api.model.mobilepay.request.MobilePay;
import com.lanlalio.app.a.api.model.mobilepay.response.MerchantCodeInfo;
import com.lanlalio.app.a.api.model.mobilepay.response.MobilePaymentResult;
import com.lanlalio.app.a.api.model.qr.response.QrDeeplinkInfo;
import com.lanlalio.app.a.api.model.qr.response.QrDeeplinkPayment;
import com.lanlalio.app.a.databinding.ActivityMobilePaymentBinding;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.TextInputDialog;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.TextViewUtils;
import com.lanlalio.app.a.util.camera.QrCodeScannerDelegate;
import com.lanlalio.app.a.util.gallery.QrCodeGalleryPickerDelegate;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;
import com.lanlalio.app.a.util.realm.holders.user.CardHolder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the chooser, scanner and gallery listener interfaces, so all three report back into
 * the same fields and screen states.
 */
public class MobilePaymentActivity extends BaseActivity<ActivityMobilePaymentBinding> implements
        AccountChooseDialog.OnAccountChooseClickListener,
        QrCodeScannerDelegate.OnQrCodeListener, QrCodeGalleryPickerDelegate.OnQrCodePickListener {

    /**
     * Separator in GROUP_PB between the optional digit group and an optional trailing text group.
     */
    private static final String DINOSAUR = "\uD83E\uDD95";
    /**
     * Marker that the code field prepends to a typed code; PATTERN_CODE accepts it followed by
     * four or more digits.
     */
    private static final String UNICORN_FACE = "\uD83E\uDD84";

    /**
     * DEFAULT shows only the code entry. LOAD only switches the loader on and leaves the
     * containers as they were. REPEAT shows the retry block after a 404. INFO shows the merchant
     * details and the payment form.
     */
    private enum UIState {
        DEFAULT, LOAD, REPEAT, INFO
    }

    /**
     * Overwritten by every setUIState call, so any state other than INFO with info clears it;
     * pay() uses it to choose between the success screen and returning to MainActivity.
     */
    private MerchantCodeInfo merchantCodeInfo;

    private QrCodeScannerDelegate mQrScannerDelegate;
    private QrCodeGalleryPickerDelegate mQrGalleryPickerDelegate;

    /**
     * At most one of these two is set at a time. setInfo or the chooser callbacks set one and null
     * the other, resetValuesToDefault clears both, and onPayButtonClick refuses to pay while both
     * are null.
     */
    private Long selectedAccount = null;
    private Long selectedCard = null;
    /**
     * Last code passed to setCodeQR, kept even when empty; retry and pay reuse it.
     */
    private String codeQR = null;

    /**
     * Matches UNICORN_FACE, optionally four or more digits, then optionally DINOSAUR and any text;
     * for example UNICORN_FACE followed by 1234 gives group 1 = 1234.
     */
    private static final String GROUP_PB = "(?:" + UNICORN_FACE + "(\\d{4,})?(?:" + DINOSAUR + "(.*)?)?)";
    private static final String GROUP_PB_CODE = "(\\d{4,})";
    private static final String GROUP_PB_MERCHANT = "(.*)";

    /**
     * Code carried by the bank link, for example QRT42 or QRT42abc: the letters QRT, at least one
     * digit, then anything up to the end.
     */
    private static final String GROUP_APB_CODE = "(QRT\\d+.*)";
    /**
     * Groups are 1 the optional scheme, 2 the optional www prefix, and 3 the QRT code, which
     * parseApbURL extracts; the code group runs to the end of the string.
     */
    public static final String APB_MOBILEPAY_URL = String.format("^(https?://)?(www\\.)?agroprombank\\.com/qrpay/%s$", GROUP_APB_CODE);
    /**
     * Both parts are optional, so an empty string matches too; parseQrCode rejects empty input
     * before matching.
     */
    private static final String PATTERN_CODE = "^" + GROUP_PB + "?" + GROUP_APB_CODE + "?$";

    @Override
    protected ActivityMobilePaymentBinding getBinding() {
        return ActivityMobilePaymentBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isDeeplinkHandledOnCreateByMyself() {
        return true;
    }

    @Override
    public void handleDeepLink(Uri deeplinkUri) {
        // Пробуем обработать ссылку как платёжную ссылку (APB_MOBILEPAY_URL)
        if (!parseApbURL(deeplinkUri.toString(), true)) {
            // Если не получилось, проверяем, может передан хэш
            String data = deeplinkUri.getQueryParameter("qr");
            if (data != null) {
                parseQrCode(data);
            } else {
                // Ошибку не показываем, просто открываем сканер
                showQrScannerIfPossible();
            }
        }
    }

    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before setInfo uses ImageLoader to show the merchant logo.
        AppUtils.initImageLoader(this);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getText(
                    R.string.title_activity_mobile_payment));
        }

        // Starts with only the code entry visible and with merchantCodeInfo cleared.
        setUIState(UIState.DEFAULT);
        EditTextUtils.generateSelectorInput(binding.accountFrom);

        binding.btnRetry.setOnClickListener((view) -> onRetryButtonClick());
        binding.btnPay.setOnClickListener((view) -> onPayButtonClick());

        binding.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change; when the field holds exactly four characters, the marker is
                // prepended and a lookup starts. Typing a fifth character sends nothing, deleting
                // back to four sends again, and clearing the field sends nothing.
                if (s.length() == 4) {
                    setCodeQR(UNICORN_FACE + s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.accountFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change of the source text, including the setText calls in the chooser
                // callbacks, clears a low-balance error and re-enables paying.
                binding.accountFromWrap.setErrorEnabled(false);
                binding.btnPay.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Created before the intent check below, because showQrScannerIfPossible may use the
        // scanner delegate right away.
        mQrScannerDelegate = new QrCodeScannerDelegate(this);
        mQrGalleryPickerDelegate = new QrCodeGalleryPickerDelegate(this);

        Intent intent = getIntent();
        // A plain launch opens the scanner, subject to the preference. A deeplink either goes
        // through login first with the intent forwarded, or is handled at once.
        if (!isDeeplinkIntent(intent)) {
            showQrScannerIfPossible();
        } else {
            if (isRequireToAuthenticateFirst()) {
                // Сначала вход, intent передаётся дальше через экран логина
                showLoginScreenAndForwardIntentOrExtras(getIntent());
            } else {
                // Проверка авторизации и возможность запуска сканера не требуется
                handleDeepLink(Objects.requireNonNull(intent.getData()));
            }
        }
    }

    private void showQrScannerIfPossible() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the preference was never set, so the scanner opens unless the user
        // turned it off.
        final boolean showQrScannerAtStart = prefs.getBoolean("mobile_payment_scanner_on_startup", true);
        if (showQrScannerAtStart) {
            showQRScanner();
        }
    }

    private void setUIState(@Nonnull UIState state) {
        setUIState(state, 0, null);
    }

    private void setUIState(@Nonnull UIState state, @StringRes int load_msg) {
        setUIState(state, load_msg, null);
    }

    private void setUIState(@Nonnull UIState state, MerchantCodeInfo merchantCodeInfo) {
        setUIState(state, 0, merchantCodeInfo);
    }

    /**
     * All overloads end here; since merchantCodeInfo is overwritten on every call, DEFAULT, LOAD
     * and REPEAT leave it null.
     */
    private void setUIState(@Nonnull UIState state, @StringRes int load_msg, MerchantCodeInfo merchantCodeInfo) {
        this.merchantCodeInfo = merchantCodeInfo;

        switch (state) {
            case DEFAULT: {
                stateDefault();
                break;
            }
            case LOAD: {
                stateLoad(load_msg);
                break;
            }
            case REPEAT: {
                stateRepeat();
                break;
            }
            case INFO: {
                stateDisplayInfo();
                break;
            }
        }
    }

    /**
     * Clears the selected source and the fields, and makes amount and source read-only with no
     * click handler, so nothing from a previous merchant can be paid.
     */
    private void resetValuesToDefault() {
        selectedCard = null;
        selectedAccount = null;
        binding.amount.setText("");
        binding.accountFrom.setText("");
        // The field's length becomes zero, not four, so its watcher starts no lookup.
        binding.code.setText("");
        binding.amount.setOnClickListener(null);
        binding.accountFrom.setOnClickListener(null);
        EditTextUtils.allowEdit(binding.amount, false);
        EditTextUtils.allowEdit(binding.accountFrom, false);
    }

    private void resetToDefaultAndShowError(String message) {
        resetValuesToDefault();
        setUIState(UIState.DEFAULT);
        Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG).show();
    }

    private void stateDefault() {
        binding.loader.showComplete();
        binding.detailsContainer.setVisibility(View.GONE);
        binding.infoContainer.setVisibility(View.GONE);
        binding.repeatContainer.setVisibility(View.GONE);
        binding.codeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only shows the loader; container visibility stays as the previous state left it.
     */
    private void stateLoad(@StringRes int load_msg) {
        binding.loader.showLoad(load_msg);
    }

    private void stateRepeat() {
        binding.loader.showComplete();
        binding.detailsContainer.setVisibility(View.GONE);
        binding.infoContainer.setVisibility(View.GONE);
        binding.repeatContainer.setVisibility(View.VISIBLE);
        binding.codeContainer.setVisibility(View.GONE);
    }

    private void stateDisplayInfo() {
        binding.loader.showComplete();
        binding.detailsContainer.setVisibility(View.VISIBLE);
        binding.infoContainer.setVisibility(View.VISIBLE);
        binding.repeatContainer.setVisibility(View.GONE);
        binding.codeContainer.setVisibility(View.GONE);
    }

    private void setCodeQR(String code) {
        codeQR = code;
        // An empty code is still stored in codeQR, but only a non-empty one triggers a server
        // lookup.
        if (TextUtils.isEmpty(code))
            return;

        makeCodeRequest(code);
    }

    private void makeCodeRequest(String code) {
        // отключаем предыдущий выбор счёта, валюты, карты, сумы и т.д.
        resetValuesToDefault();

        setUIState(UIState.LOAD, R.string.mobilepayment_loading_code_info);

        hideKeyboard();

        // On response the state first returns to DEFAULT, which hides the loader and clears
        // merchantCodeInfo. A 401 stops there, a body goes to setInfo, a 404 shows the retry
        // block, and any other status shows the server message or a not-found text.
        mService.getService().getMerchantCodeInfo(code).enqueue(new Callback<MerchantCodeInfo>() {

            @Override
            public void onResponse(Call<MerchantCodeInfo> call, Response<MerchantCodeInfo> response) {
                setUIState(UIState.DEFAULT);
                // при 401 ничего не делаем
                if (response.code() == 401)
                    return;

                if (response.isSuccessful() && response.body() != null) {
                    setInfo(response.body());
                } else if (response.code() == 404) {
                    setUIState(UIState.REPEAT);
                } else {
                    Snackbar.make(binding.rootView, AppUtils.getMessageFromStatus(response, "Такой код не найден"), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MerchantCodeInfo> call, Throwable t) {
                setUIState(UIState.DEFAULT);
                Snackbar.make(binding.rootView, R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void setInfo(MerchantCodeInfo info) {
        // Stores info in merchantCodeInfo and shows the details and form blocks.
        setUIState(UIState.INFO, info);

        // Configured per merchant type below and opened later by a click on the source field.
        final AccountChooseDialog.Builder builder = new AccountChooseDialog.Builder(this, this);

        // A merchant without a currency is shown with the RUP flag.
        Currency currency = info.getCurrencyObject() != null ? info.getCurrencyObject() : Currency.RUP;
        binding.amount.setCompoundDrawablesWithIntrinsicBounds(0, 0, currency.getFlag(), 0);

        if (info.type != null) {
            switch (info.type) {
                case LANLALIO: {
                    builder.withCurrency(Currency.RUP.id());
                    // Preselects the RUP account that AccountHolder picks for the requested
                    // amount; setAccount leaves the selection empty if this is null.
                    final CurrentAccount account = AccountHolder.getBestRupAccount(info.amount);
                    setAccount(account);

                    break;
                }
                case APB: {
                    binding.accountFromWrap.setHint(R.string.payment_form_calc_card);
                    builder.withoutAccounts().withCloverCards();
                    // An amount of 99.99 compares as -1, so credit cards stay off; 100 compares as
                    // 0 and allows them, as does a null amount that the user will type.
                    if (info.amount == null ||
                            // кредитные карты доступны при сумме от 100
                            info.amount.compareTo(new BigDecimal("100")) >= 0) {
                        builder.withCreditCards();
                    }

                    final List<CardInfo> activeClovers = CardHolder.bySystem(CardSystem.CLOVER);
                    // filter changes the list in place, keeping only cards whose status is ACTIVE.
                    CollectionUtils.filter(activeClovers, card ->
                            CardStatus.ACTIVE.equals(card.getStatus()));

                    // Keeps the preselected card within what the chooser offers: credit cards are
                    // dropped when the amount is below 100.
                    if (!builder.isShowCreditCards()) {
                        // убираем кредитные карты
                        CollectionUtils.filter(activeClovers, card -> !card.isCredit());
                    }

                    if (!activeClovers.isEmpty()) {
                        // берём первую подходящую карту
                        final CardInfo card = activeClovers.get(0);
                        binding.accountFrom.setText(card.getText());
                        selectedCard = card.realmGet$id();
                    }

                    break;
                }
            }
        }

        binding.logo.setVisibility(View.VISIBLE);
        // A logo URL wins over the inline Base64 logo; with neither, the image is hidden.
        if (!TextUtils.isEmpty(info.logo)) {
            ImageLoader.getInstance().displayImage(info.image(this), binding.logo, AppUtils.getCacheImageOptions());
        } else if (!TextUtils.isEmpty(info.logoBase64)) {
            binding.logo.setImageBitmap(DrawableUtils.decodeBase64(info.logoBase64));
        } else {
            binding.logo.setVisibility(View.GONE);
        }

        // A fixed amount from the merchant stays read-only; otherwise the field, made read-only by
        // resetValuesToDefault, becomes editable.
        if (info.amount != null) {
            binding.amount.setText(info.getAmount());
        } else {
            EditTextUtils.allowEdit(binding.amount, true);
        }

        TextViewUtils.setTextOrHide(binding.store, info.store);
        TextViewUtils.setTextOrHide(binding.merchant, info.merchant);
        TextViewUtils.setTextOrHide(binding.address, info.address);
        TextViewUtils.setTextOrHide(binding.info, info.info);

        // Set last, so the chooser only opens once a merchant is shown; resetValuesToDefault
        // removes it again.
        binding.accountFrom.setOnClickListener(v -> builder.build());
    }

    private void setAccount(CurrentAccount account) {
        // A null account leaves the field, hint and selection as they were.
        if (account != null) {
            binding.accountFrom.setText(account.getNumber());
            binding.accountFromWrap.setHint(String.format("%s (%s)", getString(R.string.payment_form_calc_account), account.getDisplayAmount()));
            selectedAccount = account.getId();
        }
    }

    private void showQRScanner() {
        // Refuses to open while a request is loading, so a scan cannot start while a lookup is
        // still pending.
        if (binding.loader.isLoading()) {
            return;
        }

        mQrScannerDelegate.showQrScanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mobile_payment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Camera scan and gallery pick both end in getQrCodeDeeplinkInfo, while a pasted link goes
        // through parseApbURL.
        if (item.getItemId() == R.id.menu_scan_qr) {
            showQRScanner();
            return true;
        } else if (item.getItemId() == R.id.menu_pick_qr) {
            mQrGalleryPickerDelegate.pickQrCode();
            return true;
        } else if (item.getItemId() == R.id.menu_qr_from_link) {
            insertPaymentLink();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void parseApbURL(String url) {
        // Used by the link input dialog, so every failure is shown to the user.
        parseApbURL(url, false);
    }

    /**
     * Returns true only when the link matches and the extracted code passes parseQrCode. With
     * isDeeplinkHandler set, the link's own failures stay silent and the caller falls back to
     * other handling. For example, a matching link ending in /qrpay/QRT7 yields group 3 = QRT7.
     */
    private boolean parseApbURL(String url, boolean isDeeplinkHandler) {
        if (TextUtils.isEmpty(url)) {
            if (!isDeeplinkHandler) {
                resetToDefaultAndShowError("Невозможно распознать ссылку");
            }

            return false;
        }

        final Pattern compile = Pattern.compile(com.lanlalio.app.a.activity.MobilePaymentActivity.APB_MOBILEPAY_URL);
        final Matcher matcher = compile.matcher(url);

        if (!matcher.matches()) {
            // При обработке deeplink ошибку не показываем
            if (!isDeeplinkHandler) {
                resetToDefaultAndShowError("Невозможно распознать ссылку");
            }
            return false;
        }

        // В группе 3 попадает QR. Проверяется и разбирается уже parseQrCode
        String qrCode = matcher.group(3);

        if (!TextUtils.isEmpty(qrCode)) {
            return parseQrCode(qrCode);
        } else if (!isDeeplinkHandler) {
            resetToDefaultAndShowError("Ссылка не содержит QR-код");
        }

        return false;
    }

    /**
     * Validates against PATTERN_CODE and, on success, stores the code and starts the merchant
     * lookup; failures reset the form and show a message.
     */
    private boolean parseQrCode(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            resetToDefaultAndShowError("Не удалось распознать QR код");
            return false;
        }

        final Pattern pattern = Pattern.compile(PATTERN_CODE);
        final Matcher m = pattern.matcher(qrCode);

        // если QR-код не подходит под шаблон мобильного платежа, показываем ошибку
        if (!m.matches()) {
            resetToDefaultAndShowError("Кажется, что QR не является мобильным платежом");
            return false;
        }

        setCodeQR(qrCode);
        return true;
    }

    public void pay() {
        // Uses the loader directly instead of setUIState, so merchantCodeInfo survives until the
        // response arrives.
        binding.loader.showLoad(R.string.mobilepayment_loading_pay);

        BigDecimal amount = binding.amount.getValueDecimal();

        // Currency is always RUP; whichever of account or card is selected goes along, and the
        // other is null.
        final MobilePay params = new MobilePay(codeQR, amount,
                Currency.RUP.id(), selectedAccount, selectedCard);

        mService.getService().payMobilePaymentByCode(params).enqueue(new Callback<MobilePaymentResult>() {

            @Override
            public void onResponse(Call<MobilePaymentResult> call, Response<MobilePaymentResult> response) {
                // The callback may arrive after the view is gone, so it stops when binding is
                // null.
                if (binding == null)
                    return;

                binding.loader.showComplete();

                // при 401 ничего не делаем
                if (response.code() == 401)
                    return;

                if (response.isSuccessful()) {
                    // Without merchant info, only a generic success message is shown on
                    // MainActivity, with the task cleared.
                    if (merchantCodeInfo != null) {
                        Intent successIntent = new Intent(MobilePaymentActivity.this, MobilePaymentSuccessActivity.class);

                        successIntent.putExtra("mobile_payment_amount", amount.toString());
                        // The merchant info is serialized to JSON with Gson so it can travel as a
                        // string extra to the success screen.
                        successIntent.putExtra("merchant_code_info", new Gson().toJson(merchantCodeInfo));

                        MobilePaymentResult mobilePaymentResult = response.body();

                        if (mobilePaymentResult != null) {
                            successIntent.putExtra("mobile_payment_date_time",
                                    mobilePaymentResult.getReadableDateTime());
                        }

                        startActivity(successIntent);
                    } else {
                        // Экран с успешным статусом не нужен, выводим обратно, сбросив стек
                        startActivity(MainActivity.clearTaskIntentWithMessage(MobilePaymentActivity.this, getString(R.string.operation_success)));
                    }
                } else {
                    hideKeyboard();
                    Snackbar.make(binding.rootView, AppUtils.getMessageFromStatus(MobilePaymentActivity.this, response, R.string.payment_error_pay), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MobilePaymentResult> call, Throwable t) {
                if (binding == null)
                    return;

                binding.loader.showComplete();
                Snackbar.make(binding.rootView, R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private boolean isValidAmount() {
        // A zero amount means there is nothing to pay.
        return !binding.amount.isAmountZero();
    }

    /**
     * A card is checked only against the 100 minimum for credit cards, with no balance check, and
     * an unknown card id fails. An account is looked up by the number shown in the field and must
     * hold at least the amount; for example, balance 50 and amount 80 compare as -1, so it returns
     * false.
     */
    private boolean isEnoughMoney() {
        boolean enough = true;

        if (selectedAccount == null && selectedCard != null) {
            CardInfo card = CardHolder.card(selectedCard);
            if (card == null)
                return false;

            enough = !card.isCredit() || binding.amount.getValueDecimal().compareTo(new BigDecimal("100")) >= 0;
            return enough;
        }

        final CurrentAccount account = AccountHolder.account(EditTextUtils.getStringFromInput(binding.accountFrom));
        if (account == null || account.getBalance().compareTo(binding.amount.getValueDecimal()) < 0) {
            enough = false;
        }

        return enough;
    }

    private void onRetryButtonClick() {
        // Resends the last code directly, skipping the empty check in setCodeQR.
        makeCodeRequest(codeQR);
    }

    private void onPayButtonClick() {
        // Checks in order that a source is chosen, the amount is non-zero and the funds suffice;
        // only then does pay() run.
        if (selectedCard == null && selectedAccount == null) {
            Snackbar.make(binding.rootView, R.string.operation_error_no_account_or_card, Snackbar.LENGTH_LONG).show();
            return;
        }

        if (!isValidAmount()) {
            Snackbar.make(binding.rootView, R.string.operation_error_no_sum, Snackbar.LENGTH_LONG).show();
        } else if (!isEnoughMoney()) {
            Snackbar.make(binding.rootView, R.string.payment_error_account_balance_low, Snackbar.LENGTH_LONG).show();
        } else {
            pay();
        }
    }

    @Override
    public void onAccountItemClicked(AccountItem account, String tag, AppCompatEditText view) {
        binding.accountFrom.setText(account.number);
        selectedAccount = account.id;
        selectedCard = null;

        binding.accountFromWrap.setHint(String.format("%s (%s)",
                getString(R.string.payment_form_calc_account),
                account.getDisplayAmount()));

        if (binding.amount.getValueDecimal().compareTo(account.getAmount()) > 0) {
            binding.accountFromWrap.setError(getString(R.string.payment_error_account_balance_low));
            binding.accountFromWrap.setErrorEnabled(true);
            binding.btnPay.setEnabled(false);
        }
    }

    @Override
    public void onCardItemClicked(AccountItem card, String tag, AppCompatEditText view) {
        // The setText triggers the source watcher, which also re-enables btnPay after a balance
        // error on an account.
        binding.accountFrom.setText(card.getDisplayCardIdentifier());
        binding.accountFromWrap.setErrorEnabled(false);
        selectedAccount = null;
        selectedCard = card.id;
    }

    @Override
    public void onAccountChooseInitError(String message) {
        Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountChoosePrepareError(String message) {
        Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG).show();
    }

    private void insertPaymentLink() {
        // Passes the entered text to the one-argument parseApbURL, so a bad link shows an error.
        new TextInputDialog.Builder(this, this::parseApbURL)
                .withTitle("Оплата по ссылке продавца")
                .withMessage("Вставьте ссылку для оплаты, которую предоставил Вам продавец")
                .withInputHint("Ссылка мобильного платежа")
                .build();
    }

    private void createIntentAndStartActivity(QrDeeplinkPayment payment) {
        // Wraps the payment's link in a view intent and hands it to tryStartDeeplinkIntent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payment.link));
        tryStartDeeplinkIntent(intent);
    }

    /**
     * Asks the server which payments a scanned or picked QR code offers. Empty entries are removed
     * first. If none remain a message shows, one payment opens directly, and several are listed in
     * a bottom sheet.
     */
    private void getQrCodeDeeplinkInfo(String qrCode) {
        setUIState(UIState.LOAD, R.string.qr_code_deeplink_info_loading);

        mService.getService().getQrCodeDeeplinkInfo(qrCode).enqueue(new Callback<QrDeeplinkInfo>() {
            @Override
            public void onResponse(Call<QrDeeplinkInfo> call, Response<QrDeeplinkInfo> response) {
                if (binding == null) {
                    return;
                }

                setUIState(UIState.DEFAULT);

                if (!response.isSuccessful()) {
                    Snackbar.make(binding.rootView, AppUtils.getMessageFromStatus(response,
                            getString(R.string.qr_code_type_is_undefined)), Snackbar.LENGTH_LONG).show();
                    return;
                }

                QrDeeplinkInfo body = response.body();

                if (body != null) {
                    // Убираем пустые записи о платеже
                    CollectionUtils.filter(body.payments, payment -> !payment.isEmpty());
                }

                if (body == null || body.payments == null || body.payments.isEmpty()) {
                    Snackbar.make(binding.rootView, R.string.qr_code_payments_is_empty, Snackbar.LENGTH_LONG).show();
                } else {
                    if (body.payments.size() == 1) {
                        createIntentAndStartActivity(body.payments.get(0));
                    } else if (!isFinishing()) {
                        BottomSheet.Builder qrPaymentsList = new BottomSheet.Builder(MobilePaymentActivity.this, R.style.BottomSheet_StyleDialog)
                                .title(R.string.qr_code_payments_list_description);

                        for (int i = 0; i < body.payments.size(); i++) {
                            // Each sheet item's id is its list index, which the listener below
                            // uses to find the chosen payment.
                            qrPaymentsList.sheet(i, body.payments.get(i).name);
                        }

                        qrPaymentsList.listener(menuItem -> {
                            int pos = menuItem.getItemId();
                            createIntentAndStartActivity(body.payments.get(pos));
                            return true;
                        });

                        qrPaymentsList.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<QrDeeplinkInfo> call, Throwable t) {
                if (binding == null) {
                    return;
                }

                setUIState(UIState.DEFAULT);
                Snackbar.make(binding.rootView, R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onQrCodeScanResult(String qrCode) {
        // Scanned codes skip PATTERN_CODE; the server decides what they mean.
        getQrCodeDeeplinkInfo(qrCode);
    }

    @Override
    public void onQrCodePickResult(String qrCode) {
        getQrCodeDeeplinkInfo(qrCode);
    }

    @Override
    public void onQrCodePickFailure(String message) {
        // A gallery failure resets the form, as a bad link does.
        resetToDefaultAndShowError(message);
    }
}
