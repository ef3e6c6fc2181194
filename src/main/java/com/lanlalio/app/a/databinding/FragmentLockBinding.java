/*
 * Binds the lock screen: a ConstraintLayout root with a PIN verification view, a text view
 * explaining the tries limit and an included user switcher layout. bind finds the three children
 * by ID in order. The view found for the included layout is handed to UserSwitcherBinding.bind, so
 * its nested views are exposed through their own holder. A missing ID stops the process with a
 * NullPointerException naming it.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.verification.pin.PinCodeVerificationView;

public final class FragmentLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinCodeVerificationView pinLocker;

  @NonNull
  public final AppCompatTextView triesLimitExplain;

  /**
   * Nested holder for the included layout rather than a raw View, so its children are reached
   * through userSwitcherLayout's own fields.
   */
  @NonNull
  public final UserSwitcherBinding userSwitcherLayout;

  private FragmentLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinCodeVerificationView pinLocker, @NonNull AppCompatTextView triesLimitExplain,
      @NonNull UserSwitcherBinding userSwitcherLayout) {
    this.rootView = rootView;
    this.pinLocker = pinLocker;
    this.triesLimitExplain = triesLimitExplain;
    this.userSwitcherLayout = userSwitcherLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pin_locker;
      PinCodeVerificationView pinLocker = ViewBindings.findChildViewById(rootView, id);
      if (pinLocker == null) {
        break missingId;
      }

      id = R.id.tries_limit_explain;
      AppCompatTextView triesLimitExplain = ViewBindings.findChildViewById(rootView, id);
      if (triesLimitExplain == null) {
        break missingId;
      }

      id = R.id.user_switcher_layout;
      // Found as a plain View first; its own children are bound below only after it is known to
      // exist.
      View userSwitcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSwitcherLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged, since
      // only a null lookup here leads to the labelled exit.
      UserSwitcherBinding binding_userSwitcherLayout = UserSwitcherBinding.bind(userSwitcherLayout);

      return new FragmentLockBinding((ConstraintLayout) rootView, pinLocker, triesLimitExplain,
          binding_userSwitcherLayout);
    }
    // Reached only from a break, so id is one of the three IDs above, never one inside the
    // included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
