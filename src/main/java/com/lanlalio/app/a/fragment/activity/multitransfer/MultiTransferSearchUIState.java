/*
 * Holds the multi-transfer search screen's state: the typed phone text, on top of whatever
 * SharedUIState tracks for fetching, errors and the client list.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferClient;
import com.lanlalio.app.a.util.SharedUIState;

import java.util.List;

public class MultiTransferSearchUIState extends SharedUIState<MultiTransferSearchUIState, List<MultiTransferClient>> {

    private String phone = "";

    public MultiTransferSearchUIState(boolean fetching) {
        super(fetching);
    }

    public String getPhone() {
        return phone;
    }

    public MultiTransferSearchUIState setPhone(String phone) {
        // Null is stored as an empty string, so getPhone never returns null.
        this.phone = phone == null ? "" : phone;
        return getThis();
    }

    @Override
    protected MultiTransferSearchUIState getThis() {
        return this;
    }
}
