/*
 * Gives typed, final access to the eight required child views of the fragment_measure_ring layout,
 * whose root is a MeasureInnerLayout. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks the children up by ID in field order, and the first ID not found stops the
 * lookups and is reported in a NullPointerException. A holder is returned only when every view was
 * found, so none of its fields is null.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.activities.main.measure.MeasureInnerLayout;
import dev.fenlavia.rings.droid.activities.main.measure.ring.RingIndicatorView;
import dev.fenlavia.rings.droid.uikit.ButtonWithProgress;

public final class FragmentMeasureRingBinding implements ViewBinding {
  @NonNull
  private final MeasureInnerLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView history;

  @NonNull
  public final RingIndicatorView indicatorView;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final ImageView ring;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final ButtonWithProgress showSizes;

  private FragmentMeasureRingBinding(@NonNull MeasureInnerLayout rootView,
      @NonNull LinearLayout buttons, @NonNull ImageView history,
      @NonNull RingIndicatorView indicatorView, @NonNull ImageView minus, @NonNull ImageView plus,
      @NonNull ImageView ring, @NonNull SeekBar seek, @NonNull ButtonWithProgress showSizes) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.history = history;
    this.indicatorView = indicatorView;
    this.minus = minus;
    this.plus = plus;
    this.ring = ring;
    this.seek = seek;
    this.showSizes = showSizes;
  }

  @Override
  @NonNull
  public MeasureInnerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without layout params from any container and leaves
    // it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so the view handed to bind is the layout root it expects.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_measure_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureRingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each lookup, it holds the failing one: if only seek is missing, six lookups
    // succeed and the message names seek.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      RingIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.ring;
      ImageView ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.showSizes;
      ButtonWithProgress showSizes = ViewBindings.findChildViewById(rootView, id);
      if (showSizes == null) {
        break missingId;
      }

      // Reached only once all eight lookups have succeeded. The cast throws ClassCastException if
      // rootView is not a MeasureInnerLayout.
      return new FragmentMeasureRingBinding((MeasureInnerLayout) rootView, buttons, history,
          indicatorView, minus, plus, ring, seek, showSizes);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
