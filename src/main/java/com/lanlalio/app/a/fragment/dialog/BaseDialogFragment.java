/*
 * Gives dialogs a typed binding, the host activity and an API service. Subclasses supply the
 * binding in getBinding, which onCreateView inflates and onDestroyView drops. activity and
 * serviceFactory are set in onCreate, so getService and showKeyboard work only from then on.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;

/**
 * Base of the dialogs with a view binding. The binding is null outside the view's lifetime;
 * activity is the host screen from onCreate on.
 */
public abstract class BaseDialogFragment<T extends ViewBinding> extends AppCompatDialogFragment {

    protected BaseActivity<?> activity;

    protected T binding;

    private ServiceFactory serviceFactory;

    protected abstract T getBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, otherwise this cast throws.
        activity = (BaseActivity<?>) requireActivity();
        serviceFactory = new ServiceFactory(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getBinding must return a binding, because its root becomes the dialog's view.
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment holds no views after they are destroyed. Any use of binding
        // after this point must check for null.
        binding = null;
    }

    public LanlalioApi getService() {
        return serviceFactory.getService();
    }

    protected void showKeyboard(View view) {
        // Focus comes first, because the keyboard is shown for the focused view. SHOW_IMPLICIT is
        // a soft request that the system may decline.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
