/*
 * Binds fragment_fine_photos, a LinearLayout that holds a single ScrollGalleryView. inflate
 * creates the tree and passes it to bind. bind looks up the gallery by id and throws if it is
 * absent; otherwise it stores the root and the gallery.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

public final class FragmentFinePhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollGalleryView finesScrollGalleryView;

  private FragmentFinePhotosBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollGalleryView finesScrollGalleryView) {
    this.rootView = rootView;
    this.finesScrollGalleryView = finesScrollGalleryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fine_photos, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinePhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The gallery is the only required view, so its absence is the only case in which bind
      // reaches the error path.
      id = R.id.fines_scroll_gallery_view;
      ScrollGalleryView finesScrollGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (finesScrollGalleryView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentFinePhotosBinding((LinearLayout) rootView, finesScrollGalleryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
