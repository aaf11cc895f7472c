/*
 * Binds the item_app_setting_version layout, holding seven child views as final public fields: a
 * rounded card, two images, a default radio button and three text views. Both inflate overloads
 * build the tree and delegate to bind. bind looks up each child by id under the root and builds
 * the binding only when every lookup succeeds. Otherwise it reports the first missing id by
 * resource name. The instance keeps only these references and has no other state.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import io.galnovio.player.R;

public final class ItemAppSettingVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectView imgCard;

  @NonNull
  public final AppCompatImageView ivListVersionIcon;

  @NonNull
  public final AppCompatImageView ivListVersionPlay;

  @NonNull
  public final RadioButton rbListVersionDefault;

  @NonNull
  public final TextView tvListVersionStatus;

  @NonNull
  public final TextView tvListVersionTitle;

  @NonNull
  public final TextView tvListVersionVersion;

  private ItemAppSettingVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectView imgCard, @NonNull AppCompatImageView ivListVersionIcon,
      @NonNull AppCompatImageView ivListVersionPlay, @NonNull RadioButton rbListVersionDefault,
      @NonNull TextView tvListVersionStatus, @NonNull TextView tvListVersionTitle,
      @NonNull TextView tvListVersionVersion) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivListVersionIcon = ivListVersionIcon;
    this.ivListVersionPlay = ivListVersionPlay;
    this.rbListVersionDefault = rbListVersionDefault;
    this.tvListVersionStatus = tvListVersionStatus;
    this.tvListVersionTitle = tvListVersionTitle;
    this.tvListVersionVersion = tvListVersionVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while keeping the inflated root as the returned view. Attaching then happens below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_setting_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSettingVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, from img_card to tvListVersionVersion, and stop at the first
    // null. If both the play image and the status text are absent, only ivListVersionPlay is
    // reported, because the search halts there.
    missingId: {
      id = R.id.img_card;
      RoundRectView imgCard = rootView.findViewById(id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivListVersionIcon;
      // findViewById returns the type the variable asks for, so a view with this id but of another
      // class fails here with ClassCastException rather than reaching the missing-id path.
      AppCompatImageView ivListVersionIcon = rootView.findViewById(id);
      if (ivListVersionIcon == null) {
        break missingId;
      }

      id = R.id.ivListVersionPlay;
      AppCompatImageView ivListVersionPlay = rootView.findViewById(id);
      if (ivListVersionPlay == null) {
        break missingId;
      }

      id = R.id.rbListVersionDefault;
      RadioButton rbListVersionDefault = rootView.findViewById(id);
      if (rbListVersionDefault == null) {
        break missingId;
      }

      id = R.id.tvListVersionStatus;
      TextView tvListVersionStatus = rootView.findViewById(id);
      if (tvListVersionStatus == null) {
        break missingId;
      }

      id = R.id.tvListVersionTitle;
      TextView tvListVersionTitle = rootView.findViewById(id);
      if (tvListVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvListVersionVersion;
      TextView tvListVersionVersion = rootView.findViewById(id);
      if (tvListVersionVersion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after all seven children
      // were found.
      return new ItemAppSettingVersionBinding((ConstraintLayout) rootView, imgCard, ivListVersionIcon,
          ivListVersionPlay, rbListVersionDefault, tvListVersionStatus, tvListVersionTitle,
          tvListVersionVersion);
    }
    // id holds the last id that was tried, which is the one that came back null. The resource
    // lookup turns that number into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
