/*
 * Describes one payment linked to an account and builds either a request form or a RRICValue from
 * it. The one-argument makeRequestForm passes a null template id.
 */
package com.lanlalio.app.a.api.model.payments.form.rric;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.payments.form.request.RequestField;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.models.payments.RRICValue;

import java.util.Date;

public class RricPayment {
    @SerializedName("payment_id")
    public Long paymentId;
    @SerializedName("last_pay_date")
    public Date lastPayDate;
    @SerializedName("payment_nls")
    public String paymentNls;
    @SerializedName("icon_mobile")
    public String iconMobile;
    @SerializedName("organization_name")
    public String organizationName;
    @SerializedName("contract_number")
    public String contractNumber;

    public RequestForm makeRequestForm(String rricNls) {
        return makeRequestForm(rricNls, null);
    }

    public RequestForm makeRequestForm(String rricNls, Long templateId) {
        RequestForm form = new RequestForm();
        form.paymentId = paymentId;
        form.templateId = templateId;
        // The group number 10 is also used as the field id of the account-number field, so
        // changing group changes that field id too.
        form.group = 10;
        form.fields.add(new RequestField(form.group, rricNls));
        // The contract field, id 14, is added only when contractNumber is non-empty.
        // TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(contractNumber)) {
            form.fields.add(new RequestField(14, contractNumber));
        }
        return form;
    }

    public RRICValue getRricValue() {
        RRICValue value = new RRICValue();
        value.realmSet$idPayment(paymentId);
        // organizationName must be non-null, since trim is called on it directly.
        value.realmSet$name(organizationName.trim());
        value.setIconTemplate(iconMobile);
        return value;
    }

    public String getIconName(Context context) {
        return AppUtils.getIconPath(context, iconMobile, "{density}", "{ext}");
    }
}
