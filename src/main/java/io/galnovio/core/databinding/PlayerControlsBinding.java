/*
 * Gives typed access to the views of the player_controls layout, so callers reach the play button,
 * seek bar, time labels and other controls without their own lookups. Both inflate overloads
 * create the layout and pass its root to bind. bind finds each of the fourteen children by id in a
 * fixed order and builds the binding only when every one is present; otherwise it throws and names
 * the first absent id. The root must be a FrameLayout, and each public field is final and refers
 * to a view inside that root's tree.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

/**
 * Instances come only from bind, because the constructor is private, so a binding never holds a
 * null field.
 */
public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout controlsRoot;

  @NonNull
  public final ImageView customActionLeftButton;

  @NonNull
  public final ImageView customActionRightButton;

  @NonNull
  public final View dropShadowBottom;

  @NonNull
  public final View dropShadowTop;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final View panel;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView videoCurrentTime;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ImageView youtubeButton;

  private PlayerControlsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout controlsRoot, @NonNull ImageView customActionLeftButton,
      @NonNull ImageView customActionRightButton, @NonNull View dropShadowBottom,
      @NonNull View dropShadowTop, @NonNull ImageView fullscreenButton, @NonNull View panel,
      @NonNull ImageView playButton, @NonNull ProgressBar progress, @NonNull SeekBar seekBar,
      @NonNull TextView videoCurrentTime, @NonNull TextView videoDuration,
      @NonNull TextView videoTitle, @NonNull ImageView youtubeButton) {
    this.rootView = rootView;
    this.controlsRoot = controlsRoot;
    this.customActionLeftButton = customActionLeftButton;
    this.customActionRightButton = customActionRightButton;
    this.dropShadowBottom = dropShadowBottom;
    this.dropShadowTop = dropShadowTop;
    this.fullscreenButton = fullscreenButton;
    this.panel = panel;
    this.playButton = playButton;
    this.progress = progress;
    this.seekBar = seekBar;
    this.videoCurrentTime = videoCurrentTime;
    this.videoDuration = videoDuration;
    this.videoTitle = videoTitle;
    this.youtubeButton = youtubeButton;
  }

  /**
   * Returns the same object bind received, not a copy, with its FrameLayout type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind expects; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    // Each step sets id before its lookup, so a break reports the first absent view in this order:
    // with both seek_bar and video_title missing, the break happens at seek_bar and that name is
    // reported.
    missingId: {
      id = R.id.controls_root;
      // findViewById searches rootView and its descendants and returns null on no match; a view of
      // another class with this id throws ClassCastException on assignment instead.
      RelativeLayout controlsRoot = rootView.findViewById(id);
      if (controlsRoot == null) {
        break missingId;
      }

      id = R.id.custom_action_left_button;
      ImageView customActionLeftButton = rootView.findViewById(id);
      if (customActionLeftButton == null) {
        break missingId;
      }

      id = R.id.custom_action_right_button;
      ImageView customActionRightButton = rootView.findViewById(id);
      if (customActionRightButton == null) {
        break missingId;
      }

      id = R.id.drop_shadow_bottom;
      View dropShadowBottom = rootView.findViewById(id);
      if (dropShadowBottom == null) {
        break missingId;
      }

      id = R.id.drop_shadow_top;
      View dropShadowTop = rootView.findViewById(id);
      if (dropShadowTop == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      ImageView youtubeButton = rootView.findViewById(id);
      if (youtubeButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new PlayerControlsBinding((FrameLayout) rootView, controlsRoot, customActionLeftButton,
          customActionRightButton, dropShadowBottom, dropShadowTop, fullscreenButton, panel,
          playButton, progress, seekBar, videoCurrentTime, videoDuration, videoTitle, youtubeButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
