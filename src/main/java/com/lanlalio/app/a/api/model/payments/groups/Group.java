/*
 * Gson-mapped node of a group tree with a parent id, child payments, icons and display flags. Its
 * helpers clean the name for display and resolve the icon path through AppUtils.
 */
package com.lanlalio.app.a.api.model.payments.groups;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

public class Group {
    public Long id;
    @SerializedName("parent_id")
    public Long parentId;
    public String name;
    public List<Payment> payments;
    public String icon;
    @SerializedName("mobile_icon")
    public String mobileIcon;
    @SerializedName("show_children_as_list")
    public Boolean showChildrenAsList;
    @SerializedName("show_only_icon")
    public Boolean showOnlyIcon;
    @SerializedName("is_last")
    public Boolean isLast;
    /**
     * Defaults to false, so groups made by the no-arg constructor start out non-empty.
     */
    @SerializedName("is_empty")
    public Boolean isEmpty = false;
    public Integer branch;

    public Group(){}

    public Group(String name, Boolean isEmpty) {
        this.name = name;
        this.isEmpty = isEmpty;
    }

    /**
     * Replaces each "<br/>" with a space and trims the result. The name must be non-null.
     */
    public String getName() {
        return name.replace("<br/>", " ").trim();
    }

    public String getIconName(Context context) {
        return AppUtils.getIconPath(context, mobileIcon, "{density}", "{ext}");
    }
}
