/*
 * Wraps the item_photo_mask layout, whose whole tree is a single ImageView. bind needs no id
 * lookups: it casts the root and stores it twice, once as the root and once as
 * ivItemPhotoMaskContent. Both fields therefore refer to the same view.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

import java.util.Objects;

@SuppressWarnings("ALL")
public final class ItemPhotoMaskBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivItemPhotoMaskContent;

  private ItemPhotoMaskBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivItemPhotoMaskContent) {
    this.rootView = rootView;
    this.ivItemPhotoMaskContent = ivItemPhotoMaskContent;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; addView attaches when asked, and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.item_photo_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoMaskBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" when given null; unlike the other
    // bindings, there is no missing-id path.
    Objects.requireNonNull(rootView, "rootView");
    // Casting the root gives the content view, and a non-ImageView root throws ClassCastException.
    ImageView ivItemPhotoMaskContent = (ImageView) rootView;
    return new ItemPhotoMaskBinding((ImageView) rootView, ivItemPhotoMaskContent);
  }
}
