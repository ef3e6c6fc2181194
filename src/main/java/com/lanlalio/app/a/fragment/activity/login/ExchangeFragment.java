/*
 * Fetches a list of Course entries over HTTP when the view is created, keeps them in courses, and
 * shows the entry whose id equals currentCategory in a list after dropping unsupported currency
 * values. Picking a name from the toolbar menu item or the title opens a dialog that changes
 * currentCategory and redraws the list from the cached courses without fetching again.
 * Long-pressing a row records its position so the context menu can copy or share that row as
 * formatted text. The service is built in onCreate, before any request, and its dispatcher is shut
 * down in onDetach.
 */
package com.lanlalio.app.a.fragment.activity.login;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;

import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.CourseListAdapter;
import com.lanlalio.app.a.api.PublicServiceFactory;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.course.Course;
import com.lanlalio.app.a.api.model.course.CourseValue;
import com.lanlalio.app.a.databinding.FragmentExchangeBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.ShareUtils;
import com.lanlalio.app.a.util.analytics.answers.ShareEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeFragment extends BaseFragment<FragmentExchangeBinding> {

    /**
     * Item ids of the context menu entries; onContextItemSelected switches on them.
     */
    private static final int COPY = 0;

    private static final int SHARE = 1;

    /**
     * Last successful server response; every category switch reads from it, and setCourseAdapter
     * trims its nested value lists in place.
     */
    private List<Course> courses;

    /**
     * Id of the course whose values are shown; starts at 4 until the user picks another, and also
     * selects which of the buy and sale columns are visible.
     */
    private int currentCategory = 4;

    /**
     * Dialog labels: the names of the fetched courses except the one with id 3, in response order;
     * null until the first successful fetch.
     */
    private List<String> menu;

    private PublicServiceFactory _service = null;

    /**
     * Row position of the last long press, read later when a context menu item is chosen.
     */
    private int longClickedItemIndex;

    @Override
    protected FragmentExchangeBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExchangeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated starts the first request, and reused for every retry.
        _service = new PublicServiceFactory(activity);
    }

    @Override
    public void onDetach() {
        // Stop the HTTP client's pending requests before the fragment goes away
        Dispatcher dispatcher = _service.getClient().dispatcher();
        dispatcher.executorService().shutdown();
        try {
            // Gives running calls 10 ms to finish after shutdown; anything still pending is then
            // cancelled.
            if (!dispatcher.executorService().awaitTermination(10, TimeUnit.MILLISECONDS)) {
                dispatcher.cancelAll();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setSupportActionBar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.toolbar.setTitle(R.string.course_long);
        setupMenu();
        // Up navigation and the action bar title are set only when the launching intent's
        // "fragment" extra is 1 or 2; a missing extra reads as 0.
        int fragmentIndex = activity.getIntent().getIntExtra("fragment", 0);
        if (fragmentIndex == 1 || fragmentIndex == 2) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.course_long);
            }
        }
        registerForContextMenu(binding.list);
        // Returning false leaves the long press unconsumed, so the registered context menu still
        // opens after the position is stored.
        binding.list.setOnItemLongClickListener((parent, view1, position, id) -> {
            this.longClickedItemIndex = position;
            return false;
        });
        getCourseByCategory();
    }

    private void setupMenu() {
        // Tied to the view lifecycle owner, so the menu item goes away with the view and is not
        // added twice when the view is recreated.
        requireActivity().addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_fragment_exchange, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_fragment_exchange_type) {
                    showCourseTypeSelectorDialog();
                    return true;
                } else {
                    return false;
                }
            }
        }, getViewLifecycleOwner());
    }

    private void getCourseByCategory() {
        // Hides the content while loading; each outcome below decides what becomes visible again.
        binding.loader.showLoad(R.string.fragment_course_loading);
        binding.exchangeContainer.setVisibility(View.GONE);
        _service.getService().getCourses().enqueue(new Callback<List<Course>>() {

            @Override
            public void onResponse(@NonNull Call<List<Course>> call, @NonNull Response<List<Course>> response) {
                // The callback can arrive once binding is null; the result is then dropped.
                if (binding == null) {
                    return;
                }
                // A null body shows an empty state whose action repeats the whole request.
                if (response.body() != null) {
                    binding.loader.dismiss();
                    binding.exchangeContainer.setVisibility(View.VISIBLE);
                    // Replaces the cache and rebuilds the dialog labels from scratch, so a retry
                    // never duplicates names.
                    ExchangeFragment.this.courses = response.body();
                    menu = new ArrayList<>();
                    for (Course course : courses) {
                        if (course.id != 3) {
                            menu.add(course.name);
                        }
                    }
                    setCourseAdapter();
                } else {
                    binding.loader.showEmpty("Не удалось получить курс валют", view -> getCourseByCategory());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Course>> call, @NonNull Throwable t) {
                if (binding == null) {
                    return;
                }
                // Only an error is shown here; menu and courses keep whatever an earlier success
                // left.
                binding.loader.showErrorConnection();
                binding.exchangeContainer.setVisibility(View.GONE);
            }
        });
    }

    private void setCourseAdapter() {
        Course course = getActualCourse();
        if (course != null && course.courses != null) {
            // Removes, in place, every value whose id is not in the supported set; this edits the
            // list stored in courses, so a later call over the same course finds nothing more to
            // remove.
            Iterator<CourseValue> iterator = course.courses.iterator();
            while (iterator.hasNext()) {
                CourseValue value = iterator.next();
                if (!AppConstants.Currency.supportedCurrencies.contains(value.id)) {
                    iterator.remove();
                }
            }
        }

        // Falls back to an empty message when the course lacks a name or any remaining values, for
        // instance when every value was filtered out above.
        if (course != null && course.name != null && course.courses != null && course.courses.size() > 0) {
            binding.loader.dismiss();
            binding.exchangeContainer.setVisibility(View.VISIBLE);
            binding.title.setText(course.name);
            binding.title.setOnClickListener(view -> showCourseTypeSelectorDialog());
            // The category decides the columns: 1 hides both, 3, 10 and 11 show only sale, 7 and
            // 12 only buy, and 2, 4, 5, 6 and 8 show both; any other id leaves visibility as it
            // was.
            switch (currentCategory) {
                case 1:
                    binding.buy.setVisibility(View.GONE);
                    binding.sale.setVisibility(View.GONE);
                    break;
                case 2:
                case 4:
                case 5:
                case 6:
                case 8:
                    binding.buy.setVisibility(View.VISIBLE);
                    binding.sale.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 10:
                case 11:
                    binding.buy.setVisibility(View.GONE);
                    binding.sale.setVisibility(View.VISIBLE);
                    break;
                case 7:
                case 12:
                    binding.buy.setVisibility(View.VISIBLE);
                    binding.sale.setVisibility(View.GONE);
                    break;
            }
            // The adapter also receives currentCategory, and is given the same filtered list that
            // the context menu indexes into.
            CourseListAdapter adapter = new CourseListAdapter(activity, R.layout.item_course, course.courses, currentCategory);
            binding.list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            binding.loader.showEmpty(R.string.fragment_course_current_empty);
            binding.exchangeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Scans all courses and keeps the last whose id equals currentCategory, so ids [4, 2, 4] with
     * category 4 return the third entry; with no match it returns a freshly constructed Course
     * rather than null.
     */
    private Course getActualCourse() {
        Course course = new Course();
        for (Course item : courses) {
            if (item.id == currentCategory) {
                course = item;
            }
        }
        return course;
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.menu_header_fast);
        // Copy and share entries are added only for the course list; other views get just the
        // header.
        if (v.getId() == R.id.list) {
            menu.add(0, COPY, 0, R.string.menu_item_copy);
            menu.add(0, SHARE, 0, R.string.menu_item_share);
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // Builds the text from the current category and the stored long-press position, which
        // indexes the same filtered list shown in the rows.
        Course course = getActualCourse();
        String courseText = String.format(activity.getString(R.string.fragment_course_clipboard_preview),
                course.name,
                course.courses.get(longClickedItemIndex).abbr,
                course.courses.get(longClickedItemIndex).buy,
                course.courses.get(longClickedItemIndex).sale);
        // Both branches use the same preview text; share also records an event whose name has the
        // form "[abbr] name".
        switch (item.getItemId()) {
            case COPY:
                ShareUtils.copy(activity, courseText, R.string.fragment_course_clipboard_ok);
                break;
            case SHARE:
                ShareUtils.share(activity,
                        courseText,
                        R.string.menu_item_share,
                        new ShareEvent()
                                .putContentType(ShareEvent.ContentType.course)
                                .putContentName(String.format("[%s] %s",
                                        course.courses.get(longClickedItemIndex).abbr,
                                        course.name)));
                break;
        }

        return super.onContextItemSelected(item);
    }

    private void showCourseTypeSelectorDialog() {
        // Before the first successful fetch, or when no names were collected, only a snackbar
        // appears.
        if ((menu == null) || (menu.size() <= 0)) {
            Snackbar.make(binding.getRoot(), R.string.global_error_data_empty, Snackbar.LENGTH_LONG).show();
        } else if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.menu_fragment_exchange_type)
                    .setItems(menu.toArray(new String[0]), (dialog, which) -> {
                        // Maps the tapped label back to an id by name; if two courses share a
                        // name, the last one wins. The list is then rebuilt from the cache without
                        // a new request.
                        for (Course course : courses) {
                            if (menu.get(which).equals(course.name)) {
                                currentCategory = course.id;
                            }
                        }
                        setCourseAdapter();
                    })
                    .show();
        }
    }

}
