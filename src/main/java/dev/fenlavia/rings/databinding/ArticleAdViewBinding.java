/*
 * Wraps the article_ad_view layout, whose root is a NativeAdView, and exposes its media view and
 * two text views. inflate creates the views and passes the root to bind. bind resolves mediaView,
 * textAd and textHeadline in that order and throws on the first one that is absent.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import dev.fenlavia.rings.R;

public final class ArticleAdViewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView textAd;

  @NonNull
  public final TextView textHeadline;

  private ArticleAdViewBinding(@NonNull NativeAdView rootView, @NonNull MediaView mediaView,
      @NonNull NativeAdView nativeAdView, @NonNull TextView textAd,
      @NonNull TextView textHeadline) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.textAd = textAd;
    this.textHeadline = textHeadline;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params because the root is added separately below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.article_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAdViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. A null result breaks out of this block to the code after
    // it, which turns the last stored id into a resource name such as package:id/textAd for the
    // exception message.
    missingId: {
      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a NativeAdView throws
      // ClassCastException instead of the missing-view error.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.textAd;
      TextView textAd = ViewBindings.findChildViewById(rootView, id);
      if (textAd == null) {
        break missingId;
      }

      id = R.id.textHeadline;
      TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      return new ArticleAdViewBinding((NativeAdView) rootView, mediaView, nativeAdView, textAd,
          textHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
