/*
 * Gson model of a payment recipient, with snake_case JSON keys bound through SerializedName and a
 * helper that resolves its mobile icon.
 */
package com.lanlalio.app.a.api.model.payments.form;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.AppUtils;

public class Symbol {
    public Long id;
    public Long type;
    public String name;
    public String purpose;
    @SerializedName("form_id")
    public Long formId;
    @SerializedName("organization_name")
    public String organizationName;
    @SerializedName("fiscal_code")
    public String fiscalCode;
    @SerializedName("icon_mobile")
    public String iconMobile;
    public Boolean active;
    public String account;

    /**
     * Passes iconMobile with the "{density}" and "{ext}" placeholders to AppUtils.getIconPath,
     * which builds the path.
     */
    public String getIconName(final Context context) {
        return AppUtils.getIconPath(context, iconMobile, "{density}", "{ext}");
    }

}
