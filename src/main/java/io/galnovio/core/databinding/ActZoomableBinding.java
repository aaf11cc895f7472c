/*
 * Binds the act_zoomable layout, whose root must be an MARelativeLayout holding an ImageViewTouch
 * with ID im_zoomable. inflate builds the tree, and bind checks for that one view and wraps it
 * with the root.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.utils.imagezoom.ImageViewTouch;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class ActZoomableBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  /**
   * Set from R.id.im_zoomable. If that view is absent, bind throws rather than leaving this field
   * null.
   */
  @NonNull
  public final ImageViewTouch imZoomable;

  private ActZoomableBinding(@NonNull MARelativeLayout rootView,
      @NonNull ImageViewTouch imZoomable) {
    this.rootView = rootView;
    this.imZoomable = imZoomable;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActZoomableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActZoomableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand, so the view handed to bind is the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.act_zoomable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActZoomableBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.im_zoomable;
      ImageViewTouch imZoomable = rootView.findViewById(id);
      if (imZoomable == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type that still contains im_zoomable
      // fails with ClassCastException.
      return new ActZoomableBinding((MARelativeLayout) rootView, imZoomable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
