/*
 * Binds the photo-wall detail layout, whose single bound child is a PhotoView under an
 * MAConstraintLayout root. inflate passes the root to bind, which looks up detail_image once. bind
 * then either returns the holder or throws an exception naming that id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;

public final class FragmentPhotoWallDetailBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * PhotoView is the zoomable ImageView subclass from the chrisbanes photoview library.
   */
  @NonNull
  public final PhotoView detailImage;

  private FragmentPhotoWallDetailBinding(@NonNull MAConstraintLayout rootView,
      @NonNull PhotoView detailImage) {
    this.rootView = rootView;
    this.detailImage = detailImage;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoWallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoWallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, parent only supplies layout params. When attachToParent is true, a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_photo_wall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoWallDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.detail_image;
      PhotoView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A missing detail_image is therefore
      // reported before any mismatch in the root's type surfaces.
      return new FragmentPhotoWallDetailBinding((MAConstraintLayout) rootView, detailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
