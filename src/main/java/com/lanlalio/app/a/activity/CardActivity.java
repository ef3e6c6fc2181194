/*
 * Shows one payment card, chosen by the ID passed in the launching intent. onCreate reads the ID,
 * then getInfo fetches the whole card list, stores it through UserHolder and keeps the matching
 * card in cardInfo. render then fills in the card face, the balance area, and either delivery
 * tracking or the last operations; the balance may come from a second request that fetches a fresh
 * value. The card actions sheet and the card events call getInfo again, so the screen is rebuilt
 * from a new list, while the operations refresh event reloads only the operations view.
 */
package com.lanlalio.app.a.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.BalanceAdapter;
import com.lanlalio.app.a.adapter.CardTrackAdapter;
import com.lanlalio.app.a.api.model.Amount;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.cards.modern.response.CardBalance;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.databinding.ActivityCardBinding;
import com.lanlalio.app.a.shared.actions.card.CardActions;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.eventbus.NewOperationNotificationEvent;
import com.lanlalio.app.a.util.eventbus.RefreshCardsEvent;
import com.lanlalio.app.a.util.eventbus.RefreshOperationsEvent;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardActivity extends BaseActivity<ActivityCardBinding> {
    public static final String TAG = CardActivity.class.getCanonicalName();

    /**
     * Intent extra key that holds the card ID as a long; when the extra is missing it reads as -1,
     * which means no card.
     */
    public static final String INTENT_CARD_ID = "card_id";

    /**
     * Boxed, so equals can compare it with the boxed ID of each fetched card; it is -1 when the
     * intent carries no ID.
     */
    private Long cardID;
    /**
     * The card found in the latest getInfo response; it is null until a match arrives, and every
     * render step returns early while it is null.
     */
    private CardInfo cardInfo;

    /**
     * Created only after the -1 check passes; showBalances is reached only through getInfo, which
     * runs after this assignment.
     */
    private BalanceAdapter cardBalanceAdapter;

    @Override
    protected ActivityCardBinding getBinding() {
        return ActivityCardBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initImageLoader(this);

        setSupportActionBar(binding.toolbarBinding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.activity_cart_title);
        }

        this.cardID = this.getIntent().getLongExtra(INTENT_CARD_ID, -1);

        // getLongExtra returns -1 when the key is absent; the screen then shows an empty state and
        // never creates the adapter or starts a request.
        if (cardID.equals(-1L)) {
            binding.loader.showEmpty(R.string.activity_card_no_such_card_id);
            return;
        }

        this.cardBalanceAdapter = new BalanceAdapter();

        getInfo();
    }


    /**
     * Loads every card of the user and looks for the one matching cardID. A successful non-empty
     * list replaces the stored cards even when the wanted card is missing from it. The loader then
     * ends in one of four states: the rendered card, a no-such-card message, a message built from
     * the response status, or a connection error whose retry calls getInfo again.
     */
    void getInfo() {
        // Show loading state
        binding.loader.showLoad(R.string.activity_card_loading);

        // Get response and handle errors
        getServiceFactory()
            .getService()
            .getCards()
            .enqueue(new Callback<>() {
                @Override
                public void onResponse(Call<List<CardInfo>> call, Response<List<CardInfo>> response) {
                    // An empty or missing body falls through to the generic error below, the same
                    // way a non-2xx code does.
                    if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                        UserHolder.userSetCards(response.body());

                        for (CardInfo card : response.body()) {
                            // Long.equals is called on cardID, so a card with a null id never
                            // matches; the first matching card wins.
                            if (CardActivity.this.cardID.equals(card.realmGet$id())) {
                                cardInfo = card;
                                prepareRender();
                                return;
                            }
                        }

                        // If there is no such card, show this
                        binding.loader.showEmpty(R.string.activity_card_no_such_card);
                        return;
                    }

                    // Another error
                    binding.loader.showEmpty(
                        AppUtils.getMessageFromStatus(
                            CardActivity.this, response, R.string.activity_card_loading_error
                        ), R.drawable.spacer_no_items
                    );
                }

                @Override
                public void onFailure(Call<List<CardInfo>> call, Throwable t) {
                    // A transport failure shows a connection error view, and its retry repeats the
                    // whole card list request.
                    binding.loader.showErrorConnection(v -> getInfo());
                }
            });
    }


    /**
     * Switches the loader to its complete state before drawing so the content becomes visible.
     */
    private void prepareRender() {
        binding.loader.showComplete();
        render();
    }


    private void render() {
        final User activeUser = UserHolder.getActive();

        // Demo users get a watermark; the null check covers the case where no active user is
        // stored.
        if (activeUser != null && activeUser.isDemo()) {
            drawWatermark(binding.demoWatermark);
        }

        renderCardInfo();
        renderBalance();
        renderOperationsOrTracking();
    }


    private void renderCardInfo() {
        if (this.cardInfo == null) return;

        // The card's hashCode picks both the gradient background and the abstract foreground
        // through AppUtils, so cards with equal hashes look the same.
        final int hash = cardInfo.hashCode();

        // Loads the OCR-A font from assets on every render and applies it only to the number and
        // expiration fields.
        final Typeface opticalDriveFont = Typeface.createFromAsset(
            getAssets(),
            "OCR-A-Extended.ttf"
        );

        binding.contentCardBinding.cardItemNumber.setTypeface(opticalDriveFont);
        binding.contentCardBinding.cardItemExpiration.setTypeface(opticalDriveFont);

        binding.contentCardBinding.cardItemNumber.setText(cardInfo.realmGet$number());
        binding.contentCardBinding.cardItemName.setText(cardInfo.realmGet$shortName());
        binding.contentCardBinding.cardItemExpiration.setText(cardInfo.getDisplayExpiration());

        binding.contentCardBinding.cardItemBackground.setImageResource(AppUtils.getGradientBackground(hash));
        binding.contentCardBinding.cardItemForeground.setImageResource(AppUtils.getAbstractBackground(hash));
        binding.contentCardBinding.cardItemStatusOverlay.setStatus(cardInfo.getSyntheticStatus());

        // The card face and the floating action button open the same actions sheet.
        binding.contentCardBinding.cardContainerRootView.setOnClickListener((c) -> createBottomSheetMenu());
        binding.fabCardActions.setOnClickListener((c) -> createBottomSheetMenu());

        renderExtraInfo();
    }


    private void renderExtraInfo() {
        if (cardInfo == null) return;

        // Removes the earlier indicators first, because this method runs again after each getInfo
        // and the icons would otherwise pile up.
        binding.contentCardBinding.cardItemExtraContainer.removeAllViews();

        // A null flag adds no indicator; true adds the contactless icon and false adds the
        // crossed-out one.
        if (cardInfo.realmGet$allowContactless() != null) {
            if (cardInfo.realmGet$allowContactless()) {
                binding.contentCardBinding.cardItemExtraContainer.addView(
                    getExtraIndicator(R.drawable.ic_contactless_24)
                );
            } else {
                binding.contentCardBinding.cardItemExtraContainer.addView(
                    getExtraIndicator(R.drawable.ic_contactless_off_24)
                );
            }
        }
    }


    /**
     * Builds an image view from the given drawable resource and tints it white with a colour
     * filter.
     */
    private AppCompatImageView getExtraIndicator(final int drawable) {
        final AppCompatImageView indicator = new AppCompatImageView(this);

        indicator.setImageDrawable(
            DrawableUtils.setDrawableColorFilter(
                DrawableUtils.getDrawable(this, drawable),
                AppUtils.getColor(this, android.R.color.white)
            )
        );

        return indicator;
    }


    private void renderBalance() {
        if (this.cardInfo == null) return;

        // All three balance areas are hidden first, so a rerender does not leave sections from the
        // previous card state on screen.
        binding.creditAmountContainer.setVisibility(View.GONE);
        binding.balanceList.setVisibility(View.GONE);
        binding.cardMessageText.setVisibility(View.GONE);

        // A credit card shows the available amount, the debt and the remaining-limit overlay, and
        // the grace message appears only when the grace end text is non-empty. Other cards with at
        // least one balance take the list path, and a card with neither shows no balance.
        if (cardInfo.realmGet$credit() != null) {
            binding.contentCardBinding.cardItemLimitOverlay.setLimit(cardInfo.realmGet$credit().getRemainedLimitPercent());
            binding.creditAmountContainer.setVisibility(View.VISIBLE);

            binding.creditAvailableText.setText(cardInfo.realmGet$credit().getDisplayAmount());
            binding.creditDebtText.setText(cardInfo.realmGet$credit().getDisplayDebt());

            if (!TextUtils.isEmpty(cardInfo.realmGet$credit().getGracePeriodEnd())) {
                binding.cardMessageText.setVisibility(View.VISIBLE);
                binding.cardMessageText.setText(
                    String.format(
                        getString(R.string.activity_card_grace_is_active),
                        cardInfo.realmGet$credit().getGracePeriodEnd()
                    )
                );
            }
        } else if (!cardInfo.getBalanceList().isEmpty()) {
            // Example: a non-clover card with one balance triggers a fresh balance request, while
            // a card with two balances, or any clover card, is shown straight from cardInfo; the
            // system comparison ignores case.
            if ("clover".equalsIgnoreCase(cardInfo.realmGet$system()) || cardInfo.getBalanceList().size() > 1) {
                // Для clover-карт или карт с несколькими балансами отобразим их как есть
                showBalances(cardInfo.getBalanceList());
            } else {
                // Запрашиваем свежий баланс карты
                mService
                    .getService()
                    .cardGetBalance(cardInfo.realmGet$system(), cardInfo.realmGet$id())
                    .enqueue(new Callback<CardBalance>() {
                        @Override
                        public void onResponse(Call<CardBalance> call, Response<CardBalance> response) {
                            final CardBalance cardBalance = response.body();
                            // The status is parsed so that a 500 with no body and the specific
                            // balance error name can be singled out, in which case no balance list
                            // is shown; every other outcome, including onFailure, shows the
                            // balances that came with the card.
                            final Status cardBalanceStatus = Status.getInstance(response);

                            // Если получили успешный ответ
                            if (response.code() == 200 && cardBalance != null && cardBalance.balance != null) {
                                // Валюту берём из баланса, полученного вместе с картой
                                Amount amount = new Amount();
                                // Only a 200 with a non-null balance gets here, and the fresh
                                // value becomes a single Amount.
                                amount.setAmount(cardBalance.balance);
                                // Index 0 exists because this request is made only when the card's
                                // balance list has exactly one entry.
                                amount.currency = cardInfo.getBalanceList().get(0).currency;

                                List<Amount> amountList = new ArrayList<>();
                                amountList.add(amount);

                                // Установим балансы новые после обновления
                                showBalances(amountList);
                            }
                            // Если получили ответ, но в нём ошибка получения баланса
                            else if (response.code() == 500 && cardBalance == null && cardBalanceStatus != null &&
                                "Ошибка получения баланса".equalsIgnoreCase(cardBalanceStatus.getErrorName())) {
                                // Балансы не показываем
                            }
                            // Все остальное не оч понятно
                            else {
                                // Показали как есть
                                showBalances(cardInfo.getBalanceList());
                            }
                        }

                        @Override
                        public void onFailure(Call<CardBalance> call, Throwable t) {
                            // Показали то, что отдал сервер до этого
                            showBalances(cardInfo.getBalanceList());
                        }
                    });
            }

            // Иконка бренда карты
            binding.contentCardBinding.cardItemIcon.setImageResource(cardInfo.getCardBrandTemplate());
        }
    }


    /**
     * Replaces the adapter contents and shows the list. The layout manager and adapter are set
     * again on each call, so this works from both the immediate path and the network callback.
     */
    private void showBalances(final List<Amount> amountList) {
        cardBalanceAdapter.replaceAll(amountList);

        binding.balanceList.setVisibility(View.VISIBLE);
        binding.balanceList.setHasFixedSize(true);
        binding.balanceList.setLayoutManager(new LinearLayoutManager(this));
        binding.balanceList.setAdapter(cardBalanceAdapter);
    }


    private void renderOperationsOrTracking() {
        if (this.cardInfo == null) return;

        // Example: tracking that is null or has zero events loads the last operations; tracking
        // with one or more events shows the tracker instead.
        if (this.cardInfo.realmGet$tracking() == null || this.cardInfo.realmGet$tracking().realmGet$events().isEmpty()) {
            this.loadLastOperations();
        } else {
            this.renderTracking();
        }
    }


    /**
     * Checks the tracking condition again itself and hides the tracking area when there is nothing
     * to show.
     */
    private void renderTracking() {
        if (this.cardInfo == null || this.cardInfo.realmGet$tracking() == null || this.cardInfo.realmGet$tracking().realmGet$events().isEmpty()) {
            binding.cardTrackingContainer.setVisibility(View.GONE);
            return;
        }

        binding.cardLastOperations.setVisibility(View.GONE);
        binding.cardTrackingContainer.setVisibility(View.VISIBLE);

        // A new adapter is created on each render and replaces the previous one in the list.
        final CardTrackAdapter cardTrackAdapter = new CardTrackAdapter();
        cardTrackAdapter.replaceAll(this.cardInfo.realmGet$tracking().realmGet$events());

        binding.cardTracker.setHasFixedSize(true);
        binding.cardTracker.setLayoutManager(new LinearLayoutManager(this));
        binding.cardTracker.setAdapter(cardTrackAdapter);
    }


    private void loadLastOperations() {
        // Also runs on RefreshOperationsEvent, so it checks again. A tracking object with at
        // least one event hides operations.
        if (this.cardInfo == null || this.cardInfo.realmGet$id() == null
            || (this.cardInfo.realmGet$tracking() != null && !this.cardInfo.realmGet$tracking().realmGet$events().isEmpty())) {
            // A card with a null id also hides the operations; otherwise the operations view loads
            // its data itself from cardInfo.
            binding.cardLastOperations.setVisibility(View.GONE);
            return;
        }

        binding.cardTrackingContainer.setVisibility(View.GONE);
        binding.cardLastOperations.setVisibility(View.VISIBLE);
        binding.cardLastOperations.loadData(this.cardInfo);
    }


    /**
     * Opens the actions sheet for the current cardInfo. While an action is being sent the loader
     * shows progress, and a success posts RefreshCardsEvent, which onRefreshCardsEvent turns into
     * another getInfo.
     */
    private void createBottomSheetMenu() {
        CardActions.instance(this, cardInfo)
            .withRootView(binding.rootView)
            .beforeSend(() -> binding.loader.showLoad(R.string.global_message_in_process))
            .afterSend(() -> binding.loader.showComplete())
            .onSuccess(() -> EventBus.getDefault().post(new RefreshCardsEvent()))
            .show();
    }


    // --- Events --- //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewOperation(final NewOperationNotificationEvent event) {
        // A new operation notification fetches the whole card list again, so the balances and
        // operations are rebuilt from fresh data.
        getInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCardsEvent(final RefreshCardsEvent event) {
        getInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOperationsEvent(final RefreshOperationsEvent event) {
        // Reloads only the operations view and does not fetch the card list again.
        loadLastOperations();
    }
}
