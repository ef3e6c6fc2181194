/*
 * Shows a drill-down list of payment groups for one branch, loaded over the network and displayed
 * in fragments placed in the frame container. onCreate picks the branch, either from a shortcut in
 * the launching intent or from the active user's pay branch, and calls loadGroups. The root level
 * replaces the fragment without a back-stack entry, and each deeper level, the search results and
 * multi-payment groups are added to the back stack. parentGroupsStack is kept alongside the
 * fragment back stack, and its top element sets the action bar title. The back button, the up
 * button and a branch change must therefore change both stacks together.
 */
package com.lanlalio.app.a.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cocosw.bottomsheet.BottomSheet;
import com.getkeepsafe.taptargetview.TapTarget;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.payments.groups.Group;
import com.lanlalio.app.a.api.model.payments.groups.Groups;
import com.lanlalio.app.a.api.model.payments.groups.Payment;
import com.lanlalio.app.a.api.model.user.response.BranchInfo;
import com.lanlalio.app.a.databinding.ActivityPaymentsBinding;
import com.lanlalio.app.a.fragment.activity.payment.list.PaymentsFragment;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.answers.SearchEvent;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentsActivity extends BaseActivity<ActivityPaymentsBinding> implements SearchView.OnQueryTextListener {

    /**
     * Used both as the fragment tag and as the back-stack entry name in every transaction here.
     */
    public static String OPERATION_BRANCH = "operation_branch";
    /**
     * Groups the user has entered, with the current level last. Entries are added by shortcuts,
     * loadList, addParentGroup and search, removed one at a time by back, and cleared by up or a
     * branch change.
     */
    List<Group> parentGroupsStack = new ArrayList<>();
    /**
     * Launching intent; the shortcut extras are removed from it once the shortcut has been
     * followed.
     */
    Intent _intent;
    /**
     * Branch id sent with every group and search request. It is set from the intent extra, from
     * the active user's pay branch, or to a value from 1 to 7 picked in the branch sheet.
     */
    long selectedBranch;
    ActionBar actionBar;
    FragmentManager _fm;
    Menu mMenu;
    SearchView searchView;

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the default behaviour; searches run only on submit.
        return false;
    }

    /**
     * Scans the active user's branches for the one whose id matches selectedBranch and returns its
     * name, or null when none matches. A NullPointerException along the chain logs the user out
     * and also returns null.
     */
    public String getSelectedBranchName() {
        try {
            for (BranchInfo branchInfo : UserHolder.getActive().getUserInfo().getBranches()) {
                if (selectedBranch == branchInfo.getId()) {
                    return branchInfo.getName();
                }
            }
        } catch (NullPointerException e) {
            AppUtils.appLogout(this);
        }
        return null;
    }

    public void addParentGroup(Group groupParent) {
        parentGroupsStack.add(groupParent);
    }

    /**
     * Builds the title from the top group. When that group's isEmpty flag is set, the search label
     * is put in front of its name, so a group named tax gives the search string, a colon, then
     * tax. With an empty stack the title is the plain payments string.
     */
    public String getLastParentGroupName() {
        if (!parentGroupsStack.isEmpty()) {
            if (!parentGroupsStack.get(parentGroupsStack.size() - 1).isEmpty) {
                return parentGroupsStack.get(parentGroupsStack.size() - 1).getName();
            }
            return String.format("%s: %s", getString(R.string.search),
                    parentGroupsStack.get(parentGroupsStack.size() - 1).getName());
        }
        return getString(R.string.payments);
    }

    public Long getSelectedBranch() {
        return selectedBranch;
    }

    /**
     * Called by the back-stack listener and directly after a search commit.
     */
    private void setActualTitle() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getLastParentGroupName());
    }

    public void loadGroups(long operationBranch) {
        loadGroups(operationBranch, null);
    }

    public void loadGroups(long operationBranch, Long groupId) {
        loadGroups(operationBranch, groupId, false);
    }


    /**
     * Fetches the child groups of groupId, or the root groups when groupId is null. A root
     * response replaces the frame with no back-stack entry, and a child response is added to the
     * back stack so back returns to the parent. When shortcut is true, the group stored in the
     * intent is then followed one step, because the nested call uses the overload that passes
     * false.
     */
    public void loadGroups(long operationBranch, final Long groupId, final boolean shortcut) {
        binding.loader.showLoad(R.string.payment_loading_items);
        mService.getService().getGroups(operationBranch, groupId).enqueue(new Callback<Groups>() {
                    @Override
                    public void onResponse(Call<Groups> call, Response<Groups> response) {
                        // A 401 response stops here and leaves the loader unchanged.
                        if(response.code() == 401){
                            return;
                        }

                        switch (response.code()) {
                            case 200:
                                Groups groups = response.body();
                                if (groups == null) {
                                    binding.loader.showEmpty(R.string.payment_error_groups_empty);
                                    return;
                                }
                                // A body that is null or has a null or empty groups list shows the
                                // same empty message.
                                if (groups.groups == null || groups.groups.isEmpty()) {
                                    binding.loader.showEmpty(R.string.payment_error_groups_empty);
                                    return;
                                }
                                // Fragments are committed only while mAllowCommit is set. The
                                // shortcut handling below still runs when it is not.
                                if (mAllowCommit) {

                                    if (groupId == null) {
                                        _fm.beginTransaction()
                                                .replace(R.id.frame, PaymentsFragment.newInstance(response.body()),
                                                        OPERATION_BRANCH)
                                                .commit();
                                    } else {
                                        _fm.beginTransaction()
                                                .replace(R.id.frame, PaymentsFragment.newInstance(response.body()),
                                                        OPERATION_BRANCH)
                                                .addToBackStack(OPERATION_BRANCH)
                                                .commit();
                                    }
                                }

                                if (shortcut) {
                                    Gson gson = new GsonBuilder().create();
                                    Group shortcutGroup = gson.fromJson
                                            (_intent.getStringExtra("paymentGroup"), Group.class);
                                    // Drops both shortcut extras from the held intent after the
                                    // group has been read once.
                                    _intent.removeExtra("paymentGroup");
                                    _intent.removeExtra("paymentGroupBranch");

                                    // A null isLast counts as not last. The group is pushed and
                                    // its children are loaded as a back-stack level, using
                                    // selectedBranch rather than the operationBranch argument.
                                    if (shortcutGroup.isLast == null || !shortcutGroup.isLast) {
                                        parentGroupsStack.add(shortcutGroup);
                                        loadGroups(selectedBranch, shortcutGroup.id);

                                    } else {
                                        // Last group with this particular id opens a separate
                                        // screen, passing only its name.
                                        if(shortcutGroup.id == 54) {
                                            Intent intent = new Intent(PaymentsActivity.this,
                                                    PaymentRricActivity.class);
                                            intent.putExtra("name", shortcutGroup.getName());
                                            startActivity(intent);

                                        } else {
                                            loadList(shortcutGroup);
                                        }
                                    }
                                }
                                break;
                            // 500 and every other code except 200 and 401 show the server's
                            // message, or the generic groups error when it has none.
                            case 500:
                            default:
                                binding.loader.showEmpty(AppUtils.getMessageFromStatus(response,
                                        getString(R.string.payment_error_groups_get)), R.drawable.spacer_no_items);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<Groups> call, Throwable t) {
                        // Network or parsing failure gives the connection error state instead of
                        // an empty list.
                        binding.loader.showErrorConnection();
                    }
                }
        );
    }

    /**
     * Picks a screen from the number of payments. A null or empty list shows an empty message.
     * Exactly one payment opens its form directly without changing either stack. Two or more push
     * the group and show its payments as a new back-stack level.
     */
    public void loadList(final Group group) {
        if (group.payments == null) {
            binding.loader.showEmpty(R.string.payment_error_items_empty);

        } else if (group.payments.isEmpty()) {
            binding.loader.showEmpty(R.string.payment_error_items_empty);

        } else if (group.payments.size() == 1) {
            showPayForm(group.payments.get(0).id, group.payments.get(0).getName());

        } else {
            parentGroupsStack.add(group);
            if (mAllowCommit)
                _fm.beginTransaction().replace(R.id.frame, PaymentsFragment.newInstance(group),
                        OPERATION_BRANCH).addToBackStack(OPERATION_BRANCH).commit();

        }
    }

    /**
     * The local _intent hides the field of the same name, so the shortcut intent is left as it is.
     */
    public void showPayForm(Long id, String name) {
        Intent _intent = new Intent(this, PaymentFormActivity.class);
        _intent.putExtra("payment_name", name);
        _intent.putExtra("payment_id", id);
        startActivity(_intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears any loader left on screen from before the activity was stopped.
        binding.loader.showComplete();

        // Only an empty back stack triggers a reload here, so returning to the root list refreshes
        // it while deeper levels keep their fragments. (On the first start onCreate loads; a second
        // root load racing the shortcut's group load could replace the group with the root.)
        if (_fm.getBackStackEntryCount() == 0)
            loadGroups(selectedBranch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The basket button appears only while the basket holds at least one item, and a showcase
        // hint is requested for it each time.
        if (BasketHolder.size() > 0) {
            binding.fabBasket.setVisibility(View.VISIBLE);
            AppUtils.showCase(this, TapTarget.forView(binding.fabBasket,
                    getString(R.string.payment_form_menu_showcase_title),
                    getString(R.string.payment_basket_button_showcase_text))
                            .outerCircleColor(R.color.primary_green)
                            .outerCircleAlpha(0.96f)
                            .cancelable(true)
                            .tintTarget(false)
                            .drawShadow(true),
                    46);
        } else {
            binding.fabBasket.setVisibility(View.GONE);
        }

    }

    @Override
    protected ActivityPaymentsBinding getBinding() {
        return ActivityPaymentsBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class has already finished the activity, the rest of the setup is skipped.
        if (isFinishing()) {
            return;
        }

        AppUtils.initImageLoader(this);

        _intent = getIntent();
        _fm = getSupportFragmentManager();
        // Refreshes the title whenever the fragment back stack changes. Commits run
        // asynchronously, so stack pushes made before a commit in the same callback are already
        // visible when the listener fires.
        _fm.addOnBackStackChangedListener(this::setActualTitle);

        try {
            if (_intent.hasExtra("paymentGroup")) {
                Gson gson = new GsonBuilder().create();
                Group shortcutGroup = gson.fromJson
                        (_intent.getStringExtra("paymentGroup"), Group.class);
                // A missing branch extra gives -1, which is treated the same as an unreadable
                // shortcut group.
                long activeBranch = _intent.getLongExtra("paymentGroupBranch", -1);
                selectedBranch = activeBranch;

                // Falls back to a plain root load for the user's pay branch and shows an error
                // snackbar.
                if (selectedBranch == -1 || shortcutGroup == null) {
                    Snackbar.make(binding.rootView, R.string.global_error_payment_get, Snackbar.LENGTH_LONG)
                            .show();
                    loadGroups(selectedBranch = UserHolder.getActive().getPayBranch());

                } else
                    loadGroups(selectedBranch, null, true);


            } else
                loadGroups(selectedBranch = UserHolder.getActive().getPayBranch());
        } catch (Exception e) {
            // Any exception while reading the intent or the active user, such as malformed
            // shortcut JSON, logs the user out.
            AppUtils.appLogout(this);
        }

        binding.fabBranch.setOnClickListener(view -> new BottomSheet
                .Builder(PaymentsActivity.this, R.style.BottomSheet_StyleDialog)
                .title(R.string.region)
                .sheet(R.menu.menu_branches)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choosing the current branch, or an item that isn't mapped, leaves
                        // selectedBranch unchanged, so nothing is reset or reloaded.
                        long previousBranch = selectedBranch;
                        getSelectedBranch(i);
                        binding.loader.showComplete();
                        if (previousBranch != selectedBranch) {
                            if (actionBar != null) {
                                actionBar.setTitle(getLastParentGroupName());
                                actionBar.setSubtitle(getSelectedBranchName());
                            }
                            // Both stacks are emptied before the reload, so the new branch starts
                            // at its root with no back entries. Because the pop is immediate, the
                            // later root commit cannot be undone by a pending pop.
                            parentGroupsStack.clear();
                            _fm.popBackStackImmediate(null,
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            loadGroups(selectedBranch);
                        }
                    }

                    // Maps the seven sheet items to branch ids 1 through 7. Any other id leaves
                    // selectedBranch unchanged.
                    private void getSelectedBranch(int i) {
                        if (i == R.id.branch_1) {
                            selectedBranch = 1;
                        } else if (i == R.id.branch_2) {
                            selectedBranch = 2;
                        } else if (i == R.id.branch_3) {
                            selectedBranch = 3;
                        } else if (i == R.id.branch_4) {
                            selectedBranch = 4;
                        } else if (i == R.id.branch_5) {
                            selectedBranch = 5;
                        } else if (i == R.id.branch_6) {
                            selectedBranch = 6;
                        } else if (i == R.id.branch_7) {
                            selectedBranch = 7;
                        }
                    }
                })
                .show());

        binding.fabBasket.setOnClickListener(view ->
                startActivity(new Intent(PaymentsActivity.this, PaymentBasketActivity.class)));

        // The title and subtitle are set here after loading has already started. The subtitle
        // stays null if the branch id is not among the user's branches.
        setSupportActionBar(binding.toolbarBinding.toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getLastParentGroupName());
            actionBar.setSubtitle(getSelectedBranchName());
        }
    }

    /**
     * Public hook that hides the loader, for example when a fragment has finished drawing its
     * list.
     */
    public void showList() {
        binding.loader.showComplete();
    }

    @Override
    public void onBackPressed() {
        // While a load is showing, back only hides the loader and stays on the current level.
        // Otherwise the top group and one fragment level are removed together, and at the root the
        // default back behaviour runs.
        if (_fm.getBackStackEntryCount() > 0) {
            if (binding.loader.isLoading()) {
                binding.loader.showComplete();
            } else {
                if (!parentGroupsStack.isEmpty())
                    parentGroupsStack.remove(parentGroupsStack.size() - 1);
                _fm.popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up jumps straight to the root by clearing both stacks. Pressed at the root, it finishes
        // with RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            if (_fm.getBackStackEntryCount() > 0) {
                parentGroupsStack.clear();
                _fm.popBackStackImmediate(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                binding.loader.showComplete();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payments, menu);
        mMenu = menu;
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Without a SearchManager the search view is not wired, so submitting a query does
        // nothing.
        if (searchManager != null) {
            searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setSubmitButtonEnabled(true);
            searchView.setOnQueryTextListener(this);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        searchPayment(query);
        return true;
    }

    /**
     * Shows a blocking progress dialog, logs the search, and queries payments on the selected
     * branch. An empty result shows a toast and leaves both stacks unchanged. A non-empty result
     * pushes a synthetic Group built from the query, shows the results as a faded back-stack
     * level, updates the title and collapses the search field.
     */
    public void searchPayment(final String query) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.payment_loading_find_items));
        progressDialog.show();

        mAnalytics.logSearch(new SearchEvent().putSource(SearchEvent.Source.payments).putQuery(query));

        mService.getService().findList(query, selectedBranch)
                .enqueue(new Callback<List<Payment>>() {
                    @Override
                    public void onResponse(Call<List<Payment>> call, Response<List<Payment>> response) {
                        // The dialog is dismissed first in both callbacks so it cannot stay on
                        // screen after either outcome.
                        DialogUtils.dismissDialog(progressDialog);

                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isEmpty()) {
                                AppUtils.showToast(PaymentsActivity.this, R.string.payment_error_search_empty);
                                return;
                            }

                            parentGroupsStack.add(new Group(query, true));
                            if (mAllowCommit)
                                _fm.beginTransaction()
                                        .replace(R.id.frame, PaymentsFragment.newInstance(response.body()),
                                                OPERATION_BRANCH)
                                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                        .addToBackStack(OPERATION_BRANCH)
                                        .commit();
                            // Sets the title at once rather than waiting for the back-stack
                            // listener, which fires only when the transaction actually runs.
                            setActualTitle();

                            mMenu.findItem(R.id.app_bar_search).collapseActionView();

                        } else
                            Snackbar.make(binding.rootView,
                                    AppUtils.getMessageFromStatus(response, "Ошибка выполнения запроса"), Snackbar.LENGTH_LONG)
                                    .show();
                    }

                    @Override
                    public void onFailure(Call<List<Payment>> call, Throwable t) {
                        DialogUtils.dismissDialog(progressDialog);
                        AppUtils.showToast(PaymentsActivity.this, getString(R.string.global_error_server_connection));
                    }
                });

    }

    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }
}
