/*
 * Collects the apply and clear buttons, the close image, the recycler view and the title of the
 * view_filter_category layout into fields on a LinearLayout-rooted binding. The inflate overloads
 * build the tree and call bind. bind resolves the five ids in a fixed order and uses the private
 * constructor only once all are found. If several views are absent, only the first in that order
 * is reported.
 */
package io.galnovio.mod.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.catalog.R;

public final class ViewFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyFilterButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ViewFilterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyFilterButton,
      @NonNull Button clearButton,
      @NonNull ImageView closeButton,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root matching layout params. The optional
    // addView below performs the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply_filter_button;
      Button applyFilterButton = rootView.findViewById(id);
      if (applyFilterButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      // A view under this id must be an ImageView; any other class fails the implicit cast with
      // ClassCastException.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewFilterCategoryBinding((LinearLayout) rootView, applyFilterButton, clearButton, closeButton, recyclerView, title);
    }
    // The reported name comes from id, which the break leaves at the first unresolved lookup. For
    // example, it is R.id.clear_button when only apply_filter_button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
