/*
 * Gives typed, final access to the eleven required child views of the fragment_ring layout, whose
 * root is a LinearLayout. Among them are two gallery pairs, each a ViewPager2 with its
 * ViewPagerIndicator. Both inflate overloads inflate the layout and call bind. bind finds every
 * child by ID in field order and builds the holder only when all are present. Otherwise it throws
 * a NullPointerException naming the first ID not found.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.activities.main.ring.views.ViewPagerIndicator;
import dev.fenlavia.rings.droid.uikit.progress_frame.ProgressFrame;
import dev.fenlavia.rings.uitools.TouchableConstraintLayout;

public final class FragmentRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChooseDiamond;

  @NonNull
  public final Button buttonContact;

  @NonNull
  public final TouchableConstraintLayout largeGalleryLayout;

  @NonNull
  public final ViewPagerIndicator largePagerIndicator;

  @NonNull
  public final ViewPager2 largeViewPager;

  @NonNull
  public final LinearLayout layoutRingData;

  @NonNull
  public final ProgressFrame progressFrame;

  @NonNull
  public final ViewPagerIndicator smallPagerIndicator;

  @NonNull
  public final ViewPager2 smallViewPager;

  @NonNull
  public final TextView textRingId;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every view it receives has already
   * been checked for null.
   */
  private FragmentRingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonChooseDiamond, @NonNull Button buttonContact,
      @NonNull TouchableConstraintLayout largeGalleryLayout,
      @NonNull ViewPagerIndicator largePagerIndicator, @NonNull ViewPager2 largeViewPager,
      @NonNull LinearLayout layoutRingData, @NonNull ProgressFrame progressFrame,
      @NonNull ViewPagerIndicator smallPagerIndicator, @NonNull ViewPager2 smallViewPager,
      @NonNull TextView textRingId, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChooseDiamond = buttonChooseDiamond;
    this.buttonContact = buttonContact;
    this.largeGalleryLayout = largeGalleryLayout;
    this.largePagerIndicator = largePagerIndicator;
    this.largeViewPager = largeViewPager;
    this.layoutRingData = layoutRingData;
    this.progressFrame = progressFrame;
    this.smallPagerIndicator = smallPagerIndicator;
    this.smallViewPager = smallViewPager;
    this.textRingId = textRingId;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind always gets the layout root rather than the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes each failed lookup jump to the error path with id still holding that
    // lookup's ID. For instance, if both pagers exist but textRingId does not, the tenth lookup
    // breaks and the message names textRingId, leaving toolbar unchecked.
    missingId: {
      id = R.id.buttonChooseDiamond;
      Button buttonChooseDiamond = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseDiamond == null) {
        break missingId;
      }

      id = R.id.buttonContact;
      Button buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.largeGalleryLayout;
      TouchableConstraintLayout largeGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (largeGalleryLayout == null) {
        break missingId;
      }

      id = R.id.largePagerIndicator;
      ViewPagerIndicator largePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (largePagerIndicator == null) {
        break missingId;
      }

      id = R.id.largeViewPager;
      ViewPager2 largeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (largeViewPager == null) {
        break missingId;
      }

      id = R.id.layoutRingData;
      LinearLayout layoutRingData = ViewBindings.findChildViewById(rootView, id);
      if (layoutRingData == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      ProgressFrame progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.smallPagerIndicator;
      ViewPagerIndicator smallPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (smallPagerIndicator == null) {
        break missingId;
      }

      id = R.id.smallViewPager;
      ViewPager2 smallViewPager = ViewBindings.findChildViewById(rootView, id);
      if (smallViewPager == null) {
        break missingId;
      }

      id = R.id.textRingId;
      TextView textRingId = ViewBindings.findChildViewById(rootView, id);
      if (textRingId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentRingBinding((LinearLayout) rootView, buttonChooseDiamond, buttonContact,
          largeGalleryLayout, largePagerIndicator, largeViewPager, layoutRingData, progressFrame,
          smallPagerIndicator, smallViewPager, textRingId, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name, and the exception is
    // thrown instead of returning a holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
