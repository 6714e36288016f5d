/*
 * Wraps the articles_list_item layout, whose root is a single ArticleInfoView. bind null-checks
 * and casts the root and exposes it both through getRoot and as itemRoot. The one-argument inflate
 * passes no parent. The three-argument one inflates detached and adds the view to parent only when
 * asked.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.uikit.ArticleInfoView;

public final class ArticlesListItemBinding implements ViewBinding {
  @NonNull
  private final ArticleInfoView rootView;

  @NonNull
  public final ArticleInfoView itemRoot;

  private ArticlesListItemBinding(@NonNull ArticleInfoView rootView,
      @NonNull ArticleInfoView itemRoot) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public ArticleInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.articles_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlesListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here, so the root must itself be an ArticleInfoView or this cast
    // throws ClassCastException.
    ArticleInfoView itemRoot = (ArticleInfoView) rootView;

    return new ArticlesListItemBinding((ArticleInfoView) rootView, itemRoot);
  }
}
