/*
 * Wraps the activity_exchange_rates_widget_configure layout, whose root is a
 * StateableProgressLoader, in typed fields for the buttons, the opacity slider with its container
 * and value label, the style radio group and its buttons, and the selected rate label. inflate
 * hands the root to bind, which checks each child by id in field order and throws on the first one
 * missing. The only exception is the default style button, which may be absent. The root is
 * exposed twice, once through getRoot and once as loader, so both refer to the same view.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class ActivityExchangeRatesWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final StateableProgressLoader rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Same object as the root returned by getRoot, since bind fills it by casting the root view
   * rather than by an id lookup.
   */
  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final Slider opacitySlider;

  @NonNull
  public final LinearLayout opacitySliderContainer;

  @NonNull
  public final TextView opacitySliderValue;

  @NonNull
  public final RadioButton radioWidgetStyleDark;

  /**
   * The only field that may be null; code that uses it must check for null first, because bind
   * lets a layout without this button through.
   */
  @Nullable
  public final RadioButton radioWidgetStyleDefault;

  @NonNull
  public final RadioButton radioWidgetStyleLight;

  @NonNull
  public final AppCompatButton selectTypeButton;

  @NonNull
  public final TextView selectedRateNameText;

  @NonNull
  public final RadioGroup widgetStyleRadioGroup;

  private ActivityExchangeRatesWidgetConfigureBinding(@NonNull StateableProgressLoader rootView,
      @NonNull AppCompatButton addButton, @NonNull AppCompatButton cancelButton,
      @NonNull StateableProgressLoader loader, @NonNull Slider opacitySlider,
      @NonNull LinearLayout opacitySliderContainer, @NonNull TextView opacitySliderValue,
      @NonNull RadioButton radioWidgetStyleDark, @Nullable RadioButton radioWidgetStyleDefault,
      @NonNull RadioButton radioWidgetStyleLight, @NonNull AppCompatButton selectTypeButton,
      @NonNull TextView selectedRateNameText, @NonNull RadioGroup widgetStyleRadioGroup) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.loader = loader;
    this.opacitySlider = opacitySlider;
    this.opacitySliderContainer = opacitySliderContainer;
    this.opacitySliderValue = opacitySliderValue;
    this.radioWidgetStyleDark = radioWidgetStyleDark;
    this.radioWidgetStyleDefault = radioWidgetStyleDefault;
    this.radioWidgetStyleLight = radioWidgetStyleLight;
    this.selectTypeButton = selectTypeButton;
    this.selectedRateNameText = selectedRateNameText;
    this.widgetStyleRadioGroup = widgetStyleRadioGroup;
  }

  @Override
  @NonNull
  public StateableProgressLoader getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRatesWidgetConfigureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRatesWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added by hand so bind always receives
    // the layout's own root, and attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_exchange_rates_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRatesWidgetConfigureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.add_button;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The loader is the root itself, so there is no lookup or null check; if the root is not a
      // StateableProgressLoader this cast throws ClassCastException before the remaining ids are
      // checked.
      StateableProgressLoader loader = (StateableProgressLoader) rootView;

      id = R.id.opacity_slider;
      Slider opacitySlider = ViewBindings.findChildViewById(rootView, id);
      if (opacitySlider == null) {
        break missingId;
      }

      id = R.id.opacity_slider_container;
      LinearLayout opacitySliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (opacitySliderContainer == null) {
        break missingId;
      }

      id = R.id.opacity_slider_value;
      TextView opacitySliderValue = ViewBindings.findChildViewById(rootView, id);
      if (opacitySliderValue == null) {
        break missingId;
      }

      id = R.id.radio_widget_style_dark;
      RadioButton radioWidgetStyleDark = ViewBindings.findChildViewById(rootView, id);
      if (radioWidgetStyleDark == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.radio_widget_style_default;
      // A null result is kept as is and binding continues. For example, a layout variant without
      // the default button still binds, with the dark and light buttons set and the default button
      // null.
      RadioButton radioWidgetStyleDefault = ViewBindings.findChildViewById(rootView, id);

      id = R.id.radio_widget_style_light;
      RadioButton radioWidgetStyleLight = ViewBindings.findChildViewById(rootView, id);
      if (radioWidgetStyleLight == null) {
        break missingId;
      }

      id = R.id.select_type_button;
      AppCompatButton selectTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeButton == null) {
        break missingId;
      }

      id = R.id.selected_rate_name_text;
      TextView selectedRateNameText = ViewBindings.findChildViewById(rootView, id);
      if (selectedRateNameText == null) {
        break missingId;
      }

      id = R.id.widget_style_radio_group;
      RadioGroup widgetStyleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (widgetStyleRadioGroup == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the root and once as loader through the earlier
      // cast, so the two fields always hold the same reference.
      return new ActivityExchangeRatesWidgetConfigureBinding((StateableProgressLoader) rootView,
          addButton, cancelButton, loader, opacitySlider, opacitySliderContainer, opacitySliderValue,
          radioWidgetStyleDark, radioWidgetStyleDefault, radioWidgetStyleLight, selectTypeButton,
          selectedRateNameText, widgetStyleRadioGroup);
    }
    // Reports only the first required id that failed in lookup order; a missing default button
    // never reaches here because its lookup has no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
