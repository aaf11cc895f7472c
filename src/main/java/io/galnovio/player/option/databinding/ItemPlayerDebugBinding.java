/*
 * Binds the item_player_debug layout, a ConstraintLayout root holding a single Switch with id
 * swItemDebug. The inflate overloads inflate the layout detached, optionally add it to a parent,
 * and delegate to bind. bind throws a NullPointerException naming swItemDebug if the Switch is
 * absent.
 */
package io.galnovio.player.option.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.option.R;

public final class ItemPlayerDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch swItemDebug;

  private ItemPlayerDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch swItemDebug) {
    this.rootView = rootView;
    this.swItemDebug = swItemDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root itself is returned. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_player_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup covers the root and its descendants. A missing Switch sends control to the
      // exception, with id still holding swItemDebug.
      id = R.id.swItemDebug;
      Switch swItemDebug = rootView.findViewById(id);
      if (swItemDebug == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPlayerDebugBinding((ConstraintLayout) rootView, swItemDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
