/*
 * Wraps a layout whose root view is itself an appcompat SearchView, exposing it both through
 * getRoot and as the searchView field. There are no child lookups, so binding cannot fail on a
 * missing id, only on a null or wrongly typed root.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

public final class SearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  @NonNull
  public final SearchView searchView;

  private SearchViewLayoutBinding(@NonNull SearchView rootView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewLayoutBinding bind(@NonNull View rootView) {
    // Explicit, because no findViewById call runs here that would otherwise fail first on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to this one object. A root that is not a SearchView fails here
    // with ClassCastException.
    SearchView searchView = (SearchView) rootView;

    return new SearchViewLayoutBinding((SearchView) rootView, searchView);
  }
}
