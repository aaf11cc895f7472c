/*
 * Binds the photo-mask screen under a ConstraintLayout root. That root holds a TextureView inside
 * a preview ConstraintLayout, four plain views VTop, VBottom, VLeft and VRight, an ImageButton, an
 * MAImageView and a RecyclerView. inflate hands the root to bind, which resolves nine ids in a
 * fixed order and throws on the first missing one. The root is stored both as rootView and as
 * clPhotoMask, so those two fields are the same object.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;

public final class FragmentPhotoMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * VBottom, VLeft, VRight and VTop are typed as plain View, so callers need a cast for any
   * subclass method.
   */
  @NonNull
  public final View VBottom;

  @NonNull
  public final View VLeft;

  @NonNull
  public final View VRight;

  @NonNull
  public final View VTop;

  @NonNull
  public final ConstraintLayout clPhotoMask;

  @NonNull
  public final ImageButton ibPhotoMaskTake;

  @NonNull
  public final MAImageView ivPhotoMaskContent;

  @NonNull
  public final ConstraintLayout rlPhotoMaskCameraPreview;

  @NonNull
  public final RecyclerView rlPhotoMaskContent;

  @NonNull
  public final TextureView texturePhotoMaskCamera;

  private FragmentPhotoMaskBinding(@NonNull ConstraintLayout rootView, @NonNull View VBottom,
      @NonNull View VLeft, @NonNull View VRight, @NonNull View VTop,
      @NonNull ConstraintLayout clPhotoMask, @NonNull ImageButton ibPhotoMaskTake,
      @NonNull MAImageView ivPhotoMaskContent, @NonNull ConstraintLayout rlPhotoMaskCameraPreview,
      @NonNull RecyclerView rlPhotoMaskContent, @NonNull TextureView texturePhotoMaskCamera) {
    this.rootView = rootView;
    this.VBottom = VBottom;
    this.VLeft = VLeft;
    this.VRight = VRight;
    this.VTop = VTop;
    this.clPhotoMask = clPhotoMask;
    this.ibPhotoMaskTake = ibPhotoMaskTake;
    this.ivPhotoMaskContent = ivPhotoMaskContent;
    this.rlPhotoMaskCameraPreview = rlPhotoMaskCameraPreview;
    this.rlPhotoMaskContent = rlPhotoMaskContent;
    this.texturePhotoMaskCamera = texturePhotoMaskCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, parent only shapes the layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photo_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoMaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The four V views are checked first. A missing VBottom is reported even if later ids are
      // missing too.
      id = R.id.VBottom;
      View VBottom = rootView.findViewById(id);
      if (VBottom == null) {
        break missingId;
      }

      id = R.id.VLeft;
      View VLeft = rootView.findViewById(id);
      if (VLeft == null) {
        break missingId;
      }

      id = R.id.VRight;
      View VRight = rootView.findViewById(id);
      if (VRight == null) {
        break missingId;
      }

      id = R.id.VTop;
      View VTop = rootView.findViewById(id);
      if (VTop == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root of the wrong type throws ClassCastException
      // after the four V checks pass but before ibPhotoMaskTake is looked up.
      ConstraintLayout clPhotoMask = (ConstraintLayout) rootView;

      id = R.id.ibPhotoMaskTake;
      ImageButton ibPhotoMaskTake = rootView.findViewById(id);
      if (ibPhotoMaskTake == null) {
        break missingId;
      }

      id = R.id.ivPhotoMaskContent;
      MAImageView ivPhotoMaskContent = rootView.findViewById(id);
      if (ivPhotoMaskContent == null) {
        break missingId;
      }

      id = R.id.rlPhotoMaskCameraPreview;
      ConstraintLayout rlPhotoMaskCameraPreview = rootView.findViewById(id);
      if (rlPhotoMaskCameraPreview == null) {
        break missingId;
      }

      id = R.id.rlPhotoMaskContent;
      RecyclerView rlPhotoMaskContent = rootView.findViewById(id);
      if (rlPhotoMaskContent == null) {
        break missingId;
      }

      // This is the last lookup, so texturePhotoMaskCamera is named only when all eight earlier
      // ids were found.
      id = R.id.texturePhotoMaskCamera;
      TextureView texturePhotoMaskCamera = rootView.findViewById(id);
      if (texturePhotoMaskCamera == null) {
        break missingId;
      }

      return new FragmentPhotoMaskBinding((ConstraintLayout) rootView, VBottom, VLeft, VRight, VTop,
          clPhotoMask, ibPhotoMaskTake, ivPhotoMaskContent, rlPhotoMaskCameraPreview,
          rlPhotoMaskContent, texturePhotoMaskCamera);
    }
    // id still holds the value that failed. getResourceName turns it into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
