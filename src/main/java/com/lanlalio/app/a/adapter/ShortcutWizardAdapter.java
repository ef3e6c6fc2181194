/*
 * Lists every ShortcutItem as a tappable one-line row with a title and an icon, and hands the
 * tapped item to the listener. Rows follow the enum's declaration order, copied once into a static
 * list that all adapter instances share. onBindViewHolder builds a SharedItem for each row and the
 * holder binds it. Each item also carries a deeplink URI built from its host string, which callers
 * can read from the item they receive.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.shared.item.SharedItem;
import com.lanlalio.app.a.adapter.shared.item.SharedOneLineImagedViewHolder;
import com.lanlalio.app.a.databinding.ItemSharedListOneLineImagedBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortcutWizardAdapter extends RecyclerView.Adapter<SharedOneLineImagedViewHolder> {

    private final OnShortcutWizardAdapterItemClickListener listener;
    /**
     * Static and filled once when the class loads, so its order is the enum declaration order and
     * getItemCount returns the number of ShortcutItem constants, eight here.
     */
    private static final List<ShortcutItem> shortcuts = new ArrayList<>();
    static {
        shortcuts.addAll(Arrays.asList(ShortcutItem.values()));
    }

    /**
     * The listener may be null; taps are then ignored in onBindViewHolder.
     */
    public ShortcutWizardAdapter(OnShortcutWizardAdapterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SharedOneLineImagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSharedListOneLineImagedBinding binding = ItemSharedListOneLineImagedBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SharedOneLineImagedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SharedOneLineImagedViewHolder holder, int position) {
        ShortcutItem item = shortcuts.get(position);
        Context context = holder.itemView.getContext();
        // A fresh SharedItem is built on each bind. The click lambda captures the enum constant
        // rather than the position, so a recycled holder reports the item it was last bound to.
        // Only iconRes is shown here, in ICON mode.
        SharedItem sharedItem = SharedItem
                .newBuilder()
                .setTitle(context, item.getTitleRes())
                .setIcon(context, item.getIconRes(), SharedItem.IconMode.ICON)
                .setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(item);
                    }
                })
                .build();
        holder.bind(sharedItem);
    }

    @Override
    public int getItemCount() {
        return shortcuts.size();
    }

    /**
     * Each constant takes a host string, a title string resource and two drawables,
     * iconResShortcut and iconRes; this adapter displays only iconRes.
     */
    public enum ShortcutItem {
        CREDITS("contracts?type=2", R.string.title_activity_credits
                , R.drawable.ic_shortcut_percent, R.drawable.ic_shortcut_percent_icon),
        DEPOSITS("contracts?type=1", R.string.title_activity_deposits
                , R.drawable.ic_shortcut_savings, R.drawable.ic_shortcut_savings_icon),
        FINES("fines", R.string.mvd_my_fines_title
                , R.drawable.ic_shortcut_gavel, R.drawable.ic_shortcut_gavel_icon),
        MULTI_TRANSFER("multitransfer", R.string.title_multi_transfer
                , R.drawable.ic_shortcut_multitransfer, R.drawable.ic_perevodilka),
        QR_PAYMENT("mobile-payment", R.string.title_activity_qr_payment
                , R.drawable.ic_shortcut_qr_scanner, R.drawable.ic_shortcut_qr_scanner_icon),
        PAYMENTS("payments", R.string.title_activity_payments
                , R.drawable.ic_shortcut_cottage, R.drawable.ic_shortcut_cottage_icon),
        SECURITY("security", R.string.security
                , R.drawable.ic_shortcut_security, R.drawable.ic_shortcut_security_icon),
        TEMPLATES("templates", R.string.title_activity_templates
                , R.drawable.ic_shortcut_document, R.drawable.ic_shortcut_document_icon);

        private final Uri deeplink;
        private final String host;
        private final int titleRes, iconResShortcut, iconRes;

        ShortcutItem(String host, int titleRes, int iconResShortcut, int iconRes) {
            this.host = host;
            this.deeplink = Uri.parse("lanlalio-app://" + host);
            this.titleRes = titleRes;
            this.iconResShortcut = iconResShortcut;
            this.iconRes = iconRes;
        }

        public Uri getDeeplink() {
            return this.deeplink;
        }

        /**
         * Returns the raw string as passed, query included, so CREDITS yields contracts?type=2
         * rather than the parsed Uri host.
         */
        public String getHost() {
            return this.host;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getIconResShortcut() {
            return iconResShortcut;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * Receives the tapped constant, from which getDeeplink, getHost and the resources can be read.
     */
    public interface OnShortcutWizardAdapterItemClickListener {
        void onClick(ShortcutItem item);
    }
}
