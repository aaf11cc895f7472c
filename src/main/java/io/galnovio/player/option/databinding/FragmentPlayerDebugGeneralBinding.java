/*
 * Wraps the fragment_player_debug_general layout, whose ConstraintLayout root must contain a
 * RecyclerView with id rvDebug. Both inflate overloads inflate the layout detached, add it to the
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

public final class FragmentPlayerDebugGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDebug;

  private FragmentPlayerDebugGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDebug) {
    this.rootView = rootView;
    this.rvDebug = rvDebug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDebugGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDebugGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. Adding it to parent is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_debug_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDebugGeneralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants; if no view carries rvDebug, the
      // break jumps to the exception with this id.
      id = R.id.rvDebug;
      RecyclerView rvDebug = rootView.findViewById(id);
      if (rvDebug == null) {
        break missingId;
      }

      return new FragmentPlayerDebugGeneralBinding((ConstraintLayout) rootView, rvDebug);
    }
    // Reached only through the break. getResourceName turns the numeric id into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
