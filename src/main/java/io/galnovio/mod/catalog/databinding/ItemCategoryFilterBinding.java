/*
 * Binds the category text view of the item_category_filter layout to a field so callers skip
 * findViewById. Both inflate overloads route through bind. bind finds category under the given
 * root and wraps it with the root cast to FrameLayout; otherwise it throws with the missing id's
 * resource name.
 */
package io.galnovio.mod.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.catalog.R;

public final class ItemCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView category;

  private ItemCategoryFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView category) {
    this.rootView = rootView;
    this.category = category;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflater.inflate is always told not to attach. When attachToParent is true the root is added
    // with addView afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category;
      TextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      return new ItemCategoryFilterBinding((FrameLayout) rootView, category);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
