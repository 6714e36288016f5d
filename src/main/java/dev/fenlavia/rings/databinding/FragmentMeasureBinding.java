/*
 * Binds fragment_measure: a LinearLayout root with a toolbar, an instructions image, three
 * BlackRectButtons, a FragmentContainerView and a HorizontalScrollView below it, along with three
 * numbered pairs of ImageView and TextView. bind checks all thirteen child ids before building the
 * instance, so the thirteen public fields are either all set or no binding is returned. The
 * numbered fields run in parallel: imageArticleN and textArticleN share the suffix 1 to 3.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.uikit.radio.BlackRectButton;

public final class FragmentMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageArticle1;

  @NonNull
  public final ImageView imageArticle2;

  @NonNull
  public final ImageView imageArticle3;

  @NonNull
  public final ImageView instructions;

  @NonNull
  public final HorizontalScrollView layoutArticles;

  /**
   * Typed as FragmentContainerView here, while FragmentMeasureFingerBinding binds the same
   * R.id.measurement as a ConstraintLayout. Each binding takes its types from its own layout.
   */
  @NonNull
  public final FragmentContainerView measurement;

  /**
   * radioFinger, radioOffline and radioRing share one type, and nothing in this class groups them
   * or ties their states together.
   */
  @NonNull
  public final BlackRectButton radioFinger;

  @NonNull
  public final BlackRectButton radioOffline;

  @NonNull
  public final BlackRectButton radioRing;

  @NonNull
  public final TextView textArticle1;

  @NonNull
  public final TextView textArticle2;

  @NonNull
  public final TextView textArticle3;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * bind must pass the views in this same order. Several parameters share a type, so swapping two
   * ImageViews or two TextViews would still compile but store the wrong view in a field.
   */
  private FragmentMeasureBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageArticle1,
      @NonNull ImageView imageArticle2, @NonNull ImageView imageArticle3,
      @NonNull ImageView instructions, @NonNull HorizontalScrollView layoutArticles,
      @NonNull FragmentContainerView measurement, @NonNull BlackRectButton radioFinger,
      @NonNull BlackRectButton radioOffline, @NonNull BlackRectButton radioRing,
      @NonNull TextView textArticle1, @NonNull TextView textArticle2,
      @NonNull TextView textArticle3, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.imageArticle1 = imageArticle1;
    this.imageArticle2 = imageArticle2;
    this.imageArticle3 = imageArticle3;
    this.instructions = instructions;
    this.layoutArticles = layoutArticles;
    this.measurement = measurement;
    this.radioFinger = radioFinger;
    this.radioOffline = radioOffline;
    this.radioRing = radioRing;
    this.textArticle1 = textArticle1;
    this.textArticle2 = textArticle2;
    this.textArticle3 = textArticle3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is allowed only on this path, because attachToParent is fixed to false and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams. Adding the root to parent happens
    // separately, after inflation and before bind.
    View root = inflater.inflate(R.layout.fragment_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if R.id.textArticle2 is missing, the first ten lookups succeed and id ends as
    // R.id.textArticle2. The message names that id, and textArticle3 and toolbar are never looked
    // up.
    missingId: {
      id = R.id.imageArticle1;
      ImageView imageArticle1 = ViewBindings.findChildViewById(rootView, id);
      if (imageArticle1 == null) {
        break missingId;
      }

      id = R.id.imageArticle2;
      ImageView imageArticle2 = ViewBindings.findChildViewById(rootView, id);
      if (imageArticle2 == null) {
        break missingId;
      }

      id = R.id.imageArticle3;
      ImageView imageArticle3 = ViewBindings.findChildViewById(rootView, id);
      if (imageArticle3 == null) {
        break missingId;
      }

      id = R.id.instructions;
      ImageView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.layoutArticles;
      HorizontalScrollView layoutArticles = ViewBindings.findChildViewById(rootView, id);
      if (layoutArticles == null) {
        break missingId;
      }

      id = R.id.measurement;
      FragmentContainerView measurement = ViewBindings.findChildViewById(rootView, id);
      if (measurement == null) {
        break missingId;
      }

      id = R.id.radioFinger;
      BlackRectButton radioFinger = ViewBindings.findChildViewById(rootView, id);
      if (radioFinger == null) {
        break missingId;
      }

      id = R.id.radioOffline;
      BlackRectButton radioOffline = ViewBindings.findChildViewById(rootView, id);
      if (radioOffline == null) {
        break missingId;
      }

      id = R.id.radioRing;
      BlackRectButton radioRing = ViewBindings.findChildViewById(rootView, id);
      if (radioRing == null) {
        break missingId;
      }

      id = R.id.textArticle1;
      TextView textArticle1 = ViewBindings.findChildViewById(rootView, id);
      if (textArticle1 == null) {
        break missingId;
      }

      id = R.id.textArticle2;
      TextView textArticle2 = ViewBindings.findChildViewById(rootView, id);
      if (textArticle2 == null) {
        break missingId;
      }

      id = R.id.textArticle3;
      TextView textArticle3 = ViewBindings.findChildViewById(rootView, id);
      if (textArticle3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMeasureBinding((LinearLayout) rootView, imageArticle1, imageArticle2,
          imageArticle3, instructions, layoutArticles, measurement, radioFinger, radioOffline,
          radioRing, textArticle1, textArticle2, textArticle3, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning null, so inflate and bind are declared NonNull
    // and never hand back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
