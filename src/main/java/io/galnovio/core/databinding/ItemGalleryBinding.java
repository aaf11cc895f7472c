/*
 * Wraps the item_gallery layout in an object with typed fields: three image views, a title and a
 * subtitle, two MARelativeLayout containers and a spinner layout. The root is an MARelativeLayout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind checks eight IDs in a
 * fixed order, builds the instance only when all of them resolve, and otherwise throws naming the
 * first ID it could not find.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;

public final class ItemGalleryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to MARelativeLayout after every lookup, so a
   * root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final ImageView galleryImg;

  @NonNull
  public final ImageView galleryImgVideo;

  @NonNull
  public final ImageView galleryImgVideoPlay;

  @NonNull
  public final MATextView gallerySubtitle;

  @NonNull
  public final MATextView galleryTitle;

  /**
   * Found by ID like the other fields. findViewById also matches the root itself, so this may be
   * the root if the root carries the ll_item_gallery ID.
   */
  @NonNull
  public final MARelativeLayout llItemGallery;

  @NonNull
  public final MARelativeLayout llItemGalleryShare;

  @NonNull
  public final RelativeLayout spinner;

  /**
   * Private, so bind is the only caller, and only once every lookup has returned a view.
   */
  private ItemGalleryBinding(@NonNull MARelativeLayout rootView, @NonNull ImageView galleryImg,
      @NonNull ImageView galleryImgVideo, @NonNull ImageView galleryImgVideoPlay,
      @NonNull MATextView gallerySubtitle, @NonNull MATextView galleryTitle,
      @NonNull MARelativeLayout llItemGallery, @NonNull MARelativeLayout llItemGalleryShare,
      @NonNull RelativeLayout spinner) {
    this.rootView = rootView;
    this.galleryImg = galleryImg;
    this.galleryImgVideo = galleryImgVideo;
    this.galleryImgVideoPlay = galleryImgVideoPlay;
    this.gallerySubtitle = gallerySubtitle;
    this.galleryTitle = galleryTitle;
    this.llItemGallery = llItemGallery;
    this.llItemGalleryShare = llItemGalleryShare;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned and the parent only supplies layout params.
    // Attaching is done by hand, and a true flag with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order gallery_img, gallery_img_video, gallery_img_video_play,
    // gallery_subtitle, gallery_title, ll_item_gallery, ll_item_gallery_share, spinner. A layout
    // missing both gallery_title and spinner reports gallery_title.
    missingId: {
      id = R.id.gallery_img;
      ImageView galleryImg = rootView.findViewById(id);
      if (galleryImg == null) {
        break missingId;
      }

      id = R.id.gallery_img_video;
      ImageView galleryImgVideo = rootView.findViewById(id);
      if (galleryImgVideo == null) {
        break missingId;
      }

      id = R.id.gallery_img_video_play;
      ImageView galleryImgVideoPlay = rootView.findViewById(id);
      if (galleryImgVideoPlay == null) {
        break missingId;
      }

      id = R.id.gallery_subtitle;
      MATextView gallerySubtitle = rootView.findViewById(id);
      if (gallerySubtitle == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      MATextView galleryTitle = rootView.findViewById(id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_gallery;
      MARelativeLayout llItemGallery = rootView.findViewById(id);
      if (llItemGallery == null) {
        break missingId;
      }

      id = R.id.ll_item_gallery_share;
      MARelativeLayout llItemGalleryShare = rootView.findViewById(id);
      if (llItemGalleryShare == null) {
        break missingId;
      }

      id = R.id.spinner;
      RelativeLayout spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root cast happens here, after every
      // ID check.
      return new ItemGalleryBinding((MARelativeLayout) rootView, galleryImg, galleryImgVideo,
          galleryImgVideoPlay, gallerySubtitle, galleryTitle, llItemGallery, llItemGalleryShare,
          spinner);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
