/*
 * Shows the user's templates in a grid loaded from the server. Each template can be executed,
 * pinned, renamed, turned into a home-screen shortcut, deleted, or removed from the basket.
 * onCreate opens a live Realm query of basket entries, builds the adapter and grid, and calls
 * updateTemplateList; its Retrofit callback filters the list to allowed types and feeds the
 * adapter. Taps go through startTemplate, which routes by template type to one of three
 * activities, and long presses open a menu whose clicked index picks the action. If the launching
 * intent carries a templateId extra, the fetched list is searched once for it and the extras are
 * then removed.
 */
package com.lanlalio.app.a.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.TemplateAdapter;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.api.model.templates.Templates;
import com.lanlalio.app.a.databinding.ActivityTemplatesBinding;
import com.lanlalio.app.a.fragment.dialog.TemplateRenameDialog;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.answers.CreateShortcutEvent;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for swipe-to-refresh, rename-dialog results, adapter clicks and empty
 * states, and search text; binding, mService and mAnalytics are inherited from BaseActivity.
 */
public class TemplatesActivity extends BaseActivity<ActivityTemplatesBinding> implements
        SwipeRefreshLayout.OnRefreshListener, TemplateRenameDialog.OnTemplateRenameListener,
        TemplateAdapter.TemplateAdapterListener, SearchView.OnQueryTextListener {

    /**
     * Boolean extra set to true by each open* helper on the intent it starts.
     */
    public static final String INTENT_IS_FROM_TEMPLATE = "is_from_template";
    /**
     * Grid width in cells; the span lookup in onCreate gives view type 0 one cell and view type 1
     * all three.
     */
    private static final int GRID_COLUMN_SPAN = 3;

    /**
     * Indices of the long-press menu entries; they must match the order of the labels built in
     * onTemplateLongClick, because the dialog reports only the clicked position. Index 5 exists
     * only when the basket entry is appended.
     */
    private static final int TEMPLATE_EXECUTE = 0;
    private static final int TEMPLATE_PIN = 1;
    private static final int TEMPLATE_RENAME = 2;
    private static final int TEMPLATE_SHORTCUT = 3;
    private static final int TEMPLATE_DELETE = 4;
    private static final int TEMPLATE_DELETE_FROM_BASKET = 5;

    /**
     * Opened when the activity is constructed and closed in onDestroy; basketValueRealmResults
     * comes from this instance, so it is only usable until then.
     */
    private final Realm realm = Realm.getDefaultInstance();

    private TemplateAdapter adapter;
    /**
     * Kept so getTemplateList can read the templateId and templateName extras and remove them from
     * this same Intent object.
     */
    private Intent _intent;
    /**
     * Live query of all basket entries; every change redraws the adapter so the rows reflect the
     * current basket.
     */
    private RealmResults<BasketValue> basketValueRealmResults;

    /**
     * Routes by type: 0 opens the payment form, 2 the Rric payment, 1, 4, 5 and 6
     * OperationActivity, and any other value shows a not-supported toast. This is the same mapping
     * as startTemplate, but it works from any Context.
     */
    public static void openTemplate(Context context, Template template) {
        switch (template.realmGet$typeOfTemplate()) {
            case 0:
                openTemplatePayment(context, template);
                break;
            case 2:
                openTemplateRric(context, template);
                break;
            case 1:
            case 4:
            case 5:
            case 6:
                openTemplateOperation(context, template);
                break;
            default:
                Toast.makeText(context, R.string.template_error_execute_not_supported, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Passes the name and id under plain string keys, whereas the Rric variant uses
     * PaymentRricActivity's constants.
     */
    public static void openTemplatePayment(Context context, Template template) {
        Intent paymentFormIntent = new Intent(context, PaymentFormActivity.class);
        paymentFormIntent.putExtra("payment_name", template.realmGet$name());
        paymentFormIntent.putExtra("template_id", template.realmGet$id());
        paymentFormIntent.putExtra(INTENT_IS_FROM_TEMPLATE, true);
        context.startActivity(paymentFormIntent);
    }

    public static void openTemplateRric(Context context, Template template) {
        Intent paymentRricIntent = new Intent(context, PaymentRricActivity.class);
        paymentRricIntent.putExtra(PaymentRricActivity.PAYMENT_NAME, template.realmGet$name());
        paymentRricIntent.putExtra(PaymentRricActivity.TEMPLATE_ID, template.realmGet$id());
        paymentRricIntent.putExtra(INTENT_IS_FROM_TEMPLATE, true);
        context.startActivity(paymentRricIntent);
    }

    /**
     * Also passes the template type, since OperationActivity is started for four different types.
     */
    public static void openTemplateOperation(Context context, Template template) {
        Intent operationIntent = new Intent(context, OperationActivity.class);
        operationIntent.putExtra("templateId", template.realmGet$id());
        operationIntent.putExtra("templateType", template.realmGet$typeOfTemplate());
        operationIntent.putExtra("templateName", template.realmGet$name());
        operationIntent.putExtra(INTENT_IS_FROM_TEMPLATE, true);
        context.startActivity(operationIntent);
    }

    /**
     * A null title is left out, and a null button id falls back to action_understand; the single
     * button only cancels the dialog.
     */
    private void showDialog(String head, String msg, Integer button) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        if (head != null) {
            dialog.setTitle(head);
        }

        dialog.setMessage(msg).setNegativeButton(button == null ? R.string.action_understand : button, (dialogInterface, which) -> {
            dialogInterface.cancel();
        }).create();

        dialog.show();
    }

    @Override protected ActivityTemplatesBinding getBinding() {
        return ActivityTemplatesBinding.inflate(getLayoutInflater());
    }

    @Override protected boolean isHandleDeeplink() {
        return true;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.initImageLoader(this);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.fast_templates);
        }

        // Stored rather than read again so that removeExtra in getTemplateList changes the intent
        // that later refreshes will see.
        _intent = getIntent();

        basketValueRealmResults = realm.where(BasketValue.class).findAll();
        // Realm delivers change notifications later on the looper, so by the time this runs
        // adapter has been assigned a few lines below.
        basketValueRealmResults.addChangeListener(basketUpdate ->
                adapter.notifyDataSetChanged());

        // The fetch starts before the adapter is created; Retrofit runs the callback later on the
        // main thread, after onCreate has finished setting adapter.
        updateTemplateList();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        adapter = new TemplateAdapter();
        adapter.setListener(this);
        // Saved grouping style; it defaults to 0, and the menu action switches it between 0 and 1.
        adapter.setLayoutDisplayType(preferences.getInt("templates_group_style", 0));

        GridLayoutManager layoutManager = new GridLayoutManager(this, GRID_COLUMN_SPAN);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // Items take one cell, headers take the whole row
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return GRID_COLUMN_SPAN;
                    default:
                        return -1;
                }
            }
        });

        binding.swipeRefresh.setColorSchemeResources(R.color.primary_green_dark, R.color.primary_orange);
        binding.swipeRefresh.setOnRefreshListener(this);

        binding.templateGrid.setLayoutManager(layoutManager);
        binding.templateGrid.setAdapter(adapter);
    }

    /**
     * Listeners are removed before Realm is closed so that no notification reaches a closed
     * instance.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        basketValueRealmResults.removeAllChangeListeners();
        realm.close();
    }

    /**
     * The server toggles the pin. Only a 200 reply flips the local showOnMain flag between 1 and 0
     * and makes the adapter re-read its data. A null body or a 401 is ignored silently, and so are
     * other codes.
     */
    private void pinTemplate(Template template) {
        mService.getService().pinTemplate(template.realmGet$id()).enqueue(new Callback<Status>() {
            @Override public void onResponse(Call<Status> call, Response<Status> response) {
                if (!(response.body() == null || response.code() == 401)) {
                    if (response.code() == 200) {
                        String msg;

                        if (template.realmGet$showOnMain() == 1) {
                            template.realmSet$showOnMain(0);
                            msg = getString(R.string.template_unpinned);

                        } else {
                            template.realmSet$showOnMain(1);
                            msg = getString(R.string.template_pinned);
                        }

                        adapter.refreshDataSource();
                        Snackbar.make(binding.rootView, msg, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override public void onFailure(Call<Status> call, Throwable t) {
                Snackbar.make(binding.rootView, R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The request is sent only from the dialog's positive button. position is the one captured at
     * long-press time and is used to drop that row once the server accepts the delete.
     */
    private void deleteTemplate(Template template, int position) {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setMessage(String.format(getString(R.string.template_delete_confirm), template.realmGet$name()))
                .setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.action_delete, (dialog, which) ->
                        mService.getService().deleteTemplate(template.realmGet$id()).enqueue(new Callback<Status>() {
                            @Override public void onResponse(Call<Status> call, Response<Status> response) {
                                // The loader is set to complete before the body is inspected,
                                // whatever the outcome.
                                binding.loader.showComplete();

                                if (response.body() != null) {
                                    if (response.code() != 401) {
                                        Status status = response.body();
                                        // A body whose status is "error" shows the server's error
                                        // name and leaves the list untouched.
                                        if (status.getStatus() != null && status.getStatus().equals("error")) {
                                            Snackbar.make(binding.rootView, status.getErrorName(), Snackbar.LENGTH_LONG).show();
                                            return;
                                        }

                                        Snackbar.make(binding.rootView, R.string.template_deleted, Snackbar.LENGTH_LONG).show();
                                        adapter.removeItemAt(position);
                                    }
                                }
                            }

                            @Override public void onFailure(Call<Status> call, Throwable t) {
                                binding.loader.showErrorConnection();
                            }
                        }));

        ad.show();
    }

    /**
     * Keeps the list returned by BasketHolder.fromBasketTemplate so the Undo action can hand the
     * same values back to BasketHolder.toBasket.
     */
    private void deleteFromBasket(Template template) {
        List<BasketValue> basketValueList = BasketHolder.fromBasketTemplate(template.realmGet$id());
        adapter.notifyDataSetChanged();

        // The snackbar lasts AppUtils.SNACKBAR_BASKET_DURATION, which is how long Undo stays
        // available.
        Snackbar.make(binding.rootView, R.string.global_message_deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_undo, view -> {
                    BasketHolder.toBasket(basketValueList);
                    adapter.notifyDataSetChanged();
                }).setDuration(AppUtils.SNACKBAR_BASKET_DURATION).show();
    }

    /**
     * Does nothing when DimensionUtils returns no density string. Type 0 uses the template's own
     * icon name, and other types build the icon URL from density and type. The shortcut is created
     * only after the image loads.
     */
    private void shortcutTemplate(Template template) {
        String density = DimensionUtils.getDensityString(this);

        if (density != null) {
            String iconUrl;

            if (template.realmGet$typeOfTemplate() == 0) {
                iconUrl = template.getIconName(this);
            } else {
                // Only payment templates (type 0) use their own icon. Other types pass density and
                // type to F.templateIconUrl for the icon URL.
                iconUrl = F.templateIconUrl(density, template.realmGet$typeOfTemplate());
            }

            ImageLoader.getInstance().loadImage(iconUrl, AppUtils.getCacheImageOptions(), new ImageLoadingListener() {
                @Override public void onLoadingStarted(String imageUri, View view) {
                }

                // On a failed load no shortcut is made; only a connection error is shown.
                @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Snackbar.make(binding.rootView, R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                }

                @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The shortcut intent targets SplashActivity with the template id and name as
                    // extras.
                    Intent intent = new Intent(TemplatesActivity.this, SplashActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.putExtra("templateId", template.realmGet$id());
                    intent.putExtra("templateName", template.realmGet$name());
                    // NEW_TASK together with CLEAR_TASK, plus CLEAR_TOP, starts the shortcut in a
                    // fresh task instead of on top of an existing one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    mAnalytics.logCreateShortcut(new CreateShortcutEvent().putSource(CreateShortcutEvent.Source.templates));
                    // The shortcut id is "template_" plus the template id, for example template_42
                    // for id 42, so each template gets its own id.
                    AppUtils.createShortcut(TemplatesActivity.this, intent, loadedImage,
                            template.realmGet$name(), String.format(getString(R.string.shortcut_longname), template.realmGet$name()),
                            String.format("template_%s", template.realmGet$id()));
                }

                @Override public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    private void renameTemplate(Template template) {
        TemplateRenameDialog.newInstance(this, template)
                .show(getSupportFragmentManager(), TemplateRenameDialog.TAG);
    }

    /**
     * Same type mapping as openTemplate, with this activity as the context.
     */
    private void startTemplate(Template template) {
        switch (template.realmGet$typeOfTemplate()) {
            case 0:
                openTemplatePayment(TemplatesActivity.this, template);
                break;
            case 2:
                openTemplateRric(TemplatesActivity.this, template);
                break;
            case 1:
            case 4:
            case 5:
            case 6:
                openTemplateOperation(TemplatesActivity.this, template);
                break;
            default:
                Toast.makeText(TemplatesActivity.this, R.string.template_error_execute_not_supported, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Shows the loading state, then fetches. Swipe refresh calls getTemplateList directly, so the
     * pull indicator is shown there instead of the loader.
     */
    public void updateTemplateList() {
        binding.loader.showLoad(R.string.operation_loading_templates);
        getTemplateList();
    }

    private void getTemplateList() {
        mService.getService().getTemplates(null).enqueue(new Callback<Templates>() {
            @Override public void onResponse(Call<Templates> call, Response<Templates> response) {
                // Stops the pull-to-refresh spinner on every response, whatever its code.
                binding.swipeRefresh.setRefreshing(false);
                // A null body or a 401 goes to the else branch, which only resets the loader.
                if (!(response.body() == null || response.code() == 401)) {
                    // A missing or empty list clears the adapter and shows the plain empty
                    // message.
                    if (response.body() == null || response.body().templates == null || response.body().templates.isEmpty()) {
                        binding.loader.showEmpty(R.string.template_list_empty);
                        adapter.replaceAll(null);

                        return;
                    }

                    List<Template> templates = response.body().templates;
                    // Removes, in place, every template whose type is not in
                    // Templates.allowedTemplates; for example, with 0 and 2 allowed, types [0, 3,
                    // 2] keep the first and third entries.
                    CollectionUtils.filter(templates, candidate -> Templates.allowedTemplates.contains(candidate.realmGet$typeOfTemplate()));

                    // A list emptied by the filter gets its own message, distinct from the server
                    // sending nothing.
                    if (templates.isEmpty()) {
                        binding.loader.showEmpty(R.string.template_list_empty_supported);
                        adapter.replaceAll(null);
                        return;
                    }

                    binding.loader.showComplete();
                    adapter.replaceAll(templates);

                    // Runs the first template whose id matches the extra, then removes both extras
                    // and returns, so a later refresh does not open it again.
                    if (_intent.hasExtra("templateId")) {
                        for (Template template : templates) {
                            if (template.realmGet$id().equals(_intent.getLongExtra("templateId", -1L))) {
                                startTemplate(template);
                                _intent.removeExtra("templateId");
                                _intent.removeExtra("templateName");
                                return;
                            }
                        }

                        // With no match (including a template dropped by the type filter), a
                        // not-exist dialog appears. It names the template when templateName was
                        // supplied, and the extras are removed in this case too.
                        showDialog(null, _intent.getStringExtra("templateName") != null ?
                                        String.format(getString(R.string.template_delete_not_exist_name), _intent.getStringExtra("templateName")) :
                                        getString(R.string.template_delete_not_exist), R.string.action_ok);
                        _intent.removeExtra("templateId");
                        _intent.removeExtra("templateName");
                    }
                } else {
                    binding.loader.showComplete();
                }
            }

            @Override public void onFailure(Call<Templates> call, Throwable t) {
                binding.swipeRefresh.setRefreshing(false);
                binding.loader.showErrorConnection();
            }
        });
    }

    /**
     * Refetches without switching the loader to its loading state.
     */
    @Override public void onRefresh() {
        getTemplateList();
    }

    /**
     * Sets the new name on the given template object, redraws the adapter and shows the message
     * supplied by the dialog.
     */
    @Override public void onTemplateRenamed(Template template, String newName, String notifyMessage) {
        template.realmSet$name(newName);
        adapter.notifyDataSetChanged();
        Snackbar.make(binding.rootView, notifyMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override public void onTemplateRenameError(String error) {
        Snackbar.make(binding.rootView, error, Snackbar.LENGTH_LONG).show();
    }

    @Override public void onTemplateClick(Template template, int position) {
        startTemplate(template);
    }

    /**
     * Labels follow the order of the TEMPLATE_* constants, and the pin label depends on
     * showOnMain. Arrays.asList is fixed-size, so it is copied into an ArrayList before the basket
     * entry can be added as index 5.
     */
    @Override public void onTemplateLongClick(Template template, int position) {
        List<String> items = Arrays.asList("Выполнить", (template.realmGet$showOnMain() == 1 ? "Открепить" : "Закрепить"), "Переименовать", "Создать ярлык", "Удалить");
        List<String> itemsBasketRemove = new ArrayList<>(items);

        if (BasketHolder.hasTemplateInBasket(template.realmGet$id())) {
            itemsBasketRemove.add("Удалить из корзины");
        }

        new AlertDialog.Builder(this)
                .setItems(itemsBasketRemove.toArray(new CharSequence[0]), (dialog, which) -> {
                    switch (which) {
                        case TEMPLATE_EXECUTE:
                            startTemplate(template);
                            break;
                        case TEMPLATE_PIN:
                            pinTemplate(template);
                            break;
                        case TEMPLATE_RENAME:
                            renameTemplate(template);
                            break;
                        case TEMPLATE_SHORTCUT:
                            shortcutTemplate(template);
                            break;
                        case TEMPLATE_DELETE:
                            deleteTemplate(template, position);
                            break;
                        case TEMPLATE_DELETE_FROM_BASKET:
                            deleteFromBasket(template);
                            break;
                    }
                }).create().show();
    }

    /**
     * Adapter empty-state callbacks are ignored while loading so they don't replace the loading
     * indicator.
     */
    @Override public void onTemplatesIsEmpty() {
        if (!binding.loader.isLoading()) {
            binding.loader.showEmpty(R.string.template_list_empty_supported);
        }
    }

    @Override public void onFilterTemplatesIsEmpty(String query) {
        if (!binding.loader.isLoading()) {
            binding.loader.showEmpty(getString(R.string.template_list_empty_filtered, query));
        }
    }

    /**
     * Style 0 shows the dashboard icon and any other style shows the grid icon; a null item or a
     * different item is ignored.
     */
    private void updateMenuGroupIcon(final MenuItem groupItem) {
        if (groupItem != null && groupItem.getItemId() == R.id.menu_group_action) {
            groupItem.setIcon(PreferenceManager.getDefaultSharedPreferences(this).getInt("templates_group_style", 0) == 0 ? R.drawable.ic_dashboard_white : R.drawable.ic_grid_view_white);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_templates, menu);

        updateMenuGroupIcon(menu.findItem(R.id.menu_group_action));
        SearchManager sm = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Search wiring is skipped if the system gives no SearchManager.
        if (sm != null) {
            MenuItem item = menu.findItem(R.id.menu_search_action);
            SearchView sv = (SearchView) item.getActionView();
            sv.setSearchableInfo(sm.getSearchableInfo(getComponentName()));
            sv.setOnQueryTextListener(this);
        }

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_group_action) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            // Toggles the style, 1 to 0 and anything else to 1, then saves it and applies it to
            // both the adapter and the icon.
            int style = pref.getInt("templates_group_style", 0) == 1 ? 0 : 1;
            pref.edit().putInt("templates_group_style", style).apply();
            adapter.setLayoutDisplayType(style);
            updateMenuGroupIcon(item);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Filtering already happens as the text changes, so submitting only hides the keyboard.
     */
    @Override public boolean onQueryTextSubmit(String query) {
        hideKeyboard();
        return true;
    }

    @Override public boolean onQueryTextChange(String newText) {
        // Clears any empty or error state first, unless loading; if nothing matches, the adapter
        // can then report it through onFilterTemplatesIsEmpty.
        if (!binding.loader.isLoading()) {
            binding.loader.showComplete();
        }

        adapter.filterByName(newText);
        return true;
    }
}
