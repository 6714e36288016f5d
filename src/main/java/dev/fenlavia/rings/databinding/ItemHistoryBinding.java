package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;

/**
 * Holds one row of the history list: the header (type, date, menu), the six size values, the
 * divider and the comment. All of them are required.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bg;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView gb;

  @NonNull
  public final TextView inch;

  @NonNull
  public final TextView jp;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView mm;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView usca;

  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView bg,
      @NonNull TextView comment, @NonNull TextView date, @NonNull View divider,
      @NonNull TextView gb, @NonNull TextView inch, @NonNull TextView jp, @NonNull ImageView menu,
      @NonNull TextView mm, @NonNull TextView type, @NonNull TextView usca) {
    this.rootView = rootView;
    this.bg = bg;
    this.comment = comment;
    this.date = date;
    this.divider = divider;
    this.gb = gb;
    this.inch = inch;
    this.jp = jp;
    this.menu = menu;
    this.mm = mm;
    this.type = type;
    this.usca = usca;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The RecyclerView passes itself as parent so the row gets its layout params, but attaching is
    // left to the RecyclerView.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the field names and stop at the first view not found.
    missingId: {
      id = R.id.bg;
      TextView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is only shown or hidden, so any View type fits.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.mm;
      TextView mm = ViewBindings.findChildViewById(rootView, id);
      if (mm == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.usca;
      TextView usca = ViewBindings.findChildViewById(rootView, id);
      if (usca == null) {
        break missingId;
      }

      // The root element of item_history must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemHistoryBinding((LinearLayout) rootView, bg, comment, date, divider, gb, inch,
          jp, menu, mm, type, usca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
