/*
 * Binds the fragment_player_debug_log layout, a ConstraintLayout root containing a button and a
 * RecyclerView. Inflation goes through inflate, which always inflates detached and then calls
 * bind. bind checks btClearLog before rvLog, so when both are absent the exception names
 * btClearLog.
 */
package io.galnovio.player.option.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.option.R;

public final class FragmentPlayerDebugLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClearLog;

  @NonNull
  public final RecyclerView rvLog;

  private FragmentPlayerDebugLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btClearLog, @NonNull RecyclerView rvLog) {
    this.rootView = rootView;
    this.btClearLog = btClearLog;
    this.rvLog = rvLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root keeps no parent-derived layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. Attaching is done with
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_player_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDebugLogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the break target can name it in the NullPointerException.
    missingId: {
      id = R.id.btClearLog;
      Button btClearLog = rootView.findViewById(id);
      if (btClearLog == null) {
        break missingId;
      }

      id = R.id.rvLog;
      RecyclerView rvLog = rootView.findViewById(id);
      if (rvLog == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed, and it throws
      // ClassCastException if the root is of another type.
      return new FragmentPlayerDebugLogBinding((ConstraintLayout) rootView, btClearLog, rvLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
