/*
 * Presents a quick-actions bottom sheet: a list of menu entries, each of which opens an activity
 * and then closes the sheet, plus an optional horizontal strip of pinned templates. When the
 * show-templates preference is on (it defaults to on), the strip is drawn at once from locally
 * stored templates. A network request then refreshes the store, and the strip is redrawn from it.
 * Responses that arrive after the view is gone are ignored by checking the binding for null.
 */
package com.lanlalio.app.a.fragment.dialog.bottomsheet;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MobilePaymentActivity;
import com.lanlalio.app.a.activity.OperationActivity;
import com.lanlalio.app.a.activity.PaymentsActivity;
import com.lanlalio.app.a.activity.TemplatesActivity;
import com.lanlalio.app.a.adapter.BottomSheetMenuListAdapter;
import com.lanlalio.app.a.adapter.TemplatePinnedAdapter;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.api.model.templates.Templates;
import com.lanlalio.app.a.databinding.BottomSheetFastOperationsBinding;
import com.lanlalio.app.a.element.ui.bottomsheet.menu.BottomSheetMenu;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.TemplateHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastOperationSheet
        extends BaseBottomSheetDialogFragment<BottomSheetFastOperationsBinding> {

    public static final String TAG = "FastOperationSheet";

    private MenuItem.OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * Theme attributes read in initMenu; their order fixes the indexes used with the TypedArray,
     * so inserting an entry shifts every index after it.
     */
    private static final int[] ATTRS = new int[]{
            R.attr.bottom_sheet_bg_color,
            R.attr.bottom_sheet_title_text_appearance,
            R.attr.bottom_sheet_list_text_appearance,
            R.attr.bottom_sheet_grid_text_appearance,
            R.attr.bottom_sheet_message_text_appearance,
            R.attr.bottom_sheet_message_title_text_appearance,
            R.attr.bottom_sheet_button_text_appearance,
            R.attr.bottom_sheet_item_icon_color,
            R.attr.bottom_sheet_grid_spacing,
            R.attr.bottom_sheet_grid_top_padding,
            R.attr.bottom_sheet_grid_bottom_padding,
            R.attr.bottom_sheet_selector,
            R.attr.bottom_sheet_column_count};

    public static FastOperationSheet newInstance() {
        return new FastOperationSheet();
    }

    public void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    protected BottomSheetFastOperationsBinding getBinding(LayoutInflater inflater,
                                                          ViewGroup container) {
        return BottomSheetFastOperationsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initMenu();

        // Templates are shown unless the user turned the setting off; a missing key counts as on.
        boolean showTemplates = PreferenceManager
                .getDefaultSharedPreferences(requireContext())
                .getBoolean("common_show_templates_fast", true);

        // Drawing first shows the cached pinned templates at once; the sync replaces them when the
        // server answers.
        if (showTemplates) {
            drawTemplates();
            syncTemplates();
        }
    }

    private void initMenu() {

        // Resolved against the current theme, and recycled at the end of this method once the icon
        // color has been read.
        TypedArray a = requireContext().obtainStyledAttributes(ATTRS);
        List<MenuItem> menuItems = new ArrayList<>();
        // The menu resource is inflated into a BottomSheetMenu and copied item by item into a
        // plain list, which is what the adapter takes.
        BottomSheetMenu menu = new BottomSheetMenu(getContext());
        MenuInflater menuInflater = new MenuInflater(getContext());
        menuInflater.inflate(R.menu.menu_bottom_fast, menu);
        for (int i = 0; i < menu.size(); i++) {
            menuItems.add(menu.getItem(i));
        }

        // index 7 is bottom_sheet_item_icon_color
        int iconColor = a.getColor(7, getResources().getColor(R.color.menu_tint));
        BottomSheetMenuListAdapter menuSheetListAdapter = new BottomSheetMenuListAdapter(
                requireContext(), R.layout.item_bottomsheet_list_item, menuItems, iconColor);

        binding.menuList.setAdapter(menuSheetListAdapter);
        // The tapped entry is identified by its menu item id, not by its list position. An entry
        // that matches none of the four ids opens nothing but still closes the sheet.
        binding.menuList.setOnItemClickListener((parent, view, position, id) -> {
            int pos = ((MenuItem) parent.getItemAtPosition(position)).getItemId();
            if (pos == R.id.bs_operation) {
                Intent operation = new Intent(getContext(), OperationActivity.class);
                // The transfer screen's intro is shown once per install, remembered as showcase 41.
                if (!AppUtils.showCaseHasShot(requireContext(), 41)) {
                    operation.putExtra("show_wizard", true);
                    AppUtils.storeShot(requireContext(), 41);
                }
                startActivity(operation);
            } else if (pos == R.id.bs_templates) {
                startActivity(new Intent(getContext(), TemplatesActivity.class));
            } else if (pos == R.id.bs_payments) {
                startActivity(new Intent(getContext(), PaymentsActivity.class));
            } else if (pos == R.id.bs_payments_mobile){
                startActivity(new Intent(getContext(), MobilePaymentActivity.class));
            }
            // Runs after startActivity for every entry, so the sheet does not stay over the opened
            // screen.
            dismiss();
        });

        a.recycle();

    }

    private void drawTemplates() {

        List<Template> templates = TemplateHolder.templatesPinned();

        // An empty list hides the whole container and detaches the adapter, so a redraw after the
        // sync can also remove a strip that was shown before.
        if (!templates.isEmpty()) {
            binding.templatesContainer.setVisibility(View.VISIBLE);
            binding.templates.setHasFixedSize(true);
            binding.templates.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            TemplatePinnedAdapter adapter = new TemplatePinnedAdapter(
                    getContext(), templates, this);

            binding.templates.setAdapter(adapter);
        } else {
            binding.templatesContainer.setVisibility(View.GONE);
            binding.templates.setAdapter(null);
        }
    }

    private void syncTemplates() {
        // The spinner is hidden again in both callbacks, but only if the view still exists.
        binding.templatesProgress.setVisibility(View.VISIBLE);
        ServiceFactory factory = new ServiceFactory(getContext());
        factory.getService().getTemplates(true).enqueue(new Callback<Templates>() {
            @Override
            public void onResponse(Call<Templates> call, Response<Templates> response) {

                // The request may finish after onDestroyView has cleared the binding; touching
                // views then would throw, so the result is dropped.
                if (binding == null) {
                    return;
                }

                binding.templatesProgress.setVisibility(View.GONE);

                // An empty body or a 401 leaves both the stored templates and the strip untouched.
                if (response.body() == null || response.code() == 401) {
                    return;
                }

                Templates templates = response.body();

                List<Template> allowedTemplates = new ArrayList<>();

                // Keeps only templates whose type is in Templates.allowedTemplates; for example,
                // if three templates arrive and one has an unlisted type, two are stored.
                for (Template template : templates.templates) {
                    if (Templates.allowedTemplates.contains(template.typeOfTemplate)) {
                        allowedTemplates.add(template);
                    }
                }

                // The store is updated before the redraw because drawTemplates reads pinned
                // templates from the store, not from this response.
                TemplateHolder.insertTemplates(allowedTemplates);
                drawTemplates();
            }

            @Override
            public void onFailure(Call<Templates> call, Throwable t) {

                if (binding == null) {
                    return;
                }

                // On failure only the spinner goes away; the templates drawn from the store stay
                // on screen.
                binding.templatesProgress.setVisibility(View.GONE);
            }
        });
    }

}
