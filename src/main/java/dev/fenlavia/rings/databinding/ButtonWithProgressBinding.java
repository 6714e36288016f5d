/*
 * Binds the button_with_progress layout by inflating its views directly into a required parent and
 * then binding against that parent, which becomes the root. bind resolves the button and then the
 * ProgressFrameSmall, throwing on the first one absent.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.uikit.progress_frame.ProgressFrameSmall;

public final class ButtonWithProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressFrameSmall progress;

  private ButtonWithProgressBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull ProgressFrameSmall progress) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is guarded because the two-argument inflate adds the layout's views to it and
    // bind searches it afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_with_progress, parent);
    // The parent, not a separately inflated view, is passed on, so getRoot later returns the
    // caller's parent.
    return bind(parent);
  }

  @NonNull
  public static ButtonWithProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressFrameSmall progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so a parent of any type is accepted.
      return new ButtonWithProgressBinding(rootView, button, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
