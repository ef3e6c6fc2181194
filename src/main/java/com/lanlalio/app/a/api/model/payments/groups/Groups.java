/*
 * Status response holding the parent group, its child groups under children_groups, and a payment
 * list.
 */
package com.lanlalio.app.a.api.model.payments.groups;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.Status;

import java.util.List;

public class Groups extends Status {
    @SerializedName("group")
    public Group parent;
    @SerializedName("children_groups")
    public List<Group> groups;
    public List<Payment> list;
}
