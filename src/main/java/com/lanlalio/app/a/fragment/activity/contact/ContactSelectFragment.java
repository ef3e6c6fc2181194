/*
 * Shows the device's contacts that have phone numbers in a searchable list and returns the contact
 * the user taps to the previous screen. onViewCreated reads the format and filter from the
 * navigation arguments, builds the adapter and search menu, then loads contacts off the main
 * thread through TaskRunner. The load result arrives in onComplete or onError, which fill the
 * adapter or show an empty or retry state. Typing in the search view filters the adapter, whose
 * length callbacks switch between the list and a no-results message. Builder checks the contacts
 * permission before it produces the format and filter pair.
 */
package com.lanlalio.app.a.fragment.activity.contact;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.ContactListAdapter;
import com.lanlalio.app.a.adapter.ContactListAdapter.ContactModel;
import com.lanlalio.app.a.databinding.FragmentContactSelectBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.PermissionUtils;
import com.lanlalio.app.a.util.concurrency.TaskRunner;
import com.lanlalio.app.a.util.phone.PhoneNumber;
import com.lanlalio.app.a.util.phone.PhoneNumber.Format;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.apache.commons.collections4.CollectionUtils;

public class ContactSelectFragment
        extends BaseFragment<FragmentContactSelectBinding>
        implements SearchView.OnQueryTextListener,
        MenuItem.OnActionExpandListener,
        ContactListAdapter.OnContactsLengthChangeListener,
        TaskRunner.Callback<List<ContactListAdapter.ContactModel>> {

    /**
     * Callers listen for a fragment result under CONTACT_REQUEST_KEY and read the serialized
     * ContactModel stored under CONTACT_BUNDLE_KEY.
     */
    public static final String CONTACT_BUNDLE_KEY = "contact";
    public static final String CONTACT_REQUEST_KEY = "request_contact";

    /**
     * Runs the contact query in the background; setupAdapter creates it, runTaskGetContacts
     * recreates it if missing, and onDestroy cancels it.
     */
    private TaskRunner mTask;

    /**
     * Null until the menu provider inflates the menu, so onComplete checks it before showing the
     * search item.
     */
    private MenuItem mMenuSearch;
    private ContactListAdapter mAdapter;
    private NavController mNavController;

    @Override
    protected FragmentContactSelectBinding getBinding(LayoutInflater inflater,
                                                      ViewGroup container) {
        return FragmentContactSelectBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavController = NavHostFragment.findNavController(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The format controls how the adapter shows numbers, and the filter narrows the loaded
        // contacts in getFilteredContacts.
        PhoneNumber.Format format = ContactSelectFragmentArgs.fromBundle(getArguments()).getFormat();
        Filter filter = ContactSelectFragmentArgs.fromBundle(getArguments()).getFilter();

        setupMenu();
        setupAdapter(format, filter);

        // The loading state stays up until onComplete or onError replaces it.
        binding.loader.showLoad("Загрузка контактов…");
        runTaskGetContacts(filter);
    }

    private void setupMenu() {
        // Tied to the view lifecycle owner, so the menu is removed with the view and added again
        // for a new view.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_contacts, menu);
                mMenuSearch = menu.findItem(R.id.action_search);
                if (mMenuSearch.getActionView() instanceof SearchView) {
                    SearchView searchView = (SearchView) mMenuSearch.getActionView();
                    searchView.setOnQueryTextListener(ContactSelectFragment.this);
                    searchView.setQueryHint("Имя или номер телефона");
                    // The search item stays hidden until onComplete finds contacts; it is then
                    // shown and expanded.
                    mMenuSearch.setVisible(false);
                    mMenuSearch.setOnActionExpandListener(ContactSelectFragment.this);
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Returning false leaves item clicks to other handlers; search input goes through
                // the listeners set above.
                return false;
            }
        }, getViewLifecycleOwner());
    }

    private void setupAdapter(Format format, Filter filter) {
        mTask = new TaskRunner();
        mAdapter = new ContactListAdapter(format);

        mAdapter.setContactSelectListener(new OnContactSelectListener() {
            @Override
            public void onContactSelect(ContactModel contact) {
                Bundle result = new Bundle();
                result.putSerializable(CONTACT_BUNDLE_KEY, contact);
                getParentFragmentManager().setFragmentResult(CONTACT_REQUEST_KEY, result);
                // The result is set before navigating up, so the previous destination can receive
                // it when it becomes active again.
                mNavController.navigateUp();
            }

            @Override
            public void onContactSelectInitError(String text) {
                // The retry callable reloads with the same filter when the user taps the retry
                // action.
                onError(new Exception(text), () -> getFilteredContacts(filter));
            }
        });

        mAdapter.setContactsLengthChangeListener(this);
        binding.contacts.setAdapter(mAdapter);
    }

    private void runTaskGetContacts(Filter filter) {
        // setupAdapter normally creates the runner first; this check keeps the call from failing
        // if it has not.
        if (mTask == null) {
            mTask = new TaskRunner();
        }
        mTask.executeAsync(() -> getFilteredContacts(filter), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the load when the fragment is destroyed; the callbacks still check binding
        // because onDestroyView clears it earlier.
        if (mTask != null) {
            mTask.cancel();
        }
    }

    /**
     * Runs on the background thread: it queries visible contacts that have a phone number, sorted
     * by name, then queries each contact's phone rows and builds one ContactModel per number.
     */
    private List<ContactModel> getContacts() {
        List<ContactModel> contacts = new ArrayList<>();

        ContentResolver contentResolver = activity.getContentResolver();
        // Returns an empty list, which onComplete shows as the empty state.
        if (contentResolver == null) {
            return contacts;
        }

        String[] projection = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Contacts.IN_VISIBLE_GROUP,
                ContactsContract.Contacts.HAS_PHONE_NUMBER,
                ContactsContract.Contacts.STARRED
        };

        // Keeps only contacts in a visible group that have at least one number; HAS_PHONE_NUMBER
        // is checked again for each row below.
        String selection = ContactsContract.Contacts.IN_VISIBLE_GROUP + " = '1' AND " +
                ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1";

        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " ASC";
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                projection, selection, null, sortOrder, null);

        // Closes a non-null but empty cursor before returning, because the finally block below
        // covers only the loop.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return contacts;
        }

        try {
            while (cursor.moveToNext()) {
                int hasPhoneNumber = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasPhoneNumber > 0) {
                    String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    Cursor pNumberCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    // A null phone cursor skips this contact, and the loop moves on to the next
                    // one.
                    if (pNumberCursor == null) {
                        continue;
                    }

                    while (pNumberCursor.moveToNext()) {
                        String phone = pNumberCursor.getString(pNumberCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Name, photo and starred flag are read from the outer contact cursor for
                        // every phone row, so a contact with two numbers yields two models that
                        // share them.
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        String imageUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
                        int favorites = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.STARRED));
                        ContactModel model = new ContactModel(contactId, phone, name, imageUri, favorites);
                        // Numbers that fail isCorrect are dropped, and a model equal to one
                        // already added, by ContactModel's equality, is skipped so a repeated
                        // number appears once.
                        if (model.getPhoneNumber()
                                .isCorrect() && !contacts.contains(model)) {
                            contacts.add(model);
                        }
                    }
                    // Each contact's phone cursor is closed before the next contact is read.
                    pNumberCursor.close();
                }
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /**
     * Applies the filter in place on the freshly built list, in this order: correct numbers, then
     * type, then excluded carriers, then included carriers. Example: type MOBILE with carriers [A]
     * keeps only mobile numbers whose getCarrier() equals A. A null filter returns every loaded
     * contact.
     */
    private List<ContactModel> getFilteredContacts(Filter filter) {
        List<ContactModel> contacts = getContacts();

        if (contacts.isEmpty() || filter == null) {
            return contacts;
        }

        // get only correct numbers
        CollectionUtils.filter(contacts, model -> model.getPhoneNumber()
                .isCorrect());

        // if we need only mobiles or lands only
        switch (filter.type) {
            // ALL matches neither case, so numbers of every type are kept.
            case MOBILE:
                CollectionUtils.filter(contacts, model -> model.getPhoneNumber()
                        .isMobile());
                break;
            case LANDLINE:
                CollectionUtils.filter(contacts, model -> !model.getPhoneNumber()
                        .isMobile());
                break;
        }

        // excluded carriers filter
        if (filter.carriersExcluded != null && !filter.carriersExcluded.isEmpty()) {
            // A null or empty carrier list means no restriction by that list.
            CollectionUtils.filter(contacts, model -> !filter.carriersExcluded.contains(model.getPhoneNumber()
                    .getCarrier()));
        }

        // get only included carriers
        if (filter.carriers != null && !filter.carriers.isEmpty()) {
            CollectionUtils.filter(contacts, model -> filter.carriers.contains(model.getPhoneNumber()
                    .getCarrier()));
        }

        // return filtered
        return contacts;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning true marks the submit as handled; filtering already happens on each text
        // change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (mAdapter != null) {
            // The adapter filters its items by the query; onEmptyContacts and onExistedContacts
            // are its length callbacks.
            mAdapter.getFilter()
                    .filter(s);
        }
        // Returning false lets the SearchView also run its default action.
        return false;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    /**
     * The search view stays expanded for as long as the list is shown, so collapsing it leaves the
     * screen; returning true allows the collapse.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // simulate back press
        mNavController.popBackStack();
        return true;
    }

    @Override
    public void onComplete(List<ContactModel> result) {
        // The load can finish after onDestroyView has cleared the binding; the result is then
        // dropped.
        if (binding == null) {
            return;
        }

        // A null or empty result shows an empty state that lists possible causes: no permission to
        // read contacts, no contacts matching the conditions, or a truly empty address book.
        if (result == null || result.isEmpty()) {
            binding.loader.showEmpty("Список контактов пуст по нескольким причинам: " +
                    "у приложения нет разрешения на чтение контактов, " +
                    "нет контактов удовлетворяющих условиям, записная книжка действительно пуста");
        } else {
            binding.loader.dismiss();
            mAdapter.replaceAll(result);
            if (mMenuSearch != null) {
                mMenuSearch.setVisible(true);
                // Expanding the search view at once means that collapsing it is the way back,
                // through onMenuItemActionCollapse.
                mMenuSearch.expandActionView();
            }
        }
    }

    @Override
    public void onError(Throwable t, Callable<List<ContactModel>> retry) {
        if (binding == null) {
            return;
        }
        // Shows the error message with a retry action.
        binding.loader.showEmpty(t.getMessage(), R.drawable.spacer_no_items, v -> {
            // The retry runs on the task runner like the first load and reports back here.
            binding.loader.showLoad("Загрузка контактов…");
            mTask.executeAsync(retry, this);
        });
    }

    @Override
    public void onEmptyContacts() {
        if (binding == null) {
            return;
        }
        // While a load is showing, the adapter's no-results signal is ignored so it does not
        // replace the loading state.
        if (!binding.loader.isLoading()) {
            binding.loader.showEmpty("Поиск не дал результатов");
        }
    }

    @Override
    public void onExistedContacts() {
        if (binding == null) {
            return;
        }
        binding.loader.dismiss();
    }

    /**
     * Selects which numbers getFilteredContacts keeps; ALL applies no type filter.
     */
    public enum DisplayContactType {
        MOBILE,
        LANDLINE,
        ALL,
    }

    public static class Filter implements Serializable {
        final List<String> carriers;
        final List<String> carriersExcluded;
        final DisplayContactType type;

        public Filter(List<String> carriers, List<String> carriersExcluded, DisplayContactType type) {
            this.carriers = carriers;
            this.carriersExcluded = carriersExcluded;
            // A null type is stored as ALL, so the switch in getFilteredContacts never receives
            // null.
            this.type = (type == null) ? DisplayContactType.ALL : type;
        }
    }

    public static class Builder {
        /**
         * Used as the format unless setFormat is given a non-null one, so build never returns a
         * null format.
         */
        public static final Format DEFAULT_FORMAT = new Format().numberGroupingSymbols("-");

        private final AppCompatActivity activity;
        private List<String> carriers;
        private List<String> carriersExcluded;
        private DisplayContactType type = DisplayContactType.ALL;
        private Format format = DEFAULT_FORMAT;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setFormat(Format format) {
            if (format != null) {
                this.format = format;
            }
            return this;
        }

        public Builder setContactType(DisplayContactType type) {
            if (type != null) {
                this.type = type;
            }
            return this;
        }

        public Builder withCarriers(List<String> carriers) {
            this.carriers = carriers;
            return this;
        }

        public Builder withoutCarriers(List<String> carriers) {
            this.carriersExcluded = carriers;
            return this;
        }

        /**
         * Checks the activity and the contacts permission before returning; the pair holds the
         * display format first and the filter second. Carrier lists are passed through as given,
         * including null.
         */
        public Pair<Format, Filter> build() throws IllegalStateException, SecurityException {
            if (activity == null) {
                throw new IllegalStateException("Невозможно показать диалог выбора контактов");
            }

            // Throws SecurityException instead of returning a filter when READ_CONTACTS is not
            // granted.
            if (!PermissionUtils.checkIsPermissionGranted(activity, Manifest.permission.READ_CONTACTS)) {
                throw new SecurityException("Требуется разрешение на чтение контактов");
            }

            return new Pair<>(format, new Filter(carriers, carriersExcluded, type));
        }
    }

    /**
     * Links adapter events to the fragment: a tap returns the contact, and an init error shows the
     * retry state.
     */
    public interface OnContactSelectListener {
        void onContactSelect(ContactListAdapter.ContactModel item);

        void onContactSelectInitError(String text);
    }
}
