/*
 * Gives typed, final access to the child views of the fragment_measure_offline layout, whose root
 * is a ScrollView. Both inflate overloads end in bind, which looks up each required child by ID.
 * It then either builds the holder through the private constructor or throws a
 * NullPointerException naming the first ID it could not find.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.uikit.ButtonWithProgress;

public final class FragmentMeasureOfflineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ButtonWithProgress print;

  @NonNull
  public final ButtonWithProgress share;

  private FragmentMeasureOfflineBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imagePreview, @NonNull ButtonWithProgress print,
      @NonNull ButtonWithProgress share) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.print = print;
    this.share = share;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always gets the layout root rather than the parent.
    // Attaching is done right after, and when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_measure_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureOfflineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // with imagePreview present and print absent, the message names print and share is never
    // looked up.
    missingId: {
      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.print;
      ButtonWithProgress print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.share;
      ButtonWithProgress share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new FragmentMeasureOfflineBinding((ScrollView) rootView, imagePreview, print, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
