/*
 * Displays either a list of payment groups or a list of payments, depending on which part of a
 * Groups object is filled. One of three factories serializes that object to JSON in the fragment
 * arguments, and onCreate parses it back. onViewCreated wires the click handlers and calls
 * loadData, which picks the adapter. Taps go through goInside, which hands all navigation to the
 * host, so the host must be a PaymentsActivity or the casts fail. In group mode, a long press also
 * offers to create a home-screen shortcut once the group icon has loaded.
 */
package com.lanlalio.app.a.fragment.activity.payment.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.PaymentRricActivity;
import com.lanlalio.app.a.activity.PaymentsActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.adapter.PaymentsGroupsAdapter;
import com.lanlalio.app.a.adapter.PaymentsListAdapter;
import com.lanlalio.app.a.api.model.payments.groups.Group;
import com.lanlalio.app.a.api.model.payments.groups.Groups;
import com.lanlalio.app.a.api.model.payments.groups.Payment;
import com.lanlalio.app.a.databinding.FragmentPaymentsGroupsBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.answers.CreateShortcutEvent;

import java.util.List;

/**
 * This Fragment shows available groups.
 */
public class PaymentsFragment extends BaseFragment<FragmentPaymentsGroupsBinding> {

    /**
     * Bundle key under which the factories store the Groups JSON and onCreate reads it back.
     */
    private static final String ARGS_GROUP = "args_group";
    /**
     * GO and SHORTCUT are item indexes of R.array.payment_group_operations, so their values must
     * follow the order of that array.
     */
    private static final int GO = 0;
    private static final int SHORTCUT = 1;

    /**
     * Group mode has groups.groups set and list null; payment mode has list set. The payment and
     * group factories fill only list.
     */
    Groups groups;

    DisplayMetrics metrics;

    ArrayAdapter<Group> adapterGroup;
    ArrayAdapter<Payment> adapterList;

    /**
     * Passes the given Groups through unchanged, so the mode depends on which of its fields the
     * caller filled.
     */
    public static PaymentsFragment newInstance(Groups groups) {
        Bundle args = new Bundle();
        args.putString(ARGS_GROUP, new GsonBuilder().create().toJson(groups));
        PaymentsFragment paymentsFragment = new PaymentsFragment();
        paymentsFragment.setArguments(args);
        return paymentsFragment;
    }

    /**
     * Wraps the payments in Groups.list so the fragment opens in payment mode.
     */
    public static PaymentsFragment newInstance(List<Payment> payments) {
        Bundle args = new Bundle();
        Groups g = new Groups();
        g.list = payments;
        args.putString(ARGS_GROUP, new GsonBuilder().create().toJson(g));
        PaymentsFragment paymentsFragment = new PaymentsFragment();
        paymentsFragment.setArguments(args);
        return paymentsFragment;
    }

    /**
     * Uses the group's own payments; if group.payments is null, list stays null and only whatever
     * groups holds can render.
     */
    public static PaymentsFragment newInstance(Group group) {
        Bundle args = new Bundle();
        Groups g = new Groups();
        g.list = group.payments;
        args.putString(ARGS_GROUP, new GsonBuilder().create().toJson(g));
        PaymentsFragment paymentsFragment = new PaymentsFragment();
        paymentsFragment.setArguments(args);
        return paymentsFragment;
    }

    @Override
    protected FragmentPaymentsGroupsBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPaymentsGroupsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ARGS_GROUP)) {
            // With the default of null, Gson returns null, so groups stays null and loadData
            // renders nothing.
            groups = new GsonBuilder().create().fromJson(
                    args.getString(ARGS_GROUP, null), Groups.class);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ((PaymentsActivity)activity).showList();

        // Both listeners read the shared groups field, so the position always indexes whichever
        // list loadData bound.
        binding.groupsList.setOnItemClickListener(this::onItemClick);
        binding.groupsList.setOnItemLongClickListener(this::onItemLongClick);

        loadData();

    }

    /**
     * On click listener. Do all stuff on item clicked.
     *
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        goInside(position);
    }

    /**
     * Long click listener. Show dialog.
     */
    private boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog appears only in group mode; in payment mode the long press is still consumed
        // but does nothing.
        if (groups != null && groups.groups != null && groups.list == null) {
            new AlertDialog.Builder(activity)
                    .setItems(R.array.payment_group_operations, (dialog, which) -> {
                        switch (which) {
                            case GO:
                                goInside(position);
                                break;
                            case SHORTCUT:
                                // The density string only gates this branch by being non-null; the
                                // variable is then reused for the group's icon name.
                                String url = DimensionUtils.getDensityString(activity);
                                if (null != url) {
                                    url = groups.groups.get(position).getIconName(activity);
                                    ImageLoader.getInstance().loadImage(url, AppUtils.getCacheImageOptions(), new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            // The fragment's view may be gone by the time the
                                            // image finishes loading, so a null binding skips the
                                            // Snackbar instead of touching a destroyed view.
                                            if (binding == null) {
                                                return;
                                            }
                                            Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            // The shortcut launches SplashActivity with the group
                                            // JSON and the selected branch as extras, so the app
                                            // can reopen this group from a fresh start.
                                            Intent intent = new Intent(activity, SplashActivity.class);
                                            intent.setAction(Intent.ACTION_MAIN);
                                            intent.putExtra("paymentGroup", new Gson().toJson(groups.groups.get(position)));
                                            intent.putExtra("paymentGroupBranch", ((PaymentsActivity)activity).getSelectedBranch());
                                            // NEW_TASK with CLEAR_TASK makes the shortcut start a
                                            // new task, dropping any activities already on the
                                            // stack.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            activity.getAnalytics().logCreateShortcut(new CreateShortcutEvent().putSource(CreateShortcutEvent.Source.payments));
                                            // The shortcut id is built from the group id, so group
                                            // 12 gets "payment_12"; the short label is the group
                                            // name and the long label formats that name into
                                            // R.string.shortcut_longname.
                                            AppUtils.createShortcut(activity, intent, loadedImage, groups.groups.get(position).getName(), String.format(activity.getString(R.string.shortcut_longname), groups.groups.get(position).getName()), String.format("payment_%s", groups.groups.get(position).id));
                                        }

                                        @Override
                                        public void onLoadingCancelled(String imageUri, View view) {

                                        }
                                    });
                                }
                                break;
                        }
                    }).show();
        }
        // Returning true consumes the long press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }

    /**
     * Loads groups and renders lists.
     */
    public void loadData() {

        // render groups and show available groups in list
        if (groups != null && groups.groups != null) {
            // Group mode keeps the list's default divider; only payment mode sets a custom one
            // below.
            adapterGroup = new PaymentsGroupsAdapter(activity, R.layout.item_template, groups.groups);
            binding.groupsList.setAdapter(adapterGroup);
            adapterGroup.notifyDataSetChanged();
        }

        // render payments list and show available payments
        if (groups != null && groups.list != null) {
            // If both fields were filled, this adapter replaces the group adapter just set, so
            // payments win.
            adapterList = new PaymentsListAdapter(activity, R.layout.item_template, this.groups.list);
            binding.groupsList.setAdapter(adapterList);
            binding.groupsList.setDivider(DrawableUtils.getDrawable(activity, R.drawable.divider_list_small));
            // Converts 1dp to pixels for the current screen; at density 2.0 this gives 2, and the
            // cast truncates, so 1.5 becomes 1.
            binding.groupsList.setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
            adapterList.notifyDataSetChanged();
        }
    }

    /**
     * Go deeper in structure: open subgroups or payments of a group, or the pay form of a payment.
     *
     * @param position item clicked
     */
    private void goInside(int position) {
        // The group branch needs list to be null, so it and the payment branch below never both
        // run for one tap.
        if (groups != null) {
            if (groups.groups != null && groups.list == null) {
                // isLast is a nullable Boolean; null counts as not last, so that group is opened
                // as a parent of further subgroups.
                if (groups.groups.get(position).isLast != null && groups.groups.get(position).isLast) {
                    // group 54 opens its own activity,
                    // other last-level groups load their payments list
                    if (groups.groups.get(position).id == 54) {
                        // Group 54 alone opens PaymentRricActivity, passing only its name.
                        Intent intent = new Intent(activity, PaymentRricActivity.class);
                        intent.putExtra("name", groups.groups.get(position).getName());
                        startActivity(intent);
                    } else {
                        ((PaymentsActivity) activity).loadList(groups.groups.get(position));
                    }
                } else {
                    ((PaymentsActivity)activity).addParentGroup(groups.groups.get(position));
                    ((PaymentsActivity)activity).loadGroups(((PaymentsActivity) activity).getSelectedBranch(), groups.groups.get(position).id, false);
                }
            }
            // In payment mode a tap opens the pay form in the host with the payment's id and name.
            if (groups.list != null) {
                ((PaymentsActivity) activity).showPayForm(groups.list.get(position).id, groups.list.get(position).getName());
            }
        }
    }

}
