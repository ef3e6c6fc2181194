/*
 * Request body for opening an account: the Sign passed in goes to SignedMessage's constructor, and
 * Gson writes the branch and currency ids under "branch_id" and "currency".
 */
package com.lanlalio.app.a.api.model.accounts.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

public class AccountOpenBase extends SignedMessage {
    @SerializedName("branch_id")
    public Integer branchId;

    @SerializedName("currency")
    public Integer currency;

    public AccountOpenBase(Sign sign, Integer branchId, Integer currency) {
        super(sign);
        this.branchId = branchId;
        this.currency = currency;
    }
}
