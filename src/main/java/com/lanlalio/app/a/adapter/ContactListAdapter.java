/*
 * Shows a searchable phone-contact list in a RecyclerView, with a favourites section first and
 * then one section per first letter. replaceAll stores the full contact set in contacts.
 * updateSource then rebuilds contactsHolder, the flat list of header and contact rows that every
 * RecyclerView callback reads by position. ContactFilter copies contacts, keeps the entries that
 * match by name or number, and hands them to updateSource, so filtering never changes the stored
 * full set. Taps on a contact row go to the selection listener, and after each rebuild the length
 * listener hears whether any rows remain.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.adapter.shared.item.SharedSectionHeaderViewHolder;
import com.lanlalio.app.a.api.model.user.response.CustomerInfo;
import com.lanlalio.app.a.databinding.ItemContactBinding;
import com.lanlalio.app.a.databinding.ItemSectionHeaderBinding;
import com.lanlalio.app.a.element.graphics.AvatarDrawable;
import com.lanlalio.app.a.fragment.activity.contact.ContactSelectFragment;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.phone.PhoneNumber;
import com.lanlalio.app.a.util.phone.PhoneNumberFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Full, unfiltered contact set. It is guarded by its own lock because ContactFilter copies it
     * in performFiltering, which Filter runs on a worker thread.
     */
    private final List<ContactModel> contacts = new ArrayList<>();
    /**
     * Flat row list that adapter positions index into, holding headers and contacts in display
     * order. updateSource replaces its whole content and never edits it in place.
     */
    private final List<ItemHolder> contactsHolder = new ArrayList<>();

    /**
     * Number format applied to each contact's phone number when its row is bound.
     */
    private final PhoneNumber.Format format;

    private OnContactsLengthChangeListener contactsLengthChangeListener;
    private ContactSelectFragment.OnContactSelectListener contactSelectListener;

    private final ContactFilter filter = new ContactFilter();

    private ContactListAdapter() {
        throw new RuntimeException("Stub!");
    }

    public ContactListAdapter(PhoneNumber.Format format) {
        this.format = format;
    }

    /**
     * Replaces the full set and shows it unfiltered. A null list is treated as empty, so the
     * length listener then gets onEmptyContacts. Rows from an earlier filter are dropped until the
     * filter runs again.
     */
    public void replaceAll(List<ContactModel> contacts) {
        if (contacts == null)
            contacts = new ArrayList<>();

        synchronized (this.contacts) {
            this.contacts.clear();
            this.contacts.addAll(contacts);
        }

        updateSource(contacts);
    }

    /**
     * Shared by replaceAll and publishResults: it turns a contact list into rows, reports empty or
     * non-empty to the length listener, then refreshes the whole list. The rows are empty exactly
     * when the given contact list is empty.
     */
    private void updateSource(List<ContactModel> contacts) {
        contactsHolder.clear();
        contactsHolder.addAll(getContactsHolder(contacts));
        if (contactsLengthChangeListener != null) {
            if (contactsHolder.isEmpty())
                contactsLengthChangeListener.onEmptyContacts();
            else
                contactsLengthChangeListener.onExistedContacts();
        }

        notifyDataSetChanged();
    }

    /**
     * Contacts with starred == 1 go under one fixed-title header; the rest go into sections keyed
     * by the uppercased first letter. Both groups are sorted by name, ignoring case, before any
     * rows are made. Example: Bob (starred), anna, Alex and bill give the fixed header, Bob, A,
     * Alex, anna, B, bill.
     */
    private List<ItemHolder> getContactsHolder(List<ContactModel> contacts) {
        List<ItemHolder> holders = new ArrayList<>();
        Set<Character> groups = new HashSet<>();
        List<ContactModel> favoriteContacts = new ArrayList<>();
        List<ContactModel> nonFavoriteContacts = new ArrayList<>();
        for (int k = 0, size = contacts.size(); k < size; k++) {
            ContactModel contact = contacts.get(k);
            // Only the value 1 counts as favourite; any other value puts the contact in a letter
            // section.
            if (contact.starred == 1)
                favoriteContacts.add(contact);
            else
                nonFavoriteContacts.add(contact);
        }
        Collections.sort(favoriteContacts, (contact, compared) -> contact.name.compareToIgnoreCase(compared.name));
        Collections.sort(nonFavoriteContacts, (contact, compared) -> contact.name.compareToIgnoreCase(compared.name));

        if (!favoriteContacts.isEmpty()) {
            String group = "Избранные";
            holders.add(new ItemHolder(group));
            for (int k = 0, size = favoriteContacts.size(); k < size; k++) {
                ContactModel contact = favoriteContacts.get(k);
                holders.add(new ItemHolder(group, contact));
            }
        }

        // The set lets each letter header appear at most once, placed before the first contact
        // with that letter. The case-insensitive sort keeps contacts that share a letter together
        // after their header.
        for (int k = 0, size = nonFavoriteContacts.size(); k < size; k++) {
            ContactModel contact = nonFavoriteContacts.get(k);
            char group = contact.getFirstLetter();
            if (!groups.contains(group)) {
                groups.add(group);
                holders.add(new ItemHolder(group));
            }
            holders.add(new ItemHolder(group, contact));
        }
        return holders;
    }

    public void setContactSelectListener(ContactSelectFragment.OnContactSelectListener contactSelectListener) {
        this.contactSelectListener = contactSelectListener;
    }

    public void setContactsLengthChangeListener(OnContactsLengthChangeListener contactsLengthChangeListener) {
        this.contactsLengthChangeListener = contactsLengthChangeListener;
    }

    /**
     * Returns the one filter instance. Callers run filter(query) on it, and the results come back
     * through publishResults.
     */
    public ContactFilter getFilter() {
        return filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any view type other than TYPE_LETTER gets the contact row layout.
        return viewType != ItemHolder.TYPE_LETTER ?
                new ContactViewHolder(ItemContactBinding.inflate(LayoutInflater.from(context), parent, false)) :
                new SharedSectionHeaderViewHolder(ItemSectionHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type comes from the row itself: a row holding a contact is TYPE_CONTACT, and a
        // header row is TYPE_LETTER.
        int type = getItemViewType(position);

        switch (type) {
            case ItemHolder.TYPE_CONTACT: {
                ((ContactViewHolder) holder).update(contactsHolder.get(position).getContact());
                break;
            }
            case ItemHolder.TYPE_LETTER: {
                ((SharedSectionHeaderViewHolder) holder).bind(contactsHolder.get(position).groupName);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return contactsHolder.size();
    }

    @Override
    public int getItemViewType(int position) {
        return contactsHolder.get(position).getType();
    }

    /**
     * Searches the full stored set, not the rows on screen, so both narrowing and widening a query
     * start from the same source.
     */
    public class ContactFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ContactModel> items = new ArrayList<>();
            List<ContactModel> source;
            // Copies under the lock so the loop below works on a snapshot, unaffected by a
            // concurrent replaceAll.
            synchronized (contacts) {
                source = new ArrayList<>(contacts);
            }

            // An empty or null query keeps every contact.
            if (TextUtils.isEmpty(constraint)) {
                items.addAll(source);
            } else {
                for (ContactModel contact : source) {
                    // Names match as case-insensitive substrings. Numbers match as plain
                    // substrings of the raw number text, not the formatted form, so a query of 373
                    // finds any stored number containing those digits as stored.
                    if (!TextUtils.isEmpty(contact.name) && contact.name.toLowerCase().contains(String.valueOf(constraint).toLowerCase()) ||
                            !TextUtils.isEmpty(contact.number) && contact.number.contains(constraint))
                        items.add(contact);
                }
            }
            FilterResults results = new FilterResults();
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the main thread. performFiltering always stores an ArrayList in
            // values, so the cast holds.
            updateSource((ArrayList<ContactModel>) results.values);
        }
    }

    /**
     * Row for one contact. It keeps the bound contact so a tap can report it.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemContactBinding binding;

        private ContactModel contact;


        public ContactViewHolder(ItemContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        /**
         * Called on every bind, including for recycled holders, so every field is set again each
         * time.
         */
        void update(ContactModel contact) {
            this.contact = contact;
            binding.contactName.setText(contact.name);
            binding.contactPhoneNumber.setText(contact.getDisplayNumber(format));
            setContactImage(contact);
        }

        private void setContactImage(ContactModel contact) {
            if (contact == null)
                return;

            // If the thumbnail reference is empty, or the loader returns null, bitmap stays null
            // and the placeholder branch runs.
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(contact.thumbnail))
                bitmap = DrawableUtils.loadContactPhotoThumbnail(itemView.getContext(), contact.thumbnail);

            if (bitmap != null) {
                binding.contactPhoto.setImageBitmap(bitmap);
            } else {
                // With no usable thumbnail, the placeholder shows initials and is seeded with the
                // id's hash, so the same contact always gets the same placeholder.
                AvatarDrawable placeholder = new AvatarDrawable(binding.contactPhoto);
                placeholder.setInfo(contact.getNameInitials(), Objects.hashCode(contact.id));
                binding.contactPhoto.setImageDrawable(placeholder);
            }
        }

        @Override
        public void onClick(View v) {
            // Ignores taps before the first bind or when no selection listener is set.
            if (contact == null || contactSelectListener == null)
                return;

            contactSelectListener.onContactSelect(contact);
        }
    }

    /**
     * Called after each row rebuild, both from replaceAll and after filtering.
     */
    public interface OnContactsLengthChangeListener {
        void onEmptyContacts();

        void onExistedContacts();
    }

    /**
     * One contact as shown in the list. Equality and hashing use the E.164 form of its number, not
     * its id or name.
     */
    public static class ContactModel implements Serializable {
        PhoneNumber phoneNumber;
        String id;
        String number;
        String name;
        String thumbnail;
        int starred;

        private ContactModel() {
            throw new RuntimeException("Stub!");
        }

        public ContactModel(String id, String number, String name, String thumbnail, int starred) {
            // A missing name is replaced by a fixed placeholder label. After stripping, name is
            // empty only if the input held nothing but \p{C} characters, and that is the only case
            // that reaches getFirstLetter's '#' branch.
            if (TextUtils.isEmpty(name))
                name = "Без имени";
            this.id = id;
            this.number = number;
            // Removes Unicode \p{C} characters (control, format, private-use, unassigned,
            // surrogate) so that sorting and first-letter grouping see visible text.
            this.name = name.replaceAll("\\p{C}", "");
            this.thumbnail = thumbnail;
            this.starred = starred;
            // Parsed once here; getDisplayNumber, equals and hashCode all format from this object.
            phoneNumber = new PhoneNumber(number);
        }

        public PhoneNumber getPhoneNumber() {
            return phoneNumber;
        }

        public String getDisplayNumber(PhoneNumber.Format format) {
            return phoneNumber.format(format);
        }

        public char getFirstLetter() {
            // Uppercasing before taking the first character puts 'a' and 'A' in the same section.
            return TextUtils.isEmpty(name) ? '#' : name.toUpperCase().charAt(0);
        }

        public String getNameInitials() {
            return CustomerInfo.nameInitials(name);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ContactModel contactModel = (ContactModel) o;
            // Two contacts are equal when their numbers format to the same E.164 string, so one
            // number under different ids or names counts as one contact. hashCode uses the same
            // string so it stays consistent with this.
            return Objects.equals(getDisplayNumber(PhoneNumberFormat.E164.format),
                    contactModel.getDisplayNumber(PhoneNumberFormat.E164.format));
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(getDisplayNumber(PhoneNumberFormat.E164.format));
        }
    }

    /**
     * One display row: a header when contact is null, otherwise a contact row. groupName is the
     * section title or key.
     */
    static private class ItemHolder {
        public static final int TYPE_LETTER = 0;
        public static final int TYPE_CONTACT = 1;

        private ContactModel contact;
        private final String groupName;

        public ItemHolder(String groupName) {
            this.groupName = groupName;
        }

        public ItemHolder(char groupName) {
            this(String.valueOf(groupName));
        }

        public ItemHolder(String groupName, ContactModel contact) {
            this.groupName = groupName;
            this.contact = contact;
        }

        public ItemHolder(char groupName, ContactModel contact) {
            this(String.valueOf(groupName), contact);
        }

        public int getType() {
            return contact != null ? TYPE_CONTACT : TYPE_LETTER;
        }

        public ContactModel getContact() {
            return contact;
        }
    }
}
