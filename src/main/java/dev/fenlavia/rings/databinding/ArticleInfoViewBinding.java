/*
 * Binds the article_info_view layout by inflating it straight into a caller-supplied parent, then
 * treating that parent as the root when it resolves the image view and the two text views. There
 * is no detached inflate here, so the parent is required and is what getRoot returns.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dev.fenlavia.rings.R;

public final class ArticleInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textReadingTime;

  @NonNull
  public final TextView textTitle;

  private ArticleInfoViewBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textReadingTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textReadingTime = textReadingTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate adds the inflated views to parent and bind then searches parent, so
    // there is nothing to bind against without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.article_info_view, parent);
    // bind receives parent rather than a separate inflated view, so the lookups run over parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static ArticleInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageView, text_reading_time, textTitle. The first null stops the chain, and its
    // id names the error.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_reading_time;
      TextView textReadingTime = ViewBindings.findChildViewById(rootView, id);
      if (textReadingTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ArticleInfoViewBinding(rootView, imageView, textReadingTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
