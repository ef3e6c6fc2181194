/*
 * Binds the operation note layout. inflate builds R.layout.activity_operation_note. bind finds the
 * note edit field and an included toolbar, wraps the toolbar in a nested ToolbarBinding, and
 * returns a binding rooted at the CoordinatorLayout. A missing ID ends in a NullPointerException
 * that names it.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ActivityOperationNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText note;

  /**
   * A nested binding for the included toolbar, not a view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityOperationNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText note, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.note = note;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the returned View is the layout root; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_operation_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.note;
      AppCompatEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // id is updated before this lookup, so a missing include is reported as toolbar_binding
      // rather than note.
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to ToolbarBinding.bind, which builds the
      // nested binding; this runs only after both lookups succeed.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The cast requires the layout root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new ActivityOperationNoteBinding((CoordinatorLayout) rootView, note,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
