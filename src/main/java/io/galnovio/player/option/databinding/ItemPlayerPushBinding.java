/*
 * Binds the item_player_push layout to typed fields: inflate builds the view tree from the layout
 * resource, then bind finds the three TextViews by id and wraps them with the root. A missing
 * child stops binding with a NullPointerException that names the absent id, so the layout and this
 * class must keep the same ids.
 */
package io.galnovio.player.option.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.option.R;

public final class ItemPlayerPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ItemPlayerPushBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get its layout params, without attaching. When
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_player_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerPushBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Ids are checked in the order tvAction, tvDate, tvTitle, and the first one absent ends the
    // block and is reported. For example, a layout lacking only tvDate fails with that id.
    missingId: {
      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout, and it only
      // runs after all three lookups succeed.
      return new ItemPlayerPushBinding((ConstraintLayout) rootView, tvAction, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
