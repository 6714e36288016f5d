/*
 * Gives typed, final access to the five required child views of the fragment_rings layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind. bind looks the children up by ID in
 * order and either builds the holder or throws a NullPointerException naming the first ID not
 * found.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.uikit.progress_frame.ProgressFrame;
import dev.fenlavia.rings.droid.uikit.radio.BlackRectButton;

public final class FragmentRingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressFrame progressFrame;

  @NonNull
  public final BlackRectButton radioRegular;

  @NonNull
  public final BlackRectButton radioWedding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRingsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressFrame progressFrame, @NonNull BlackRectButton radioRegular,
      @NonNull BlackRectButton radioWedding, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressFrame = progressFrame;
    this.radioRegular = radioRegular;
    this.radioWedding = radioWedding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches itself, so bind receives the layout root. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_rings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing one. With progressFrame
    // and radioRegular found but radioWedding absent, the message names radioWedding and the last
    // two lookups never run.
    missingId: {
      id = R.id.progressFrame;
      ProgressFrame progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.radioRegular;
      BlackRectButton radioRegular = ViewBindings.findChildViewById(rootView, id);
      if (radioRegular == null) {
        break missingId;
      }

      id = R.id.radioWedding;
      BlackRectButton radioWedding = ViewBindings.findChildViewById(rootView, id);
      if (radioWedding == null) {
        break missingId;
      }

      // The layout ID is recycler_view while the field is recyclerView, so renaming either side
      // must keep this lookup in step.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentRingsBinding((LinearLayout) rootView, progressFrame, radioRegular,
          radioWedding, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
