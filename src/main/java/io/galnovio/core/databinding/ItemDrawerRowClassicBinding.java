/*
 * Gives typed access to the item_drawer_row_classic layout: a root holding a badge, a drawable and
 * a name. inflate builds the tree, and bind checks the three child IDs in order, throwing
 * NullPointerException with the resource name of the first missing one. The root must be an
 * MAConstraintLayout and serves as both the root and the item field.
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
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemDrawerRowClassicBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout item;

  @NonNull
  public final NotificationBadge itemBadge;

  @NonNull
  public final MAImageView itemDrawable;

  @NonNull
  public final MATextView itemName;

  private ItemDrawerRowClassicBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout item, @NonNull NotificationBadge itemBadge,
      @NonNull MAImageView itemDrawable, @NonNull MATextView itemName) {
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
  public static ItemDrawerRowClassicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerRowClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; the addView below attaches the
    // row, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawer_row_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerRowClassicBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for, so a break carries the ID of the first missing
    // view, in the order item_badge, item_drawable, item_name, to the error after the block.
    missingId: {
      // item needs no lookup; the cast throws ClassCastException if the inflated root is a
      // different type.
      MAConstraintLayout item = (MAConstraintLayout) rootView;

      id = R.id.item_badge;
      // findViewById also checks the root itself, but the root uses no ID here, so the badge must
      // be found among its descendants.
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

      return new ItemDrawerRowClassicBinding((MAConstraintLayout) rootView, item, itemBadge,
          itemDrawable, itemName);
    }
    // Resolves the failing ID to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
