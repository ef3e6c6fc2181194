/*
 * Loads one operation from the server by its posting id, hold id or both, and shows it: amount,
 * title, a place on a map, the reaction, the return recipient, the card, an event list and a
 * receipt. onCreate reads the two ids from the launching Intent and passes them to loadOperation.
 * Its success callback stores the single result in the operation field and calls fill, which sets
 * up the views and calls each show* helper. All later handlers read that shared field, and their
 * click listeners are only set inside fill, so they can only fire after a load has succeeded.
 * Choosing a category, editing the note or picking an emoji each sends an update through mService
 * and patches the visible views here. Scrolling the app bar fades a toolbar title in or out.
 */
package com.lanlalio.app.a.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.operations.Category;
import com.lanlalio.app.a.api.model.operations.request.OperationMetaRequest;
import com.lanlalio.app.a.api.model.operations.request.OperationReactionRequest;
import com.lanlalio.app.a.api.model.operations.response.OperationCard;
import com.lanlalio.app.a.api.model.operations.response.OperationExplained;
import com.lanlalio.app.a.api.model.operations.response.OperationMetaInfo;
import com.lanlalio.app.a.api.model.operations.response.OperationReturn;
import com.lanlalio.app.a.api.model.user.response.CustomerInfo;
import com.lanlalio.app.a.databinding.ActivityOperationDetailsBinding;
import com.lanlalio.app.a.element.graphics.AvatarDrawable;
import com.lanlalio.app.a.element.ui.operation.event.OperationEventView;
import com.lanlalio.app.a.fragment.dialog.OperationCategoryDialog;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.ObjectsUtils;
import com.lanlalio.app.a.util.TextViewUtils;
import com.lanlalio.app.a.util.download.OperationReceiptDownloadDelegate;
import com.lanlalio.app.a.util.eventbus.MessageEvent;
import com.lanlalio.app.a.util.eventbus.RefreshOperationsEvent;
import com.lanlalio.app.a.util.parser.account.LocalAccountInfo;
import com.lanlalio.app.a.util.parser.account.LocalAccountParser;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to its own app bar's scroll offset. It is also the category dialog's select listener,
 * because OperationCategoryDialog.newInstance receives this activity.
 */
public class OperationDetailsActivity extends BaseActivity<ActivityOperationDetailsBinding> implements AppBarLayout.OnOffsetChangedListener, OperationCategoryDialog.OnCategorySelectListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Extra keys for the two operation ids. onCreate reads each with a default of -1, which
     * getRealValue turns into null.
     */
    public static final String KEY_INTENT_POSTING = "key_posting";
    public static final String KEY_INTENT_HOLD = "key_hold";
    private static final String DIALOG_CATEGORY = "d_category";

    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * Fraction of the app bar's total scroll range at or above which the toolbar title is shown.
     * For example, a range of 300 px and an offset of -270 give 0.9, so the title fades in.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * Looked up in loadOperation's success callback and null before then; showMap hides the map
     * when it is null.
     */
    MapFragment map;
    /**
     * The loaded operation, null until loadOperation succeeds; onResume and showOrDownloadReceipt
     * check for that.
     */
    OperationExplained operation;
    Intent intent;
    /**
     * Both launchers are registered in onCreate, while the activity is still being created, as the
     * Activity Result API requires. Registering after the activity is started throws.
     */
    private ActivityResultLauncher<Intent> startEmojiPickerForResult;
    private ActivityResultLauncher<Intent> startNoteEditForResult;
    /**
     * Built with the binding so it can drive the receipt views; showOrDownloadReceipt only
     * delegates to it once the operation permits a receipt.
     */
    private OperationReceiptDownloadDelegate mReceiptDownloadDelegate;

    private Category initialCategory = null;

    /*
	 * Показана ли надпись в тулбаре.
	 * Чтобы не обновлять лишние анимации, если уже надпись показана.
	 */
    private boolean isTheTitleVisible = false;

    /**
     * Плавное появление или скрытие view.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // VISIBLE fades from alpha 0 to 1; any other value fades from 1 to 0. The view's own
        // visibility property is never changed, only how it is drawn.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE) ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        // fillAfter keeps the final alpha once the animation ends; without it a faded-out view
        // would snap back to full opacity.
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    protected ActivityOperationDetailsBinding getBinding() {
        return ActivityOperationDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initImageLoader(this);

        // The delegate gets the binding directly, so it must be created after super.onCreate,
        // which this code relies on to set binding.
        mReceiptDownloadDelegate = new OperationReceiptDownloadDelegate(this, binding);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        binding.appBar.addOnOffsetChangedListener(this);

        // A duration of 0 hides the title at once, so the screen starts in line with
        // isTheTitleVisible being false.
        startAlphaAnimation(binding.toolbarTitle, 0, View.INVISIBLE);

        binding.loader.setOnBackClickListener(v -> finish());
        binding.loader.showLoad("Загрузка деталей об операции");

        intent = getIntent();
        // A missing extra yields -1, which becomes null; either id may be absent, but not both.
        Long posting = getRealValue(intent.getLongExtra(KEY_INTENT_POSTING, -1));
        Long hold = getRealValue(intent.getLongExtra(KEY_INTENT_HOLD, -1));

        // With neither id there is nothing to request. The error goes out as a MessageEvent on the
        // EventBus and the screen closes before the launchers are registered.
        if (posting == null && hold == null) {
            EventBus.getDefault().post(new MessageEvent("Не передана информация об операции"));
            finish();
            return;
        }

        startEmojiPickerForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEmojiSelect);
        startNoteEditForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onNoteChange);

        loadOperation(posting, hold);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first successful load there is nothing to show. After it, the receipt is
        // checked again on every resume, for example when returning from another screen.
        if (operation == null) return;
        showOrDownloadReceipt();
    }

    /**
     * getLongExtra returns the given default of -1 when the key is missing, and this maps that to
     * null. A real id of -1 would also become null.
     */
    private Long getRealValue(long value) {
        return value == -1 ? null : value;
    }

    //****************************************************************************************************************************
    //
    //  ЗАГРУЗКА ИНФОРМАЦИИ ОБ ОПЕРАЦИИ С СЕРВЕРА
    //
    //****************************************************************************************************************************
    private void loadOperation(Long posting, Long hold) {
        // Shown again here, not only in onCreate, because the retry button on a connection error
        // calls this method again.
        binding.loader.showLoad("Загрузка деталей об операции");
        mService.getService().getTransactionDetail(posting, hold).enqueue(new Callback<List<OperationExplained>>() {
            @Override
            public void onResponse(Call<List<OperationExplained>> call, Response<List<OperationExplained>> response) {

                // Skips all view work when binding is null, since the response can arrive at any
                // later time.
                if (binding == null) return;
                // Exactly one operation is expected. An error response, a null body, an empty list
                // or several matches all show the not-found state.
                if (!response.isSuccessful() || response.body() == null || response.body().size() != 1) {
                    binding.loader.showEmpty(R.string.operation_not_found);
                    return;
                }

                binding.loader.showComplete();
                User currentUser = UserHolder.getActive();
                if (currentUser != null && currentUser.isDemo()) {
                    drawWatermark(binding.demoWatermark);
                }

                // Uses the platform fragment manager, matching the platform MapFragment type. The
                // container stays hidden until showMap decides whether there is something to draw.
                map = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
                binding.mapContainer.setVisibility(View.GONE);

                operation = response.body().get(0);
                // Records the category as the server delivered it, before any change the user
                // makes later.
                initialCategory = operation.getCategory();

                fill();

            }

            @Override
            public void onFailure(Call<List<OperationExplained>> call, Throwable t) {
                if (binding == null) return;
                // Retrying repeats the request with the same ids; fill has not run on this path.
                binding.loader.showErrorConnection(v -> loadOperation(posting, hold));
            }
        });
    }

    /**
     * Runs once per successful load, since loadOperation is only called again after a failure.
     * Views that get no value keep whatever the layout gives them.
     */
    private void fill() {
        String address = operation.getAddressPlace();
        String subtitle = operation.getSubtitle();

        if (operation.meta != null) {

            // An empty or null note leaves the note view's layout text unchanged.
            if (!TextUtils.isEmpty(operation.meta.note)) {

                binding.note.setText(operation.meta.note);

            }

            // Если есть индикатор - показываем. Операция пришла с индикатором из мета инфы
            if (operation.meta.cardTransactionType != null) {
                binding.transactionTypeIndicator.setVisibility(View.VISIBLE);
                binding.transactionTypeIndicator.setImageResource(operation.meta.cardTransactionType.getOperationIndicator());
            }

        }

        // A positive operation gets an explicit plus sign, so a display amount of "100.00" becomes
        // "+100.00"; otherwise the display string is used as is.
        binding.amount.setText(operation.isPositive() ? String.format("+%s", operation.getDisplayAmount()) : operation.getDisplayAmount());
        binding.title.setText(operation.getTitle());
        TextViewUtils.setTextOrHide(binding.subtitle, subtitle);
        TextViewUtils.setTextOrHide(binding.subAmount, operation.getDisplayExchange());
        TextViewUtils.setTextOrHide(binding.date, operation.getReadableDateTime());

        // If the address is the same as the subtitle, the place line is hidden so the same text is
        // not shown twice.
        if (ObjectsUtils.equals(address, subtitle)) {
            binding.place.setVisibility(View.GONE);
        } else {
            TextViewUtils.setTextOrHide(binding.place, address);
        }

        String rate = operation.getDisplayExchangeCourse();
        // The rate row appears only when a rate string exists; for example, a rate of "19.5" is
        // shown as "Курс конвертации: 19.5".
        if (!TextUtils.isEmpty(rate)) {
            binding.exchangeRate.setText(String.format("Курс конвертации: %s", rate));
            binding.exchangeRate.setVisibility(View.VISIBLE);
        } else {
            binding.exchangeRate.setVisibility(View.GONE);
        }

        // A hold id marks the operation as a hold: the hold indicator is shown and the amount uses
        // the secondary text colour.
        if (operation.getHoldID() != null) {
            binding.transactionHoldIndicator.setVisibility(View.VISIBLE);
            binding.amount.setTextColor(getResources().getColor(R.color.text_color_secondary));
        } else {
            binding.transactionHoldIndicator.setVisibility(View.GONE);
        }

        // The button shows the current category's icon, tinted with that category's colour;
        // onCategorySelect repeats these two steps for a newly chosen category.
        binding.fabCategoryChange.setImageResource(operation.getCategory().iconOnly);
        binding.fabCategoryChange.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(operation.getCategory().color)));
        binding.fabCategoryChange.setOnClickListener(this::onChangeCategoryClick);
        binding.noteContainer.setOnClickListener(this::onNoteClick);

        // Each helper below reads only the operation field. showMap also needs the map field set
        // just before fill is called.
        showImage();
        showMap();
        showReaction();
        showRecipient();
        showCard();
        showEvents();
        showOrDownloadReceipt();
    }

    /**
     * Отображение картинки, которая объединяет собой много функций.
     * Может отображать категорию операции - иконку.
     * Может отображать аватарку с инициалами - если есть имя.
     */
    private void showImage() {

        binding.categoryImage.setImageResource(operation.getCategory().icon);
        binding.categoryImage.setBackgroundResource(R.drawable.ic_category_background);

        AppCompatImageView image = binding.categoryImage;

        if (operation.title != null && !TextUtils.isEmpty(operation.title.name)) {

            binding.categoryImage.setVisibility(View.GONE);
            binding.photo.setVisibility(View.VISIBLE);

            AvatarDrawable avatar = new AvatarDrawable(binding.photo);
            // The name's hashCode is passed along with the initials, so the same name always
            // yields the same value.
            avatar.setInfo(CustomerInfo.nameInitials(operation.title.name), operation.title.name.hashCode());
            binding.photo.setImageDrawable(avatar);

            image = binding.photo;

        }

        //Подставляется картинка операции, если она есть
        String uri = operation.getImageUri(this);
        if (!TextUtils.isEmpty(uri))
            ImageLoader.getInstance().displayImage(uri, image, AppUtils.getCacheImageOptions());

    }

    private void showMap() {
        // Without a place there is no map, so the container is hidden and the app bar is set to
        // 132 dp instead of its layout height.
        if (operation.place == null) {
            binding.mapContainer.setVisibility(View.GONE);
            ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams()).height = DimensionUtils.dp(132, getResources());
            return;
        }

        LatLng mapPosition = operation.place.getMapPosition();
        // Also falls back to the short header when the place has no coordinates or the map
        // fragment was not found in the layout.
        if (mapPosition == null || map == null) {
            binding.mapContainer.setVisibility(View.GONE);
            ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams()).height = DimensionUtils.dp(132, getResources());
            return;
        }

        binding.mapContainer.setVisibility(View.VISIBLE);

        // The callback runs once the map is ready. In night mode a custom style is loaded, and if
        // that throws, the default style is kept.
        map.getMapAsync(googleMap -> {
            try {
                if (isNightModeIsActive()) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));
                }
            } catch (Exception ignored) {
            }

            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // Centres on the operation's place at zoom 17 and puts a single marker there.
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(mapPosition).zoom(17).build()));
            googleMap.addMarker(new MarkerOptions().position(mapPosition));
        });

    }

    /**
     * Что нужно отображать в реакции:
     * - текст, если реакция уже есть
     * - кнопку выбора реакции, если её можно оставить и сумма положительная
     */
    private void showReaction() {

        // Without metadata neither a reaction nor the reaction button is shown. When a reaction
        // exists it is shown as text, with wording that depends on the amount's sign, and the view
        // is disabled so it cannot be clicked. This is called again after a successful emoji
        // update, which then takes the first branch.
        OperationMetaInfo meta = operation.meta;
        if (meta == null) return;

        String reaction = meta.reaction;
        if (reaction != null) {

            if (operation.isPositive()) {
                binding.reaction.setText(String.format("Вы сказали %s", reaction));
            } else {
                // On a non-positive operation the reaction came from the other side, so it is
                // shown as smaller, regular, primary-coloured text.
                binding.reaction.setText(String.format("Вам сказали %s", reaction));
                binding.reaction.setTextSize(12f);
                binding.reaction.setTypeface(Typeface.DEFAULT);
                binding.reaction.setTextColor(getResources().getColor(R.color.text_color_primary));
            }

            binding.reaction.setAlpha(0.7f);
            binding.reaction.setVisibility(View.VISIBLE);
            binding.reaction.setEnabled(false);

        } else if (meta.canPostReaction() && operation.isPositive()) {

            // Offered only when the server allows a reaction and the amount is positive;
            // onReactionClick checks these conditions again.
            binding.reaction.setVisibility(View.VISIBLE);
            binding.reaction.setOnClickListener(this::onReactionClick);

        }

    }

    private void showRecipient() {
        // A missing or empty return target hides its whole row, including the click handler.
        OperationReturn returned = operation.returnTo;
        if (returned == null || returned.isEmpty()) {
            binding.returnContainer.setVisibility(View.GONE);
            return;
        }

        binding.returnContainer.setVisibility(View.VISIBLE);
        binding.returnName.setText(returned.getRecipientName());
        // The recipient's details are formatted into the operation_with_number string resource.
        binding.returnAccount.setText(getString(R.string.operation_with_number, returned.getRecipientDetails()));
        binding.returnContainer.setOnClickListener(this::onReturnToClick);
    }

    private void showCard() {
        // The card row is shown only for a non-empty card; tapping it opens that card by id.
        OperationCard card = operation.card;
        if (card == null || card.isEmpty()) {
            binding.cardContainer.setVisibility(View.GONE);
            return;
        }

        binding.cardContainer.setVisibility(View.VISIBLE);
        binding.card.setText(getString(R.string.operation_with_card, card.number));
        TextViewUtils.setTextOrHide(binding.cardShortName, card.shortName);
        binding.cardContainer.setOnClickListener(this::onCardClick);
    }

    private void showEvents() {
        // Adds the event views to the container without clearing it, which holds because fill runs
        // once per successful load.
        List<OperationEventView> eventViews = OperationEventView.createViewList(this, operation, 1);
        for (OperationEventView eventView : eventViews) {
            binding.eventContainer.addView(eventView);
        }
    }

    private void showOrDownloadReceipt() {
        // All four must hold: a loaded operation, its inner operation value, metadata, and
        // permission to download the receipt. Otherwise the receipt container is hidden. This runs
        // from fill and from every onResume after the load.
        if (operation == null
                || operation.operation == null
                || operation.meta == null
                || !operation.meta.canDownloadReceipt()) {
            binding.receiptContainer.setVisibility(View.GONE);
            return;
        }
        mReceiptDownloadDelegate.showOrDownloadReceipt(operation.operation);
    }

    //****************************************************************************************************************************
    //
    //  ОБРАБОТКА СОБЫТИЙ НА ЭЛЕМЕНТАХ
    //
    //****************************************************************************************************************************
    private void reactionOnUpdate(boolean update) {
        // Shows the spinner and disables the reaction view while a request is pending, so the user
        // cannot send a second one.
        binding.reactionProgress.setVisibility(update ? View.VISIBLE : View.GONE);
        binding.reaction.setEnabled(!update);
    }

    private void onChangeCategoryClick(View v) {
        OperationCategoryDialog
                .newInstance(this)
                .show(getSupportFragmentManager(), DIALOG_CATEGORY);
    }

    /**
     * Нужно при выборе любой системной или пользовательской категории
     */
    @Override
    public void onCategorySelect(final Category category) {

        // The request carries the posting and hold ids, the category's name and a null note. The
        // views below change at once, without waiting for the reply. On success other screens are
        // told to refresh through RefreshOperationsEvent; on failure a snackbar appears but the
        // new icon stays.
        mService.getService().updateTransactionMeta(new OperationMetaRequest(operation.getPostingID(), operation.getHoldID(), category.name(), null)).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                Status status = response.body();
                if (!response.isSuccessful() || status == null) {
                    if (binding == null) return;
                    Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(response, getString(R.string.global_error_server_connection)), Snackbar.LENGTH_LONG).show();
                    return;
                }
                EventBus.getDefault().post(new RefreshOperationsEvent());
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (binding == null) return;
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });

        binding.fabCategoryChange.setImageResource(category.iconOnly);
        binding.fabCategoryChange.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(category.color)));
        // The big icon is swapped only when the operation has no image URI, since otherwise a
        // loaded picture is showing there.
        if (operation.getImageUri(this) == null) {
            binding.categoryImage.setImageResource(category.icon);
        }

    }


    private void onReturnToClick(View v) {
        OperationReturn returned = operation.returnTo;
        // Checked again because the click runs after the row was drawn; an empty target just hides
        // the row.
        if (returned == null || returned.isEmpty()) {
            binding.returnContainer.setVisibility(View.GONE);
            return;
        }

        // The two branches are independent. A target with account details opens a transfer to that
        // account, and one with a phone opens a multi-transfer. If both hold, both activities
        // start and the second ends up on top.
        if (!returned.isEmptyForPayorder()) {
            LocalAccountInfo account = LocalAccountParser.parseAccount(returned.accountNumber);
            Intent intent = new Intent(this, OperationActivity.class);
            intent.putExtra("navigated", "from_account");
            intent.putExtra("to", returned.accountNumber);
            intent.putExtra("toName", returned.getRecipientName());
            // The currency parsed from the recipient's account number is passed as from_currency.
            intent.putExtra("from_currency", account.getCurrency().id());
            if (!TextUtils.isEmpty(returned.fiscalCode)) {
                intent.putExtra("toFiscal", returned.fiscalCode);
            }
            startActivity(intent);
        }
        if (!returned.isEmptyForMultiTransfer()) {
            Intent intent = new Intent(this, MultiTransferActivity.class);
            intent.putExtra("phone", returned.phone);
            startActivity(intent);
        }
    }

    private void onCardClick(View v) {
        OperationCard card = operation.card;
        // The same guard as showCard; an empty card hides the row instead of opening a screen.
        if (card == null || card.isEmpty()) {
            binding.cardContainer.setVisibility(View.GONE);
            return;
        }

        Intent intent = new Intent(this, CardActivity.class);
        intent.putExtra("card_id", card.id);
        startActivity(intent);
    }

    private void onReactionClick(View v) {
        // Repeats showReaction's conditions, so a click after a reaction is already set, or on a
        // non-positive amount, does nothing.
        if (operation.meta == null || operation.meta.reaction != null || !operation.isPositive()) return;
        startEmojiPickerForResult.launch(new Intent(this, EmojiPickerActivity.class));
    }

    private void onNoteClick(View v) {
        Intent intent = new Intent(this, OperationNoteActivity.class);
        // An existing note is passed as "value" so the editor opens with it; an empty note is not
        // sent.
        if (operation.meta != null && !TextUtils.isEmpty(operation.meta.note))
            intent.putExtra("value", operation.meta.note);
        startNoteEditForResult.launch(intent);
    }

    //****************************************************************************************************************************
    //
    //  Обновление на сервере информации о транзакции
    //
    //****************************************************************************************************************************
    private void onNoteChange(ActivityResult result) {

        // Acts only on RESULT_OK with a "noteChanged" extra set to true and a "note" extra
        // present; any other result leaves everything as it was.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data == null) return;
        if (!data.hasExtra("noteChanged")) return;

        boolean noteChanged = data.getBooleanExtra("noteChanged", false);
        if (!noteChanged || !data.hasExtra("note")) return;

        String note = data.getStringExtra("note");
        // The local model and the text change before the server call. A cleared note shows the
        // add-note placeholder, for example when the editor returns an empty string.
        operation.setNote(note);

        binding.note.setText(TextUtils.isEmpty(note) ? getText(R.string.add_operation_note) : note);

        // The category argument is null here, the reverse of onCategorySelect, which sends a null
        // note. Errors only show a snackbar; the local note is not rolled back.
        mService.getService().updateTransactionMeta(new OperationMetaRequest(operation.getPostingID(), operation.getHoldID(), null, note)).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                Status status = response.body();
                if (!response.isSuccessful() || status == null) {
                    if (binding == null) return;
                    Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(response, getString(R.string.global_error_server_connection)), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (binding == null) return;
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });

    }

    private void onEmojiSelect(ActivityResult result) {

        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        // Needs RESULT_OK and a non-null "emoji" extra; anything else leaves the reaction view as
        // it was.
        if (data == null || !data.hasExtra("emoji")) return;

        String emoji = data.getStringExtra("emoji");
        if (emoji == null) return;

        reactionOnUpdate(true);

        // Only the posting id is sent with the emoji. The reaction is stored locally only after a
        // successful reply, and then showReaction redraws it as disabled text.
        mService.getService().updateTransactionReaction(new OperationReactionRequest(operation.getPostingID(), emoji)).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (binding == null) return;
                // The spinner is cleared on every outcome, so the view is enabled again even if
                // the update fails.
                reactionOnUpdate(false);
                if (response.isSuccessful() && response.body() != null) {
                    operation.setReaction(emoji);
                    showReaction();
                } else {
                    Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(response, getString(R.string.global_error_server_connection)), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (binding == null) return;
                reactionOnUpdate(false);
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    //****************************************************************************************************************************
    //
    //  АНИМАЦИЯ ТУЛБАРА ПРИ СВАЙПЕ
    //
    //****************************************************************************************************************************
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so its absolute value over the range gives 0 to 1. For example, -150 over a range of 300
        // gives 0.5. A range of 0 gives NaN at offset 0, which fails the threshold test and keeps
        // the title hidden.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {

        // The title animates only when the threshold is crossed. The flag stops the fade from
        // restarting on every offset callback while the bar stays on one side of 0.9.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!isTheTitleVisible) {
                startAlphaAnimation(binding.toolbarTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                isTheTitleVisible = true;
            }
        } else {
            if (isTheTitleVisible) {
                startAlphaAnimation(binding.toolbarTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                isTheTitleVisible = false;
            }
        }
    }

}
