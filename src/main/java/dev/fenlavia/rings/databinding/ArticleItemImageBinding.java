/*
 * Wraps the article_item_image layout, whose root is an ImageView with no children to find. bind
 * casts it and stores it twice: once as the private root and once as the public itemRoot. inflate
 * creates the view and optionally adds it to a parent.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.fenlavia.rings.R;

public final class ArticleItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemRoot;

  private ArticleItemImageBinding(@NonNull ImageView rootView, @NonNull ImageView itemRoot) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation. The view joins it only
    // through the addView call below.
    View root = inflater.inflate(R.layout.article_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of the wrong type fails here with ClassCastException.
    ImageView itemRoot = (ImageView) rootView;

    return new ArticleItemImageBinding((ImageView) rootView, itemRoot);
  }
}
