/*
 * Maps a server field description to the view that renders it, choosing by the field's type. The
 * context and watcher are passed through unchanged.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import android.content.Context;
import android.view.View;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestAmountField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestSelectField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestStringField;

public class CreditRequestFieldFabric {
  /**
   * The constructor throws at once, so no instance can be made and only the static factory method
   * is usable.
   */
  private CreditRequestFieldFabric() {
    super();
    throw new RuntimeException("Stub!");
  }

  public static CreditRequestFieldView<?, ? extends View> field(Context context,
      CreditRequestField field, CreditFormWatcher creditFormWatcher) {
    CreditRequestFieldView<?, ? extends View> result = null;

    // A null field, a null type, or a type other than these three gives null, and callers must
    // skip it. Each cast assumes the model object matches its type tag, and a mismatch throws
    // ClassCastException.
    if (field != null && field.type != null) {
      switch (field.type) {
        case string:
          result= new StringCreditRequestFieldView(context,
              (CreditRequestStringField) field);
          break;

        case amount:
          result= new AmountCreditRequestFieldView(context,
              (CreditRequestAmountField) field);
          break;

        case select:
          // Only select fields get the watcher, because they build nested fields of their own and
          // report currency changes.
          result= new SelectCreditRequestFieldView(context,
              (CreditRequestSelectField) field, creditFormWatcher);
          break;
      }
    }

    return result;
  }
}
