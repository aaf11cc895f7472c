/*
 * Wraps the fragment_player_debug_push layout, whose ConstraintLayout root must contain a
 * RecyclerView with id rvPush. Both inflate overloads inflate the layout detached, add it to the
 * parent if asked, and then hand it to bind; bind also works on a view inflated elsewhere.
 */
package io.galnovio.player.option.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.option.R;

public final class FragmentPlayerDebugPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPush;

  private FragmentPlayerDebugPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPush) {
    this.rootView = rootView;
    this.rvPush = rvPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDebugPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDebugPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. Adding it to parent is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_debug_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDebugPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants; if no view carries rvPush, the
      // break jumps to the exception with this id.
      id = R.id.rvPush;
      RecyclerView rvPush = rootView.findViewById(id);
      if (rvPush == null) {
        break missingId;
      }

      return new FragmentPlayerDebugPushBinding((ConstraintLayout) rootView, rvPush);
    }
    // Reached only through the break. getResourceName turns the numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
