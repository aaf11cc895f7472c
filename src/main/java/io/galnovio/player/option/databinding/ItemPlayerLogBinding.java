/*
 * Binds the item_player_log layout, a ConstraintLayout root with three TextViews: tvAction, tvDate
 * and tvTag. The inflate overloads inflate the layout detached and delegate to bind. bind looks
 * them up in that order and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemPlayerLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTag;

  private ItemPlayerLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvDate, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the row root is returned rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_player_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerLogBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup. For example, if tvAction and tvDate are found but tvTag is not, id
    // holds tvTag and the message ends with its package:id/name resource name.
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

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Every reference passed its null check on the way here. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemPlayerLogBinding((ConstraintLayout) rootView, tvAction, tvDate, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
