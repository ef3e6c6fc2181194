/*
 * Shows the multi-transfer search screen, where the user enters a phone number or picks one from
 * contacts. Each change of the number goes to the fragment-scoped search view model, whose state
 * fills the found-card list. Picking a found card or a recent card navigates to the pay action
 * with that card's id, number, expiry, short name and bank. onCreate prepares the adapters, view
 * models and permission launcher. onViewCreated stops at an empty state unless the user has an
 * active same-holder debit card of the CLOVER system, and otherwise wires up the views and handles
 * any incoming deep link. Recent cards come from the active user's stored list and can be cleared,
 * deleted or turned into home-screen shortcuts that carry a send deep link.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.ContactListAdapter;
import com.lanlalio.app.a.adapter.MultiTransferRecentCardAdapter;
import com.lanlalio.app.a.adapter.MultiTransferSearchCardAdapter;
import com.lanlalio.app.a.adapter.decorator.EndSpaceDecoration;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatus;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardType;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferCard;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferClient;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferInfo;
import com.lanlalio.app.a.databinding.FragmentMultiTransferSearchBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.activity.contact.ContactSelectFragment;
import com.lanlalio.app.a.fragment.dialog.TextInputDialog;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.PermissionUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.analytics.answers.CreateShortcutEvent;
import com.lanlalio.app.a.util.phone.PhoneNumber;
import com.lanlalio.app.a.util.realm.holders.user.CardHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import org.apache.commons.collections4.CollectionUtils;

public class MultiTransferSearchFragment extends BaseFragment<FragmentMultiTransferSearchBinding> implements MultiTransferSearchCardAdapter.OnMultiTransferCardClickedListener, MultiTransferRecentCardAdapter.OnRecentCardClickListener {

    /**
     * Prefix matched against the deep-link intent data to choose the search branch; that branch
     * reads its phone value from the fragment arguments under the key below.
     */
    private static final String DEEPLINK_SEARCH_URL = "lanlalio-app://multitransfer/search";

    private static final String DEEPLINK_SEARCH_PARAM_PHONE = "phone";

    /**
     * Prefix of the send deep link; handleArguments treats it as a request to pay straight away,
     * and createShortcutRecentCard builds shortcut URIs on it.
     */
    private static final String DEEPLINK_SEND_URL = "lanlalio-app://multitransfer/send";

    /**
     * Argument keys read by fromBundle for a send link; number, expire, cardId and shortname must
     * all be present, while bank may be missing and then stays null.
     */
    private static final String DEEPLINK_SEND_PARAM_NUMBER = "number";

    private static final String DEEPLINK_SEND_PARAM_EXPIRE = "expire";

    private static final String DEEPLINK_SEND_PARAM_CARD = "cardId";

    private static final String DEEPLINK_SEND_PARAM_SHORTNAME = "shortname";

    private static final String DEEPLINK_SEND_PARAM_BANK = "bank";

    private NavController mNavController;

    private MultiTransferSearchCardAdapter mSearchAdapter;

    private MultiTransferRecentCardAdapter mRecentAdapter;

    /**
     * Scoped to the activity, so the registration info it holds is shared with other fragments of
     * the same activity rather than kept per fragment.
     */
    private MultiTransferInfoViewModel mViewModelInfo;

    /**
     * Scoped to this fragment; its state also keeps the last phone, which onResume writes back
     * into the input.
     */
    private MultiTransferSearchViewModel mViewModelSearch;

    private ActivityResultLauncher<String> requestReadContactPermissionLauncher;

    /**
     * Set once a deep link is consumed; the field belongs to the fragment rather than its view, so
     * recreating the view does not replay the same link.
     */
    private boolean mDeeplinkHandled = false;

    /**
     * Phone to prefill, taken from a search deep link or else from the navigation argument; also
     * kept across view recreation.
     */
    private String mPhoneNumber = null;

    @Override
    protected FragmentMultiTransferSearchBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMultiTransferSearchBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavController = NavHostFragment.findNavController(this);
        mSearchAdapter = new MultiTransferSearchCardAdapter();
        mSearchAdapter.setOnMultiTransferCardClickedListener(this);
        mRecentAdapter = new MultiTransferRecentCardAdapter();
        mRecentAdapter.setOnRecentCardClickListener(this);
        mViewModelInfo = new ViewModelProvider(activity).get(MultiTransferInfoViewModel.class);
        mViewModelSearch = new ViewModelProvider(this).get(MultiTransferSearchViewModel.class);
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started. A grant opens the contact picker directly; a denial shows an explanation
        // dialog only while the activity is still alive.
        requestReadContactPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) {
                showContactSelectFragment();
            } else if (activity != null && !activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.title_attention)
                        .setMessage(R.string.multitransfer_permission_is_required)
                        .setPositiveButton(R.string.action_understand, null)
                        .show();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps only the cards that pass all three filters in turn: same holder, ACTIVE status and
        // DEBIT type. Each CollectionUtils.filter call removes in place the elements its predicate
        // rejects.
        List<CardInfo> sameHolderClover = CardHolder.bySystem(CardSystem.CLOVER);
        CollectionUtils.filter(sameHolderClover, cardInfo -> cardInfo.realmGet$sameHolder());
        CollectionUtils.filter(sameHolderClover, cardInfo -> CardStatus.ACTIVE.equals(cardInfo.getStatus()));
        CollectionUtils.filter(sameHolderClover, cardInfo -> CardType.DEBIT.equals(cardInfo.getType()));
        // With no such card the screen shows an empty state and returns before the menu, lists,
        // listeners and observers are set up, so nothing else on the screen reacts.
        if (sameHolderClover.isEmpty()) {
            binding.loader.showEmpty(R.string.multitransfer_no_clover_cards);
            return;
        }

        setupMenu();
        setupRecent();
        binding.mtCardsList.setHasFixedSize(true);
        binding.mtCardsList.setAdapter(mSearchAdapter);
        binding.loader.showComplete();
        binding.searchProgress.showComplete();
        // The input gets a filter built from a pattern of exactly eight digits.
        binding.phoneInput.setFilters(new InputFilter[]{
                new RegexInputFilter("^\\d{8}$")
        });
        binding.btnRecentClear.setOnClickListener(v -> onRecentClearClick());
        binding.fabContacts.setOnClickListener(v -> onContactsClick());
        // Every change is forwarded to the search view model, including setText from deep links,
        // contacts and onResume. The listener is attached before handleArguments so that a
        // prefilled phone also starts a search.
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                mViewModelSearch.setPhone(getService(), phone);
            }
        });

        // observe multitransfer info
        mViewModelInfo.getUIState().observe(getViewLifecycleOwner(), this::observeMultiTransferInfoState);

        // observe cards search
        mViewModelSearch.getUIState().observe(getViewLifecycleOwner(), this::observeStateChanged);

        // Runs last so that the text listener and both observers are already in place when the
        // phone is prefilled.
        handleArguments();
    }

    /**
     * Either sends the user to payment for a send link or picks the phone to prefill. The opening
     * intent is read from the navigation deep-link argument key, and only VIEW intents with data
     * are considered. Example: a search link with phone "+1 23-45" fills the input with "12345"
     * once non-digits are stripped.
     */
    private void handleArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("android-support-nav:controller:deepLinkIntent") && !mDeeplinkHandled) {
            Intent intent = arguments.getParcelable("android-support-nav:controller:deepLinkIntent");
            if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                if (intent.getData().toString().startsWith(DEEPLINK_SEND_URL)) {
                    // If the send link lacks a required value or has a non-numeric card id,
                    // fromBundle returns null and the code falls through to the phone prefill
                    // instead.
                    MultiTransferRecentCard card = fromBundle(arguments);
                    if (card != null) {
                        navigateActionPay(card.realmGet$id(), card.realmGet$number(), card.realmGet$expire(), card.realmGet$shortname(), card.realmGet$bank());
                        mDeeplinkHandled = true;
                        return;
                    }
                } else if (intent.getData().toString().startsWith(DEEPLINK_SEARCH_URL)) {
                    // A search link is marked handled even when it carries no phone; the
                    // navigation argument is then used instead.
                    mDeeplinkHandled = true;
                    mPhoneNumber = arguments.getString(DEEPLINK_SEARCH_PARAM_PHONE);
                }
            }
        }
        if (TextUtils.isEmpty(mPhoneNumber)) {
            // MultiTransferSearchFragmentArgs stores null for a missing phone key, so mPhoneNumber
            // can stay empty here, and then the prefill is skipped.
            mPhoneNumber = MultiTransferSearchFragmentArgs.fromBundle(arguments).getPhone();
        }
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            binding.phoneInput.setText(mPhoneNumber.replaceAll("\\D", ""));
        }
    }

    private void setupMenu() {
        // The provider is tied to the view lifecycle owner, so the settings item goes away with
        // the view and is not added twice after the view is recreated.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_multitransfer_search, menu);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.multitransfer_settings) {
                    mNavController.navigate(MultiTransferSearchFragmentDirections.actionManage());
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());
    }

    /**
     * Fills the horizontal recent list from the active user's stored transfers, or hides the
     * section when there is no active user or the list is empty; it runs again after a clear.
     */
    private void setupRecent() {
        User active = UserHolder.getActive();
        if (active != null && !active.getRecentMultiTransfers().isEmpty()) {
            mRecentAdapter.replaceAll(active.getRecentMultiTransfers());
            binding.recentCardsContainer.setVisibility(View.VISIBLE);
            binding.recentCards.addItemDecoration(new EndSpaceDecoration(getResources()));
            binding.recentCards.setAdapter(mRecentAdapter);
        } else {
            binding.recentCardsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the not-registered banner while fetching or after an error. With settled data, the
     * banner shows when data is missing, the registered flag is null or false, or the card list is
     * null or empty. It uses the no-cards text only when the card list exists but is empty. For a
     * registered user with cards the banner's visibility is left as it is.
     */
    private void observeMultiTransferInfoState(MultiTransferInfoUIState state) {
        if (state.isFetching() || !TextUtils.isEmpty(state.getErrorMessage())) {
            binding.mtNotRegistered.setVisibility(View.GONE);
            return;
        }

        MultiTransferInfo data = state.getData();
        if (data == null || data.registered == null || !data.registered || data.cards == null || data.cards.isEmpty()) {
            binding.mtNotRegistered.setVisibility(View.VISIBLE);
            binding.mtNotRegistered.setText(R.string.multitransfer_settings_not_registered);
            if (data != null && data.cards != null && data.cards.isEmpty()) {
                binding.mtNotRegistered.setText(R.string.multitransfer_settings_no_cards);
            }
        }
    }

    /**
     * Maps search state onto the progress view. Fetching hides the keyboard and shows loading, and
     * a non-empty error message is shown as an empty state. Otherwise the found cards replace the
     * adapter contents.
     */
    private void observeStateChanged(MultiTransferSearchUIState state) {
        if (state.isFetching()) {
            hideKeyboard();
            // data loading
            binding.searchProgress.showLoad(R.string.multitransfer_finding_cards);
        } else if (!TextUtils.isEmpty(state.getErrorMessage())) {
            // error occurred
            binding.searchProgress.showEmpty(state.getErrorMessage());
        } else {
            // all is well, replace data in adapter
            mSearchAdapter.replaceAll(state.getData());
            binding.searchProgress.showComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the phone kept in the search state; requireNonNull throws if the state LiveData
        // has no value yet, and the setText fires the text watcher again.
        String phone = Objects.requireNonNull(mViewModelSearch.getUIState().getValue()).getPhone();
        binding.phoneInput.setText(phone);
    }

    @Override
    public void onCardSelected(MultiTransferClient client, MultiTransferCard card) {
        String shortName = client.shortname;
        String bank = client.bank != null ? client.bank.toString() : null;
        navigateActionPay(card.id, card.number, card.expire, shortName, bank);
    }

    /**
     * Opens the contact picker when READ_CONTACTS is already held. Otherwise it shows the
     * rationale flow if the system asks for one, or requests the permission directly. Both paths
     * report back through the launcher registered in onCreate.
     */
    private void onContactsClick() {
        if (activity != null && !activity.isFinishing()) {
            if (PermissionUtils.checkIsPermissionGranted(activity, Manifest.permission.READ_CONTACTS)) {
                showContactSelectFragment();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
                    PermissionUtils.requestPermissionsRationale(
                            activity,
                            requestReadContactPermissionLauncher,
                            Manifest.permission.READ_CONTACTS,
                            R.string.title_attention,
                            R.string.multitransfer_permission_is_required);
                } else {
                    requestReadContactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
                }
            }
        }
    }

    private void showContactSelectFragment() {
        if (activity != null && !activity.isFinishing()) {
            try {
                // The result listener is set before navigating, so the contact delivered under the
                // "request_contact" key reaches this fragment once it is started again. The phone
                // is formatted with grouping, country code, carrier brackets and wrap symbols all
                // turned off before it goes into the input.
                getParentFragmentManager().setFragmentResultListener("request_contact", this, (requestKey, bundle) -> {
                    Serializable serializable = bundle.getSerializable("contact");
                    if (serializable instanceof ContactListAdapter.ContactModel) {
                        ContactListAdapter.ContactModel contact = (ContactListAdapter.ContactModel) serializable;
                        binding.phoneInput.setText(
                                contact
                                        .getPhoneNumber()
                                        .format(
                                                new PhoneNumber.Format()
                                                        .carrierCodeWrapSymbols("")
                                                        .numberGrouping(false)
                                                        .countryCode(false)
                                                        .carrierCodeBrackets(false)
                                        )
                        );
                    }
                });
                // The picker shows mobile contacts limited to the single carrier value given here;
                // the builder returns the phone format and filter that are passed on as navigation
                // arguments.
                Pair<PhoneNumber.Format, ContactSelectFragment.Filter> pair = new ContactSelectFragment.Builder(activity)
                        .setContactType(ContactSelectFragment.DisplayContactType.MOBILE)
                        .withCarriers(Collections.singletonList("IDC"))
                        .build();
                mNavController.navigate(MultiTransferSearchFragmentDirections.actionSelectContact(pair.getFirst(), pair.getSecond()));
            } catch (SecurityException e) {
                requestReadContactPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * After confirmation, clears the stored recent list and then reruns setupRecent, so the
     * section is rebuilt from the stored list again.
     */
    private void onRecentClearClick() {
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.title_attention)
                    .setMessage(R.string.multitransfer_recent_clear_all)
                    .setPositiveButton(R.string.action_clear, (dialog, which) -> {
                        UserHolder.clearRecentMultiTransfer();
                        setupRecent();
                    })
                    .setNegativeButton(R.string.action_cancel, null)
                    .show();
        }
    }

    @Override
    public void onRecentCardClick(MultiTransferRecentCard recentCard, int position) {
        navigateActionPay(recentCard.realmGet$id(), recentCard.realmGet$number(), recentCard.realmGet$expire(), recentCard.realmGet$shortname(), recentCard.realmGet$bank());
    }

    /**
     * Single route to the pay screen, shared by send deep links, search results and recent cards.
     */
    private void navigateActionPay(Long id, String number, String expire, String shortname, String bank) {
        mNavController.navigate(MultiTransferSearchFragmentDirections.actionPay(id, number, expire, shortname, bank));
    }

    /**
     * Item 0 of the options array creates a shortcut and item 1 deletes, so the order of the array
     * resource must match these indices.
     */
    @Override
    public void onRecentCardLongClick(MultiTransferRecentCard recentCard, int position) {
        if (activity != null && !activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.title_select_action_multitransfer_recent_card)
                    .setItems(R.array.multitransfer_recent_card_item_options, (dialog1, which) -> {
                        if (which == 0) {
                            createShortcutRecentCard(recentCard, position);
                        } else if (which == 1) {
                            deleteRecentCard(recentCard, position);
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * The text the user enters becomes both the short and the long shortcut label. The shortcut id
     * joins card id and bank, so id 42 and bank "B1" give "multitransfer_send_42_B1". The URI
     * appends card, number, expire, shortname and bank as query values to the send link.
     * Formatting with a fixed locale writes the numeric id the same way on every device.
     */
    private void createShortcutRecentCard(MultiTransferRecentCard recentCard, int position) {
        if (activity != null && !activity.isFinishing()) {
            new TextInputDialog.Builder(activity, s -> {
                // create shortcut
                String shortcutId = String.format(F.LOCALE_RUSSIAN, "multitransfer_send_%d_%s", recentCard.realmGet$id(), recentCard.realmGet$bank());
                Bitmap bitmap = DrawableUtils.getBitmap(activity, R.drawable.ic_shortcut_multitransfer);
                Uri shortcutUri = Uri.parse(
                        String.format(F.LOCALE_RUSSIAN,
                                "%s?card=%d&number=%s&expire=%s&shortname=%s&bank=%s",
                                DEEPLINK_SEND_URL,
                                recentCard.realmGet$id(),
                                recentCard.realmGet$number(),
                                recentCard.realmGet$expire(),
                                recentCard.realmGet$shortname(),
                                recentCard.realmGet$bank()
                        )
                );
                Intent intent = new Intent(Intent.ACTION_VIEW, shortcutUri);
                activity.getAnalytics().logCreateShortcut(new CreateShortcutEvent().putSource(CreateShortcutEvent.Source.multitransfer));
                AppUtils.createShortcut(activity, intent, bitmap, s, s, shortcutId);
            })
                    .withTitle(R.string.multitransfer_shortcut_dialog_title)
                    .withMessage(activity.getString(R.string.multitransfer_shortcut_dialog_message, recentCard.realmGet$shortname(), recentCard.realmGet$number()))
                    .withInputHint(R.string.multitransfer_shortcut_dialog_input_hint)
                    .build();
        }
    }

    /**
     * Removes the entry at the same position from storage and then from the adapter. This relies
     * on the adapter holding the stored list in stored order, as setupRecent loads it. When the
     * last entry is removed, the section is hidden.
     */
    private void deleteRecentCard(MultiTransferRecentCard recentCard, int position) {
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.title_attention)
                    .setMessage(
                            activity.getString(R.string.multitransfer_recent_remove_at, recentCard.realmGet$number(), recentCard.realmGet$shortname())
                    )
                    .setPositiveButton(R.string.action_delete, (dialog, which) -> {
                        UserHolder.removeRecentMultiTransfer(position);
                        mRecentAdapter.removeItemAt(position);
                        if (mRecentAdapter.getItemCount() == 0) {
                            binding.recentCardsContainer.setVisibility(View.GONE);
                        }
                    })
                    .setNegativeButton(R.string.action_cancel, null)
                    .show();
        }
    }

    /**
     * Rebuilds a recent-card record from send deep-link arguments. Returns null for a null or
     * empty bundle, for a missing required key, or when cardId is not a whole number.
     * Long.parseLong throws NumberFormatException for a null value too, so that case also returns
     * null.
     */
    private static MultiTransferRecentCard fromBundle(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty() && bundle.containsKey(DEEPLINK_SEND_PARAM_CARD) && bundle.containsKey(DEEPLINK_SEND_PARAM_NUMBER) && bundle.containsKey(DEEPLINK_SEND_PARAM_EXPIRE) && bundle.containsKey(DEEPLINK_SEND_PARAM_SHORTNAME)) {
            try {
                MultiTransferRecentCard card = new MultiTransferRecentCard();
                card.realmSet$id(Long.parseLong(bundle.getString(DEEPLINK_SEND_PARAM_CARD)));
                card.realmSet$number(bundle.getString(DEEPLINK_SEND_PARAM_NUMBER));
                card.realmSet$expire(bundle.getString(DEEPLINK_SEND_PARAM_EXPIRE));
                card.realmSet$shortname(bundle.getString(DEEPLINK_SEND_PARAM_SHORTNAME));
                card.realmSet$bank(bundle.getString(DEEPLINK_SEND_PARAM_BANK));
                return card;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
