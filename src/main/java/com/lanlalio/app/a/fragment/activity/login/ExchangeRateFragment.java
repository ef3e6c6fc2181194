/*
 * Shows currency exchange rates from the public API, one category at a time. getCourseByCategory
 * enqueues an asynchronous Retrofit call. On success it stores the list in exchangeRates, persists
 * it through the repository, fills menu with the category names and renders the current category
 * with setCourseAdapter. currentCategory selects which ExchangeRate id is shown, and the selector
 * dialog changes it; the dialog opens from the toolbar item or a click on the title. A long click
 * records the row index, which the copy and share context actions then format. Callbacks check
 * binding for null because they can arrive after the view is gone.
 */
package com.lanlalio.app.a.fragment.activity.login;

import android.annotation.SuppressLint;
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
import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.databinding.FragmentExchangeRateBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.room.repository.ExchangeRatesRepository;
import com.lanlalio.app.a.util.ShareUtils;
import com.lanlalio.app.a.util.analytics.answers.ShareEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeRateFragment extends BaseFragment<FragmentExchangeRateBinding> {

    /**
     * Item ids for the context menu, added in onCreateContextMenu and matched in
     * onContextItemSelected.
     */
    private static final int COPY = 0,
            SHARE = 1;

    private PublicServiceFactory _service = null;
    private List<ExchangeRate> exchangeRates;
    private List<String> menu;
    private MenuItem mMenuSelectCourse;

    /**
     * currentCategory starts at 4 and is matched against ExchangeRate.id. longClickedItemIndex is
     * written by the long-click listener before the context menu opens.
     */
    private int currentCategory = 4,
            longClickedItemIndex;

    @Override
    protected FragmentExchangeRateBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExchangeRateBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that both the requests and onDetach use the same client.
        _service = new PublicServiceFactory(activity);
    }

    @Override
    public void onDetach() {
        // cancel pending requests
        Dispatcher dispatcher = _service.getClient().dispatcher();
        // Shutdown stops the executor from taking new work. If running calls do not finish within
        // 10 ms, cancelAll cancels every queued and running call, so no callback works on a
        // detached fragment.
        dispatcher.executorService().shutdown();

        try {
            if (!dispatcher.executorService().awaitTermination(10, TimeUnit.MILLISECONDS)) {
                dispatcher.cancelAll();
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt status that awaitTermination cleared on being interrupted.
            Thread.currentThread().interrupt();
        }

        super.onDetach();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.setSupportActionBar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.toolbar.setTitle(R.string.course_long);

        setupMenu();

        // init actionbar
        int fragmentId = activity.getIntent().getIntExtra("fragment", 0);

        if (fragmentId == 1 || fragmentId == 2) {
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setTitle(R.string.course_long);
            }
        }

        registerForContextMenu(binding.list);

        // The position is stored before the context menu is built. Returning false leaves the
        // event unconsumed, so the context menu registered for the list still opens.
        binding.list.setOnItemLongClickListener((a, v, p, i) -> {
            longClickedItemIndex = p;
            return false;
        });

        binding.swipeRefresh.setColorSchemeResources(R.color.primary_green_dark, R.color.primary_orange);
        // Pull-to-refresh refetches directly, without the full-screen loader that updateCourses
        // shows.
        binding.swipeRefresh.setOnRefreshListener(this::getCourseByCategory);
        updateCourses();
    }

    private void setupMenu() {
        // Tied to the view lifecycle owner, so the provider goes away with the view.
        // mMenuSelectCourse is captured when the menu is inflated, for later use by
        // setMenuVisibility.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_fragment_exchange, menu);
                mMenuSelectCourse = menu.findItem(R.id.menu_fragment_exchange_type);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();

                if (id == R.id.menu_fragment_exchange_type) {
                    showCourseTypeSelectorDialog();
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Here it only toggles the category selector item, and only while the fragment is added
        // and visible. Before the menu exists the item is null and the call does nothing.
        if (isAdded() && !isHidden()) {
            if (mMenuSelectCourse != null) {
                mMenuSelectCourse.setVisible(menuVisible);
            }
        }
    }

    private void updateCourses() {
        // The selector stays hidden while loading and reappears only after a non-empty result.
        setMenuVisibility(false);
        binding.loader.showLoad(R.string.fragment_course_loading);
        getCourseByCategory();
    }

    /**
     * We update all courses
     */
    private void getCourseByCategory() {
        _service.getService().getExchangeRates().enqueue(new Callback<List<ExchangeRate>>() {
            @Override
            public void onResponse(@NonNull Call<List<ExchangeRate>> call, @NonNull Response<List<ExchangeRate>> response) {
                // binding is null once the view is destroyed, so the callback returns before
                // touching any view.
                if (binding == null) return; // detach

                binding.swipeRefresh.setRefreshing(false);

                if (response.isSuccessful() && response.body() != null) {
                    // The whole list is replaced. It is persisted before the empty check, so an
                    // empty result is also stored.
                    exchangeRates = response.body();

                    // persist loaded exchangeRates
                    ExchangeRatesRepository.getRepository(requireContext()).updateExchangeRates(exchangeRates);

                    if (exchangeRates.isEmpty()) {
                        // The retry action runs updateCourses, which shows the loader again and
                        // repeats the request.
                        binding.loader.showEmpty("Список поддерживаемых курсов пуст", view -> updateCourses());
                    } else {
                        binding.loader.showComplete();
                        setMenuVisibility(true);

                        // Rebuilt on each success in response order, one name per rate, so a
                        // dialog index maps directly into this list.
                        menu = new ArrayList<>();

                        for (ExchangeRate rate : exchangeRates)
                            menu.add(rate.name);

                        setCourseAdapter();
                    }
                } else {
                    binding.loader.showEmpty("Не удалось получить курс валют", view -> updateCourses());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ExchangeRate>> call, @NonNull Throwable t) {
                // Runs before the binding check; setMenuVisibility guards itself with isAdded.
                setMenuVisibility(false);

                if (binding == null) return; // detach

                binding.swipeRefresh.setRefreshing(false);
                binding.loader.showErrorConnection(view -> updateCourses());
            }
        });
    }

    /**
     * Отображает курсы выбранной категории валют
     */
    private void setCourseAdapter() {
        // When no loaded category matches, getActualCourse returns a fresh ExchangeRate, and the
        // checks below treat it as empty if its name or rates are null or empty.
        ExchangeRate actualCourse = getActualCourse();

        if (binding == null) return;

        if (actualCourse == null || actualCourse.name == null || actualCourse.rates == null || actualCourse.rates.isEmpty()) {
            binding.loader.showEmpty(R.string.fragment_course_current_empty);
            return;
        }

        binding.loader.showComplete();
        binding.title.setText(actualCourse.name);
        binding.title.setOnClickListener(v -> showCourseTypeSelectorDialog());

        // The category id decides which price columns show: with category 3, buy is hidden and
        // sale is shown. Ids not listed keep the visibility set by the previous category.
        switch (currentCategory) {
            case 1:
                // hide buy and sale
                binding.buy.setVisibility(View.GONE);
                binding.sale.setVisibility(View.GONE);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
                // show buy and sale
                binding.buy.setVisibility(View.VISIBLE);
                binding.sale.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 10:
            case 11:
                // hide and show
                binding.buy.setVisibility(View.GONE);
                binding.sale.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 12:
                // hide and show
                binding.buy.setVisibility(View.VISIBLE);
                binding.sale.setVisibility(View.GONE);
                break;
        }

        // A new adapter is built on each render, and it gets the category id along with the rates.
        CourseListAdapter adapter = new CourseListAdapter(activity, R.layout.item_course, actualCourse.rates, currentCategory);
        binding.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private ExchangeRate getActualCourse() {
        ExchangeRate rate = new ExchangeRate();

        // Scans the whole list, so with duplicate ids the last match wins: ids [1, 4, 4] with
        // category 4 return the second 4.
        for (ExchangeRate exchangeRates : exchangeRates) {
            if (exchangeRates.id == currentCategory)
                rate = exchangeRates;
        }

        return rate;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.menu_header_fast);

        // Items are added only when the list is the target view; for any other view the menu has
        // just a header.
        if (v.getId() == R.id.list) {
            menu.add(0, COPY, 0, R.string.menu_item_copy);
            menu.add(0, SHARE, 0, R.string.menu_item_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ExchangeRate actualCourse = getActualCourse();

        // Uses the row at longClickedItemIndex within the current category's rates, and builds the
        // text before choosing between copy and share.
        String clipboardText = String.format(activity.getString(R.string.fragment_course_clipboard_preview),
                actualCourse.name,
                actualCourse.rates.get(longClickedItemIndex).abbr,
                actualCourse.rates.get(longClickedItemIndex).buy,
                actualCourse.rates.get(longClickedItemIndex).sale);

        switch (item.getItemId()) {
            case COPY:
                ShareUtils.copy(activity, clipboardText, R.string.fragment_course_clipboard_ok);
                break;
            case SHARE:
                ShareUtils.share(activity, clipboardText, R.string.menu_item_share,
                        new ShareEvent().putContentType(ShareEvent.ContentType.course)
                                .putContentName(String.format("[%s] %s", actualCourse.rates.get(longClickedItemIndex).abbr, actualCourse.name)));
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void showCourseTypeSelectorDialog() {
        // no categories loaded
        if (menu == null || menu.isEmpty()) {
            Snackbar.make(binding.getRoot(), R.string.global_error_data_empty, Snackbar.LENGTH_LONG).show();
            return;
        }

        // Skipped while the activity is finishing, because a dialog cannot be shown on a window
        // that is going away.
        if (!activity.isFinishing())
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.menu_fragment_exchange_type)
                    .setItems(menu.toArray(new String[0]), (dialog, which) -> {
                        // Maps the chosen index back to a name, then the name to an id. If names
                        // repeat, the last rate with that name sets the category.
                        for (ExchangeRate r : exchangeRates) {
                            if (menu.get(which).equals(r.name))
                                currentCategory = r.id;
                        }

                        // redraw rates of the chosen category
                        setCourseAdapter();
                    })
                    .show();
    }
}
