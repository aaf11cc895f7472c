/*
 * Binds the item_action layout: a RelativeLayout root containing a ConstraintLayout, an image and
 * a title. inflate creates the tree and calls bind, which requires all three IDs and throws a
 * NullPointerException naming the first absent one.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain ConstraintLayout, so any ConstraintLayout or subclass found under
   * R.id.container is accepted.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MAImageView image;

  @NonNull
  public final MATextView title;

  private ItemActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MAImageView image,
      @NonNull MATextView title) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not turned into layout parameters; the
   * three-argument overload with a parent and attachToParent false keeps them.
   */
  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID kept in id for the error.
    int id;
    // The order is container, then image, then title, so with image and title both absent the
    // error names image.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      MAImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout or a subclass of
      // it.
      return new ItemActionBinding((RelativeLayout) rootView, container, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
