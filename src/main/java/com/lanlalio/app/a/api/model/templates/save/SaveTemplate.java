/*
 * Builds the request body for saving a template, with Gson key names set by annotation and the
 * input and output field lists filled through the add methods.
 */
package com.lanlalio.app.a.api.model.templates.save;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SaveTemplate {
	@SerializedName("payment_id")
	public Long paymentId;
	@SerializedName("symbol_id")
	public Long symbolId;
	@SerializedName("rric_nls")
	public String rricNls;

	@SerializedName("template_type")
	public Long templateType;
	@SerializedName("template_name")
	public String templateName;
	@SerializedName("inform_group_id")
	public Integer inFormGroupId;

	@SerializedName("in_fields")
	public List<TemplateField> inFields;
	@SerializedName("out_fields")
	public List<TemplateField> outFields;

	public void addInField(TemplateField field) {
		// The lists start null and are created on the first add, so a list that was never added to
		// stays null and Gson omits it by default.
		if (inFields == null) {
			inFields = new ArrayList<>();
		}
		inFields.add(field);
	}

	public void addOutField(TemplateField field) {
		if (outFields == null) {
			outFields = new ArrayList<>();
		}
		outFields.add(field);
	}
}
