/*
 * Holds one legal article record and builds a one-line title from its number, optional part and
 * title.
 */
package com.lanlalio.app.a.api.model.fines.response;

import android.text.TextUtils;

import java.io.Serializable;

public class KOAPArticle implements Serializable{

    public String number;
    public String title;
    public String part;
    public String punish;
    public String text;

    public String getFullTitle() {
        // For example, number "12.9", part "2" and title "X" give "12.9/2 X". An empty part gives
        // "12.9 X", and a null number prints "null".
        return String.format("%s%s %s", number, TextUtils.isEmpty(part) ? "" : "/" + part, title);
    }

}
