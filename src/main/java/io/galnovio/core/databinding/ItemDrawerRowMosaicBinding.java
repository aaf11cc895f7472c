/*
 * Binds the item_drawer_row_mosaic layout to typed fields for its badge, drawable and name views.
 * inflate creates the tree and defers to bind, which finds the three children by ID in order and
 * throws NullPointerException naming the first one absent. The root must be an MARelativeLayout
 * and is shared between getRoot and the item field.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.badge.NotificationBadge;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemDrawerRowMosaicBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final MARelativeLayout item;

  @NonNull
  public final NotificationBadge itemBadge;

  @NonNull
  public final MAImageView itemDrawable;

  @NonNull
  public final MATextView itemName;

  private ItemDrawerRowMosaicBinding(@NonNull MARelativeLayout rootView,
      @NonNull MARelativeLayout item, @NonNull NotificationBadge itemBadge,
      @NonNull MAImageView itemDrawable, @NonNull MATextView itemName) {
    this.rootView = rootView;
    this.item = item;
    this.itemBadge = itemBadge;
    this.itemDrawable = itemDrawable;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerRowMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerRowMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent decide the root's layout params. The row is added
    // explicitly afterward, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_drawer_row_mosaic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerRowMosaicBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each lookup means a break leaves the missing child's ID in it. For
    // example, if item_drawable is absent, the lookup for item_name never runs, and the error
    // names item_drawable.
    missingId: {
      // The root is used directly as item; this cast fails with ClassCastException if the layout
      // root is not an MARelativeLayout.
      MARelativeLayout item = (MARelativeLayout) rootView;

      id = R.id.item_badge;
      NotificationBadge itemBadge = rootView.findViewById(id);
      if (itemBadge == null) {
        break missingId;
      }

      id = R.id.item_drawable;
      MAImageView itemDrawable = rootView.findViewById(id);
      if (itemDrawable == null) {
        break missingId;
      }

      id = R.id.item_name;
      MATextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // Both the first and second arguments are the root view.
      return new ItemDrawerRowMosaicBinding((MARelativeLayout) rootView, item, itemBadge,
          itemDrawable, itemName);
    }
    // Maps the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
