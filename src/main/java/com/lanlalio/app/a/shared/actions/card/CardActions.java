/*
 * Builds and handles the action menu for one card. createBottomSheetMenu picks entries from the
 * card's local and international flags, status, system, type and on/off action fields, and onClick
 * routes the chosen CardMenu entry. Plain actions open screens or fragments directly. Lock,
 * unlock, contactless, overdraft, details and account linking first go through Verify with a
 * VerificationBundle that carries the menu id, plus the account id when linking. setVerify reads
 * that bundle back and sends the signed request, with beforeSend/afterSend wrapped around each
 * call and onSuccess or a snackbar reporting the outcome.
 */
package com.lanlalio.app.a.shared.actions.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentTransaction;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardAccountInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardDetailsInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardType;
import com.lanlalio.app.a.api.model.cards.modern.response.CreditCardInfo;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;
import com.lanlalio.app.a.api.model.contracts.ContractType;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.bottomsheet.CardDetailsSheet;
import com.lanlalio.app.a.fragment.dialog.fullscreen.card.CardStatementFragment;
import com.lanlalio.app.a.fragment.dialog.fullscreen.card.CardTrackingFragment;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.shared.SharedCallback;
import com.lanlalio.app.a.shared.actions.SharedActions;
import com.lanlalio.app.a.shared.actions.SharedMenu;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the bottom sheet listener, the AccountChooseDialog listener and the Verifiable target,
 * so every step of a card action calls back into this same instance.
 */
public class CardActions extends SharedActions<CardActions> implements AccountChooseDialog.OnAccountChooseClickListener, Verifiable {

    public static final String TAG = CardActions.class.getCanonicalName();

    /**
     * Bundle keys. MENU_ID_KEY stores the CardMenu id so setVerify can tell which action a
     * verification belongs to. ACCOUNT_ID_KEY stores the account chosen for ACCOUNT_ADD.
     */
    private static final String MENU_ID_KEY = "menu_id";
    private static final String ACCOUNT_ID_KEY = "account_id";

    /**
     * May be null; most methods then return without doing anything.
     */
    private final CardInfo cardInfo;

    private CardActions(BaseActivity<?> context, CardInfo cardInfo) {
        super(context);
        this.cardInfo = cardInfo;
    }

    public static CardActions instance(@NonNull BaseActivity<?> context, CardInfo cardInfo) {
        if (context == null) {
            throw new RuntimeException("Context activity must be not null");
        }
        return new CardActions(context, cardInfo);
    }


    /**
     * Card picks from the account chooser are ignored; only account picks in onAccountItemClicked
     * lead to an action.
     */
    @Override
    public void onCardItemClicked(AccountItem card, String operationTag, AppCompatEditText field) {}

    @Override
    protected void createBottomSheetMenu() {
        if (cardInfo == null) {
            return;
        }
        BottomSheet.Builder builder = new BottomSheet.Builder(context, R.style.BottomSheet_StyleDialog)
                .listener(this);

        // For local cards, a card that is on the way offers only tracking. Otherwise the status
        // decides, and a null status adds nothing from this block.
        if (cardInfo.isLocal()) {
            if (cardInfo.isOnTheWay()) {
                CardMenu.TRACK.menuItem(context, builder);
            } else if (cardInfo.getStatus() != null) {
                switch (cardInfo.getStatus()) {
                    case ACTIVE:
                        CardMenu.PIN_RESET.menuItem(context, builder);
                        CardMenu.LOCK.menuItem(context, builder);
                        // Account linking and the overdraft toggles are offered only for CLOVER
                        // debit cards. Account linking also requires some account in a currency
                        // the card does not already have.
                        if (CardSystem.CLOVER.equals(cardInfo.getSystem()) && CardType.DEBIT.equals(cardInfo.getType())) {
                            if (AccountHolder.hasMoreAccountsExceptCurrencies(cardInfo.getCurrencyList())) {
                                CardMenu.ACCOUNT_ADD.menuItem(context, builder);
                            }
                            // The server-supplied action string picks the toggle: "on" shows
                            // OVERDRAFT_ON, "off" shows OVERDRAFT_OFF, and null or any other value
                            // shows neither. Contactless below follows the same rule.
                            final String overdraft = cardInfo.getOverdraftAction();
                            if (overdraft != null) {
                                if ("on".equals(overdraft)) {
                                    CardMenu.OVERDRAFT_ON.menuItem(context, builder);
                                } else if ("off".equals(overdraft)) {
                                    CardMenu.OVERDRAFT_OFF.menuItem(context, builder);
                                }
                            }
                        }
                        final String contactless = cardInfo.getContactlessAction();
                        if (contactless != null) {
                            if ("on".equals(contactless)) {
                                CardMenu.CONTACTLESS_ON.menuItem(context, builder);
                            } else if ("off".equals(contactless)) {
                                CardMenu.CONTACTLESS_OFF.menuItem(context, builder);
                            }
                        }
                        break;
                    case PIN_ACTIVATION:
                        CardMenu.PIN_RESET.menuItem(context, builder);
                        break;
                    case BLOCKED:
                        CardMenu.UNLOCK.menuItem(context, builder);
                        break;
                }
            }
        }
        // The credit and international entries are added independently of the local block above.
        if (cardInfo.isCredit()) {
            CardMenu.CREDIT.menuItem(context, builder);
        }
        if (cardInfo.isInternational()) {
            // The Boolean virtual flag is null-checked before unboxing, so details appear only
            // when it is explicitly true.
            if (cardInfo.realmGet$virtual() != null && cardInfo.realmGet$virtual()) {
                CardMenu.DETAILS.menuItem(context, builder);
            }
            // International cards get both LOCK and UNLOCK regardless of their status.
            CardMenu.STATEMENT.menuItem(context, builder);
            CardMenu.LOCK.menuItem(context, builder);
            CardMenu.UNLOCK.menuItem(context, builder);
            CardMenu.FILL.menuItem(context, builder);
            CardMenu.WITHDRAW.menuItem(context, builder);
        }
        showBottomSheet(builder);
    }

    /**
     * Adds the statement fragment over the activity content with a back stack entry, so Back
     * closes it. When isAllowCommit is false, the fragment is built but never shown.
     */
    private void showCardStatement() {
        if (cardInfo == null) {
            return;
        }
        CardStatementFragment dialog = CardStatementFragment.newInstance(context.getSupportFragmentManager(), cardInfo);
        if (context.isAllowCommit()) {
            final FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, dialog).addToBackStack(null).commit();
        }
    }

    /**
     * Requests the card details with the signed confirmation and shows the returned body in
     * CardDetailsSheet.
     */
    private void showCardDetails(SignedMessage signedMessage, VerificationBundle bundle) {
        if (cardInfo == null) {
            return;
        }
        if (beforeSend != null) {
            beforeSend.doSomething();
        }
        context.getServiceFactory().getService().getCardDetails(cardInfo.realmGet$system(), cardInfo.realmGet$id(), signedMessage)
                .enqueue(new Callback<CardDetailsInfo>() {
                    @Override
                    public void onResponse(@NonNull Call<CardDetailsInfo> call, @NonNull Response<CardDetailsInfo> response) {
                        if (afterSend != null) {
                            afterSend.doSomething();
                        }
                        // afterSend runs first, so the hook pairing holds even when the activity
                        // has finished meanwhile; only the UI work is skipped.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (response.body() != null && response.isSuccessful()) {
                            Verify.logVerificationEvent(context.getAnalytics(), bundle);
                            CardDetailsSheet.newInstance(response.body()).show(context.getSupportFragmentManager(), CardDetailsSheet.TAG);
                        } else {
                            final int errorMsgId;
                            // A 403 means the signed code was rejected. A new Verify starts with
                            // the same bundle so the user can retry, and the toast text comes from
                            // AppUtils.getMessageFromStatus with the wrong-code string as its
                            // fallback.
                            if (response.code() == 403) {
                                errorMsgId = R.string.payment_error_verify_code_wrong;
                                new Verify(context.getServiceFactory().getService(), context, CardActions.this, bundle);
                            } else {
                                errorMsgId = R.string.global_error_card_info_get;
                            }
                            final String message = AppUtils.getMessageFromStatus(response, context.getString(errorMsgId));
                            AppUtils.showToast(context, message);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CardDetailsInfo> call, @NonNull Throwable t) {
                        if (afterSend != null) {
                            afterSend.doSomething();
                        }
                        showSnackbarConnectionErr();
                    }
                });
    }

    /**
     * Same flow as showCardStatement, but for the tracking fragment.
     */
    private void showCardTrack() {
        if (cardInfo == null) {
            return;
        }
        CardTrackingFragment dialog = CardTrackingFragment.newInstance(context.getSupportFragmentManager(), cardInfo);
        if (context.isAllowCommit()) {
            final FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, dialog).addToBackStack(null).commit();
        }
    }

    /**
     * Opens OperationActivity for a transfer into this card. The card is the target (masked number
     * and card id), and the default account's currency is the source currency. Cards that are not
     * international or have no default account do nothing.
     */
    private void cardFill() {
        final CardInfo cardInfo = this.cardInfo;
        if (cardInfo == null) {
            return;
        }
        if (!cardInfo.isInternational()) {
            return;
        }
        final CardAccountInfo account = cardInfo.getDefaultAccount();
        if (account == null) {
            return;
        }

        Intent transferNav = new Intent(context, OperationActivity.class);
        transferNav.putExtra("navigated", "from_account");
        // The mask is eleven asterisks followed by the stored number; for example, a stored "1234"
        // becomes "***********1234".
        transferNav.putExtra("to", String.format("***********%s", cardInfo.realmGet$number()));
        transferNav.putExtra("to_card_id", cardInfo.realmGet$id());
        transferNav.putExtra("from_currency", account.realmGet$currency());
        context.startActivity(transferNav);
    }

    /**
     * Mirror of cardFill: the card is the transfer source, and the default account's currency
     * becomes the target currency.
     */
    private void cardWithdraw() {
        final CardInfo cardInfo = this.cardInfo;
        if (cardInfo == null) {
            return;
        }
        if (!cardInfo.isInternational()) {
            return;
        }
        final CardAccountInfo account = cardInfo.getDefaultAccount();
        if (account == null) {
            return;
        }

        Intent transferNav = new Intent(context, OperationActivity.class);
        transferNav.putExtra("navigated", "from_account");
        transferNav.putExtra("from", String.format("***********%s", cardInfo.realmGet$number()));
        transferNav.putExtra("from_card_id", cardInfo.realmGet$id());
        transferNav.putExtra("to_currency", account.realmGet$currency());
        context.startActivity(transferNav);
    }

    /**
     * PIN reset is sent without a signed message, so it needs no Verify step. Success shows a
     * fixed snackbar; a non-success response shows the server message or a generic error.
     */
    private void cardPinReset() {
        if (cardInfo == null) {
            return;
        }
        if (beforeSend != null) {
            beforeSend.doSomething();
        }
        context.getServiceFactory().getService().cardResetPin(cardInfo.realmGet$system(), cardInfo.realmGet$id())
                .enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                        if (afterSend != null) {
                            afterSend.doSomething();
                        }
                        if (response.body() != null && response.isSuccessful()) {
                            showSnackbar(R.string.activity_card_pin_reset_success);
                        } else {
                            showSnackbar(AppUtils.getMessageFromStatus(context, response, R.string.global_error_operation_execute));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                        if (afterSend != null) {
                            afterSend.doSomething();
                        }
                        showSnackbarConnectionErr();
                    }
                });
    }

    /**
     * action is the menu's operation tag, so LOCK sends "block" and UNLOCK sends "active". Success
     * logs the verification event and runs onSuccess. Any error, including 403, only shows a
     * snackbar and does not restart verification.
     */
    private void cardChangeLockState(SignedMessage signedMessage, String action, VerificationBundle bundle) {
        if (cardInfo == null) {
            return;
        }
        if (beforeSend != null) {
            beforeSend.doSomething();
        }
        context.getServiceFactory().getService().cardChangeLockState(cardInfo.realmGet$system(), cardInfo.realmGet$id(), action, signedMessage)
                .enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                        if (afterSend != null) {
                            afterSend.doSomething();
                        }
                        if (response.body() != null && response.isSuccessful()) {
                            Verify.logVerificationEvent(context.getAnalytics(), bundle);
                            if (onSuccess != null) {
                                onSuccess.doSomething();
                            }
                        } else {
                            showSnackbar(AppUtils.getMessageFromStatus(context, response, R.string.global_error_operation_execute));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                        if (afterSend != null) {
                            afterSend.doSomething();
                        }
                        showSnackbarConnectionErr();
                    }
                });
    }

    /**
     * Shared response handling for signed Status calls. The caller must already have run
     * beforeSend, because only afterSend is called here. The outcome depends on the HTTP code
     * alone: 403 reopens Verify with the same bundle, 200 runs successCallback, and any other
     * code, such as 201, shows the error snackbar. The body is never checked.
     */
    private void cardStatusableSignedCall(Call<Status> call, SharedCallback successCallback, VerificationBundle bundle) {
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (afterSend != null) {
                    afterSend.doSomething();
                }

                switch (response.code()) {
                    case 403:
                        final String message = AppUtils.getMessageFromStatus(response, context.getString(R.string.payment_error_verify_code_wrong));
                        AppUtils.showToast(context, message);
                        new Verify(context.getServiceFactory().getService(), context, CardActions.this, bundle);
                        break;
                    case 200:
                        if (successCallback != null) {
                            successCallback.doSomething();
                        }
                        break;
                    default:
                        final String errorMessage = AppUtils.getMessageFromStatus(response, context.getString(R.string.global_error_operation_execute));
                        showSnackbar(errorMessage);
                        break;
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (afterSend != null) {
                    afterSend.doSomething();
                }
                showSnackbarConnectionErr();
            }
        });
    }

    private void cardAddAccount(SignedMessage signedMessage, Long accountId, VerificationBundle bundle) {
        // -1 is the default setVerify uses when the bundle has no account id, so such a call is
        // dropped before beforeSend runs.
        if (cardInfo == null || Long.valueOf(-1).equals(accountId)) {
            return;
        }
        if (beforeSend != null) {
            beforeSend.doSomething();
        }
        Call<Status> call = context.getServiceFactory().getService().cardAddAccount(cardInfo.realmGet$system(), cardInfo.realmGet$id(), accountId, signedMessage);
        // On a 200 response the event is logged and a fixed dialog with a single dismiss button
        // confirms the request. onSuccess is not called here.
        cardStatusableSignedCall(call, () -> {
            Verify.logVerificationEvent(context.getAnalytics(), bundle);
            new AlertDialog.Builder(context)
                    .setTitle("\u041f\u0440\u0438\u0432\u044f\u0437\u043a\u0430 \u0441\u0447\u0451\u0442\u0430 \u043a \u043a\u0430\u0440\u0442\u0435")
                    .setMessage("\u0417\u0430\u044f\u0432\u043b\u0435\u043d\u0438\u0435 \u043d\u0430 \u043f\u0440\u0438\u0432\u044f\u0437\u043a\u0443 \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u043e\u0433\u043e \u0441\u0447\u0451\u0442\u0430 \u043a \u043a\u0430\u0440\u0442\u0435 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u043e \u0432 \u0431\u0430\u043d\u043a. \u0414\u043b\u044f \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u0439 \u043f\u043e\u0442\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044f \u043a\u0430\u043a\u043e\u0435-\u0442\u043e \u0432\u0440\u0435\u043c\u044f.")
                    .setPositiveButton(R.string.action_understand, null)
                    .create().show();
        }, bundle);
    }

    /**
     * action is "on" or "off", taken from the menu tag. The response is handled by
     * cardStatusableSignedCall, so a 403 restarts verification.
     */
    private void cardChangeContactlessState(SignedMessage signedMessage, String action, VerificationBundle bundle) {
        if (cardInfo == null) {
            return;
        }
        if (beforeSend != null) {
            beforeSend.doSomething();
        }
        Call<Status> call = context.getServiceFactory().getService().cardChangeContactlessState(cardInfo.realmGet$system(), cardInfo.realmGet$id(), action, signedMessage);
        cardStatusableSignedCall(call, () -> {
            Verify.logVerificationEvent(context.getAnalytics(), bundle);
            if (onSuccess != null) {
                onSuccess.doSomething();
            }
        }, bundle);
    }

    /**
     * Same flow as cardChangeContactlessState, using the overdraft endpoint.
     */
    private void cardChangeOverdraftState(SignedMessage signedMessage, String action, VerificationBundle bundle) {
        if (cardInfo == null) {
            return;
        }
        if (beforeSend != null) {
            beforeSend.doSomething();
        }
        Call<Status> call = context.getServiceFactory().getService().cardChangeOverdraftState(cardInfo.realmGet$system(), cardInfo.realmGet$id(), action, signedMessage);
        cardStatusableSignedCall(call, () -> {
            Verify.logVerificationEvent(context.getAnalytics(), bundle);
            if (onSuccess != null) {
                onSuccess.doSomething();
            }
        }, bundle);
    }

    /**
     * Opens the contract details only when the card carries credit info with a contract id;
     * otherwise the tap does nothing.
     */
    private void showCardContract() {
        if (cardInfo == null) {
            return;
        }
        CreditCardInfo credit = cardInfo.realmGet$credit();

        if (credit != null && credit.realmGet$contract() != null) {
            Intent intent = new Intent(context, ContractDetailsActivity.class);
            intent.putExtra("contract_id", credit.realmGet$contract());
            intent.putExtra("contract_type", ContractType.CREDIT);
            context.startActivity(intent);
        }
    }

    /**
     * which is the menu item id reported by the bottom sheet. It is mapped back to a CardMenu
     * constant, and a null result ends the click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (cardInfo == null) {
            return;
        }
        CardMenu cardMenu = SharedMenu.valueOf(CardMenu.class, which);
        if (cardMenu == null) {
            return;
        }
        switch (cardMenu) {
            case PIN_RESET:
                cardPinReset();
                break;
            // These entries need confirmation first. The bundle takes the menu tag as its
            // operation tag and stores the menu id, which setVerify later uses to pick the
            // request.
            case LOCK:
            case UNLOCK:
            case CONTACTLESS_ON:
            case CONTACTLESS_OFF:
            case OVERDRAFT_ON:
            case OVERDRAFT_OFF:
            case DETAILS:
                VerificationBundle bundle = new VerificationBundle(cardMenu.tag).putObject(MENU_ID_KEY, cardMenu.id);
                new Verify(context.getServiceFactory().getService(), context, this, bundle);
                break;
            case TRACK:
                showCardTrack();
                break;
            case FILL:
                cardFill();
                break;
            case WITHDRAW:
                cardWithdraw();
                break;
            case STATEMENT:
                showCardStatement();
                break;
            case CREDIT:
                showCardContract();
                break;
            // Account linking first asks which account to link, excluding the card's current
            // currencies; the choice arrives in onAccountItemClicked.
            case ACCOUNT_ADD:
                new AccountChooseDialog.Builder(context, this)
                        .withOperationTag(cardMenu.tag)
                        .withoutCurrencies(cardInfo.getCurrencyList())
                        .build();
                break;
        }
    }

    /**
     * Only picks tagged CARD_ACCOUNT_ADD start verification. The bundle carries the account id and
     * the ACCOUNT_ADD menu id, so setVerify routes it to cardAddAccount.
     */
    @Override
    public void onAccountItemClicked(AccountItem account, String operationTag, AppCompatEditText field) {
        if (CardMenuTag.CARD_ACCOUNT_ADD.equals(operationTag)) {
            VerificationBundle bundle = new VerificationBundle(operationTag)
                    .putObject(ACCOUNT_ID_KEY, account.id)
                    .putObject(MENU_ID_KEY, CardMenu.ACCOUNT_ADD.id);
            new Verify(context.getServiceFactory().getService(), context, this, bundle);
        }
    }

    /**
     * Chooser errors are only logged.
     */
    @Override
    public void onAccountChooseInitError(String cause) {
        Log.e(TAG, cause);
    }

    @Override
    public void onAccountChoosePrepareError(String cause) {
        Log.e(TAG, cause);
    }

    /**
     * Receives the Sign and the bundle that was handed to Verify, and routes by the stored menu
     * id. A missing id (-1) or an unknown id matches no branch, so nothing is sent. Example: after
     * LOCK, menuId equals CardMenu.LOCK.id and the tag "block" is passed on as the action.
     */
    @Override
    public void setVerify(Sign sign, VerificationBundle bundle) {
        if (cardInfo == null) {
            return;
        }
        final String operationTag = bundle.getOperationTag();
        // The tag must be present because the lock, contactless and overdraft requests send it as
        // their action string.
        if (TextUtils.isEmpty(operationTag)) {
            throw new IllegalArgumentException("Operation tag must be set and non-empty");
        }

        final SignedMessage signedMessage = new SignedMessage(sign);
        final int menuId = bundle.getInt(MENU_ID_KEY, -1);

        if (menuId == CardMenu.LOCK.id || menuId == CardMenu.UNLOCK.id) {
            cardChangeLockState(signedMessage, operationTag, bundle);
        } else if (menuId == CardMenu.ACCOUNT_ADD.id) {
            cardAddAccount(signedMessage, bundle.getLong(ACCOUNT_ID_KEY, -1), bundle);
        } else if (menuId == CardMenu.CONTACTLESS_ON.id || menuId == CardMenu.CONTACTLESS_OFF.id) {
            cardChangeContactlessState(signedMessage, operationTag, bundle);
        } else if (menuId == CardMenu.OVERDRAFT_ON.id || menuId == CardMenu.OVERDRAFT_OFF.id) {
            cardChangeOverdraftState(signedMessage, operationTag, bundle);
        } else if (menuId == CardMenu.DETAILS.id) {
            showCardDetails(signedMessage, bundle);
        }
    }

    @Override
    public void onVerifyError(String operationTag, String message) {
        // Without rootView the error is dropped silently.
        if (rootView == null) {
            return;
        }

        // An empty message falls back to the generic connection error text.
        CharSequence error = TextUtils.isEmpty(message) ? context.getString(R.string.global_error_server_connection) : message;
        Snackbar.make(rootView, error, Snackbar.LENGTH_LONG).show();
    }
}
