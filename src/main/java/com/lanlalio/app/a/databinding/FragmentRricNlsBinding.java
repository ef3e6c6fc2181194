/*
 * Binds the fragment_rric_nls layout: a ScrollView root with a next button, the nls edit text and
 * its nls_wrap TextInputLayout. inflate builds the tree and hands it to bind, which looks the
 * three children up in that order and throws a NullPointerException naming the first missing id.
 * Only bind reaches the private constructor, so every field of an instance is non-null.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class FragmentRricNlsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText nls;

  @NonNull
  public final TextInputLayout nlsWrap;

  private FragmentRricNlsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatEditText nls, @NonNull TextInputLayout nlsWrap) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.nls = nls;
    this.nlsWrap = nlsWrap;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRricNlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRricNlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here; the parent only supplies layout params, and addView below attaches when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rric_nls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRricNlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup; if btn_next and nls exist but nls_wrap does not, the
    // break leaves id at nls_wrap and that name goes into the exception message.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.nls;
      AppCompatEditText nls = ViewBindings.findChildViewById(rootView, id);
      if (nls == null) {
        break missingId;
      }

      id = R.id.nls_wrap;
      TextInputLayout nlsWrap = ViewBindings.findChildViewById(rootView, id);
      if (nlsWrap == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three children are found, so a root of another
      // type fails here with a ClassCastException.
      return new FragmentRricNlsBinding((ScrollView) rootView, btnNext, nls, nlsWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
