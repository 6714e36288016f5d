/*
 * Wraps the article_item_admob layout, whose root is a FrameLayout and is itself the only exposed
 * view. inflate creates it and optionally adds it to a parent, and bind casts the root without any
 * child lookups.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.fenlavia.rings.R;

public final class ArticleItemAdmobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, exposed publicly under this name.
   */
  @NonNull
  public final FrameLayout itemRoot;

  private ArticleItemAdmobBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemRoot) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_item_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemAdmobBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. A root of another type
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout itemRoot = (FrameLayout) rootView;

    return new ArticleItemAdmobBinding((FrameLayout) rootView, itemRoot);
  }
}
