/*
 * Pairs a field id with its string value for a template save request.
 */
package com.lanlalio.app.a.api.model.templates.save;

public class TemplateField {
	public Integer id;
	public String val;

	public TemplateField(Integer id, String val) {
		this.id = id;
		this.val = val;
	}
}
