/*
 * Binds a CoordinatorLayout root to six views by id: background, category filter, progress bar,
 * RecyclerView, product search view and SwipeRefreshLayout. Both inflate overloads end in bind.
 * bind looks up each view under the root and throws on the first one absent, so a binding that is
 * returned holds all six.
 */
package io.galnovio.mod.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.catalog.R;
import io.galnovio.mod.catalog.ui.view.FilterCategoryView;
import io.galnovio.mod.catalog.ui.view.SearchProductView;

/**
 * Every field is non-null because bind constructs the binding only after each view was found.
 */
public final class FragmentProductGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final FilterCategoryView filterCategory;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchProductView searchProductView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentProductGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View background,
      @NonNull FilterCategoryView filterCategory,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull SearchProductView searchProductView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.background = background;
    this.filterCategory = filterCategory;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchProductView = searchProductView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_product_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still naming the view that was not found.
    missingId: {
      // Views are looked up in a fixed order, so only the first missing one is reported, even when
      // several are absent.
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.filter_category;
      FilterCategoryView filterCategory = rootView.findViewById(id);
      if (filterCategory == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_product_view;
      SearchProductView searchProductView = rootView.findViewById(id);
      if (searchProductView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentProductGroupBinding((CoordinatorLayout) rootView, background, filterCategory, progressBar, recyclerView, searchProductView, swipeRefresh);
    }
    // getResourceName gives the full name, package:id/name, of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
