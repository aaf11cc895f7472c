/*
 * Gives typed access to an item layout with a single required child, an MAImageView found by
 * ivIconInfo under an MAConstraintLayout root. inflate builds the tree from item_photo_resource
 * and calls bind. bind either returns the binding or throws naming the absent view.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.mod.pellatro.R;

public final class ItemPhotoResourceBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAImageView ivIconInfo;

  private ItemPhotoResourceBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAImageView ivIconInfo) {
    this.rootView = rootView;
    this.ivIconInfo = ivIconInfo;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off here, the root still gets layout params from parent, and bind receives the
    // root and not parent.
    View root = inflater.inflate(R.layout.item_photo_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoResourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Uses the same id as the info item binding, so this lookup finds the view registered under
      // ivIconInfo within this layout's root.
      id = R.id.ivIconInfo;
      MAImageView ivIconInfo = rootView.findViewById(id);
      if (ivIconInfo == null) {
        break missingId;
      }

      // A root other than MAConstraintLayout throws ClassCastException here, after the single
      // lookup has succeeded.
      return new ItemPhotoResourceBinding((MAConstraintLayout) rootView, ivIconInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
