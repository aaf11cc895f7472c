/*
 * Turns the fullscreen gallery item layout into a holder of typed view references. Callers either
 * inflate the layout or pass an existing view to bind. bind finds the image, the play icon, the
 * progress bar and the YouTube player by id and stores them with the root. The public fields can
 * then be read directly, with no further lookups. Binding stops at the first missing view, and it
 * also fails if the root is not a MARelativeLayout.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.youtube.YouTubePlayerView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class ItemGalleryFullscreenBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final ImageView galleryFullscreenImg;

  @NonNull
  public final ImageView galleryImgVideoPlay;

  @NonNull
  public final ProgressBar progressBarVideo;

  @NonNull
  public final YouTubePlayerView youtubeVideo;

  /**
   * Private, so every instance comes from bind, where each field has already been checked to be
   * non-null and taken from the same view tree.
   */
  private ItemGalleryFullscreenBinding(@NonNull MARelativeLayout rootView,
      @NonNull ImageView galleryFullscreenImg, @NonNull ImageView galleryImgVideoPlay,
      @NonNull ProgressBar progressBarVideo, @NonNull YouTubePlayerView youtubeVideo) {
    this.rootView = rootView;
    this.galleryFullscreenImg = galleryFullscreenImg;
    this.galleryImgVideoPlay = galleryImgVideoPlay;
    this.progressBarVideo = progressBarVideo;
    this.youtubeVideo = youtubeVideo;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, even when a parent is given; the parent only supplies
    // layout params. Attaching here would make inflate return the parent rather than the layout's
    // own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_gallery_fullscreen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.gallery_fullscreen_img;
      ImageView galleryFullscreenImg = rootView.findViewById(id);
      if (galleryFullscreenImg == null) {
        break missingId;
      }

      id = R.id.gallery_img_video_play;
      ImageView galleryImgVideoPlay = rootView.findViewById(id);
      if (galleryImgVideoPlay == null) {
        break missingId;
      }

      id = R.id.progressBar_video;
      ProgressBar progressBarVideo = rootView.findViewById(id);
      if (progressBarVideo == null) {
        break missingId;
      }

      id = R.id.youtube_video;
      YouTubePlayerView youtubeVideo = rootView.findViewById(id);
      if (youtubeVideo == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a MARelativeLayout; any other type throws
      // ClassCastException, but only after all four lookups have succeeded.
      return new ItemGalleryFullscreenBinding((MARelativeLayout) rootView, galleryFullscreenImg,
          galleryImgVideoPlay, progressBarVideo, youtubeVideo);
    }
    // For example, if only youtube_video is absent, id still holds R.id.youtube_video, so the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
