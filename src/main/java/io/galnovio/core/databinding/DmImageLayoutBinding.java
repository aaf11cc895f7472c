/*
 * Holds typed references to the views of the dm_image_layout layout: a preview image, a play
 * button, a nested preview layout and a progress spinner, all under a RelativeLayout root. inflate
 * inflates the layout and passes it to bind, which can also be called directly on a root that is
 * already inflated. bind finds each child once by ID and throws on the first one missing, so every
 * field is non-null once a binding exists.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class DmImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dmPreview;

  @NonNull
  public final ImageView playButton;

  /**
   * This view is looked up by ID, unlike the root, which is taken as given.
   */
  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final ProgressBar spinner;

  private DmImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dmPreview,
      @NonNull ImageView playButton, @NonNull RelativeLayout previewLayout,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.dmPreview = dmPreview;
    this.playButton = playButton;
    this.previewLayout = previewLayout;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent provide layout parameters while addView
    // below does the attaching. So parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dm_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmImageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in a fixed order, and a break leaves id at the first ID not found.
    missingId: {
      id = R.id.dm_preview;
      ImageView dmPreview = rootView.findViewById(id);
      if (dmPreview == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      // The spinner is checked last, so its absence is reported only when the other three views
      // were found.
      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DmImageLayoutBinding((RelativeLayout) rootView, dmPreview, playButton,
          previewLayout, spinner);
    }
    // For example, a missing play button leaves id equal to R.id.play_button, whose full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
