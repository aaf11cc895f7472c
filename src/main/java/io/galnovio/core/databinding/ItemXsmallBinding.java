/*
 * Binds the item_xsmall layout, whose root is a CardView, to fields for a NotificationBadge, two
 * image views, a shaped image with a FrameLayout, and a title. inflate builds the layout and
 * passes its root to bind. bind resolves each child by id in a fixed order, and only when all six
 * are found does it call the private constructor. A missing child stops the lookups at once and
 * ends in a NullPointerException naming that child's id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.badge.NotificationBadge;

import io.galnovio.core.R;
import io.galnovio.genericui.view.ElevationImageView;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemXsmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NotificationBadge badge;

  /**
   * Refers to the root CardView itself, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ElevationImageView elevationImage;

  @NonNull
  public final MAImageView image;

  @NonNull
  public final MAShapeImageView shapeImage;

  @NonNull
  public final FrameLayout shapeLayout;

  @NonNull
  public final MATextView title;

  private ItemXsmallBinding(@NonNull CardView rootView, @NonNull NotificationBadge badge,
      @NonNull CardView container, @NonNull ElevationImageView elevationImage,
      @NonNull MAImageView image, @NonNull MAShapeImageView shapeImage,
      @NonNull FrameLayout shapeLayout, @NonNull MATextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.container = container;
    this.elevationImage = elevationImage;
    this.image = image;
    this.shapeImage = shapeImage;
    this.shapeLayout = shapeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXsmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXsmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xsmall, parent, false);
    // attachToParent true needs a non-null parent. The one-argument inflate always passes false,
    // so its null parent is never used by addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXsmallBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The badge is looked up before the root is cast. If the badge is missing, the named
      // missing-view exception is thrown even when the root is not a CardView.
      id = R.id.badge;
      NotificationBadge badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView. The constructor call below
      // repeats the same cast for rootView.
      CardView container = (CardView) rootView;

      id = R.id.elevation_image;
      ElevationImageView elevationImage = rootView.findViewById(id);
      if (elevationImage == null) {
        break missingId;
      }

      id = R.id.image;
      MAImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shape_image;
      MAShapeImageView shapeImage = rootView.findViewById(id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      FrameLayout shapeLayout = rootView.findViewById(id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemXsmallBinding((CardView) rootView, badge, container, elevationImage, image,
          shapeImage, shapeLayout, title);
    }
    // For example, if badge, elevation_image and image resolve but shape_image does not, id is
    // left at R.id.shape_image and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
