/*
 * Wraps the item_app_setting_session layout in an object whose final fields hold its radio button,
 * spinner, icon and title views, each found once by id. Either inflate overload builds the view
 * tree and passes it to bind. bind resolves every child in a fixed order and throws on the first
 * one that is missing. bind can also be used alone on a tree that was inflated elsewhere.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

public final class ItemAppSettingSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbListSessionDefault;

  @NonNull
  public final Spinner spItemAppSettingLocale;

  @NonNull
  public final ImageView tvListSessionIcon;

  @NonNull
  public final TextView tvListSessionTitle;

  private ItemAppSettingSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbListSessionDefault, @NonNull Spinner spItemAppSettingLocale,
      @NonNull ImageView tvListSessionIcon, @NonNull TextView tvListSessionTitle) {
    this.rootView = rootView;
    this.rbListSessionDefault = rbListSessionDefault;
    this.spItemAppSettingLocale = spItemAppSettingLocale;
    this.tvListSessionIcon = tvListSessionIcon;
    this.tvListSessionTitle = tvListSessionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSettingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSettingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params apply to the root, but attaching is left
    // false and done by hand below, so the view handed to bind is always the inflated root itself.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_setting_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSettingSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rbListSessionDefault;
      RadioButton rbListSessionDefault = rootView.findViewById(id);
      if (rbListSessionDefault == null) {
        break missingId;
      }

      id = R.id.spItemAppSettingLocale;
      Spinner spItemAppSettingLocale = rootView.findViewById(id);
      if (spItemAppSettingLocale == null) {
        break missingId;
      }

      id = R.id.tvListSessionIcon;
      ImageView tvListSessionIcon = rootView.findViewById(id);
      if (tvListSessionIcon == null) {
        break missingId;
      }

      id = R.id.tvListSessionTitle;
      TextView tvListSessionTitle = rootView.findViewById(id);
      if (tvListSessionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new ItemAppSettingSessionBinding((ConstraintLayout) rootView, rbListSessionDefault,
          spItemAppSettingLocale, tvListSessionIcon, tvListSessionTitle);
    }
    // Example: if only the spinner is absent, id still holds R.id.spItemAppSettingLocale, so the
    // message ends with that resource's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
