/*
 * Binds the view_grid_group_products layout, whose root is itself a RecyclerView, so the binding
 * holds only that root and returns it from getRoot. Both inflate overloads end in bind, and
 * callers with an already inflated view can call bind directly.
 */
package io.galnovio.mod.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.catalog.R;

public final class ViewGridGroupProductsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ViewGridGroupProductsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridGroupProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridGroupProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_grid_group_products, parent, false);
    // The parent only supplies layout params during inflation, and attaching is done by this
    // addView, so passing attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridGroupProductsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a RecyclerView; any other view type fails this cast with
    // ClassCastException.
    return new ViewGridGroupProductsBinding((RecyclerView) rootView);
  }
}
