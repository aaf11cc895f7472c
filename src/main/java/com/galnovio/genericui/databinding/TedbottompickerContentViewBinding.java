/*
 * Wraps one inflated layout and exposes its LinearLayout root and eleven named child views as
 * final fields, so callers need no repeated lookups. inflate builds the view tree and hands its
 * root to bind, or bind can be called directly on a tree that already exists. bind looks up each
 * child by ID in a fixed order and builds the holder only when all of them are found. Otherwise it
 * throws, naming the first ID that was absent.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.R;

/**
 * The constructor is private, so instances come only from the static factories, and every field is
 * non-null once built.
 */
public final class TedbottompickerContentViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot under the narrowed LinearLayout type rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final HorizontalScrollView hsvSelectedPhotos;

  @NonNull
  public final RecyclerView rcGallery;

  @NonNull
  public final LinearLayout selectedPhotosContainer;

  @NonNull
  public final FrameLayout selectedPhotosContainerFrame;

  @NonNull
  public final TextView selectedPhotosEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewMediaTypeContainer;

  @NonNull
  public final RelativeLayout viewTitleContainer;

  private TedbottompickerContentViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnPhoto, @NonNull Button btnVideo,
      @NonNull HorizontalScrollView hsvSelectedPhotos, @NonNull RecyclerView rcGallery,
      @NonNull LinearLayout selectedPhotosContainer,
      @NonNull FrameLayout selectedPhotosContainerFrame,
      @NonNull TextView selectedPhotosEmpty, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewMediaTypeContainer, @NonNull RelativeLayout viewTitleContainer) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnPhoto = btnPhoto;
    this.btnVideo = btnVideo;
    this.hsvSelectedPhotos = hsvSelectedPhotos;
    this.rcGallery = rcGallery;
    this.selectedPhotosContainer = selectedPhotosContainer;
    this.selectedPhotosContainerFrame = selectedPhotosContainerFrame;
    this.selectedPhotosEmpty = selectedPhotosEmpty;
    this.tvTitle = tvTitle;
    this.viewMediaTypeContainer = viewMediaTypeContainer;
    this.viewTitleContainer = viewTitleContainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TedbottompickerContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TedbottompickerContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by hand below, so bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.tedbottompicker_content_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TedbottompickerContentViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that on failure it names exactly the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. Example: if
    // btn_done and btn_photo resolve but btn_video does not, id still holds R.id.btn_video when
    // control leaves, and the message names it.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      Button btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.hsv_selected_photos;
      HorizontalScrollView hsvSelectedPhotos = rootView.findViewById(id);
      if (hsvSelectedPhotos == null) {
        break missingId;
      }

      id = R.id.rc_gallery;
      RecyclerView rcGallery = rootView.findViewById(id);
      if (rcGallery == null) {
        break missingId;
      }

      id = R.id.selected_photos_container;
      LinearLayout selectedPhotosContainer = rootView.findViewById(id);
      if (selectedPhotosContainer == null) {
        break missingId;
      }

      id = R.id.selected_photos_container_frame;
      FrameLayout selectedPhotosContainerFrame = rootView.findViewById(id);
      if (selectedPhotosContainerFrame == null) {
        break missingId;
      }

      id = R.id.selected_photos_empty;
      TextView selectedPhotosEmpty = rootView.findViewById(id);
      if (selectedPhotosEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_media_type_container;
      LinearLayout viewMediaTypeContainer = rootView.findViewById(id);
      if (viewMediaTypeContainer == null) {
        break missingId;
      }

      id = R.id.view_title_container;
      RelativeLayout viewTitleContainer = rootView.findViewById(id);
      if (viewTitleContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root has another type fails with
      // ClassCastException even if every child ID is present.
      return new TedbottompickerContentViewBinding((LinearLayout) rootView, btnDone, btnPhoto,
          btnVideo, hsvSelectedPhotos, rcGallery, selectedPhotosContainer,
          selectedPhotosContainerFrame, selectedPhotosEmpty, tvTitle, viewMediaTypeContainer,
          viewTitleContainer);
    }
    // getResourceName turns the integer ID into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
