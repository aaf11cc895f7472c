/*
 * Gives typed access to the item_slideshow layout, whose MARelativeLayout root holds an image and
 * a DMImageView named videoPreview. The inflate overloads build the tree and pass the root to
 * bind. bind looks up both children by id and exposes the root again as
 * relativeLayoutSlideshowContainer. It returns a binding, or throws naming the first id it could
 * not find.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.DMImageView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;

@SuppressWarnings("ALL")
public final class ItemSlideshowBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView and getRoot: bind fills it by casting the root.
   */
  @NonNull
  public final MARelativeLayout relativeLayoutSlideshowContainer;

  @NonNull
  public final DMImageView videoPreview;

  private ItemSlideshowBinding(@NonNull MARelativeLayout rootView, @NonNull ImageView image,
      @NonNull MARelativeLayout relativeLayoutSlideshowContainer,
      @NonNull DMImageView videoPreview) {
    this.rootView = rootView;
    this.image = image;
    this.relativeLayoutSlideshowContainer = relativeLayoutSlideshowContainer;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; addView attaches on request and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.item_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideshowBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between the two lookups: a missing image is reported first, and a root of
      // the wrong type throws ClassCastException before videoPreview is checked.
      MARelativeLayout relativeLayoutSlideshowContainer = (MARelativeLayout) rootView;

      id = R.id.videoPreview;
      DMImageView videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      return new ItemSlideshowBinding((MARelativeLayout) rootView, image,
          relativeLayoutSlideshowContainer, videoPreview);
    }
    // Reached only by a break, so id holds the resource id of image or videoPreview, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
