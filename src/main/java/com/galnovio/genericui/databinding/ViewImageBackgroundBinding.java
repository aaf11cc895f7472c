/*
 * Binds a layout whose CoordinatorLayout root contains one MAImageView found by ID. inflate builds
 * the tree and calls bind. bind looks up that image view and throws with the resource name if it
 * is absent. Otherwise it wraps the image view together with the root, which is exposed twice:
 * through getRoot and as viewImageBackgroundLayout.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

import io.galnovio.genericui.view.MAImageView;

public final class ViewImageBackgroundBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MAImageView viewImageBackgroundContainer;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final CoordinatorLayout viewImageBackgroundLayout;

  private ViewImageBackgroundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MAImageView viewImageBackgroundContainer,
      @NonNull CoordinatorLayout viewImageBackgroundLayout) {
    this.rootView = rootView;
    this.viewImageBackgroundContainer = viewImageBackgroundContainer;
    this.viewImageBackgroundLayout = viewImageBackgroundLayout;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies its layout params while still returning
    // the inflated CoordinatorLayout itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.view_image_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_image_background_container;
      // This is the only lookup, so the error path below can only ever name
      // view_image_background_container.
      MAImageView viewImageBackgroundContainer = rootView.findViewById(id);
      if (viewImageBackgroundContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException instead of
      // the missing-ID exception.
      CoordinatorLayout viewImageBackgroundLayout = (CoordinatorLayout) rootView;

      return new ViewImageBackgroundBinding((CoordinatorLayout) rootView,
          viewImageBackgroundContainer, viewImageBackgroundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
