/*
 * Binds fragment_measure_finger, whose root is a MeasureInnerLayout. Its descendants include two
 * LinearLayouts, a ConstraintLayout, three ImageViews, two FingerIndicatorViews, a SeekBar and a
 * ButtonWithProgress. bind requires all ten ids and casts the root to MeasureInnerLayout, so
 * getRoot returns that type rather than a plain ViewGroup. The instance only holds references; no
 * listener or link between the seek bar, the plus and minus images and the indicators is set up
 * here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.activities.main.measure.MeasureInnerLayout;
import dev.fenlavia.rings.droid.activities.main.measure.finger.FingerIndicatorView;
import dev.fenlavia.rings.droid.uikit.ButtonWithProgress;

public final class FragmentMeasureFingerBinding implements ViewBinding {
  @NonNull
  private final MeasureInnerLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout finger;

  @NonNull
  public final ImageView history;

  @NonNull
  public final FingerIndicatorView indicator1;

  @NonNull
  public final FingerIndicatorView indicator2;

  @NonNull
  public final ConstraintLayout measurement;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  /**
   * Bound with no listener or range set here; its range and progress come from the layout XML or
   * from the caller.
   */
  @NonNull
  public final SeekBar seek;

  @NonNull
  public final ButtonWithProgress showSizes;

  /**
   * indicator1 and indicator2 share a type, as do history, minus and plus. Only the argument order
   * tells them apart, so swapping any of them compiles but binds the wrong view.
   */
  private FragmentMeasureFingerBinding(@NonNull MeasureInnerLayout rootView,
      @NonNull LinearLayout buttons, @NonNull LinearLayout finger, @NonNull ImageView history,
      @NonNull FingerIndicatorView indicator1, @NonNull FingerIndicatorView indicator2,
      @NonNull ConstraintLayout measurement, @NonNull ImageView minus, @NonNull ImageView plus,
      @NonNull SeekBar seek, @NonNull ButtonWithProgress showSizes) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.finger = finger;
    this.history = history;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.measurement = measurement;
    this.minus = minus;
    this.plus = plus;
    this.seek = seek;
    this.showSizes = showSizes;
  }

  @Override
  @NonNull
  public MeasureInnerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the MeasureInnerLayout itself. With attachToParent true
    // it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_measure_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureFingerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if R.id.seek is missing, the eight lookups from buttons through plus succeed,
    // and id is R.id.seek at the break. showSizes is never looked up, and the message names seek.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.finger;
      LinearLayout finger = ViewBindings.findChildViewById(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.indicator1;
      FingerIndicatorView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      FingerIndicatorView indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.measurement;
      ConstraintLayout measurement = ViewBindings.findChildViewById(rootView, id);
      if (measurement == null) {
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

      // The cast fails with ClassCastException if the layout's top view is not a
      // MeasureInnerLayout, even when every child id was found.
      return new FragmentMeasureFingerBinding((MeasureInnerLayout) rootView, buttons, finger,
          history, indicator1, indicator2, measurement, minus, plus, seek, showSizes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
