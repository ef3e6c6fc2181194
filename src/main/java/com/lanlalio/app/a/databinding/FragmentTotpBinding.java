/*
 * Keeps typed references to the views of the fragment_totp layout: biometry and pin lockers, a
 * code button, a content layout, a countdown indicator, two text views, and two nested bindings
 * for a toolbar and a user switcher. Both inflate methods go through bind, which finds each view
 * by id in a fixed order and wraps the two nested roots in ToolbarBinding and UserSwitcherBinding
 * as it reaches them. It calls the private constructor only when every lookup has succeeded;
 * otherwise it throws naming the first missing id.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.verification.pin.PinCodeVerificationView;
import com.lanlalio.app.a.element.utils.totp.CountdownIndicator;

public final class FragmentTotpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built by ToolbarBinding.bind from the view found under toolbar_binding, not
   * the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final LinearLayout totpBiometryLocker;

  @NonNull
  public final AppCompatButton totpBiometryStart;

  @NonNull
  public final AppCompatButton totpCode;

  @NonNull
  public final RelativeLayout totpContent;

  @NonNull
  public final CountdownIndicator totpCountdownIndicator;

  @NonNull
  public final TextView totpEmptyExplain;

  @NonNull
  public final PinCodeVerificationView totpPinLocker;

  @NonNull
  public final TextView totpRemained;

  /**
   * Like toolbarBinding, this holds the result of UserSwitcherBinding.bind on the view found under
   * user_switcher_binding.
   */
  @NonNull
  public final UserSwitcherBinding userSwitcherBinding;

  private FragmentTotpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbarBinding, @NonNull LinearLayout totpBiometryLocker,
      @NonNull AppCompatButton totpBiometryStart, @NonNull AppCompatButton totpCode,
      @NonNull RelativeLayout totpContent, @NonNull CountdownIndicator totpCountdownIndicator,
      @NonNull TextView totpEmptyExplain, @NonNull PinCodeVerificationView totpPinLocker,
      @NonNull TextView totpRemained, @NonNull UserSwitcherBinding userSwitcherBinding) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.totpBiometryLocker = totpBiometryLocker;
    this.totpBiometryStart = totpBiometryStart;
    this.totpCode = totpCode;
    this.totpContent = totpContent;
    this.totpCountdownIndicator = totpCountdownIndicator;
    this.totpEmptyExplain = totpEmptyExplain;
    this.totpPinLocker = totpPinLocker;
    this.totpRemained = totpRemained;
    this.userSwitcherBinding = userSwitcherBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_totp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.toolbar_binding;
      // Found as a plain View because it is only passed on to ToolbarBinding.bind, which receives
      // it as its root.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Bound straight after the null check and before the later lookups, so any exception from
      // ToolbarBinding.bind propagates out of this method before totp_biometry_locker is even
      // tried, and without this method's own missing-id message.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      id = R.id.totp_biometry_locker;
      LinearLayout totpBiometryLocker = ViewBindings.findChildViewById(rootView, id);
      if (totpBiometryLocker == null) {
        break missingId;
      }

      id = R.id.totp_biometry_start;
      AppCompatButton totpBiometryStart = ViewBindings.findChildViewById(rootView, id);
      if (totpBiometryStart == null) {
        break missingId;
      }

      id = R.id.totp_code;
      AppCompatButton totpCode = ViewBindings.findChildViewById(rootView, id);
      if (totpCode == null) {
        break missingId;
      }

      id = R.id.totp_content;
      RelativeLayout totpContent = ViewBindings.findChildViewById(rootView, id);
      if (totpContent == null) {
        break missingId;
      }

      id = R.id.totp_countdown_indicator;
      CountdownIndicator totpCountdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (totpCountdownIndicator == null) {
        break missingId;
      }

      id = R.id.totp_empty_explain;
      TextView totpEmptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (totpEmptyExplain == null) {
        break missingId;
      }

      id = R.id.totp_pin_locker;
      PinCodeVerificationView totpPinLocker = ViewBindings.findChildViewById(rootView, id);
      if (totpPinLocker == null) {
        break missingId;
      }

      id = R.id.totp_remained;
      TextView totpRemained = ViewBindings.findChildViewById(rootView, id);
      if (totpRemained == null) {
        break missingId;
      }

      id = R.id.user_switcher_binding;
      View userSwitcherBinding = ViewBindings.findChildViewById(rootView, id);
      if (userSwitcherBinding == null) {
        break missingId;
      }
      // Runs last, after every other lookup has passed; an exception thrown inside
      // UserSwitcherBinding.bind leaves this method without reaching the constructor.
      UserSwitcherBinding binding_userSwitcherBinding = UserSwitcherBinding.bind(userSwitcherBinding);

      // The constructor receives the two nested binding objects, not the raw views located for
      // them; the root cast requires a CoordinatorLayout.
      return new FragmentTotpBinding((CoordinatorLayout) rootView, binding_toolbarBinding,
          totpBiometryLocker, totpBiometryStart, totpCode, totpContent, totpCountdownIndicator,
          totpEmptyExplain, totpPinLocker, totpRemained, binding_userSwitcherBinding);
    }
    // Only lookups in this method set id, so the name reported here is always one of the ten ids
    // looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
