/*
 * Wraps the activity_introduce_operation layout, a ConstraintLayout holding a button, an image and
 * two text views, in typed fields. inflate passes the inflated root to bind. bind looks up the
 * button, the image, the text and the title in that order and throws at the first one absent. No
 * nested bindings are involved, so each field is a view found directly under the root, and none of
 * them can be null once construction succeeds.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ActivityIntroduceOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton introduceButton;

  @NonNull
  public final ImageView introduceGandalf;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView introduceTitle;

  private ActivityIntroduceOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton introduceButton, @NonNull ImageView introduceGandalf,
      @NonNull TextView introduceText, @NonNull TextView introduceTitle) {
    this.rootView = rootView;
    this.introduceButton = introduceButton;
    this.introduceGandalf = introduceGandalf;
    this.introduceText = introduceText;
    this.introduceTitle = introduceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroduceOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroduceOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params for root; attaching is done below so the view passed to
    // bind is always the layout root, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_introduce_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroduceOperationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.introduce_button;
      AppCompatButton introduceButton = ViewBindings.findChildViewById(rootView, id);
      if (introduceButton == null) {
        break missingId;
      }

      // The image view is required as well; a layout variant without introduce_gandalf fails here
      // even if the text views are present.
      id = R.id.introduce_gandalf;
      ImageView introduceGandalf = ViewBindings.findChildViewById(rootView, id);
      if (introduceGandalf == null) {
        break missingId;
      }

      id = R.id.introduce_text;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.introduce_title;
      TextView introduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (introduceTitle == null) {
        break missingId;
      }

      // Runs only when all four children were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityIntroduceOperationBinding((ConstraintLayout) rootView, introduceButton,
          introduceGandalf, introduceText, introduceTitle);
    }
    // Because each step overwrites id before its lookup, the failing step's id is the one named;
    // with the title alone missing the message ends in id/introduce_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
