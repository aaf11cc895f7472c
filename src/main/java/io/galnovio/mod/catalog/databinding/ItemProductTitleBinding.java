/*
 * Binds the counter and title text views and the filter image view of the item_product_title
 * layout, rooted in a LinearLayout. Both inflate overloads pass the new root to bind. bind
 * resolves counter, filter and title in that order and throws a NullPointerException with the
 * first missing id's resource name.
 */
package io.galnovio.mod.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.catalog.R;

public final class ItemProductTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView title;

  private ItemProductTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView counter,
      @NonNull ImageView filter,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.filter = filter;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only provides layout params. The check below adds the root
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.filter;
      // A view with this id that is not an ImageView fails the implicit cast with
      // ClassCastException instead of the missing-view error.
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemProductTitleBinding((LinearLayout) rootView, counter, filter, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
