/*
 * Binds an inflated result list layout: a FrameLayout root holding a RecyclerView. inflate creates
 * the tree and passes its root to bind. bind checks the single child and exposes it, with the root
 * available both through getRoot and pellatroSearchResultContainer.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.pellatro.R;

/**
 * Typed handles to the views of the pellatro_search_results_list layout;
 * pellatroSearchResultContainer is the root itself.
 */
public final class PellatroSearchResultsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root, assigned by cast in bind.
   */
  @NonNull
  public final FrameLayout pellatroSearchResultContainer;

  @NonNull
  public final RecyclerView resultRecyclerView;

  private PellatroSearchResultsListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pellatroSearchResultContainer,
      @NonNull RecyclerView resultRecyclerView) {
    this.rootView = rootView;
    this.pellatroSearchResultContainer = pellatroSearchResultContainer;
    this.resultRecyclerView = resultRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroSearchResultsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroSearchResultsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pellatro_search_results_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroSearchResultsListBinding bind(@NonNull View rootView) {
    // The root is cast before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException before the RecyclerView is checked.
    FrameLayout pellatroSearchResultContainer = (FrameLayout) rootView;

    int id = R.id.result_recycler_view;
    RecyclerView resultRecyclerView = rootView.findViewById(id);
    // With only one lookup, id already holds the id to report, so no labeled block is needed.
    if (resultRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PellatroSearchResultsListBinding((FrameLayout) rootView, pellatroSearchResultContainer,
        resultRecyclerView);
  }
}
