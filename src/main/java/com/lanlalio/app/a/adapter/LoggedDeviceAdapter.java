/*
 * Turns a list of logged device records into one flat list of section headers, device rows and
 * footers, and draws each kind with its own holder. replaceAll keeps the raw input in mListCopy,
 * and createDataSource rebuilds the display list from a fresh clone of it. Because of this,
 * notifyDataSetChanged(Context) can regroup the rows without the caller passing the data again.
 * Rows are grouped as the current device, matched by device id or faked for a demo user, then
 * other devices, then devices blocked by the user. Tapping another unblocked device opens
 * LoggedDeviceActions, which reports back through OnLoggedDeviceActionListener.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.shared.item.BaseViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedSectionFooterViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedSectionHeaderViewHolder;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.devices.DeviceLogInfo;
import com.lanlalio.app.a.databinding.ItemAuthorizedDeviceBinding;
import com.lanlalio.app.a.databinding.ItemSectionFooterBinding;
import com.lanlalio.app.a.databinding.ItemSectionHeaderBinding;
import com.lanlalio.app.a.shared.actions.loggeddevice.LoggedDeviceActions;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;

public class LoggedDeviceAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed list of HeaderItem, FooterItem and DeviceLogInfo objects. getItemViewType tells them
     * apart by class.
     */
    private final List<Object> mList = new ArrayList<>();
    /**
     * The unmodified input, kept so the sections can be rebuilt later.
     */
    private final List<DeviceLogInfo> mListCopy = new ArrayList<>();

    private OnLoggedDeviceActionListener listener;

    /**
     * These view type ids only need to be distinct; getItemViewType and onCreateViewHolder must
     * agree on them.
     */
    private static final int TYPE_DEVICE = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;

    public void setListener(OnLoggedDeviceActionListener listener) {
        this.listener = listener;
    }

    public void replaceAll(Context context, List<DeviceLogInfo> results) {
        setSource(context, results);
        notifyDataSetChanged();
    }

    private void setSource(Context context, List<DeviceLogInfo> results) {
        // A null input becomes an empty list, which leads to an empty display list unless the demo
        // branch adds its fake entry.
        if (results == null) results = new ArrayList<>();

        mListCopy.clear();
        mListCopy.addAll(results);

        // A copy is passed because createDataSource removes entries from its argument through
        // iterators. Passing mListCopy itself would strip the current and blocked devices from the
        // saved copy, and the next rebuild would lose them.
        createDataSource(context, new ArrayList<>(mListCopy));
    }

    /** Пересобирает источник данных из сохранённой копии и обновляет список. */
    public void notifyDataSetChanged(Context context) {
        createDataSource(context, new ArrayList<>(mListCopy));
        notifyDataSetChanged();
    }

    private void createDataSource(Context context, List<DeviceLogInfo> clone) {
        // The display list is rebuilt from scratch on every call.
        mList.clear();
        final var thisDeviceId = DeviceInfo.getDeviceId(context);
        final var blocked = new ArrayList<DeviceLogInfo>();
        final User user = UserHolder.getActive();
        // In the demo branch the clone is left whole, so every real entry that is not blocked ends
        // up in the "other" section, including one whose id matches this device.
        if (user != null && user.isDemo()) {
            /** Демо учетка. Не разбираемся, какое устройство текущее, и добавляем фейк. */
            final var thisDevice = new DeviceLogInfo();
            thisDevice.deviceId = thisDeviceId;
            thisDevice.lastIp = "localhost";
            thisDevice.lastOnline = LocalDateTime.now().toString();
            thisDevice.deviceDesc = String.format("Мобильное приложение в Android %s", Build.VERSION.RELEASE);
            thisDevice.platform = "android";
            thisDevice.isApplication = true;

            mList.add(new HeaderItem(R.string.fragment_logged_devices_header_that));
            mList.add(thisDevice);
            mList.add(new FooterItem(R.string.fragment_logged_devices_footer_that));
        } else {
            final Iterator<DeviceLogInfo> iterator = clone.iterator();
            while (iterator.hasNext()) {
                final var device = iterator.next();
                // Objects.equals also matches when both ids are null. Only the first match is
                // taken because of the break, so a second entry with the same id stays in the
                // clone and appears among other devices. Removing the match keeps it from
                // appearing twice.
                if (Objects.equals(thisDeviceId, device.deviceId)) {
                    mList.add(new HeaderItem(R.string.fragment_logged_devices_header_that));
                    mList.add(device);
                    mList.add(new FooterItem(R.string.fragment_logged_devices_footer_that));
                    iterator.remove();
                    break;
                }
            }
        }

        // This pass runs after the current device has been removed, so the current device stays in
        // the top section even if it is flagged as blocked.
        final Iterator<DeviceLogInfo> iterator = clone.iterator();
        while (iterator.hasNext()) {
            final var e = iterator.next();
            if (e.isDeviceBlockedByUser) {
                blocked.add(e);
                iterator.remove();
            }
        }

        // Each section is added only when it has entries, so no empty header or footer pairs are
        // shown.
        if (!clone.isEmpty()) {
            mList.add(new HeaderItem(R.string.fragment_logged_devices_header_other));
            mList.addAll(clone);
            mList.add(new FooterItem(R.string.fragment_logged_devices_footer_other));
        }

        if (!blocked.isEmpty()) {
            // Blocked devices are sorted in the reverse of DeviceLogInfo's natural ordering. This
            // section gets a header but no footer.
            Collections.sort(blocked, Collections.reverseOrder());
            mList.add(new HeaderItem(R.string.fragment_logged_devices_header_blocked));
            mList.addAll(blocked);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        final var item = mList.get(position);
        if (item instanceof HeaderItem) return TYPE_HEADER;
        if (item instanceof FooterItem) return TYPE_FOOTER;
        return TYPE_DEVICE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The default case is not reached, since getItemViewType returns only the three declared
        // types. It builds a device holder anyway.
        switch (viewType) {
            case TYPE_HEADER:
                holder = new SharedSectionHeaderViewHolder(ItemSectionHeaderBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;

            case TYPE_FOOTER:
                holder = new SharedSectionFooterViewHolder(ItemSectionFooterBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;

            case TYPE_DEVICE:
                holder = new LoggedDeviceViewHolder(ItemAuthorizedDeviceBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;

            default:
                holder = new LoggedDeviceViewHolder(ItemAuthorizedDeviceBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final var item = mList.get(position);
        // The holder's class is checked rather than the view type. The casts of item rely on
        // onCreateViewHolder having made the matching holder for the item type at this position.
        if (holder instanceof SharedSectionHeaderViewHolder) {
            ((SharedSectionHeaderViewHolder) holder).bind(((HeaderItem) item).text, true);
        }
        if (holder instanceof SharedSectionFooterViewHolder) {
            ((SharedSectionFooterViewHolder) holder).bind(((FooterItem) item).text);
        }
        if (holder instanceof LoggedDeviceViewHolder) {
            // A device row gets the wide divider when it is last or the next row is a header or
            // footer. For [header, A, B, footer], A gets the thin divider because B is a device,
            // and B gets the wide one.
            final var bottomLine = position == getItemCount() - 1 || getItemViewType(position + 1) != TYPE_DEVICE;
            ((LoggedDeviceViewHolder) holder).bind((DeviceLogInfo) item, bottomLine, position, listener);
        }
    }

    static class LoggedDeviceViewHolder extends BaseViewHolder<ItemAuthorizedDeviceBinding> {

        public LoggedDeviceViewHolder(@NonNull ItemAuthorizedDeviceBinding binding) {
            super(binding);
        }

        @Override
        protected void prepareForReuse() {
            super.prepareForReuse();
            binding.platformIcon.setImageResource(R.drawable.ic_list_action_gear_question_mark);
            ViewCompat.setBackgroundTintList(binding.platformIcon, ContextCompat
                    .getColorStateList(itemView.getContext(), R.color.menu_tint));

            binding.trailingIcon.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.dividerWide.setVisibility(View.GONE);
        }

        public void bind(DeviceLogInfo item,
                         boolean bottomLine,
                         int position,
                         OnLoggedDeviceActionListener listener) {
            // The reset runs first because the branch below sets the trailing icon and click only
            // for some devices. Without it, a recycled row could keep the icon from a different
            // device.
            prepareForReuse();

            binding.platformIcon.setImageResource(getPlatformDrawable(item.platform));
            ViewCompat.setBackgroundTintList(binding.platformIcon, ContextCompat
                    .getColorStateList(itemView.getContext(), getPlatformColor(item.platform)));

            binding.deviceName.setText(item.deviceDesc);
            binding.lastOnlineIp.setText(item.lastIp);
            binding.lastOnlineDateTime.setText(item.getReadableDateTime());

            binding.divider.setVisibility(!bottomLine ? View.VISIBLE : View.GONE);
            binding.dividerWide.setVisibility(bottomLine ? View.VISIBLE : View.GONE);

            final var thisDeviceId = DeviceInfo.getDeviceId(binding.getRoot().getContext());
            // The current device and blocked devices get no trailing icon, and no click handler is
            // set for them here. Only other, unblocked sessions offer actions.
            if (!Objects.equals(thisDeviceId, item.deviceId) && !item.isDeviceBlockedByUser) {
                binding.trailingIcon.setVisibility(View.VISIBLE);
                bindOnClickListener(v -> {
                    // The action sheet needs a BaseActivity context. In any other context the tap
                    // does nothing.
                    if (itemView.getContext() instanceof BaseActivity) {
                        LoggedDeviceActions
                                .instance((BaseActivity) itemView.getContext(), item, listener, position)
                                .show();
                    }
                });
            }
        }

        @DrawableRes private int getPlatformDrawable(String arg) {
            // The platform name is matched ignoring case. Null, empty or "unknown" gives the
            // warning triangle, and any unrecognised name falls back to the same gear icon that
            // prepareForReuse sets.
            if (TextUtils.isEmpty(arg) || "unknown".equalsIgnoreCase(arg)) return R.drawable.ic_list_action_exclamation_triangle;

            if ("android".equalsIgnoreCase(arg)) return R.drawable.ic_list_action_android;
            if ("apple".equalsIgnoreCase(arg)) return R.drawable.ic_list_action_apple;
            if ("windows".equalsIgnoreCase(arg)) return R.drawable.ic_list_action_windows;

            return R.drawable.ic_list_action_gear_question_mark;
        }

        @ColorRes private int getPlatformColor(String arg) {
            // Colours follow the same platform cases as getPlatformDrawable, with menu_tint as the
            // fallback, which matches the reset tint.
            if (TextUtils.isEmpty(arg) || "unknown".equalsIgnoreCase(arg)) return R.color.key_avatar_backgroundOrange;

            if ("android".equalsIgnoreCase(arg)) return R.color.key_avatar_backgroundGreen;
            if ("apple".equalsIgnoreCase(arg)) return R.color.key_avatar_backgroundBlue;
            if ("windows".equalsIgnoreCase(arg)) return R.color.key_avatar_backgroundCyan;

            return R.color.menu_tint;
        }
    }

    /**
     * Wraps a string resource id so headers can sit in mList beside device records. Its class
     * alone selects TYPE_HEADER.
     */
    private static class HeaderItem {

        int text;

        public HeaderItem(@StringRes int text) {
            this.text = text;
        }
    }

    private static class FooterItem {

        int text;

        public FooterItem(@StringRes int text) {
            this.text = text;
        }
    }

    /**
     * The listener is passed into LoggedDeviceActions together with the entry and the position it
     * was bound at.
     */
    public interface OnLoggedDeviceActionListener {
        void onEndSessionClicked(DeviceLogInfo item, int position);
        void onBlockClicked(DeviceLogInfo item, int position);
    }
}
