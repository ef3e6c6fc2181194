/*
 * Request body built from field entries plus payment and template ids, an optional calculation
 * form and a group number. Both constructors start fields as an empty list, so callers can add to
 * it directly.
 */
package com.lanlalio.app.a.api.model.payments.form.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RequestForm {
    public List<RequestField> fields;
    @SerializedName("payment_id")
    public Long paymentId;
    @SerializedName("template_id")
    public Long templateId;
    public List<CalcField> form;
    public Integer group;

    public RequestForm() {
        fields = new ArrayList<>();
    }

    public RequestForm(Long id) {
        paymentId = id;
        fields = new ArrayList<>();
    }

    public void setCalcForm(List<CalcField> fieldList) {
        this.form = new ArrayList<>();
        this.form = fieldList;
    }
}
