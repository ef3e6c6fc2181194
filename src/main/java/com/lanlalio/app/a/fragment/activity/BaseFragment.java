/*
 * Gives each fragment a shared base: onCreate stores the host activity as a BaseActivity, an
 * analytics instance and a ServiceFactory, onCreateView inflates the subclass's view binding, and
 * onViewCreated hides the soft keyboard. The binding exists only between onCreateView and
 * onDestroyView, so callbacks that can arrive later must check it for null. On detach, the
 * dispatcher of the factory's HTTP client is shut down once, and any calls still running after a
 * brief wait are cancelled.
 */
package com.lanlalio.app.a.fragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.PBAnalytics;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import retrofit2.Response;

public abstract class BaseFragment<V extends ViewBinding> extends Fragment {

    private static final String TAG = "BaseFragment";

    /**
     * Guards onDetach so the dispatcher shutdown runs at most once per fragment instance.
     */
    private boolean connectionCloseCalled;

    protected BaseActivity<?> activity;

    protected PBAnalytics analytics;

    protected V binding;

    protected ServiceFactory serviceFactory;

    protected abstract V getBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity; getService and
        // showToastErrorFromResponse rely on these fields, so they work only after onCreate.
        activity = (BaseActivity<?>) getActivity();
        analytics = PBAnalytics.getInstance(activity);
        serviceFactory = new ServiceFactory(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideKeyboard();
    }

    public LanlalioApi getService() {
        return serviceFactory.getService();
    }

    public BaseActivity<?> getBaseActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment stops holding the destroyed view hierarchy; later callbacks see
        // null here.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (connectionCloseCalled) {
            return;
        }
        connectionCloseCalled = true;
        Dispatcher dispatcher = serviceFactory.getClient().dispatcher();
        dispatcher.executorService()
                .shutdown();
        try {
            // Waits only 10 ms for queued or running calls to finish, then cancels all of them.
            if (!dispatcher.executorService().awaitTermination(10, TimeUnit.MILLISECONDS)) {
                dispatcher.cancelAll();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which awaitTermination cleared when it threw.
            Thread.currentThread()
                    .interrupt();
        }
    }

    protected void hideKeyboard() {
        // Any failure, such as a null binding or no attached activity, is swallowed, so hiding the
        // keyboard never interrupts the caller.
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(binding.getRoot()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            // no-op
        }
    }

    protected void showToastErrorFromResponse(Response<?> response, int show) {
        // The string resource in show is the fallback text that getMessageFromStatus receives
        // together with the response.
        AppUtils.showToast(activity, AppUtils.getMessageFromStatus(response, activity.getString(show)));
    }
}
