/*
 * Gson-mapped payment entry whose name and group path are cleaned for display and whose icon path
 * is resolved through AppUtils.
 */
package com.lanlalio.app.a.api.model.payments.groups;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.AppUtils;

public class Payment {
    public Long id;
    @SerializedName("groups_tree")
    public String groupsTree;
    public String name;
    public String icon;
    @SerializedName("mobile_icon")
    public String mobileIcon;
    public Long symbol;
    public Long branch;

    /**
     * A null or empty name is returned unchanged. Otherwise each "<br/>" becomes a space and the
     * result is trimmed, the same rule getParentTree applies.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? name : name.replace("<br/>", " ").trim();
    }

    public String getParentTree() {
        return TextUtils.isEmpty(groupsTree) ? groupsTree : groupsTree.replace("<br/>", " ").trim();
    }

    public String getIconName(Context context) {
        return AppUtils.getIconPath(context, mobileIcon, "{density}", "{ext}");
    }
}
