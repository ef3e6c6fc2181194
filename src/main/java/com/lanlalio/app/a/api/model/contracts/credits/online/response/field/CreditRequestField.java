/*
 * Common part of every credit request form field: its kind, key name, title, and required and
 * editable flags.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.field;

import java.io.Serializable;

public class CreditRequestField implements Serializable {

    public CreditRequestFieldType type;
    public String name;
    public String title;
    public boolean required;
    public boolean editable;
}
