/*
 * Binds a counter layout under a LinearLayout root: a name TextView and three edit texts, current,
 * delta and last, each paired with a TextInputLayout that has its own ID. The inflate overloads
 * load R.layout.component_counter, optionally attach it by hand, and pass the root to bind. bind
 * resolves all seven children in a fixed order before calling the private constructor, so a built
 * binding never has a null field. If any child is absent, bind throws a NullPointerException
 * naming the first missing ID.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class ComponentCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counterName;

  /**
   * Each edit text and its TextInputLayout are looked up by separate IDs. Both must be present,
   * and a layout lacking only the wrapper still fails bind.
   */
  @NonNull
  public final AppCompatEditText valueCurrent;

  @NonNull
  public final TextInputLayout valueCurrentWrap;

  @NonNull
  public final AppCompatEditText valueDelta;

  @NonNull
  public final TextInputLayout valueDeltaWrap;

  @NonNull
  public final AppCompatEditText valueLast;

  @NonNull
  public final TextInputLayout valueLastWrap;

  private ComponentCounterBinding(@NonNull LinearLayout rootView, @NonNull TextView counterName,
      @NonNull AppCompatEditText valueCurrent, @NonNull TextInputLayout valueCurrentWrap,
      @NonNull AppCompatEditText valueDelta, @NonNull TextInputLayout valueDeltaWrap,
      @NonNull AppCompatEditText valueLast, @NonNull TextInputLayout valueLastWrap) {
    this.rootView = rootView;
    this.counterName = counterName;
    this.valueCurrent = valueCurrent;
    this.valueCurrentWrap = valueCurrentWrap;
    this.valueDelta = valueDelta;
    this.valueDeltaWrap = valueDeltaWrap;
    this.valueLast = valueLast;
    this.valueLastWrap = valueLastWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so root is the counter's own
    // LinearLayout and can be bound directly.
    View root = inflater.inflate(R.layout.component_counter, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws, since parent is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCounterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Lookups run name, current, current wrap, delta, delta wrap, last, last wrap. So if
    // value_delta and value_last are both missing, value_delta is reported.
    missingId: {
      id = R.id.counter_name;
      TextView counterName = ViewBindings.findChildViewById(rootView, id);
      if (counterName == null) {
        break missingId;
      }

      id = R.id.value_current;
      // findChildViewById returns a generic type; the AppCompatEditText target means a view of
      // another class under this id throws ClassCastException at this point.
      AppCompatEditText valueCurrent = ViewBindings.findChildViewById(rootView, id);
      if (valueCurrent == null) {
        break missingId;
      }

      id = R.id.value_current_wrap;
      TextInputLayout valueCurrentWrap = ViewBindings.findChildViewById(rootView, id);
      if (valueCurrentWrap == null) {
        break missingId;
      }

      id = R.id.value_delta;
      AppCompatEditText valueDelta = ViewBindings.findChildViewById(rootView, id);
      if (valueDelta == null) {
        break missingId;
      }

      id = R.id.value_delta_wrap;
      TextInputLayout valueDeltaWrap = ViewBindings.findChildViewById(rootView, id);
      if (valueDeltaWrap == null) {
        break missingId;
      }

      id = R.id.value_last;
      AppCompatEditText valueLast = ViewBindings.findChildViewById(rootView, id);
      if (valueLast == null) {
        break missingId;
      }

      id = R.id.value_last_wrap;
      TextInputLayout valueLastWrap = ViewBindings.findChildViewById(rootView, id);
      if (valueLastWrap == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException.
      return new ComponentCounterBinding((LinearLayout) rootView, counterName, valueCurrent,
          valueCurrentWrap, valueDelta, valueDeltaWrap, valueLast, valueLastWrap);
    }
    // id names the lookup that broke out of the block. Its full resource name identifies the
    // absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
