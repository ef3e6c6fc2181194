/*
 * Base for bottom-sheet action menus bound to an activity. show calls the subclass's
 * createBottomSheetMenu, which passes its builder to showBottomSheet. Fluent setters store a root
 * view and three callbacks before show, and the self-typed generic lets each setter return the
 * subclass. Messages appear as Snackbars only once a root view is set.
 */
package com.lanlalio.app.a.shared.actions;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.shared.SharedCallback;

/**
 * Being abstract, the class leaves onClick from DialogInterface.OnClickListener to subclasses; T
 * must be the subclass itself, since each setter casts this to T.
 */
@SuppressWarnings("unused")
public abstract class SharedActions<T extends SharedActions<T>> implements DialogInterface.OnClickListener {

    protected final BaseActivity<?> context;
    protected ViewGroup rootView;
    protected SharedCallback beforeSend;
    protected SharedCallback afterSend;
    protected SharedCallback onSuccess;

    protected SharedActions(BaseActivity<?> context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T withRootView(ViewGroup viewGroup) {
        this.rootView = viewGroup;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T beforeSend(SharedCallback callback) {
        this.beforeSend = callback;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T afterSend(SharedCallback callback) {
        this.afterSend = callback;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T onSuccess(SharedCallback onSuccess) {
        this.onSuccess = onSuccess;
        return (T) this;
    }

    public void show() {
        this.createBottomSheetMenu();
    }

    protected void showBottomSheet(final BottomSheet.Builder builder) {
        final BottomSheet bottomSheet = builder.build();

        // A menu with no visible items is not shown; the empty-actions message appears instead,
        // and subclasses can change it by overriding getOnEmptyActionsTextId.
        if (bottomSheet.getMenu().hasVisibleItems()) {
            bottomSheet.show();
        } else {
            this.showSnackbar(this.getOnEmptyActionsTextId());
        }
    }

    protected void showSnackbarConnectionErr() {
        this.showSnackbar(R.string.global_error_server_connection);
    }

    protected void showSnackbar(final int resourceId) {
        this.showSnackbar(this.context.getText(resourceId));
    }

    protected void showSnackbar(final CharSequence text) {
        // Without withRootView there is no anchor view, so every message is silently dropped.
        if (null == rootView) {
            return;
        }
        Snackbar.make(rootView, text, Snackbar.LENGTH_LONG).show();
    }

    protected abstract void createBottomSheetMenu();

    protected int getOnEmptyActionsTextId() {
        return R.string.global_message_actions_empty;
    }
}
