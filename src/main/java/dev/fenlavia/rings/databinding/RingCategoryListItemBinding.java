package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;

/**
 * Binds R.layout.ring_category_list_item: a ConstraintLayout root, also exposed as itemRoot, whose
 * itemFrame sets the item's aspect ratio through its ConstraintLayout.LayoutParams.
 */
public final class RingCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View itemFrame;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textTitle;

  private RingCategoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull View itemFrame, @NonNull ConstraintLayout itemRoot,
      @NonNull TextView textCount, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemFrame = itemFrame;
    this.itemRoot = itemRoot;
    this.textCount = textCount;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the ConstraintLayout, with layout params taken from parent.
    View root = inflater.inflate(R.layout.ring_category_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingCategoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first missing child breaks out with id naming it.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemFrame;
      View itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      // The root gets no lookup. It is cast directly and throws ClassCastException if it is not a
      // ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new RingCategoryListItemBinding((ConstraintLayout) rootView, imageView, itemFrame,
          itemRoot, textCount, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
