package com.lanlalio.app.a.multitransfer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

/**
 * Signed in with the cards stored as the home screen stores them; helpers to tap list rows and
 * answer the code dialogs.
 */
public abstract class MultiTransferTestBase extends ServerTestBase {

    protected LanlalioApi api() {
        return new ServiceFactory(context()).getService();
    }

    protected void signInWithCards(String login, String password) throws Exception {
        signIn(login, password);
        UserHolder.userSetCards(api().getCards().execute().body());
    }

    /** Waits until the list shows a row at position, then taps it. */
    protected static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
