/*
 * Wraps the item_contact layout, whose ConstraintLayout root holds two AppCompatTextView children
 * for a contact's name and phone number and a CircleImageView for the photo. Both inflate
 * overloads finish in bind. bind checks contact_name, contact_phone_number and contact_photo in
 * that order and throws on the first one absent.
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
import com.lanlalio.app.a.element.graphics.CircleImageView;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView contactPhoneNumber;

  /**
   * Declared as CircleImageView, so the view with id contact_photo must be of that type for bind
   * to assign it.
   */
  @NonNull
  public final CircleImageView contactPhoto;

  private ItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contactName, @NonNull AppCompatTextView contactPhoneNumber,
      @NonNull CircleImageView contactPhoto) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactPhoneNumber = contactPhoneNumber;
    this.contactPhoto = contactPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching is done separately, which keeps a
    // single path for both attach modes. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Leaving the block through break skips the return. The code after it reports id, which is
    // updated before every lookup, so it always matches the view that was not found.
    missingId: {
      id = R.id.contact_name;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phone_number;
      AppCompatTextView contactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.contact_photo;
      CircleImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoto == null) {
        break missingId;
      }

      return new ItemContactBinding((ConstraintLayout) rootView, contactName, contactPhoneNumber,
          contactPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
