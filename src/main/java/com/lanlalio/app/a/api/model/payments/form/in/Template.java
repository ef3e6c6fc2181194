/*
 * A saved payment template whose timestamps are kept as raw strings. getIconName resolves
 * iconMobile through AppUtils with the same placeholders Symbol uses.
 */
package com.lanlalio.app.a.api.model.payments.form.in;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.AppUtils;

public class Template {
    public Long id;
    public String name;
    public String type;
    public String icon;
    public String created;
    public String edited;
    @SerializedName("last_pay")
    public String lastPay;
    @SerializedName("icon_mobile")
    public String iconMobile;

    public String getIconName(final Context context) {
        return AppUtils.getIconPath(context, iconMobile, "{density}", "{ext}");
    }
}
