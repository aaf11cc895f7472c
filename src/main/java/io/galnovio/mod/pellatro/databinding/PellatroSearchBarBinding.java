/*
 * Binds the children of an inflated search bar layout; its root ConstraintLayout is reachable
 * through getRoot and is also exposed as pellatroSearchBarLayout. Callers either inflate through
 * this class or pass an existing root to bind. bind resolves five children by id and builds the
 * object only when every one is found. Otherwise it throws NullPointerException naming the first
 * absent id, so field access after construction never meets null.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.SearchResultView;

/**
 * Typed handles to the views of the pellatro_search_bar layout; pellatroSearchBarLayout and the root
 * are the same view.
 */
public final class PellatroSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  /**
   * This is the same object as the root; bind assigns it by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout pellatroSearchBarLayout;

  @NonNull
  public final FrameLayout pellatroSearchBarLeftFrame;

  @NonNull
  public final SearchResultView resultView;

  @NonNull
  public final AppCompatImageView rightImageView;

  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * The constructor is private and only stores references; bind is its single caller.
   */
  private PellatroSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull ConstraintLayout pellatroSearchBarLayout,
      @NonNull FrameLayout pellatroSearchBarLeftFrame, @NonNull SearchResultView resultView,
      @NonNull AppCompatImageView rightImageView, @NonNull AppCompatEditText searchEditText) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.pellatroSearchBarLayout = pellatroSearchBarLayout;
    this.pellatroSearchBarLeftFrame = pellatroSearchBarLeftFrame;
    this.resultView = resultView;
    this.rightImageView = rightImageView;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no layout params until some container adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.pellatro_search_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroSearchBarBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // back_image_view is checked before the root cast, so a layout without it reports that id even
    // when its root is also of the wrong class.
    missingId: {
      id = R.id.back_image_view;
      AppCompatImageView backImageView = rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here; that case is never reported as a
      // missing id.
      ConstraintLayout pellatroSearchBarLayout = (ConstraintLayout) rootView;

      id = R.id.pellatro_search_bar_left_frame;
      FrameLayout pellatroSearchBarLeftFrame = rootView.findViewById(id);
      if (pellatroSearchBarLeftFrame == null) {
        break missingId;
      }

      id = R.id.result_view;
      SearchResultView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      AppCompatImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      // Every reference passed here was either found by id or is the root itself.
      return new PellatroSearchBarBinding((ConstraintLayout) rootView, backImageView,
          pellatroSearchBarLayout, pellatroSearchBarLeftFrame, resultView, rightImageView,
          searchEditText);
    }
    // Reached only by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
