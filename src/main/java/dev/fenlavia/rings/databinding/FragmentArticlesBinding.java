/*
 * Binds the fragment_articles layout: a LinearLayout root with two MaterialToolbars, a
 * TouchableFrameLayout, a ProgressFrame and a RecyclerView below it. inflate creates the tree and
 * bind fills the five fields. bind requires every one of the five to be present, so both toolbars
 * exist in every binding and callers need no null checks on any field.
 */
package dev.fenlavia.rings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import dev.fenlavia.rings.R;
import dev.fenlavia.rings.droid.uikit.progress_frame.ProgressFrame;
import dev.fenlavia.rings.uitools.TouchableFrameLayout;

public final class FragmentArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar commonToolbar;

  @NonNull
  public final TouchableFrameLayout emptyListLayout;

  @NonNull
  public final MaterialToolbar favoritesToolbar;

  @NonNull
  public final ProgressFrame progressFrame;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar commonToolbar, @NonNull TouchableFrameLayout emptyListLayout,
      @NonNull MaterialToolbar favoritesToolbar, @NonNull ProgressFrame progressFrame,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.emptyListLayout = emptyListLayout;
    this.favoritesToolbar = favoritesToolbar;
    this.progressFrame = progressFrame;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which is only valid because attachToParent is false. The root is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticlesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in the order the fields are declared, and the first null one ends the
    // block. A layout missing both emptyListLayout and progressFrame therefore reports only
    // emptyListLayout.
    missingId: {
      id = R.id.commonToolbar;
      MaterialToolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      TouchableFrameLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.favorites_toolbar;
      MaterialToolbar favoritesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesToolbar == null) {
        break missingId;
      }

      // R.id.progressFrame and R.id.recycler_view are the same ids FragmentArticleBinding looks
      // up. R ids are app-wide, so the two layouts reuse them and each binding resolves them only
      // inside its own tree.
      id = R.id.progressFrame;
      ProgressFrame progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentArticlesBinding((LinearLayout) rootView, commonToolbar, emptyListLayout,
          favoritesToolbar, progressFrame, recyclerView);
    }
    // The message carries the resource name in package:id/name form, so it points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
