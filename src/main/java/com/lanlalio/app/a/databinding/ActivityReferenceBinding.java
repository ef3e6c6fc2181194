/*
 * Binds the activity_reference layout, whose LinearLayout root is also exposed as the
 * activityReference field, along with a content frame below it. inflate builds the tree and calls
 * bind. bind casts the root and searches for content_frame, and it throws NullPointerException
 * with that id's resource name if the frame is absent.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ActivityReferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityReference;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityReferenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityReference, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.activityReference = activityReference;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reference, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      // The root fills activityReference without a lookup; this cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      LinearLayout activityReference = (LinearLayout) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // rootView and activityReference receive the same object.
      return new ActivityReferenceBinding((LinearLayout) rootView, activityReference, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
