/*
 * Gives typed, final access to the four required child views of the fragment_rings_category
 * layout, whose root is a LinearLayout. inflate inflates the layout and passes the root to bind.
 * bind finds the children by ID in order and throws naming the first one absent, so a returned
 * holder never has a null field.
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
import dev.fenlavia.rings.uitools.TouchableFrameLayout;

public final class FragmentRingsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchableFrameLayout emptyListLayout;

  @NonNull
  public final ProgressFrame progressFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRingsCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TouchableFrameLayout emptyListLayout, @NonNull ProgressFrame progressFrame,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyListLayout = emptyListLayout;
    this.progressFrame = progressFrame;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so bind gets the layout root. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_rings_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingsCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break leaves the failing ID in it. If only
    // toolbar is missing, three lookups succeed and the message names toolbar.
    missingId: {
      id = R.id.emptyListLayout;
      TouchableFrameLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      ProgressFrame progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      // The field recyclerView is filled from the layout ID recycler_view, not from an ID of the
      // same name.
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
      return new FragmentRingsCategoryBinding((LinearLayout) rootView, emptyListLayout,
          progressFrame, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
