/*
 * Binds the article_item_others layout: a LinearLayout root holding three ArticleInfoView children
 * found by id. inflate creates the views and hands the root to bind. bind resolves articleView1,
 * articleView2 and articleView3 in that order and throws on the first one absent. Only then does
 * it cast the root, which is also exposed as itemRoot.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.uikit.ArticleInfoView;

public final class ArticleItemOthersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArticleInfoView articleView1;

  @NonNull
  public final ArticleInfoView articleView2;

  @NonNull
  public final ArticleInfoView articleView3;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout itemRoot;

  private ArticleItemOthersBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleInfoView articleView1, @NonNull ArticleInfoView articleView2,
      @NonNull ArticleInfoView articleView3, @NonNull LinearLayout itemRoot) {
    this.rootView = rootView;
    this.articleView1 = articleView1;
    this.articleView2 = articleView2;
    this.articleView3 = articleView3;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching happens in the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.article_item_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemOthersBinding bind(@NonNull View rootView) {
    int id;
    // id carries the last attempted id out of this block. For example, if articleView2 is absent
    // the chain stops at its lookup, and the message built after the block names articleView2
    // through getResourceName.
    missingId: {
      id = R.id.articleView1;
      ArticleInfoView articleView1 = ViewBindings.findChildViewById(rootView, id);
      if (articleView1 == null) {
        break missingId;
      }

      id = R.id.articleView2;
      ArticleInfoView articleView2 = ViewBindings.findChildViewById(rootView, id);
      if (articleView2 == null) {
        break missingId;
      }

      id = R.id.articleView3;
      ArticleInfoView articleView3 = ViewBindings.findChildViewById(rootView, id);
      if (articleView3 == null) {
        break missingId;
      }

      // The cast comes after the lookups, so missing children are reported before a wrong root
      // type could raise ClassCastException.
      LinearLayout itemRoot = (LinearLayout) rootView;

      return new ArticleItemOthersBinding((LinearLayout) rootView, articleView1, articleView2,
          articleView3, itemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
