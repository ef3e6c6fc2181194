/*
 * Request body for renaming an account: Gson writes the id as "account_id" and the new name under
 * the field's own name, "name".
 */
package com.lanlalio.app.a.api.model.accounts.request;

import com.google.gson.annotations.SerializedName;

public class AccountSetName {
    @SerializedName("account_id")
    public Long accountId;

    public String name;

    public AccountSetName(Long accountId, String name) {
        this.accountId = accountId;
        this.name = name;
    }
}
