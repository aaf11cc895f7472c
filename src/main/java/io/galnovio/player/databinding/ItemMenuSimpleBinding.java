/*
 * Binds the item_menu_simple layout, holding one image view and one text view under a
 * ConstraintLayout root. inflate builds the view tree and calls bind. bind finds both children by
 * id, throws if either is missing, and casts the root for getRoot.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class ItemMenuSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemMenuSimple;

  @NonNull
  public final TextView tvItemMenuSimple;

  private ItemMenuSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemMenuSimple, @NonNull TextView tvItemMenuSimple) {
    this.rootView = rootView;
    this.ivItemMenuSimple = ivItemMenuSimple;
    this.tvItemMenuSimple = tvItemMenuSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent's layout params but not attached here. A true
    // attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivItemMenuSimple;
      // The image is looked up before the text, so if both are absent, only the image's id is
      // reported.
      ImageView ivItemMenuSimple = rootView.findViewById(id);
      if (ivItemMenuSimple == null) {
        break missingId;
      }

      id = R.id.tvItemMenuSimple;
      TextView tvItemMenuSimple = rootView.findViewById(id);
      if (tvItemMenuSimple == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even when
      // both children exist.
      return new ItemMenuSimpleBinding((ConstraintLayout) rootView, ivItemMenuSimple,
          tvItemMenuSimple);
    }
    // id holds whichever of the two ids was tried last, and the resource name of that id is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
