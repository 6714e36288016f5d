/*
 * Wraps the article_item_h2 layout, a lone TextView root. bind simply casts it, and the same
 * instance serves as both getRoot and itemRoot. The one-argument inflate passes a null parent and
 * no attaching.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dev.fenlavia.rings.R;

public final class ArticleItemH2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemRoot;

  private ArticleItemH2Binding(@NonNull TextView rootView, @NonNull TextView itemRoot) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemH2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemH2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so passing attachToParent true with a
    // null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.article_item_h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemH2Binding bind(@NonNull View rootView) {
    // The null check is the whole validation, since there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView itemRoot = (TextView) rootView;

    return new ArticleItemH2Binding((TextView) rootView, itemRoot);
  }
}
