/*
 * Holds a template payload whose JSON keys XML and rricNLS map to xml and rricNls; it is empty
 * when rricNls is null or zero-length.
 */
package com.lanlalio.app.a.api.model.payments.templates.type_2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.payments.templates.TemplateInfo;

public class RricTemplateInfo implements TemplateInfo {
    @SerializedName("XML")
    public String xml;
    @SerializedName("rricNLS")
    public String rricNls;

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(rricNls);
    }
}
