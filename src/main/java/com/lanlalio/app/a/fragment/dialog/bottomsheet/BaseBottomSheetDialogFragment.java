/*
 * Supplies bottom sheet dialogs with a view binding that each subclass creates: onCreateView asks
 * getBinding for it and returns its root, and onDestroyView drops it, so the binding lives only as
 * long as the view.
 */
package com.lanlalio.app.a.fragment.dialog.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment<T extends ViewBinding>
        extends BottomSheetDialogFragment {

    protected T binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is torn down, so code that runs later must check binding for
        // null, as the network callbacks in the sheets do.
        binding = null;
    }

    /**
     * Called on each view creation; implementations inflate without attaching to container,
     * because the fragment attaches the returned root itself.
     */
    protected abstract T getBinding(LayoutInflater inflater, ViewGroup container);

}
