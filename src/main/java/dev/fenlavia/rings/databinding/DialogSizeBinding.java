/*
 * Gives typed access to the views of the dialog_size layout, whose top view is a FrameLayout. Both
 * inflate methods build the tree from R.layout.dialog_size and pass its root to bind. bind looks
 * up ten child views by id in a fixed order and keeps them, with the root, in one instance whose
 * fields never change. The first lookup that finds nothing stops bind with a NullPointerException
 * naming that id, so no caller ever holds a binding with a null view.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dev.fenlavia.rings.R;

public final class DialogSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button copy;

  @NonNull
  public final TextView gb;

  @NonNull
  public final TextView inch;

  @NonNull
  public final TextView jp;

  @NonNull
  public final TextView mm;

  @NonNull
  public final Button share;

  @NonNull
  public final MaterialCardView table;

  @NonNull
  public final TextView usa;

  /**
   * Private, so every instance comes from bind, and only after all ten lookups have returned
   * non-null views.
   */
  private DialogSizeBinding(@NonNull FrameLayout rootView, @NonNull TextView bg,
      @NonNull ImageView close, @NonNull Button copy, @NonNull TextView gb,
      @NonNull TextView inch, @NonNull TextView jp, @NonNull TextView mm, @NonNull Button share,
      @NonNull MaterialCardView table, @NonNull TextView usa) {
    this.rootView = rootView;
    this.bg = bg;
    this.close = close;
    this.copy = copy;
    this.gb = gb;
    this.inch = inch;
    this.jp = jp;
    this.mm = mm;
    this.share = share;
    this.table = table;
    this.usa = usa;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to build layout params from, so LayoutInflater
    // drops the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the result is the layout's own root and
    // not parent. A non-null parent still gives the root matching LayoutParams. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed. If
    // R.id.copy is absent, bg and close are found, id becomes R.id.copy, and the throw below names
    // it.
    missingId: {
      id = R.id.bg;
      TextView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.gb;
      TextView gb = ViewBindings.findChildViewById(rootView, id);
      if (gb == null) {
        break missingId;
      }

      id = R.id.inch;
      TextView inch = ViewBindings.findChildViewById(rootView, id);
      if (inch == null) {
        break missingId;
      }

      id = R.id.jp;
      TextView jp = ViewBindings.findChildViewById(rootView, id);
      if (jp == null) {
        break missingId;
      }

      id = R.id.mm;
      TextView mm = ViewBindings.findChildViewById(rootView, id);
      if (mm == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.table;
      MaterialCardView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.usa;
      TextView usa = ViewBindings.findChildViewById(rootView, id);
      if (usa == null) {
        break missingId;
      }

      return new DialogSizeBinding((FrameLayout) rootView, bg, close, copy, gb, inch, jp, mm,
          share, table, usa);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
