/*
 * Wraps the dialog_instruction layout, a LinearLayout root with two ImageViews and a SeekBar found
 * by id. inflate creates the views and passes the root to bind. bind resolves minus, plus and seek
 * in that order, throws on the first one absent, and casts the root only once all three are found.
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

public final class DialogInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final SeekBar seek;

  private DialogInstructionBinding(@NonNull LinearLayout rootView, @NonNull ImageView minus,
      @NonNull ImageView plus, @NonNull SeekBar seek) {
    this.rootView = rootView;
    this.minus = minus;
    this.plus = plus;
    this.seek = seek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached and addView does the attaching, so with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstructionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first. If, say, plus is absent, the chain breaks out with id
    // holding R.id.plus, so the message names plus rather than minus or seek.
    missingId: {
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

      return new DialogInstructionBinding((LinearLayout) rootView, minus, plus, seek);
    }
    // getResourceName resolves the stored id to its full name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
