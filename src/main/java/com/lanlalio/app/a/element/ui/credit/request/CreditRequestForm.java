/*
 * Top-level credit request form that lays out server-described fields vertically with spacing
 * dividers. It validates every field view it finds and gathers their values into a name-to-value
 * map. Fields nested inside select options are added by those select views, not by this class.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreditRequestForm extends LinearLayout implements CreditRequestFieldViewGroup {

    private final CreditFormWatcher watcher;
    /**
     * A private copy of the list, so later changes to the caller's list don't affect the form
     * until setForm is called again.
     */
    private final List<CreditRequestField> form = new ArrayList<>();

    public CreditRequestForm(Context context, List<CreditRequestField> form, CreditFormWatcher watcher) {
        super(context);
        this.watcher = watcher;
        setForm(form);
    }

    @Override
    public CreditFormWatcher getCreditFormChangeListener() {
        return watcher;
    }

    /**
     * Each call rebuilds every child view. A null list is treated as empty, which hides the whole
     * form through addFields.
     */
    public void setForm(List<CreditRequestField> form) {
        this.form.clear();
        if (form != null) {
            this.form.addAll(form);
        }
        initComponent();
    }

    private void initComponent() {
        setLayoutParams(ViewUtils.LAYOUT_MATCH_PARENT);
        setOrientation(VERTICAL);
        setDividerDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.divider_space));
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        addFields(this, form, ViewUtils.LAYOUT_MATCH_PARENT);
    }

    /**
     * Keeps only the views that implement CreditRequestFieldView. ViewUtils.getAllChildren decides
     * which descendants are scanned.
     */
    private List<CreditRequestFieldView<?, View>> getAllFields() {
        List<View> views = ViewUtils.getAllChildren(this, true);
        List<CreditRequestFieldView<?, View>> fields = new ArrayList<>();

        for (View view : views) {
            if (view instanceof CreditRequestFieldView) {
                fields.add((CreditRequestFieldView<?, View>) view);
            }
        }

        return fields;
    }

    /**
     * Stops at the first invalid field, so only that field marks its error. Fields after it are
     * not checked and show no message.
     */
    public boolean isValid() {
        List<CreditRequestFieldView<?, View>> fields = getAllFields();

        for (CreditRequestFieldView<?, View> field : fields) {
            if (!field.isValid()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null when any field is invalid. Null values are left out, so read-only optional
     * fields never appear. If two fields share a name, the one found later overwrites the earlier
     * entry.
     */
    public HashMap<String, Object> getResult() {
        if (!isValid()) {
            return null;
        }

        List<CreditRequestFieldView<?, View>> fields = getAllFields();

        HashMap<String, Object> data = new HashMap<>();

        for (CreditRequestFieldView<?, View> field : fields) {
            Pair<String, ?> pair = field.getResult();

            if (pair.second != null) {
                data.put(pair.first, pair.second);
            }
        }

        return data;
    }
}
