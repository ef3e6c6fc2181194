/*
 * Binds the component_keyboard layout, a TableLayout holding twelve KeyboardButtonView keys: ten
 * numbered keys plus a start key and an end key. Control flows from either inflate overload into
 * bind. bind looks up all twelve keys under the root and passes them, with the root, to the
 * private constructor. Callers reach the keys through the public final fields; nothing here
 * attaches listeners or content to them.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.keyboard.KeyboardButtonView;

public final class ComponentKeyboardBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Keys 0 to 9 map one to one to IDs pin_code_button_0 through pin_code_button_9, so the digit in
   * each field name matches its ID suffix.
   */
  @NonNull
  public final KeyboardButtonView pinCodeButton0;

  @NonNull
  public final KeyboardButtonView pinCodeButton1;

  @NonNull
  public final KeyboardButtonView pinCodeButton2;

  @NonNull
  public final KeyboardButtonView pinCodeButton3;

  @NonNull
  public final KeyboardButtonView pinCodeButton4;

  @NonNull
  public final KeyboardButtonView pinCodeButton5;

  @NonNull
  public final KeyboardButtonView pinCodeButton6;

  @NonNull
  public final KeyboardButtonView pinCodeButton7;

  @NonNull
  public final KeyboardButtonView pinCodeButton8;

  @NonNull
  public final KeyboardButtonView pinCodeButton9;

  /**
   * The end and start keys use IDs pin_code_button_end and pin_code_button_start and are looked up
   * after the ten numbered keys.
   */
  @NonNull
  public final KeyboardButtonView pinCodeButtonEnd;

  @NonNull
  public final KeyboardButtonView pinCodeButtonStart;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * all twelve fields are set exactly once and never hold null.
   */
  private ComponentKeyboardBinding(@NonNull TableLayout rootView,
      @NonNull KeyboardButtonView pinCodeButton0, @NonNull KeyboardButtonView pinCodeButton1,
      @NonNull KeyboardButtonView pinCodeButton2, @NonNull KeyboardButtonView pinCodeButton3,
      @NonNull KeyboardButtonView pinCodeButton4, @NonNull KeyboardButtonView pinCodeButton5,
      @NonNull KeyboardButtonView pinCodeButton6, @NonNull KeyboardButtonView pinCodeButton7,
      @NonNull KeyboardButtonView pinCodeButton8, @NonNull KeyboardButtonView pinCodeButton9,
      @NonNull KeyboardButtonView pinCodeButtonEnd,
      @NonNull KeyboardButtonView pinCodeButtonStart) {
    this.rootView = rootView;
    this.pinCodeButton0 = pinCodeButton0;
    this.pinCodeButton1 = pinCodeButton1;
    this.pinCodeButton2 = pinCodeButton2;
    this.pinCodeButton3 = pinCodeButton3;
    this.pinCodeButton4 = pinCodeButton4;
    this.pinCodeButton5 = pinCodeButton5;
    this.pinCodeButton6 = pinCodeButton6;
    this.pinCodeButton7 = pinCodeButton7;
    this.pinCodeButton8 = pinCodeButton8;
    this.pinCodeButton9 = pinCodeButton9;
    this.pinCodeButtonEnd = pinCodeButtonEnd;
    this.pinCodeButtonStart = pinCodeButtonStart;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attaching; the root is left detached and
   * without parent-derived layout params.
   */
  @NonNull
  public static ComponentKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false returns the TableLayout root itself, so bind
    // receives the root and not parent. Attaching is done separately by addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.component_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentKeyboardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and leaving id set to the
    // ID just tried. For example, if keys 0 to 4 resolve and key 5 does not, id is
    // R.id.pin_code_button_5 when control reaches the throw, and the remaining keys are never
    // searched.
    missingId: {
      id = R.id.pin_code_button_0;
      // findChildViewById searches the root's descendants but not the root itself. Its generic
      // result is assigned to KeyboardButtonView, so a view with this ID of another class fails
      // with ClassCastException.
      KeyboardButtonView pinCodeButton0 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton0 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_1;
      KeyboardButtonView pinCodeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton1 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_2;
      KeyboardButtonView pinCodeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton2 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_3;
      KeyboardButtonView pinCodeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton3 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_4;
      KeyboardButtonView pinCodeButton4 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton4 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_5;
      KeyboardButtonView pinCodeButton5 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton5 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_6;
      KeyboardButtonView pinCodeButton6 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton6 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_7;
      KeyboardButtonView pinCodeButton7 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton7 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_8;
      KeyboardButtonView pinCodeButton8 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton8 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_9;
      KeyboardButtonView pinCodeButton9 = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButton9 == null) {
        break missingId;
      }

      id = R.id.pin_code_button_end;
      KeyboardButtonView pinCodeButtonEnd = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButtonEnd == null) {
        break missingId;
      }

      id = R.id.pin_code_button_start;
      KeyboardButtonView pinCodeButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeButtonStart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TableLayout; a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new ComponentKeyboardBinding((TableLayout) rootView, pinCodeButton0, pinCodeButton1,
          pinCodeButton2, pinCodeButton3, pinCodeButton4, pinCodeButton5, pinCodeButton6,
          pinCodeButton7, pinCodeButton8, pinCodeButton9, pinCodeButtonEnd, pinCodeButtonStart);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
