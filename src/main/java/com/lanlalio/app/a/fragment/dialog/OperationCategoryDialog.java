/*
 * Shows the categories from Category.list() in a list and passes the tapped one to a listener,
 * then closes. newInstance stores the listener. onCreateDialog sets the window title, and
 * onCreateView fills the list and wires up the click handler.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.CategoryAdapter;
import com.lanlalio.app.a.api.model.operations.Category;
import com.lanlalio.app.a.databinding.DialogOperationCategoryBinding;

public class OperationCategoryDialog extends BaseDialogFragment<DialogOperationCategoryBinding> {

    public final static String TAG = "OperationCategoryDialog";

    /**
     * May be null; a tap then just closes the dialog.
     */
    private OnCategorySelectListener listener;

    public static OperationCategoryDialog newInstance(OnCategorySelectListener listener ) {
        OperationCategoryDialog dialog = new OperationCategoryDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected DialogOperationCategoryBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogOperationCategoryBinding.inflate(inflater,container,false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is set on the Dialog created by the base class.
        dialog.setTitle(getString(R.string.select_category));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The adapter gets its own Category.list() result, built when the view is created.
        binding.categories.setAdapter(new CategoryAdapter(getContext(), R.layout.item_category, Category.list()));
        binding.categories.setOnItemClickListener( (parent, view1, position, id) -> {

            // The click calls Category.list() again, so the tapped position maps to the right
            // category only if that call returns the same order as the list the adapter holds.
            if(listener != null)
                listener.onCategorySelect(Category.list().get(position));

            dismiss();
        } );

        return view;
    }

    public interface OnCategorySelectListener {
        void onCategorySelect(Category category);
    }

}
