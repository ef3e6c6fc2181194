/*
 * One named group of form inputs; FormIn reads default_group and qr_patterns to pick which group
 * to use.
 */
package com.lanlalio.app.a.api.model.payments.form.in;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Group {
    public Integer id;
    public String name;
    public String title;
    @SerializedName("default_group")
    public Boolean defaultGroup;
    @SerializedName("qr_patterns")
    public List<String> qrPatterns;
    public List<Input> inputs;
}
