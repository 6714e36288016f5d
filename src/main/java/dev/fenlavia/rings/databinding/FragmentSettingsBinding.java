/*
 * Gives typed, final access to the toolbar and the SettingsItemView rows of the fragment_settings
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind. bind finds the six
 * children by ID in field order and returns a holder only when all exist. Otherwise it throws a
 * NullPointerException carrying the first missing ID.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.activities.main.settings.views.SettingsItemView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsItemView itemContactUs;

  @NonNull
  public final SettingsItemView itemMeasureType;

  @NonNull
  public final SettingsItemView itemMeasureUnit;

  @NonNull
  public final SettingsItemView itemPrivacyPolicy;

  @NonNull
  public final SettingsItemView itemTermOfUse;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemView itemContactUs, @NonNull SettingsItemView itemMeasureType,
      @NonNull SettingsItemView itemMeasureUnit, @NonNull SettingsItemView itemPrivacyPolicy,
      @NonNull SettingsItemView itemTermOfUse, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.itemContactUs = itemContactUs;
    this.itemMeasureType = itemMeasureType;
    this.itemMeasureUnit = itemMeasureUnit;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemTermOfUse = itemTermOfUse;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always gets the layout root rather than the parent.
    // Attaching follows, and when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the first ID that failed. For
    // example, if all five items are present but toolbar is missing, the sixth lookup breaks and
    // the message names toolbar.
    missingId: {
      id = R.id.itemContactUs;
      SettingsItemView itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.itemMeasureType;
      SettingsItemView itemMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (itemMeasureType == null) {
        break missingId;
      }

      id = R.id.itemMeasureUnit;
      SettingsItemView itemMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemMeasureUnit == null) {
        break missingId;
      }

      id = R.id.itemPrivacyPolicy;
      SettingsItemView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.itemTermOfUse;
      SettingsItemView itemTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (itemTermOfUse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, itemContactUs, itemMeasureType,
          itemMeasureUnit, itemPrivacyPolicy, itemTermOfUse, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
