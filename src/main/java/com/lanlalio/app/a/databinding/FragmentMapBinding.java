/*
 * Inflates the fragment_map layout and binds its map view, its floating action button and two
 * included layouts, a bottom sheet and a toolbar, to public fields. Both inflate overloads end in
 * bind. bind resolves the children in a fixed order and either builds the instance or throws a
 * NullPointerException naming the first missing id. The root LinearLayout is stored twice, as the
 * private root and as the public fragmentMap field.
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

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetMapBinding bottomSheetBinding;

  @NonNull
  public final LinearLayout fragmentMap;

  @NonNull
  public final FloatingActionButton mapBottomSheetFab;

  @NonNull
  public final MapView officesMap;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private FragmentMapBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetMapBinding bottomSheetBinding, @NonNull LinearLayout fragmentMap,
      @NonNull FloatingActionButton mapBottomSheetFab, @NonNull MapView officesMap,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.bottomSheetBinding = bottomSheetBinding;
    this.fragmentMap = fragmentMap;
    this.mapBottomSheetFab = mapBottomSheetFab;
    this.officesMap = officesMap;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetBinding;
      View bottomSheetBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBinding == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so the bottom sheet's own binding runs before
      // the button, the map and the toolbar are looked up.
      BottomSheetMapBinding binding_bottomSheetBinding = BottomSheetMapBinding.bind(bottomSheetBinding);

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView and never returns rootView itself. A root that is not a LinearLayout fails here
      // with a ClassCastException.
      LinearLayout fragmentMap = (LinearLayout) rootView;

      id = R.id.map_bottom_sheet_fab;
      FloatingActionButton mapBottomSheetFab = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetFab == null) {
        break missingId;
      }

      id = R.id.offices_map;
      MapView officesMap = ViewBindings.findChildViewById(rootView, id);
      if (officesMap == null) {
        break missingId;
      }

      id = R.id.toolbarBinding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new FragmentMapBinding((LinearLayout) rootView, binding_bottomSheetBinding,
          fragmentMap, mapBottomSheetFab, officesMap, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
