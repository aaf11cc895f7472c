/*
 * Binds the item_player_event layout, a ConstraintLayout root with two TextViews, tvAction and
 * tvDate. The inflate overloads inflate the layout detached and delegate to bind. bind looks up
 * tvAction before tvDate, so if both are absent the exception names tvAction.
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

public final class ItemPlayerEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  private ItemPlayerEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the row root is returned. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_player_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id names are used by the item_player_log binding. The lookup is scoped to this
      // root, so only this row is searched.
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

      // Reached only after both lookups succeed. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ItemPlayerEventBinding((ConstraintLayout) rootView, tvAction, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
