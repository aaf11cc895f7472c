/*
 * Gives typed access to the item_drawer_row_shape layout, whose root contains a badge, an
 * MAShapeImageView drawable and a name. inflate builds the tree, and bind looks up the three
 * children by ID, throwing NullPointerException with the resource name of the first missing one.
 * The root must be an MAConstraintLayout and is returned by getRoot and also exposed as item.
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
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemDrawerRowShapeBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout item;

  @NonNull
  public final NotificationBadge itemBadge;

  @NonNull
  public final MAShapeImageView itemDrawable;

  @NonNull
  public final MATextView itemName;

  private ItemDrawerRowShapeBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout item, @NonNull NotificationBadge itemBadge,
      @NonNull MAShapeImageView itemDrawable, @NonNull MATextView itemName) {
    this.rootView = rootView;
    this.item = item;
    this.itemBadge = itemBadge;
    this.itemDrawable = itemDrawable;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerRowShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerRowShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so parent only shapes its layout params. Attaching
    // happens below and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawer_row_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerRowShapeBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each search means breaking out tells the error path which ID failed; the
    // checks run item_badge, then item_drawable, then item_name.
    missingId: {
      // The root becomes item without any lookup; a root of another type throws ClassCastException
      // here.
      MAConstraintLayout item = (MAConstraintLayout) rootView;

      id = R.id.item_badge;
      NotificationBadge itemBadge = rootView.findViewById(id);
      if (itemBadge == null) {
        break missingId;
      }

      id = R.id.item_drawable;
      // The view with this ID must be an MAShapeImageView, because the result is assigned to that
      // type.
      MAShapeImageView itemDrawable = rootView.findViewById(id);
      if (itemDrawable == null) {
        break missingId;
      }

      id = R.id.item_name;
      MATextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      return new ItemDrawerRowShapeBinding((MAConstraintLayout) rootView, item, itemBadge,
          itemDrawable, itemName);
    }
    // Converts the failing numeric ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
