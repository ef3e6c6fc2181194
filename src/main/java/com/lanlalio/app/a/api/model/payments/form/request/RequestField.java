/*
 * Pairs a field id, serialized as field_id, with its string value for a request form. The empty
 * constructor leaves both null.
 */
package com.lanlalio.app.a.api.model.payments.form.request;

import com.google.gson.annotations.SerializedName;

public class RequestField {
    @SerializedName("field_id")
    public Integer fieldId;
    public String value;

    public RequestField(){}

    public RequestField(Integer fieldId, String value) {
        this.fieldId = fieldId;
        this.value = value;
    }
}
