package com.lanlalio.app.a.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.getkeepsafe.taptargetview.TapTarget;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.CardEntry;
import com.lanlalio.app.a.api.model.cards.CardLimit;
import com.lanlalio.app.a.api.model.cards.CardList;
import com.lanlalio.app.a.api.model.cards.FindCard;
import com.lanlalio.app.a.api.model.cards.modern.request.AmountAccountHolder;
import com.lanlalio.app.a.api.model.cards.modern.response.CommissionHolder;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.courses.CalculatedCourse;
import com.lanlalio.app.a.api.model.courses.CoursesCommercial;
import com.lanlalio.app.a.api.model.courses.cross.CoursePack;
import com.lanlalio.app.a.api.model.operations.PayorderCommission;
import com.lanlalio.app.a.api.model.operations.check.RechargeCardCommission;
import com.lanlalio.app.a.api.model.operations.check.RechargeCardLimitResponse;
import com.lanlalio.app.a.api.model.payments.templates.Template;
import com.lanlalio.app.a.api.model.payments.templates.type_1.PayOrderTemplateInfo;
import com.lanlalio.app.a.api.model.payments.templates.type_4.ExchangeTemplateInfo;
import com.lanlalio.app.a.api.model.payments.templates.type_5.CardTemplateInfo;
import com.lanlalio.app.a.api.model.payments.templates.type_6.TransferTemplateInfo;
import com.lanlalio.app.a.databinding.ActivityOperationBinding;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.TemplateCreateDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.Currency;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.eventbus.MessageEvent;
import com.lanlalio.app.a.util.parser.ParseResult;
import com.lanlalio.app.a.util.parser.Parser;
import com.lanlalio.app.a.util.parser.card.CardType;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OperationActivity extends BaseActivity<ActivityOperationBinding> implements Verifiable, AccountChooseDialog.OnAccountChooseClickListener, TemplateCreateDialog.OnTemplateCreateListener {

    /**
     * Sentinel for fixedCurrencyFrom meaning no card currency is chosen. checkTo, accountToClick
     * and the destination focus and click handlers restore it when the destination card is
     * dropped. Because fixedCurrencyFrom is an Integer, each != against this int unboxes it and
     * compares values rather than references.
     */
    private final int default_fixedCurrencyFrom = -1;
    // region Поля
    // КУБ, для которых платёжные поручения разрешены не только в RUP
    private final List<String> psbKUBs = Arrays.asList(
            "29",
            "38",
            "39",
            "40",
            "41",
            "42"
    );
    /**
     * Source account, set through accountFromClick or directly by a loaded template. It is null
     * while nothing is picked. The own-destination button uses it together with fromCardId to
     * decide which picker to open.
     */
    private CurrentAccount accountFrom;
    /**
     * Destination account as last resolved by accountToClick, displayConversation or a transfer
     * template. showTemplateDialog reads it to find the destination id and, for type 4, its
     * currency abbreviation, so it has to be set before a conversion template is saved.
     */
    private CurrentAccount accountTo;

    /**
     * Rate data for the current pair of own accounts, built once the course request in
     * displayConversation succeeds. Both amount watchers use its value, makeConversion sends
     * display as the rate, and type, isConvertAllowed and message steer checkVerify for type 4. It
     * stays null until that request returns.
     */
    private CalculatedCourse _course;
    /**
     * Exchange template body. It is kept because the course callback runs later and writes
     * amountBuy and amountSale from it once a rate is known.
     */
    private Template<ExchangeTemplateInfo> resp;
    /**
     * Recharge limit for the current card destination, built in checkTo, in the findCard callback
     * or in loadCardLimits. checkVerify reads its type, isConvertAllowed and message only while
     * fillExchange is true.
     */
    private CalculatedCardLimit _calculatedCardLimit;
    /**
     * Limits taken from the card list response. Only loadCardLimits writes it, so the
     * same-currency paths in checkTo and in the findCard callback reuse whatever an earlier load
     * stored, or null.
     */
    private CardLimit _cardLimits;

    // Флаг пополнения карты с обменом валюты
    private boolean fillExchange = false;

    // Номер счёта или карты «кому», переданный при открытии экрана или выбранный из списка карт
    private String fixedTo = null;

    // Номер счёта «откуда», переданный при открытии экрана; если задан, выбор счёта списания недоступен
    private String fixedFrom = null;

    // Валюта карты для пополнения (-1 — не задана)
    private Integer fixedCurrencyFrom = default_fixedCurrencyFrom;

    // Скорректированные после округления суммы конверсии
    private String fixAmountFrom = null;
    /**
     * The amountFrom watcher writes fixAmountFrom and the amountTo watcher writes fixAmountTo, and
     * every edit of either field clears both first. Null means the typed amount survives the round
     * trip through the rate unchanged. The send and template buttons ask the user to accept a
     * non-null value before going on.
     */
    private String fixAmountTo = null;

    // Кэш запоминает текущий КУБ счета "кому"
    private String _kub = null;

    // Режимы покупки/продажи валюты, переданные при открытии экрана
    private boolean buyCurrency = false;
    /**
     * Read only when building the own-destination picker, where true hides global cards.
     * buyCurrency, by contrast, changes the source filter and makes checkTo start a conversion.
     */
    private boolean sellCurrency = false;
    /**
     * Re-entrancy guard for the two conversion watchers. Each watcher sets it around its own
     * setText on the other field, so the other field's watcher skips recalculating. Without it the
     * two fields would keep rewriting each other.
     */
    private boolean automaticChange = false;
    /**
     * Watchers installed by the course callback, kept so that a later displayConversation can
     * remove them before adding new ones. Without removal each pass would stack another watcher on
     * the same field.
     */
    private TextWatcher amountFromWatcher;
    private TextWatcher amountToWatcher;
    /**
     * Selects which amount fields isPermit validates: the single amount when false, the amountFrom
     * and amountTo pair when true. displayConversation sets it and checkTo clears it.
     */
    private boolean isConversation = false;

    // Флаг отмечает, был ли переход со счёта (нажатие на счёт)
    private boolean isFromAccount = false;

    // Ид карты с которой происходит операция
    private Long fromCardId = null;
    // Ид карты на которую происходит операция
    private Long toCardId = null;

    /**
     * Destination currency id from the to_currency extra, read only when a from extra is present.
     * accountToClick uses it for the amount icon instead of the source currency. The
     * own-destination picker filters by it when the source is a card.
     */
    private Integer toCurrency = null;

    /**
     * Operation kind chosen by checkTo or displayConversation: 1, 4, 5 or 6, matching the cases in
     * showTemplateDialog and checkVerify. While it is 0, checkVerify goes straight to showVerify
     * and showTemplateDialog passes no operation arguments.
     */
    private int _templateType = 0;
    /**
     * Whether the card destination is NPS. A card template sets it from its nps field and the
     * findCard path resets it to false. When true, checkTo skips limits and showVerify skips the
     * card limit request.
     */
    private Boolean _isNpsCard = false;
    /**
     * True after a card is picked in the destination picker, false after an account.
     * showTemplateDialog sends its negation as isFromMobile.
     */
    private boolean _isCardChoosed = false;
    // endregion

    private String getPurpose() {
        // Returns the purpose from the visible, non-empty purpose field: the free comment first,
        // otherwise the template-chosen text, else null. Visibility decides, so text left in a
        // hidden field never reaches an order. checkPayorder treats the null as no purpose given.
        String _purpose = EditTextUtils.getStringFromInput(binding.comment);
        String _templatePurpose = EditTextUtils.getStringFromInput(binding.commentTemplate);

        if (binding.commentWrap.getVisibility() == View.VISIBLE && !_purpose.isEmpty()) {
            return _purpose;
        }

        if (binding.commentTemplateContainer.getVisibility() == View.VISIBLE && !_templatePurpose.isEmpty()) {
            return _templatePurpose;
        }

        return null;
    }

    private String getFiscalNumber() {
        // Null only when the field holds no Editable. Otherwise it returns whatever EditTextUtils
        // reads, so an empty field yields that helper's result rather than null.
        return binding.fiscal.getText() == null ? null : EditTextUtils.getStringFromInput(binding.fiscal);
    }

    private String getBeneficiarName() {
        return EditTextUtils.getStringFromInput(binding.name);
    }

    private boolean isOwnAccount(String account) {
        return AccountHolder.isOwnAccount(account);
    }

    private String getAccountFromNumber() {
        return EditTextUtils.getStringFromInput(binding.accountFrom);
    }

    /**
     * Reads the source from the current field text on each call instead of using the cached
     * accountFrom, so callers see the number displayed right now.
     */
    private CurrentAccount getAccountFrom() {
        return AccountHolder.account(getAccountFromNumber());
    }

    private String getAccountToNumber() {
        return EditTextUtils.getStringFromInput(binding.accountTo);
    }

    private CurrentAccount getAccountTo() {
        return AccountHolder.account(getAccountToNumber());
    }

    /**
     * Builds the currency id list for the source picker when buying: every supported id except the
     * given one, in the order of SUPPORTED_CURRENCIES. For example, with supported ids 1, 2 and 3
     * and currency 2, the result is [1, 3]. equals is called on currency, so it must not be null.
     */
    private List<Integer> supportedCurrenciesWithout(Integer currency) {
        List<Integer> list = new ArrayList<>();

        for (Integer id : AppConstants.Currency.SUPPORTED_CURRENCIES) {
            if (!currency.equals(id)) {
                list.add(id);
            }
        }

        return list;
    }

    @Override
    protected ActivityOperationBinding getBinding() {
        return ActivityOperationBinding.inflate(getLayoutInflater());
    }

    /**
     * Sets up the screen in a fixed order: toolbar and source styling, then the intent extras that
     * pre-fill or lock fields, then the listeners, then an optional template load. The accountTo
     * watcher is attached only after the extras are applied, so their setText calls on accountTo
     * do not run checkTo. The template load comes after the watcher, so its writes do.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Posted, so the toolbar becomes the action bar on a later pass of the main thread. The
        // template subtitle is posted afterwards onto the same queue, so it runs once the action
        // bar exists.
        binding.toolbarBinding.toolbar.post(() -> {
            setSupportActionBar(binding.toolbarBinding.toolbar);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //noinspection ConstantConditions
            getSupportActionBar().setTitle(R.string.operation_title);
        });

        // Styles the source field as a selector with a down arrow and a white background tint.
        EditTextUtils.generateSelectorInput(binding.accountFrom, R.drawable.ic_arrow_down_white);

        ViewCompat.setBackgroundTintList(binding.accountFrom, ColorStateList.valueOf(AppUtils.getColor(this, android.R.color.white)));

        final Intent intent = getIntent();

        // A template opens read-only. The template and own-destination buttons are hidden and
        // every input is disabled, because the values come from the server response loaded at the
        // end of this method.
        if (intent.hasExtra("templateId")) {
            binding.btnToTemplate.setVisibility(View.GONE);
            binding.accountToOwn.setVisibility(View.GONE);

            binding.accountFrom.setEnabled(false);
            binding.accountTo.setEnabled(false);
            binding.name.setEnabled(false);
            binding.fiscal.setEnabled(false);
            binding.commentWrap.setEnabled(false);
            binding.commentTemplateContainer.setEnabled(false);
            binding.amountFrom.setEnabled(false);
            binding.amountTo.setEnabled(false);

            binding.toolbarBinding.toolbar.post(() -> getSupportActionBar().setSubtitle(intent.getStringExtra("templateName")));
        }
        // Starts the introduction screen on top of this one. Setup here continues regardless.
        if (intent.hasExtra("show_wizard")) {
            Intent intent_wizard = new Intent(this, IntroduceOperationActivity.class);
            startActivity(intent_wizard);
        }

        // Card currency supplied by the caller. The source picker filters by it when isFromAccount
        // is set.
        if (intent.hasExtra("from_currency")) {
            fixedCurrencyFrom = intent.getIntExtra("from_currency", default_fixedCurrencyFrom);
        }

        // Fixed destination: spaces are stripped, removing the key listener blocks typing, and the
        // own-destination button is hidden. No checkTo runs here because the destination watcher
        // is not yet attached. It runs later from accountFromClick when a from extra is also
        // present.
        if (intent.hasExtra("to")) {
            fixedTo = intent.getStringExtra("to");

            if (intent.hasExtra("to_card_id")) {
                toCardId = intent.getLongExtra("to_card_id", 0);
            }

            binding.accountTo.setText(fixedTo.replace(" ", ""));
            binding.accountTo.setKeyListener(null);
            EditTextUtils.allowEdit(binding.accountTo, false);
            binding.accountToOwn.setVisibility(View.GONE);
        }

        // Fixed source: accountFromClick resolves it now, which also runs checkTo when a
        // destination was fixed above. Any exception from that is printed and the screen carries
        // on.
        if (intent.hasExtra("from")) {
            fixedFrom = intent.getStringExtra("from");

            if (intent.hasExtra("to_currency")) {
                toCurrency = intent.getIntExtra("to_currency", 0);
            }

            // A source card id also hides the template button and shows the number read-only.
            // fromCardId then routes setVerify to the card withdrawal and showVerify to the
            // commission request.
            if (intent.hasExtra("from_card_id")) {
                binding.btnToTemplate.setVisibility(View.GONE);
                fromCardId = intent.getLongExtra("from_card_id", 0);

                binding.accountFrom.setText(fixedFrom.replace(" ", ""));
                binding.accountFrom.setKeyListener(null);
                EditTextUtils.allowEdit(binding.accountFrom, false);
            }

            try {
                accountFromClick(fixedFrom);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (intent.hasExtra("toName") && intent.getStringExtra("toName") != null) {
            binding.name.setText(intent.getStringExtra("toName"));
        }

        if (intent.hasExtra("toFiscal") && intent.getStringExtra("toFiscal") != null) {
            binding.fiscal.setText(intent.getStringExtra("toFiscal"));
        }

        // Arriving from an account enables the currency filters in the source picker. It also
        // keeps the caller's destination when the user picks another source in
        // onAccountItemClicked.
        if (intent.hasExtra("navigated") && intent.getStringExtra("navigated").equals("from_account")) {
            isFromAccount = true;
        }

        if (intent.hasExtra("buy_currency")) {
            buyCurrency = intent.getBooleanExtra("buy_currency", false);
        }

        if (intent.hasExtra("sell_currency")) {
            sellCurrency = intent.getBooleanExtra("sell_currency", false);
        }

        // Source picker, inactive when the caller fixed the source. Outside the from-account flow
        // the currency filter stays empty.
        binding.accountFrom.setOnClickListener(v -> {
            if (fixedFrom != null) return;

            List<Integer> filter = new ArrayList<>();

            // Filter build-up: the card currency if any, plus id 1 when a destination card id is
            // known. buyCurrency replaces both with every supported id except the destination's
            // currency, so with a destination in currency 2 the picker offers all other supported
            // currencies.
            if (isFromAccount) {
                if (fixedCurrencyFrom != default_fixedCurrencyFrom) {
                    filter.add(fixedCurrencyFrom);
                }

                if (toCardId != null) {
                    filter.add(1);
                }

                if (buyCurrency) {
                    filter = supportedCurrenciesWithout(Parser.parse(fixedTo).getAccount().getCurrency().id());
                }
            }

            // The fixed destination is excluded from the list. The pension option is hidden only
            // when buying into a destination whose currency id is not 1. Because of
            // short-circuiting, fixedTo is parsed here only when buyCurrency is true.
            new AccountChooseDialog.Builder(this, this)
                    .withCurrencies(filter)
                    .withoutAccounts(Collections.singletonList(fixedTo))
                    .showPensionRF(!(buyCurrency && !Integer.valueOf(1).equals(Parser.parse(fixedTo).getAccount().getCurrency().id())))
                    .forField(binding.accountFrom)
                    .build();
        });

        // Own-destination picker with three cases. With a source account and no source card, cards
        // are offered unless selling, and the source itself is excluded. Card currencies are left
        // open for a RUP source but limited to the source currency otherwise. With a source card
        // and no account, only accounts in toCurrency appear. In any other case the user is told
        // to pick a source first and the amount block is hidden.
        binding.accountToOwn.setOnClickListener(v -> {
            if (fromCardId == null && accountFrom != null) {
                new AccountChooseDialog.Builder(this, this)
                        .showGlobalCards(!sellCurrency)
                        .withGlobalCardCurrencies(AppConstants.Currency.RUP.id().equals(accountFrom.getCurrencyId()) ? null : Collections.singletonList(accountFrom.getCurrencyId()))
                        .withoutPensionRF()
                        .withoutAccounts(Collections.singletonList(accountFrom.getNumber()))
                        .forField(binding.accountTo)
                        .build();
            } else if (fromCardId != null && accountFrom == null) {
                new AccountChooseDialog.Builder(this, this)
                        .showGlobalCards(false)
                        .withCurrency(toCurrency)
                        .withoutPensionRF()
                        .forField(binding.accountTo)
                        .build();
            } else {
                Snackbar.make(binding.getRoot(), R.string.operation_choose_from, Snackbar.LENGTH_LONG).show();
                binding.purposeAndAmountContainer.setVisibility(View.GONE);
            }
        });

        // Every text change on the destination reruns checkTo, which rebuilds the form state from
        // scratch. That covers typing and also text set from code by templates, pickers or
        // clearing.
        binding.accountTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkTo();
            }
        });


        // When a card picked as destination gains focus and the field is editable, the card is
        // dropped: the text is cleared, card id and currency are reset, and the own-destination
        // button is shown again. Clearing the text runs checkTo, which returns early on an empty
        // destination.
        binding.accountTo.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus || toCardId == null) return;

            if (EditTextUtils.isEditable(v)) {
                binding.accountTo.setText("");
                toCardId = null;
                fixedCurrencyFrom = default_fixedCurrencyFrom;

                binding.accountToOwn.setVisibility(View.VISIBLE);
            }
        });

        // Same reset on click, for taps on a field that already has focus and so gets no focus
        // change.
        binding.accountTo.setOnClickListener(v -> {
            if (toCardId == null || !EditTextUtils.isEditable(v)) return;

            binding.accountTo.setText("");
            toCardId = null;
            fixedCurrencyFrom = default_fixedCurrencyFrom;

            binding.accountToOwn.setVisibility(View.VISIBLE);
        });

        binding.chooseCommentTemplate.setOnClickListener(v -> {
            onPurposeClick();
        });

        // Send flow: isPermit(true) also checks the balance. If a rounding result exists and
        // differs numerically from its field (compareTo ignores scale), the user confirms it
        // first, with the to-side taking precedence. Closing the dialog without confirming keeps
        // the stored value, so the next press asks again.
        binding.btnSend.setOnClickListener(v -> {
            if (isPermit(true)) {
                if ((fixAmountTo != null && new BigDecimal(fixAmountTo).compareTo(binding.amountTo.getValueDecimal()) != 0)
                        || (fixAmountFrom != null && new BigDecimal(fixAmountFrom).compareTo(binding.amountFrom.getValueDecimal()) != 0)) {
                    // Example: with a rate value of 3.1 and 10.00 typed into amountTo, the watcher
                    // puts 3.23 (10 / 3.1, half-up to two places) into amountFrom. Then 3.23 × 3.1
                    // = 10.013, so fixAmountTo holds that product as formatted, and this dialog
                    // offers it unless formatting brings it back to 10.00.
                    if (fixAmountTo != null) {
                        new AlertDialog.Builder(OperationActivity.this)
                                .setTitle(R.string.operation_confirm_rounding)
                                .setMessage(String.format(getResources().getString(R.string.operation_rounding_message_to), fixAmountTo))
                                .setPositiveButton(R.string.action_confirm, (dialog, which) -> {
                                    // Writing the accepted amount fires the amountTo watcher,
                                    // which recomputes amountFrom and may store a new fixAmountTo.
                                    // The next line discards that value before checkVerify runs.
                                    binding.amountTo.setText(fixAmountTo);
                                    fixAmountTo = null;
                                    checkVerify();
                                }).show();
                    } else {
                        new AlertDialog.Builder(OperationActivity.this)
                                .setTitle(R.string.operation_confirm_rounding)
                                .setMessage(String.format(getResources().getString(R.string.operation_rounding_message_from), fixAmountFrom))
                                .setPositiveButton(R.string.action_confirm, (dialog, which) -> {
                                    // As on the to-side: the amountFrom watcher recalculates
                                    // amountTo, then the stored value is cleared and checking goes
                                    // on.
                                    binding.amountFrom.setText(fixAmountFrom);
                                    fixAmountFrom = null;
                                    checkVerify();
                                }).show();
                    }
                } else {
                    checkVerify();
                }
            }
        });
        // Template save: isPermit(false) skips the balance check. Unlike sending, any stored
        // rounding result is offered for confirmation, even one equal to the field.
        binding.btnToTemplate.setOnClickListener(v -> {
            if (isPermit(false)) {
                if (fixAmountTo == null && fixAmountFrom == null) {
                    showTemplateDialog();
                } else if (fixAmountTo != null) {
                    new AlertDialog.Builder(OperationActivity.this)
                            .setTitle(R.string.operation_confirm_rounding)
                            .setMessage(String.format(getResources().getString(R.string.operation_rounding_message), fixAmountTo))
                            .setPositiveButton(R.string.action_confirm, (dialog, which) -> {
                                binding.amountTo.setText(fixAmountTo);
                                fixAmountTo = null;
                                showTemplateDialog();
                            }).show();
                } else {
                    new AlertDialog.Builder(OperationActivity.this)
                            .setTitle(R.string.operation_confirm_rounding)
                            .setMessage(String.format(getResources().getString(R.string.operation_rounding_message), fixAmountFrom))
                            .setPositiveButton(R.string.action_confirm, (dialog, which) -> {
                                binding.amountFrom.setText(fixAmountFrom);
                                fixAmountFrom = null;
                                showTemplateDialog();
                            }).show();
                }
            }
        });

        // The template load runs after all listeners exist, so writing the destination field here
        // goes through checkTo just like user input. Each callback dismisses the progress dialog
        // before anything else.
        if (intent.hasExtra("templateId")) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getResources().getString(R.string.operation_loading_template));
            progressDialog.show();

            // The templateType extra picks the endpoint and model: 1 payment order, 4 exchange, 5
            // card recharge, 6 own transfer.
            switch (intent.getIntExtra("templateType", -1)) {
                case 1: {
                    mService.getService().getTemplatePayorderOutform(intent.getLongExtra("templateId", -1)).enqueue(new Callback<Template<PayOrderTemplateInfo>>() {
                        @Override
                        public void onResponse(@NonNull Call<Template<PayOrderTemplateInfo>> call, @NonNull Response<Template<PayOrderTemplateInfo>> response) {
                            DialogUtils.dismissDialog(progressDialog);

                            // A 401 or an empty body ends the callback silently, after the dialog
                            // is already gone.
                            if (response == null || response.body() == null || response.code() == 401) return;

                            Template<PayOrderTemplateInfo> template = response.body();

                            if (template.getStatus() != null && template.getStatus().equals("error")) {
                                Snackbar.make(binding.getRoot(), template.getErrorName(), Snackbar.LENGTH_LONG).show();
                            } else {
                                // A non-empty beneficiary number that the parser cannot read as an
                                // account ends the screen, with a message posted on the event bus.
                                if (!template.info.benefAccNum.isEmpty() && Parser.parse(template.info.benefAccNum).getAccount() == null) {
                                    EventBus.getDefault().post(new MessageEvent(getString(R.string.operation_error_payorder_another_banks)));
                                    finish();
                                    return;
                                }

                                // The payer account must be among the user's accounts, otherwise
                                // the screen closes with a message. The source is written before
                                // the destination because writing accountTo runs checkTo, which
                                // parses the source field. The purpose texts follow it because
                                // checkTo clears both purpose fields.
                                accountFrom = AccountHolder.account(template.info.payerAcc);

                                if (accountFrom == null) {
                                    EventBus.getDefault().post(new MessageEvent(getResources().getString(R.string.operation_error_template_account_not_exist)));

                                    OperationActivity.this.finish();
                                } else {
                                    binding.accountFromWrap.setHint(String.format("%s (%s %s)", getString(R.string.payment_form_calc_account), F.format(accountFrom.getBalance()), accountFrom.getCurrency().abbr()));
                                    binding.accountFrom.setText(accountFrom.getNumber());
                                    binding.accountTo.setText(template.info.benefAccount);
                                    binding.name.setText(template.info.receiver != null ? template.info.receiver : "");
                                    binding.fiscal.setText(template.info.fiscCode != null ? template.info.fiscCode : "");
                                    binding.comment.setText(template.info.purpose);
                                    binding.commentTemplate.setText(template.info.purpose);
                                    binding.amount.setText(F.format(template.info.amount));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Template<PayOrderTemplateInfo>> call, @NonNull Throwable t) {
                            // Failures are recorded in Crashlytics before the connection message
                            // is shown.
                            FirebaseCrashlytics.getInstance().recordException(t);

                            DialogUtils.dismissDialog(progressDialog);
                            Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                        }
                    });
                    break;
                }
                case 4: {
                    mService.getService().getTemplateExchange(intent.getLongExtra("templateId", 1)).enqueue(new Callback<Template<ExchangeTemplateInfo>>() {
                        @Override
                        public void onResponse(@NonNull Call<Template<ExchangeTemplateInfo>> call, @NonNull Response<Template<ExchangeTemplateInfo>> response) {
                            DialogUtils.dismissDialog(progressDialog);

                            if (response == null || response.body() == null || response.code() == 401) return;

                            Template<ExchangeTemplateInfo> template = response.body();
                            // Kept for the course callback. Writing the destination below runs
                            // checkTo, which starts displayConversation for an own account in
                            // another currency, and that callback fills the amounts from this body
                            // once the rate arrives.
                            resp = response.body();

                            if (template.getStatus() != null && template.getStatus().equals("error")) {
                                Snackbar.make(binding.getRoot(), template.getErrorName(), Snackbar.LENGTH_LONG).show();
                            } else if (template.isEmpty()) {
                                Snackbar.make(binding.getRoot(), "Шаблон не содержит информации о счёте покупки или продажи", Snackbar.LENGTH_LONG).show();
                            } else {
                                // The sale account is the source and the buy account the
                                // destination; both have to be known accounts.
                                CurrentAccount fromAcc = AccountHolder.account(template.info.getAccountSaleId());
                                CurrentAccount toAcc = AccountHolder.account(template.info.getAccountBuyId());

                                if (fromAcc == null || toAcc == null) {
                                    Snackbar.make(binding.getRoot(), "Список текущих счетов не содержит счёта покупки или продажи из шаблона", Snackbar.LENGTH_LONG).show();
                                } else {
                                    accountFrom = fromAcc;

                                    binding.accountFromWrap.setHint(String.format("%s (%s %s)", getString(R.string.payment_form_calc_account), F.format(accountFrom.getBalance()), accountFrom.getCurrency().abbr()));
                                    binding.accountFrom.setText(accountFrom.getNumber());
                                    binding.accountTo.setText(toAcc.getNumber());
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Template<ExchangeTemplateInfo>> call, @NonNull Throwable t) {
                            FirebaseCrashlytics.getInstance().recordException(t);

                            DialogUtils.dismissDialog(progressDialog);
                            Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                        }
                    });
                    break;
                }
                case 5: {
                    mService.getService().getTemplateCards(intent.getLongExtra("templateId", 1)).enqueue(new Callback<Template<CardTemplateInfo>>() {
                        @Override
                        public void onResponse(@NonNull Call<Template<CardTemplateInfo>> call, @NonNull Response<Template<CardTemplateInfo>> response) {
                            DialogUtils.dismissDialog(progressDialog);

                            if (response == null || response.body() == null || response.code() == 401) return;

                            Template<CardTemplateInfo> template = response.body();

                            if (template.getStatus() != null && template.getStatus().equals("error")) {
                                Snackbar.make(binding.getRoot(), template.getErrorName(), Snackbar.LENGTH_LONG).show();
                            } else if (template.isEmpty()) {
                                Snackbar.make(binding.getRoot(), "Шаблон не содержит ключевой информации о счёте списания или о карте пополнения", Snackbar.LENGTH_LONG).show();
                            } else {
                                CurrentAccount acc = AccountHolder.account(template.info.accId);

                                if (acc == null) {
                                    Snackbar.make(binding.getRoot(), "Список текущих счетов не содержит счёт списания из шаблона", Snackbar.LENGTH_LONG).show();
                                } else {
                                    accountFrom = acc;

                                    binding.accountFromWrap.setHint(String.format("%s (%s %s)", getString(R.string.payment_form_calc_account), F.format(accountFrom.getBalance()), accountFrom.getCurrency().abbr()));
                                    binding.accountFrom.setText(accountFrom.getNumber());
                                    // nps is stored, and for the user's own card its currency and
                                    // id too, before the destination is written. The checkTo run
                                    // triggered by that write therefore takes the card branch with
                                    // the right currency.
                                    _isNpsCard = template.info.nps;

                                    if (Boolean.TRUE.equals(template.info.myCard)) {
                                        fixedCurrencyFrom = template.info.currency;
                                        toCardId = template.info.cardId;
                                    }

                                    // Spaces are removed from the card number before writing, as
                                    // with the to extra.
                                    binding.accountTo.setText(template.info.cardNumber.replace(" ", ""));
                                    binding.amount.setText(F.format(template.info.amount));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Template<CardTemplateInfo>> call, @NonNull Throwable t) {
                            FirebaseCrashlytics.getInstance().recordException(t);

                            DialogUtils.dismissDialog(progressDialog);
                            Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                        }
                    });
                    break;
                }

                case 6: {
                    mService.getService().getTemplateTransfer(intent.getLongExtra("templateId", 1)).enqueue(new Callback<Template<TransferTemplateInfo>>() {
                        @Override
                        public void onResponse(@NonNull Call<Template<TransferTemplateInfo>> call, @NonNull Response<Template<TransferTemplateInfo>> response) {
                            DialogUtils.dismissDialog(progressDialog);

                            if (response == null || response.body() == null || response.code() == 401) return;

                            Template<TransferTemplateInfo> template = response.body();

                            if (template.getStatus() != null && template.getStatus().equals("error")) {
                                Snackbar.make(binding.getRoot(), template.getErrorName(), Snackbar.LENGTH_LONG).show();
                            } else if (template.isEmpty()) {
                                Snackbar.make(binding.getRoot(), "Шаблон не содержит информации о счёте списания или зачисления", Snackbar.LENGTH_LONG).show();
                            } else {
                                CurrentAccount accFrom = AccountHolder.account(template.info.accFromId);
                                CurrentAccount accTo = AccountHolder.account(template.info.accToId);

                                if (accFrom == null || accTo == null) {
                                    Snackbar.make(binding.getRoot(), "Список текущих счетов не содержит счёта списания или зачисления из шаблона", Snackbar.LENGTH_LONG).show();
                                } else {
                                    // Both accounts are stored directly. The destination write
                                    // then runs checkTo, which sets type 6 for own accounts in one
                                    // currency or starts a conversion otherwise.
                                    accountFrom = accFrom;
                                    accountTo = accTo;

                                    binding.accountFromWrap.setHint(String.format("%s (%s %s)", getString(R.string.payment_form_calc_account), F.format(accountFrom.getBalance()), accountFrom.getCurrency().abbr()));
                                    binding.accountFrom.setText(accountFrom.getNumber());
                                    binding.accountTo.setText(accountTo.getNumber());
                                    binding.amount.setText(F.format(template.info.amount));
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Template<TransferTemplateInfo>> call, @NonNull Throwable t) {
                            FirebaseCrashlytics.getInstance().recordException(t);

                            DialogUtils.dismissDialog(progressDialog);
                            Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                        }
                    });
                    break;
                }
            }
        }

        // Highlights the own-destination button with a tap target only if it is still visible
        // after setup, that is, when neither a fixed destination nor a template hid it.
        if (binding.accountToOwn.getVisibility() == View.VISIBLE) {
            AppUtils.showCase(this, TapTarget.forView(binding.accountToOwn, getString(R.string.main_showcase_account_open_title), getString(R.string.operation_showcase_choose_own))
                    .outerCircleColor(R.color.primary_green)
                    .outerCircleAlpha(0.96f)
                    .cancelable(true)
                    .tintTarget(true)
                    .drawShadow(true), 40);
        }
    }

    // region Обработчики нажатий (кнопки)

    private void onPurposeClick() {
        // Lets the user pick a stock purpose. The chosen string goes into the template purpose
        // field, which getPurpose reads while that field is visible.
        new AlertDialog.Builder(OperationActivity.this)
                .setTitle(R.string.operation_choose_purposes)
                .setItems(R.array.operation_payorder_purposes, (dialog, which) -> binding.commentTemplate.setText(getResources().getStringArray(R.array.operation_payorder_purposes)[which])).create().show();
    }

    /**
     * Collects the current form into arguments for TemplateCreateDialog, keyed per operation type.
     * Account ids are found by matching the source and destination numbers against all stored
     * accounts, and a number with no match leaves its id null. For type 0 an empty bundle is
     * passed.
     */
    private void showTemplateDialog() {
        final Bundle args = new Bundle();
        final TemplateCreateDialog dialog = TemplateCreateDialog.newInstance(this);

        String accToId = null;
        String accFromId = null;

        List<CurrentAccount> currentAccList = AccountHolder.all();

        for (CurrentAccount _acc : currentAccList) {
            if (accountFrom != null && accountFrom.getNumber().equals(_acc.getNumber())) {
                accFromId = _acc.getId().toString();
            }
            if (accountTo != null && accountTo.getNumber().equals(_acc.getNumber())) {
                accToId = _acc.getId().toString();
            }
        }

        switch (_templateType) {
            case 1: { // Платежные поручения
                args.putString("SUM", binding.amount.getValueDecimal().toString());
                args.putString("PAYMENT_PURPOSE", getPurpose());
                args.putString("BENEFICIAR_ACCOUNT", getAccountToNumber());
                args.putString("BENEFICIAR_NAME", getBeneficiarName());
                args.putString("BENEFICIAR_FISCAL_CODE", getFiscalNumber());
                args.putString("BENEFICIAR_KUB", _kub);
                args.putString("PAYER_ACCOUNT", getAccountFromNumber());
                args.putInt("template_type", 1);
                break;
            }
            case 4: { // Переводы между своими счетами с разной валютой
                // Type 4 stores both amounts and both currency abbreviations, so accountTo and
                // accountFrom must both be set. amount_buy is the destination side and amount_sale
                // the source side.
                args.putString("amount_buy", binding.amountTo.getValueDecimal().toString());
                args.putString("amount_sale", binding.amountFrom.getValueDecimal().toString());
                args.putString("amount_buy_curr", accountTo.getCurrency().abbr());
                args.putString("amount_sale_curr", accountFrom.getCurrency().abbr());
                args.putString("acc_buy", accToId);
                args.putString("acc_sale", accFromId);
                args.putInt("template_type", 4);
                break;
            }
            case 5: {// Пополнение карт
                args.putString("sum", binding.amount.getValueDecimal().toString());
                // An unset card currency is written as 0 and an unset card id as 0L.
                args.putInt("currency", fixedCurrencyFrom != default_fixedCurrencyFrom ? fixedCurrencyFrom : 0);
                args.putString("accId", accFromId);
                args.putString("cardNo", getAccountToNumber());
                args.putLong("cardId", toCardId != null ? toCardId : 0L);
                args.putBoolean("nps", _isNpsCard);
                args.putBoolean("isFromMobile", !_isCardChoosed);
                args.putInt("template_type", 5);
                break;
            }

            case 6: { // Перевод между своими счетами
                args.putString("sum", binding.amount.getValueDecimal().toString());
                args.putString("accToId", accToId);
                args.putString("accFromId", accFromId);
                args.putInt("template_type", 6);
                break;
            }
        }

        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), TemplateCreateDialog.TAG);
    }
    // endregion

    // region Вспомогательные методы

    private void displayConversation() {
        // Switches the form to a conversion between two own accounts. It sets type 4, clears both
        // conversion amounts with their pending rounding results and sets currency icons from both
        // accounts. It then fetches the rate and installs the watchers that couple the two
        // amounts.
        _templateType = 4;
        isConversation = true;
        binding.purposeAndAmountContainer.setVisibility(View.GONE);

        fixAmountTo = null;
        binding.amountTo.setText("");
        binding.amountTo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        fixAmountFrom = null;
        binding.amountFrom.setText("");
        binding.amountFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both accounts are re-read from the field texts, so both must resolve to the user's
        // accounts at this point. Their currencies pick the icons and, later, the course pair.
        accountFrom = getAccountFrom();
        accountTo = getAccountTo();

        Drawable fromDrawable = DrawableUtils.getCurrencyDrawable(this, accountFrom.getCurrency().id());
        Drawable toDrawable = DrawableUtils.getCurrencyDrawable(this, accountTo.getCurrency().id());

        binding.amountFrom.setCompoundDrawablesWithIntrinsicBounds(null, null, fromDrawable, null);
        binding.amountTo.setCompoundDrawablesWithIntrinsicBounds(null, null, toDrawable, null);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.operation_loading_courses));
        progressDialog.show();

        // The rate pair is built from the course packs for the source and destination currencies
        // and the source's pension flag. If anything in this block throws, its message is shown
        // and both conversion blocks are hidden.
        mService.getService().getCourseCommercial().enqueue(new Callback<List<CoursePack>>() {
            @Override
            public void onResponse(@NonNull Call<List<CoursePack>> call, @NonNull Response<List<CoursePack>> response) {
                DialogUtils.dismissDialog(progressDialog);

                if (response == null || response.body() == null || response.code() == 401) return;

                try {
                    _course = new CalculatedCourse(OperationActivity.this,
                            response.body(),
                            accountFrom.getCurrency(),
                            accountTo.getCurrency(),
                            accountFrom.isPension());
                    binding.conversationContainer.setVisibility(View.VISIBLE);
                    binding.amountConversationContainer.setVisibility(View.VISIBLE);
                    binding.conversationCourse.setText(F.format(_course.display, 4));

                    // A zero rate disables both amount fields, so the user cannot enter an amount
                    // that a watcher would divide by it.
                    if (_course.value.compareTo(BigDecimal.ZERO) == 0) {
                        binding.amountTo.setEnabled(false);
                        binding.amountFrom.setEnabled(false);
                    }

                    // The old watcher is removed first, so repeated calls leave exactly one
                    // watcher per field.
                    if (amountFromWatcher != null) binding.amountFrom.removeTextChangedListener(amountFromWatcher);
                    binding.amountFrom.addTextChangedListener(amountFromWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                            if (!automaticChange) {
                                if (binding.amountFrom.getText().length() != 0) {
                                    fixAmountFrom = fixAmountTo = null;
                                    // From-side input: amountTo = amountFrom × rate. The shown
                                    // amount is then divided back by the rate at two places,
                                    // half-up (mode 4), and becomes fixAmountFrom if it differs
                                    // from what was typed. Example, if F.format keeps two
                                    // decimals: rate 0.031 and 1.00 typed give 0.031, shown as
                                    // 0.03. Then 0.03 / 0.031 = 0.9677, rounded to 0.97, which
                                    // differs from 1.00, so fixAmountFrom is 0.97.
                                    BigDecimal aux = binding.amountFrom.getValueDecimal().multiply(_course.value);
                                    String amountAux = F.format(new BigDecimal(F.format(aux, "")).divide(_course.value, 2, 4), "");
                                    automaticChange = true;
                                    binding.amountTo.setText(F.format(aux));
                                    automaticChange = false;

                                    // compareTo ignores scale, so 1.0 and 1.00 count as equal and
                                    // no confirmation is stored.
                                    if (binding.amountFrom.getValueDecimal().compareTo(new BigDecimal(amountAux)) != 0) {
                                        fixAmountFrom = amountAux;
                                    }
                                } else {
                                    // Emptying one field empties the other, under the guard.
                                    automaticChange = true;
                                    binding.amountTo.setText("");
                                    automaticChange = false;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    if (amountToWatcher != null) binding.amountTo.removeTextChangedListener(amountToWatcher);
                    binding.amountTo.addTextChangedListener(amountToWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            if (!automaticChange) {
                                if (binding.amountTo.getText().length() != 0) {
                                    fixAmountFrom = fixAmountTo = null;

                                    // To-side input: amountFrom = amountTo / rate at two places,
                                    // half-up. That result times the rate is what will actually
                                    // arrive, and it is stored as fixAmountTo when it differs from
                                    // the typed value. Example: rate 3.1 and 10.00 typed give
                                    // 3.23, and 3.23 × 3.1 = 10.013.
                                    BigDecimal aux = binding.amountTo.getValueDecimal().divide(_course.value, 2, RoundingMode.HALF_UP);
                                    String montoAux = F.format(new BigDecimal(F.format(aux, "")).multiply(_course.value), "");
                                    automaticChange = true;
                                    binding.amountFrom.setText(F.format(aux));
                                    automaticChange = false;

                                    if (binding.amountTo.getValueDecimal().compareTo(new BigDecimal(montoAux)) != 0) {
                                        fixAmountTo = montoAux;
                                    }
                                } else {
                                    automaticChange = true;
                                    binding.amountFrom.setText("");
                                    automaticChange = false;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // For an exchange template, amounts are written only now that the watchers
                    // exist, so each write computes its counterpart. When both are non-zero the
                    // sale amount is written last, and its watcher overwrites the amountTo just
                    // derived from amountBuy. A zero display rate skips both writes.
                    if (getIntent().hasExtra("templateId") && getIntent().getIntExtra("templateType", -1) == 4) {
                        if (BigDecimal.ZERO.compareTo(_course.display) != 0) {
                            // compareTo ignores scale, so a stored 0.00 also counts as zero and is
                            // not written.
                            if (resp.info.amountBuy.compareTo(BigDecimal.ZERO) != 0) {
                                binding.amountTo.setText(F.format(resp.info.amountBuy));
                            }
                            if (resp.info.amountSale.compareTo(BigDecimal.ZERO) != 0) {
                                binding.amountFrom.setText(F.format(resp.info.amountSale));
                            }
                        }
                    }
                } catch (Exception ex) {
                    Snackbar.make(binding.getRoot(), ex.getMessage(), Snackbar.LENGTH_LONG).show();
                    binding.conversationContainer.setVisibility(View.GONE);
                    binding.amountConversationContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CoursePack>> call, @NonNull Throwable t) {
                // A failed rate request only shows a message; _templateType and isConversation
                // stay as set above.
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), R.string.global_error_courses_get, Snackbar.LENGTH_LONG).show();
            }
        });
    }
    // endregion

    // region Событие выбора аккаунта

    @Override
    public void onAccountItemClicked(AccountItem account, String operationTag, AppCompatEditText field) {
        // Picking a source outside the from-account flow drops any destination card and its
        // currency. accountFromClick then clears the destination because fixedTo is null, unless
        // the same source was picked again. In the from-account flow the caller's destination is
        // kept and checked again.
        if (field != null && field.equals(binding.accountFrom)) {
            if (!isFromAccount) {
                fixedTo = null;
                toCardId = null;
                fixedCurrencyFrom = default_fixedCurrencyFrom;
            }

            accountFromClick(account.number);
        }

        // Picking an own account as destination goes through accountToClick and records that no
        // card was chosen.
        if (field != null && field.equals(binding.accountTo)) {
            accountToClick(account.number);
            _isCardChoosed = false;
        }
    }

    @Override
    public void onCardItemClicked(AccountItem card, String operationTag, AppCompatEditText field) {
        // Card destination: card id and currency are stored before the text is written, so the
        // checkTo run triggered by setText takes the card branch. The field shows card.number
        // after ten asterisks, and a card without an id gets -1.
        if (field != null && field.equals(binding.accountTo)) {
            fixedTo = card.number;
            toCardId = card.id != null ? card.id : -1L;
            fixedCurrencyFrom = card.currency;
            binding.accountTo.setText(String.format("**********%s", fixedTo));

            _isCardChoosed = true;
        }
    }

    @Override
    public void onAccountChooseInitError(String error) {
        Snackbar.make(binding.getRoot(), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountChoosePrepareError(String error) {
        Snackbar.make(binding.getRoot(), error, Snackbar.LENGTH_LONG).show();
    }

    // endregion

    @Override
    public void onTemplateCreated(String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onTemplateCreateError(String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Confirms a recharge that needs an exchange. The commercial rates give the source-side cost
     * as amount × the sale rate of the card currency. Only then is the commission requested for
     * the same amount and the source branch. Example: 10 at a sale rate of 3 costs 30, and a
     * commission of 0.5 makes the total shown 30.5. Yes opens Verify, and a failure of either
     * request logs the user out.
     */
    private void acceptAmountRecharge() {
        final ProgressDialog progressDialogAmount = new ProgressDialog(this);
        progressDialogAmount.setCanceledOnTouchOutside(false);
        progressDialogAmount.setIndeterminate(true);
        progressDialogAmount.setMessage(getResources().getString(R.string.operation_loading_sum));
        progressDialogAmount.show();

        mService.getService().getCoursesCommercial().enqueue(new Callback<CoursesCommercial>() {
            @Override
            public void onResponse(@NonNull Call<CoursesCommercial> call, @NonNull Response<CoursesCommercial> response) {
                if (response == null || response.body() == null || response.code() == 401) return;

                CoursesCommercial coursesCommercial = response.body();

                final BigDecimal amountInRub = binding.amount.getValueDecimal().multiply(coursesCommercial.getCourse(fixedCurrencyFrom).getSale().getAmount());
                CurrentAccount currentAccount = getAccountFrom();

                mService.getService().rechargeCardCommissionRup(binding.amount.getValueDecimal(), fixedCurrencyFrom, currentAccount.getBranchId()).enqueue(new Callback<RechargeCardCommission>() {
                    @Override
                    public void onResponse(@NonNull Call<RechargeCardCommission> call, @NonNull Response<RechargeCardCommission> response) {
                        DialogUtils.dismissDialog(progressDialogAmount);

                        if (response == null || response.body() == null || response.code() == 401) return;

                        RechargeCardCommission commission = response.body();

                        new AlertDialog.Builder(OperationActivity.this)
                                .setTitle(R.string.operation_confirm_operation_exchange)
                                .setMessage(String.format(getString(R.string.operation_exchange_message), currentAccount.getNumber(), F.format(amountInRub), currentAccount.getCurrency().abbr(), F.format(commission.getSum()), currentAccount.getCurrency().abbr(), F.format(amountInRub.add(commission.getSum())), currentAccount.getCurrency().abbr()))
                                .setPositiveButton(R.string.action_yes, (dialog, which) -> callVerify())
                                .setNegativeButton(R.string.action_cancel, null)
                                .show();
                    }

                    @Override
                    public void onFailure(@NonNull Call<RechargeCardCommission> call, @NonNull Throwable t) {
                        DialogUtils.dismissDialog(progressDialogAmount);

                        AppUtils.appLogout(OperationActivity.this);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<CoursesCommercial> call, @NonNull Throwable t) {
                DialogUtils.dismissDialog(progressDialogAmount);

                AppUtils.appLogout(OperationActivity.this);
            }
        });
    }

    // region Обработка выбора счетов

    private void accountToClick(String account) {
        // Resolves a destination chosen in the own-account picker, doing nothing if it is already
        // the current one. Otherwise it hides the details, conversion and purpose blocks and drops
        // any card destination state before looking up the new account.
        if (accountTo != null && !TextUtils.isEmpty(account) && account.equals(accountTo.getNumber()))
            return;

        binding.detailsContainer.setVisibility(View.GONE);
        binding.conversationContainer.setVisibility(View.GONE);
        binding.commentWrap.setVisibility(View.GONE);
        binding.commentTemplateContainer.setVisibility(View.GONE);

        fixedCurrencyFrom = default_fixedCurrencyFrom;
        toCardId = null;

        if (TextUtils.isEmpty(account)) {
            accountTo = null;
        } else {
            // accountTo is stored before the field is written. That write runs checkTo
            // synchronously, and only afterwards does this method set the amount icon and choose
            // between a conversion and the plain amount block. A conversion may therefore be
            // started both by checkTo and here.
            accountTo = AccountHolder.account(account);

            //noinspection ConstantConditions
            binding.accountTo.setText(account);

            // Icon currency is toCurrency when the caller gave one, else the source currency,
            // which then needs a source account.
            binding.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getCurrencyDrawable(this, toCurrency == null ? accountFrom.getCurrency().id() : toCurrency), null);

            // Свой счёт в другой валюте — показываем конверсию
            if (fromCardId == null && isOwnAccount(account) && !AccountHolder.account(account).getCurrency().equals(getAccountFrom().getCurrency())) {
                displayConversation();
            } else {
                binding.purposeAndAmountContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resolves a chosen source, doing nothing if it is already the current one. Otherwise it
     * clears every amount, the pending rounding results and the rate label, and hides the
     * amount-dependent blocks before the lookup.
     */
    private void accountFromClick(String account) {
        if (accountFrom != null && !TextUtils.isEmpty(account) && account.equals(accountFrom.getNumber()))
            return;

        fixAmountFrom = fixAmountTo = null;
        binding.amount.setText("");
        binding.amountFrom.setText("");
        binding.amountTo.setText("");
        binding.conversationCourse.setText("0");
        binding.conversationContainer.setVisibility(View.GONE);
        binding.purposeAndAmountContainer.setVisibility(View.GONE);
        binding.detailsContainer.setVisibility(View.GONE);

        if (TextUtils.isEmpty(account)) {
            accountFrom = null;
        } else {
            // The account is expected among the stored accounts; its balance and currency go into
            // the field hint.
            accountFrom = AccountHolder.account(account);

            //noinspection ConstantConditions
            binding.accountFromWrap.setHint(String.format("%s (%s %s)", getString(R.string.payment_form_calc_account), F.format(accountFrom.getBalance()), accountFrom.getCurrency().abbr()));
            binding.accountFrom.setText(accountFrom.getNumber());

            // Without a fixed destination the destination is cleared, and once the destination
            // watcher exists that write runs checkTo, which stops at the empty number. With a
            // fixed destination the icon follows the card currency if set, else the source
            // currency. checkTo is then called directly because the destination text does not
            // change.
            if (fixedTo == null) {
                binding.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getCurrencyDrawable(this, accountFrom.getCurrency().id()), null);
                binding.accountTo.setText("");
            } else {
                if (fixedCurrencyFrom != default_fixedCurrencyFrom) {
                    binding.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getCurrencyDrawable(this, AppConstants.Currency.find(fixedCurrencyFrom).id()), null);
                } else {
                    binding.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getCurrencyDrawable(this, accountFrom.getCurrency().id()), null);
                }

                checkTo();
            }
        }
    }

    /**
     * Rebuilds the form for the current source and destination texts. It first restores a neutral
     * state: amounts enabled and cleared, all blocks hidden except the template purpose field, and
     * the conversion and exchange flags and rounding results reset. An empty destination stops
     * there, which is how clearing the field resets the screen.
     */
    private void checkTo() {
        binding.amountFrom.setEnabled(true);
        binding.amountTo.setEnabled(true);
        binding.purposeAndAmountContainer.setVisibility(View.GONE);
        binding.detailsContainer.setVisibility(View.GONE);
        binding.conversationContainer.setVisibility(View.GONE);
        binding.commentWrap.setVisibility(View.GONE);
        binding.commentTemplateContainer.setVisibility(View.VISIBLE);
        binding.amountConversationContainer.setVisibility(View.GONE);

        binding.comment.setText("");
        binding.commentTemplate.setText("");
        binding.amountFrom.setText("");
        binding.amountTo.setText("");
        String account_to = getAccountToNumber();
        String account_from = getAccountFromNumber();
        isConversation = false;
        fillExchange = false;
        fixAmountFrom = fixAmountTo = null;

        if (account_to == null || account_to.trim().isEmpty()) return;

        // Both numbers are parsed. The source result is used below as an account, so the source
        // field must hold an account number whenever a destination is present.
        ParseResult parserTo = Parser.parse(account_to.trim());
        ParseResult parserFrom = Parser.parse(account_from.trim());

        // Known card id: type 5 with no purpose. An NPS card only needs the amount block. A RUP
        // source loads limits for the card currency and enables the exchange path. A source in any
        // other currency must match the card currency exactly, and then a same-currency limit
        // without exchange is used; a mismatch returns with the amount block still hidden.
        if (toCardId != null) {
            binding.commentWrap.setVisibility(View.GONE);
            binding.commentTemplateContainer.setVisibility(View.GONE);
            _templateType = 5;

            if (_isNpsCard) {
                binding.purposeAndAmountContainer.setVisibility(View.VISIBLE);
                binding.commentWrap.setVisibility(View.GONE);
                binding.commentTemplateContainer.setVisibility(View.GONE);
            } else if (parserFrom.getAccount().getCurrency().equals(AppConstants.Currency.RUP)) {
                loadCardLimits(AppConstants.Currency.find(fixedCurrencyFrom));
            } else if (!parserFrom.getAccount().getCurrency().id().equals(fixedCurrencyFrom)) {
                Snackbar.make(binding.getRoot(), R.string.operation_choose_from_currency_null, Snackbar.LENGTH_LONG).show();
                return;
            } else {
                fillExchange = false;
                _calculatedCardLimit = new CalculatedCardLimit(_cardLimits, parserFrom.getAccount().getCurrency(), parserFrom.getAccount().getCurrency());
            }

            binding.purposeAndAmountContainer.setVisibility(View.VISIBLE);
            return;
        }

        // Buying starts a conversion before the account checks below, which may still change
        // _templateType and the visible blocks.
        if (buyCurrency) {
            binding.commentWrap.setVisibility(View.GONE);
            binding.commentTemplateContainer.setVisibility(View.GONE);
            binding.conversationContainer.setVisibility(View.VISIBLE);
            displayConversation();
        }

        if (parserTo.getAccount() != null) {
            // An account that is not local() and has a non-local currency is rejected outright.
            if (!parserTo.getAccount().local() && !parserTo.getAccount().getCurrency().isLocal()) {
                Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_another_bank, Snackbar.LENGTH_LONG).show();
                return;
            }

            if (!isOwnAccount(account_to) && !(parserTo.getAccount().getCurrency().isLocal())) {
                binding.commentWrap.setVisibility(View.GONE);
                binding.commentTemplateContainer.setVisibility(View.VISIBLE);
            }

            // The destination KUB is cached for the payment order template arguments.
            _kub = parserTo.getAccount().getKUB();

            // Someone else's account: both currencies must be known and equal, and then the
            // beneficiary details and amount block are shown. A currency mismatch stops here with
            // a message.
            if (!isOwnAccount(parserTo.getAccount().getNumber())) {
                if (parserFrom.getAccount() == null || parserTo.getAccount() == null || parserFrom.getAccount().getCurrency() == null || parserTo.getAccount().getCurrency() == null) {
                    Snackbar.make(binding.getRoot(), R.string.operation_error_loading_failure_data, Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (parserFrom.getAccount().getCurrency() != parserTo.getAccount().getCurrency()) {
                    Snackbar.make(binding.getRoot(), R.string.operation_error_currency_not_equal, Snackbar.LENGTH_LONG).show();
                    return;
                }

                binding.detailsContainer.setVisibility(View.VISIBLE);
                binding.purposeAndAmountContainer.setVisibility(View.VISIBLE);
            }
            // Own account: amount only, no purpose. A different currency starts a conversion (type
            // 4), the same currency means a plain transfer (type 6), and any other account becomes
            // a payment order (type 1). Example: source in currency A and own destination in B
            // gives 4, both in A gives 6, and a stranger's account in A gives 1.
            if (isOwnAccount(parserTo.getAccount().getNumber())) {
                binding.purposeAndAmountContainer.setVisibility(View.VISIBLE);
                binding.commentWrap.setVisibility(View.GONE);
                binding.commentTemplateContainer.setVisibility(View.GONE);
                if (binding.accountFrom.getText() != null && (parserFrom != null && parserFrom.getAccount() != null)) {
                    if (parserTo.getAccount().getCurrency() != parserFrom.getAccount().getCurrency()) {
                        displayConversation();
                    } else {
                        _templateType = 6;
                    }
                }
            } else {
                _templateType = 1;
            }

            // When source and destination are the same, the amount block is hidden again and a
            // message shown, whatever type was set above.
            if (parserTo.getAccount().getNumber().equals(getAccountFromNumber())) {
                binding.purposeAndAmountContainer.setVisibility(View.GONE);
                Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_is_equal, Snackbar.LENGTH_LONG).show();
            }
        }
        // Typed card number: type 5. Cards accepted by the card check on the parse result are
        // looked up on the server. Any other card clears the field, which reruns checkTo on an
        // empty number, and a message is shown.
        if (parserTo.getCard() != null) {
            _templateType = 5;

            if (parserTo.getCard().isLanlalio()) {
                // Проверяем принадлежность карт
                _isNpsCard = false;
                // The lookup decides ownership and currency. A 403 shows the incorrect-destination
                // message. With status ok, a RUP source may recharge only the user's own card,
                // through loadCardLimits for the card currency. A source already in the card
                // currency recharges directly without exchange. Any other source currency gets a
                // message naming the currency needed.
                mService.getService().findCard(parserTo.getCard().getNumber()).enqueue(new Callback<FindCard>() {
                    @Override
                    public void onResponse(@NonNull Call<FindCard> call, @NonNull Response<FindCard> response) {
                        if (response == null || response.body() == null || response.code() == 401) return;

                        if (response.code() == 403) {
                            Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_incorrect_to, Snackbar.LENGTH_LONG).show();
                        } else if (response == null || response.body() == null) {
                            AppUtils.appLogout(OperationActivity.this);
                        } else if (response.body().getStatus().equals("ok")) {
                            ParseResult _account = Parser.parse(getAccountFromNumber());
                            AppConstants.Currency currency = AppConstants.Currency.find(response.body().getAnotherCardCurrId());

                            if (_account.getAccount().getCurrency().equals(AppConstants.Currency.RUP)) {
                                if (response.body().isOwner()) {
                                    loadCardLimits(currency);
                                } else {
                                    Snackbar.make(binding.getRoot(), R.string.operation_error_card_fill_another_currency, Snackbar.LENGTH_LONG).show();
                                }
                            } else if (_account.getAccount().getCurrency().id().equals(response.body().getAnotherCardCurrId())) {
                                fillExchange = false;
                                binding.purposeAndAmountContainer.setVisibility(View.VISIBLE);
                                binding.commentWrap.setVisibility(View.GONE);
                                binding.commentTemplateContainer.setVisibility(View.GONE);
                                _calculatedCardLimit = new CalculatedCardLimit(_cardLimits, _account.getAccount().getCurrency(), _account.getAccount().getCurrency());
                            } else {
                                Snackbar.make(binding.getRoot(), String.format(getResources().getString(R.string.operation_choose_from_currency), AppConstants.Currency.find(response.body().getAnotherCardCurrId())), Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_incorrect_to, Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<FindCard> call, @NonNull Throwable t) {
                        FirebaseCrashlytics.getInstance().recordException(t);

                        Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                    }
                });

            } else {
                binding.accountTo.setText("");
                Snackbar.make(binding.getRoot(), R.string.operation_error_card_fill_another_banks, Snackbar.LENGTH_LONG).show();
            }
        }

        // Exactly 16 characters that parse as neither card nor account are reported. Text of other
        // lengths that parses as nothing shows nothing.
        if (parserTo.getCard() == null && parserTo.getAccount() == null && account_to.length() == 16) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_incorrect_to, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the card list with limits and prepares a recharge from a RUP source into currTo. On
     * success it stores the limits, shows the amount block and picks the amount icon. It then
     * builds a RUP-to-currTo limit (RUP when currTo is null), turns on fillExchange and records
     * the target currency id in fixedCurrencyFrom, using 1 when currTo is null.
     */
    private void loadCardLimits(final AppConstants.Currency currTo) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.operation_loading_limits));
        progressDialog.show();

        mService.getService().getVMCards(true).enqueue(new Callback<CardList>() {
            @Override
            public void onResponse(@NonNull Call<CardList> call, @NonNull Response<CardList> response) {
                DialogUtils.dismissDialog(progressDialog);

                if (response == null || response.body() == null || response.code() == 401) return;

                CardList wrapper = response.body();
                // An error status shows the server text when there is one, and absent limits show
                // a generic message. In both cases the amount block stays hidden.
                if (wrapper.getStatus() != null && wrapper.getStatus().equals("error")) {
                    if (wrapper.getErrorName() != null) {
                        Snackbar.make(binding.getRoot(), wrapper.getErrorName(), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    if (wrapper.getLimits() == null || wrapper.getLimits().getLimit() == null) {
                        Snackbar.make(binding.getRoot(), R.string.operation_error_loading_failure_limits_card, Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    _cardLimits = wrapper.getLimits().getLimit();

                    binding.purposeAndAmountContainer.setVisibility(View.VISIBLE);
                    binding.commentWrap.setVisibility(View.GONE);
                    binding.commentTemplateContainer.setVisibility(View.GONE);

                    // The icon choice uses fixedCurrencyFrom as it was before this call. Unset
                    // shows the RUP icon; otherwise the icon comes from the listed card whose id
                    // equals toCardId. With no toCardId or no match the icon stays as it was.
                    if (fixedCurrencyFrom == default_fixedCurrencyFrom) {
                        binding.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getCurrencyDrawable(OperationActivity.this, AppConstants.Currency.RUP.id()), null);
                    } else {
                        if (toCardId != null) {
                            for (CardEntry entry : wrapper.getCards()) {
                                if (entry.getCardId().equals(toCardId)) {
                                    binding.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getCurrencyDrawable(getApplicationContext(), entry.getCurrencyId()), null);
                                }
                            }
                        }
                    }

                    _calculatedCardLimit = new CalculatedCardLimit(_cardLimits, AppConstants.Currency.RUP, currTo == null ? AppConstants.Currency.RUP : currTo);
                    fillExchange = true;
                    fixedCurrencyFrom = currTo != null ? currTo.id() : 1;
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardList> call, @NonNull Throwable t) {
                FirebaseCrashlytics.getInstance().recordException(t);

                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Classifies a card recharge by its currency pair and answers whether an amount may be
     * converted. A local source gives type buy, with the message of the limit entry for the target
     * currency code, or a deny text when there is none. A local target gives sale, and anything
     * else cross; only buy gets a message.
     */
    private class CalculatedCardLimit {
        AppConstants.Currency currencyFrom;
        AppConstants.Currency currencyTo;
        String type;
        CardLimit cardsLimit;
        String message;

        CalculatedCardLimit(CardLimit limit, AppConstants.Currency curFrom, AppConstants.Currency curTo) {
            this.currencyFrom = curFrom;
            this.currencyTo = curTo;
            this.cardsLimit = limit;

            if (currencyFrom.isLocal()) {
                this.type = "buy";
                this.message = cardsLimit.getLimit(currencyTo.code()) != null ? cardsLimit.getLimit(currencyTo.code()).getMessage() : getResources().getString(R.string.operation_error_card_fill_deny);
            } else if (currencyTo.isLocal()) {
                this.type = "sale";
            } else {
                this.type = "cross";
            }
        }

        /**
         * A local target is always allowed. Otherwise && binds tighter than ||, so a limit entry
         * for the target code must exist and allow the sum. Example: a foreign target whose entry
         * returns false from isAllow(sum) yields false, and checkVerify then shows the stored
         * message.
         */
        Boolean isConvertAllowed(BigDecimal sum) {
            return currencyTo.isLocal() || cardsLimit.getLimit(currencyTo.code()) != null && cardsLimit.getLimit(currencyTo.code()).isAllow(sum);
        }
    }

    /**
     * First stage of a payment order. It checks purpose and beneficiary locally, requires the
     * destination to parse as an account, then asks the server to validate the order. On an ok
     * status the progress dialog is handed to checkPayorderCommission, which dismisses it; on
     * every other outcome it is dismissed here.
     */
    private void checkPayorder() {
        final String mainAccount = getAccountFromNumber();
        String toAccount = getAccountToNumber();
        BigDecimal sum = binding.amount.getValueDecimal();
        String purpose = getPurpose();
        String beneficiar = getBeneficiarName();

        if (TextUtils.isEmpty(purpose)) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_no_purpose, Snackbar.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(beneficiar)) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_no_beneficiar, Snackbar.LENGTH_LONG).show();
            return;
        }

        final ParseResult parser = Parser.parse(toAccount);

        if (parser.getAccount() == null) {
            Snackbar.make(binding.getRoot(), "Платежные поручения в другие банки не доступны", Snackbar.LENGTH_LONG).show();
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.operation_loading_execute_check));
        progressDialog.show();

        mService.getService().checkPayorder("RUP", mainAccount, beneficiar, parser.getAccount().getNumber(), getFiscalNumber(), purpose, sum, 0).enqueue(new Callback<Status>() {
            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), R.string.global_error, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (response == null || response.body() == null || response.code() == 401) {
                    DialogUtils.dismissDialog(progressDialog);
                    return;
                }

                if (response.body().getStatus().equals("ok") && response.code() == 200) {
                    checkPayorderCommission(mainAccount, sum, beneficiar, parser, progressDialog);
                } else {
                    DialogUtils.dismissDialog(progressDialog);
                    Snackbar.make(binding.getRoot(), response.body().getErrorName(), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Second stage: fetches the commission for the order. No commission, or one not above zero,
     * goes straight to showVerify. Otherwise amount plus commission is compared with the source
     * balance. With 100 to send, a commission of 2 and a balance of 101, 102 exceeds 101 and only
     * an insufficient-funds notice appears. With a balance of 102 the user is warned and can send.
     */
    private void checkPayorderCommission(String mainAccount, BigDecimal sum, String beneficiar, ParseResult parser, final ProgressDialog progressDialog) {
        mService.getService().getCommissionRup(sum, mainAccount, parser.getAccount().getKUB(), parser.getAccount().getNumber(), beneficiar).enqueue(new Callback<PayorderCommission>() {
            @Override
            public void onResponse(@NonNull Call<PayorderCommission> call, @NonNull Response<PayorderCommission> response) {
                DialogUtils.dismissDialog(progressDialog);

                if (response == null || response.body() == null || response.code() == 401) return;

                if (response.body().getStatus().equals("ok") && response.code() == 200) {
                    BigDecimal com = response.body().commission;

                    if (com == null || com.compareTo(BigDecimal.ZERO) <= 0) {
                        showVerify();
                        return;
                    }

                    CurrentAccount account = getAccountFrom();
                    String commission = AmountUtils.getDisplayAmount(com, account.getCurrencyId());

                    if ((binding.amount.getValueDecimal().add(com).compareTo(account.getBalance()) > 0)) {
                        new AlertDialog.Builder(OperationActivity.this)
                                .setTitle("Недостаточно средств")
                                .setMessage(String.format("На вашем счету недостаточно средств для совершения операции.\n\nКомиссия — %s", commission))
                                .setPositiveButton(R.string.action_understand, null)
                                .show();
                    } else {
                        new AlertDialog.Builder(OperationActivity.this)
                                .setTitle("Внимание!")
                                .setMessage(String.format("При переводе будет взиматься комиссия %s.\n\nВы хотите отправить средства?", commission))
                                .setNegativeButton(R.string.action_cancel, null)
                                .setPositiveButton(R.string.action_send, (dialog, which) -> showVerify())
                                .show();
                    }
                } else {
                    Snackbar.make(binding.getRoot(), response.body().getErrorName(), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PayorderCommission> call, @NonNull Throwable t) {
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the signed payment order. An ok status with a code below 300 logs the verification and
     * returns to the main screen with a success message, clearing the task. Session errors show
     * the text and open Verify again with the same bundle. A session limit closes the screen with
     * a message on the event bus, and a plain error shows its text. A reply without body shows the
     * message AppUtils derives from it.
     */
    private void makePayOrder(String mainAccount, BigDecimal sum, String beneficiar, String purpose, final ParseResult parser, Sign sign, final ProgressDialog progressDialog, final VerificationBundle bundle) {
        mService.getService().payorder("RUP", mainAccount, beneficiar, parser.getAccount().getNumber(), getFiscalNumber(), purpose, sum, 0, sign.getStringType(), sign.getStringKey(), sign.getStringValue()).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                DialogUtils.dismissDialog(progressDialog);

                if (response == null || response.code() == 401) return;

                if (response.body() != null) {
                    if (response.body().getStatus().equals("ok") && response.code() < 300) {
                        Verify.logVerificationEvent(mAnalytics, bundle);

                        Intent intent = MainActivity.clearTaskIntentWithMessage(OperationActivity.this, getResources().getString(R.string.operation_success));
                        startActivity(intent);
                    } else {
                        if (response.body().getStatus().equals("emptySessionKey") || response.body().getStatus().equals("errorSessions")) {
                            Snackbar.make(binding.getRoot(), response.body().getErrorName(), Snackbar.LENGTH_LONG).show();
                            new Verify(mService.getService(), OperationActivity.this, OperationActivity.this, bundle);
                        }
                        if (response.body().getStatus().equals("errorLimitSessions")) {
                            EventBus.getDefault().post(new MessageEvent(response.body().getErrorName()));
                            OperationActivity.this.finish();
                        } else if (response.body().getStatus().equals("error")) {
                            Snackbar.make(binding.getRoot(), response.body().getErrorName(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                } else {
                    String errorMessage = AppUtils.getMessageFromStatus(response, getString(R.string.global_error_server_connection));
                    Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a same-currency transfer between own accounts with a fixed purpose string. When the
     * body is absent, Gson parses the error body into a Status, and an IOException while reading
     * it is ignored. The status is then handled as for a payment order: session errors reopen
     * Verify, a session limit closes the screen, and other errors show their text.
     */
    private void makeTransfer(Sign sign, final VerificationBundle bundle, String accFrom, String accTo, BigDecimal sum, final ProgressDialog progressDialog) {
        mService.getService().transfer(accFrom, accTo, sum.toString(), getResources().getString(R.string.operation_set_purpose_transfer_own), sign.getStringType(), sign.getStringKey(), sign.getStringValue()).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                DialogUtils.dismissDialog(progressDialog);

                if (response == null || response.code() == 401) return;

                Status status = response.body();

                if (!response.isSuccessful() || !status.getStatus().equals("ok")) {
                    if (status == null) {
                        try {
                            String body = response.errorBody().string();
                            if (body != null) {
                                status = new Gson().fromJson(body, Status.class);
                            }
                        } catch (IOException ex) {
                        }
                    }
                    if (status.getStatus().equals("emptySessionKey") || status.getStatus().equals("errorSessions")) {
                        Snackbar.make(binding.getRoot(), status.getErrorName(), Snackbar.LENGTH_LONG).show();
                        new Verify(mService.getService(), OperationActivity.this, OperationActivity.this, bundle);
                    }
                    if (status.getStatus().equals("errorLimitSessions")) {
                        EventBus.getDefault().post(new MessageEvent(status.getErrorName()));
                        finish();
                    } else if (status.getStatus().equals("error")) {
                        Snackbar.make(binding.getRoot(), status.getErrorName(), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Verify.logVerificationEvent(mAnalytics, bundle);

                    Intent intent = MainActivity.clearTaskIntentWithMessage(OperationActivity.this, getResources().getString(R.string.operation_success));
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
            }
        });
    }
    // region Подтверждение операции
    @Override
    public void setVerify(final Sign sign, final VerificationBundle bundle) {
        // Receives the signature and bundle from verification and sends the matching request. Only
        // the OPERATION tag used by callVerify is accepted. The source must be an own account
        // unless it is a card.
        if (!"OPERATION".equals(bundle.getOperationTag())) {
            Snackbar.make(binding.getRoot(), R.string.global_error_operation_definition, Snackbar.LENGTH_LONG).show();
            return;
        }

        final String accFrom = getAccountFromNumber();
        final String accTo = getAccountToNumber();
        final BigDecimal sum = binding.amount.getValueDecimal();
        // localOperation records whether any branch below sent a request or reported its own
        // error. The checks are separate ifs, and if none matched, the progress dialog is
        // dismissed and the operation reported as unsupported.
        boolean localOperation = false;

        if (!isOwnAccount(accFrom) && fromCardId == null) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_or_card_choose_own, Snackbar.LENGTH_LONG).show();
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.operation_loading_execute));
        progressDialog.show();

        String account_to_number = getAccountToNumber();
        boolean account_to_is_own = isOwnAccount(account_to_number);
        ParseResult account_to_parsed = Parser.parse(account_to_number);
        CurrentAccount defaultAccount = AccountHolder.account(accFrom);

        if (account_to_parsed.getAccount() != null) {

            // Перевод между своими счетами в одной валюте
            if (fromCardId == null && account_to_is_own && AccountHolder.account(accTo).getCurrency().equals(defaultAccount.getCurrency())) {
                localOperation = true;
                makeTransfer(sign, bundle, accFrom, accTo, sum, progressDialog);
            }

            // Платежные поручения
            if (fromCardId == null && (account_to_parsed.getAccount().getCurrency().equals(AccountHolder.account(accFrom).getCurrency())) && !account_to_is_own && (account_to_parsed.getAccount().getCurrency().equals(AppConstants.Currency.RUP) || psbKUBs.contains(account_to_parsed.getAccount().getKUB()))) {
                // A payment order needs a source account, a stranger's destination in the source's
                // currency, and either RUP or a KUB listed in psbKUBs. Sum, beneficiary and
                // purpose are read from the form again.
                localOperation = true;
                makePayOrder(accFrom, sum, getBeneficiarName(), getPurpose(), account_to_parsed, sign, progressDialog, bundle);
            }

            // Переводы с конверсией
            if (fromCardId == null && account_to_is_own && (!AccountHolder.account(accTo).getCurrency().equals(defaultAccount.getCurrency()))) {
                // A conversion between own accounts in different currencies sends both typed
                // amounts, the displayed rate and the rate type from _course, which must already
                // be loaded.
                final CurrentAccount account = AccountHolder.account(accTo);
                localOperation = true;

                mService.getService().makeConversion(
                        defaultAccount.getId().toString(),
                        account.getId().toString(),
                        binding.amountFrom.getValueDecimal().toString(),
                        binding.amountTo.getValueDecimal().toString(),
                        _course.display.toString(),
                        sign.getStringType(),
                        sign.getStringKey(),
                        sign.getStringValue(),
                        _course.type).enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                        DialogUtils.dismissDialog(progressDialog);

                        if (response == null || response.code() == 401) return;

                        if (response.code() == 200 && response.body().getStatus().equals("ok")) {
                            Verify.logVerificationEvent(mAnalytics, bundle);

                            Intent intent = MainActivity.clearTaskIntentWithMessage(OperationActivity.this, getResources().getString(R.string.operation_success));
                            startActivity(intent);
                        } else {
                            // Success needs code 200 and status ok. For codes 300 and above the
                            // status is parsed from the error body, otherwise the body is used. A
                            // read failure leaves an empty Status.
                            Status status = new Status();
                            if (response.code() >= 300) {
                                try {
                                    status = new Gson().fromJson(response.errorBody().string(), Status.class);
                                } catch (IOException e) {
                                }
                            } else {
                                status = response.body();
                            }
                            if (status.getStatus().equals("emptySessionKey") || status.getStatus().equals("errorSessions")) {
                                Snackbar.make(binding.getRoot(), status.getErrorName(), Snackbar.LENGTH_LONG).show();
                                new Verify(mService.getService(), OperationActivity.this, OperationActivity.this, bundle);
                            }
                            if (status.getStatus().equals("errorLimitSessions")) {
                                EventBus.getDefault().post(new MessageEvent(status.getErrorName()));
                                finish();
                            } else if (status.getStatus().equals("error")) {
                                Snackbar.make(binding.getRoot(), status.getErrorName(), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                        DialogUtils.dismissDialog(progressDialog);
                        Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
                    }
                });
            }

            // Перевод с карты на собственный счёт
            if (fromCardId != null && account_to_is_own) {
                // Card to own account: the withdrawal carries the signature, amount and
                // destination account id. The reply is handled by code: 200 succeeds, 403 shows
                // the text and reopens Verify, and anything else closes the screen with the server
                // message or a generic one.
                localOperation = true;
                final CurrentAccount account = AccountHolder.account(accTo);
                mService.getService().cardWithdraw("VISA", fromCardId, new AmountAccountHolder(sign, binding.amount.getValueDecimal(), account.getId())).enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                        DialogUtils.dismissDialog(progressDialog);
                        // The status is read before the 401 check: from the error body for codes
                        // 300 and above, otherwise from the body.
                        Status status = new Status();
                        if (response.code() >= 300) {
                            try {
                                status = new Gson().fromJson(response.errorBody().string(), Status.class);
                            } catch (IOException e) {

                            }
                        } else {
                            status = response.body();
                        }
                        if (response == null || response.code() == 401) {
                            return;
                        }

                        switch (response.code()) {
                            case 200: {
                                Verify.logVerificationEvent(mAnalytics, bundle);

                                Intent intent = MainActivity.clearTaskIntentWithMessage(OperationActivity.this, getResources().getString(R.string.operation_success));
                                startActivity(intent);
                                break;
                            }
                            case 403: {
                                Snackbar.make(binding.getRoot(), status.getErrorName(), Snackbar.LENGTH_LONG).show();
                                new Verify(mService.getService(), OperationActivity.this, OperationActivity.this, bundle);
                                break;
                            }
                            default: {
                                EventBus.getDefault().post(new MessageEvent(status != null ? status.getErrorName() : getResources().getString(R.string.global_error_operation_execute)));
                                finish();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                        DialogUtils.dismissDialog(progressDialog);
                        Snackbar.make(binding.getRoot(), R.string.global_error_operation_execute, Snackbar.LENGTH_LONG).show();
                    }
                });
            }
        }

        // Пополнение карт
        if (account_to_parsed.getCard() != null || toCardId != null) {

            // Карта банка не НПС или выбранная своя карта не НПС
            if (account_to_parsed.getCard() != null && !account_to_parsed.getCard().getType().equals(CardType.NPS) && account_to_parsed.getCard().isLanlalio() || (toCardId != null && !_isNpsCard)) {
                // By Java precedence this reads as (a typed card that is not NPS and passes the
                // card check) or (a known card id that is not NPS). The currency sent is the card
                // currency when set, else the source currency. The card number goes only for a
                // typed card, and the card id may be null.
                localOperation = true;

                mService.getService().rechargeCard(
                        sum.toString(),
                        String.valueOf(fixedCurrencyFrom == default_fixedCurrencyFrom ? defaultAccount.getCurrencyId() : fixedCurrencyFrom),
                        defaultAccount.getNumber(),
                        account_to_parsed.getCard() != null ? account_to_parsed.getCard().getNumber() : null,
                        toCardId,
                        sign.getStringType(),
                        sign.getStringKey(),
                        sign.getStringValue()).enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                        DialogUtils.dismissDialog(progressDialog);

                        if (response == null || response.code() == 401) return;

                        // Code 200 with ok succeeds. A non-200 reply without body gets a message
                        // derived from the response. A 200 reply with another status reopens
                        // Verify on session errors, closes with a message on a session limit, and
                        // shows the text on error.
                        if (response.code() == 200 && response.body().getStatus().equals("ok")) {
                            Verify.logVerificationEvent(mAnalytics, bundle);

                            Intent intent = MainActivity.clearTaskIntentWithMessage(OperationActivity.this, getResources().getString(R.string.operation_success));
                            startActivity(intent);

                        } else if (response.code() != 200) {
                            if (response.body() == null) {
                                Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(OperationActivity.this, response, R.string.global_error_card_fill), Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            if (response.body().getStatus().equals("emptySessionKey") || response.body().getStatus().equals("errorSessions")) {
                                Snackbar.make(binding.getRoot(), response.body().getErrorName(), Snackbar.LENGTH_LONG).show();
                                new Verify(mService.getService(), OperationActivity.this, OperationActivity.this, bundle);
                                return;
                            }
                            if (response.body().getStatus().equals("errorLimitSessions")) {
                                EventBus.getDefault().post(new MessageEvent(response.body().getErrorName()));
                                finish();
                            } else if (response.body().getStatus().equals("error")) {
                                Snackbar.make(binding.getRoot(), response.body().getErrorName(), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                        FirebaseCrashlytics.getInstance().recordException(t);

                        DialogUtils.dismissDialog(progressDialog);
                        Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                    }
                });
            }

            if (account_to_parsed.getCard() != null && account_to_parsed.getCard().getType().equals(CardType.NPS) && !account_to_parsed.getCard().isLanlalio()) {
                // A typed NPS card that fails the card check is refused with a message, and the
                // dialog is closed.
                localOperation = true;
                DialogUtils.dismissDialog(progressDialog);
                Snackbar.make(binding.getRoot(), R.string.operation_error_card_fill_another_banks, Snackbar.LENGTH_LONG).show();
            }
        }

        if (!localOperation) {
            DialogUtils.dismissDialog(progressDialog);
            Snackbar.make(binding.getRoot(), R.string.operation_error_not_supported, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Opens verification with the OPERATION tag that setVerify requires.
     */
    private void callVerify() {
        new Verify(mService.getService(), OperationActivity.this, OperationActivity.this, new VerificationBundle("OPERATION"));
    }
    // endregion

    // region Проверка подтверждения операции
    private void checkVerify() {
        // Final checks before verification, by operation type. Payment orders go through the
        // server check and commission first. A conversion of type buy must pass
        // _course.isConvertAllowed for the destination amount, otherwise its message or a deny
        // text is shown. A card recharge with exchange needs a buy limit that allows the amount.
        // Everything else goes straight to showVerify.
        switch (_templateType) {
            case 1: { // Платежные поручения
                checkPayorder();
                break;
            }

            case 4: { // Переводы между своими счетами с разной валютой
                if (_course.type.equals("buy")) {
                    if (_course.isConvertAllowed(binding.amountTo.getValueDecimal())) {
                        showVerify();
                    } else {
                        Snackbar.make(binding.getRoot(), _course.message != null ? _course.message : getString(R.string.operation_error_exchange_deny), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    showVerify();
                }
                break;
            }

            case 5: { // Пополнение карт
                if (fillExchange) {
                    if (_calculatedCardLimit != null && _calculatedCardLimit.type.equals("buy") && _calculatedCardLimit.isConvertAllowed(binding.amount.getValueDecimal())) {
                        showVerify();
                    } else {
                        Snackbar.make(binding.getRoot(), _calculatedCardLimit.message != null ? _calculatedCardLimit.message : getString(R.string.operation_error_exchange_deny), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    showVerify();
                }
                break;
            }

            default: {
                showVerify();
                break;
            }
        }
    }

    private void showVerify() {
        // Picks the confirmation step. An exchange recharge goes to acceptAmountRecharge. A
        // non-NPS card destination whose currency differs from the source account first checks the
        // card limit for the amount, then goes to acceptAmountRecharge. A source card shows the
        // withdrawal commission, and anything else opens Verify directly. A network failure in
        // these requests logs the user out.
        if (fillExchange) {
            acceptAmountRecharge();
        } else if (toCardId != null && !fixedCurrencyFrom.equals(getAccountFrom().getCurrencyId()) && !_isNpsCard) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getResources().getString(R.string.operation_loading_limits));
            progressDialog.show();

            mService.getService().rechargeCardLimitsRup(toCardId, binding.amount.getValueDecimal()).enqueue(new Callback<RechargeCardLimitResponse>() {
                @Override
                public void onResponse(@NonNull Call<RechargeCardLimitResponse> call, @NonNull Response<RechargeCardLimitResponse> response) {
                    DialogUtils.dismissDialog(progressDialog);

                    if (response == null || response.body() == null || response.code() == 401) return;

                    RechargeCardLimitResponse wrapper = response.body();

                    // An unsuccessful reply shows its error name and a refused limit shows the
                    // limit message. Only an allowed amount continues.
                    if (!wrapper.isSuccessful()) {
                        Snackbar.make(binding.getRoot(), wrapper.getErrorName(), Snackbar.LENGTH_LONG).show();
                    } else if (!(wrapper.getCheckerLimit().getAllow())) {
                        Snackbar.make(binding.getRoot(), wrapper.getCheckerLimit().getMessage(), Snackbar.LENGTH_LONG).show();
                    } else {
                        acceptAmountRecharge();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RechargeCardLimitResponse> call, @NonNull Throwable t) {
                    DialogUtils.dismissDialog(progressDialog);
                    AppUtils.appLogout(OperationActivity.this);
                }
            });
        } else if (fromCardId != null) {
            // Получение комиссии с карты
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getResources().getString(R.string.operation_loading_commission));
            progressDialog.show();

            final BigDecimal sum = binding.amount.getValueDecimal();

            mService.getService().cardGetWithdrawCommission("VISA", fromCardId, new AmountAccountHolder(sum)).enqueue(new Callback<CommissionHolder>() {
                @Override
                public void onResponse(@NonNull Call<CommissionHolder> call, @NonNull Response<CommissionHolder> response) {
                    DialogUtils.dismissDialog(progressDialog);

                    if (response == null || response.body() == null || response.code() == 401) return;

                    CommissionHolder commission = response.body();
                    // The commission reply carries its own currency, which is used for all three
                    // amounts. Example: 50 to send with a commission of 1 shows 50, 1 and a total
                    // of 51, each with that currency's abbreviation.
                    Currency cur = Currency.getInstance(commission.currency);

                    new AlertDialog.Builder(OperationActivity.this)
                            .setTitle(R.string.operation_confirm_withdraw_commission)
                            .setMessage(String.format(getString(R.string.operation_withdraw_message), F.format(sum), cur.abbr, F.format(commission.amount), cur.abbr, F.format(sum.add(commission.amount)), cur.abbr))
                            .setPositiveButton(R.string.action_yes, (dialog, which) -> callVerify())
                            .setNegativeButton(R.string.action_cancel, null)
                            .show();
                }

                @Override
                public void onFailure(@NonNull Call<CommissionHolder> call, @NonNull Throwable t) {
                    DialogUtils.dismissDialog(progressDialog);
                    AppUtils.appLogout(OperationActivity.this);
                }
            });
        } else {
            callVerify();
        }
    }
    // endregion

    // region Валидация введённых данных
    private boolean isPermit(boolean isVerify) {
        // Validates the form before sending (isVerify true) or saving a template (false). A source
        // account is needed unless the source is a card. Without a conversion, the single amount
        // must be non-zero, within the balance when verifying and a source account exists, and any
        // visible purpose field must be non-blank. With a conversion, amountTo must be non-zero
        // and, when verifying, amountFrom within the source balance. The first failure shows a
        // message and returns false.
        CurrentAccount account_from = getAccountFrom();

        if (fromCardId == null && account_from == null) {
            Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_or_card_choose_own, Snackbar.LENGTH_LONG).show();
            return false;
        }

        if (!isConversation) {
            if (binding.amount.isAmountZero()) {
                Snackbar.make(binding.getRoot(), R.string.operation_error_no_sum, Snackbar.LENGTH_LONG).show();
                return false;
            } else if (isVerify && account_from != null && !binding.amount.isEnoughFor(account_from.getBalance())) {
                Snackbar.make(binding.getRoot(), R.string.payment_error_account_balance_low, Snackbar.LENGTH_LONG).show();
                return false;
            } else if (binding.commentWrap.getVisibility() == View.VISIBLE && EditTextUtils.getStringFromInput(binding.comment).trim().isEmpty()) {
                Snackbar.make(binding.getRoot(), R.string.operation_error_no_purpose, Snackbar.LENGTH_LONG).show();
                return false;
            } else if (binding.commentTemplateContainer.getVisibility() == View.VISIBLE && EditTextUtils.getStringFromInput(binding.commentTemplate).trim().isEmpty()) {
                Snackbar.make(binding.getRoot(), R.string.operation_error_no_purpose, Snackbar.LENGTH_LONG).show();
                return false;
            }
        } else {
            if (binding.amountTo.isAmountZero()) {
                Snackbar.make(binding.getRoot(), R.string.operation_error_no_sum, Snackbar.LENGTH_LONG).show();
                return false;
            } else if (isVerify && !binding.amountFrom.isEnoughFor(account_from.getBalance())) {
                Snackbar.make(binding.getRoot(), R.string.payment_error_account_balance_low, Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    // endregion

    // region Верификация ошибок

    @Override
    public void onVerifyError(String operation, String error) {
        // An empty error from verification is replaced by the connection error text.
        Snackbar.make(binding.getRoot(), TextUtils.isEmpty(error) ? getString(R.string.global_error_server_connection) : error, Snackbar.LENGTH_LONG).show();
    }

    // endregion
}
