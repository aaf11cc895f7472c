/*
 * Binds the fragment_interest_center layout, where the MAConstraintLayout root doubles as the
 * container field. Bind finds a RecyclerView and an MAButton beneath that root. Both inflate
 * overloads delegate to bind, which throws a NullPointerException with the resource name of the
 * first absent id. Callers therefore get either both children or an exception.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAButton;

public final class FragmentInterestCenterBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MAButton validateButton;

  private FragmentInterestCenterBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout container, @NonNull RecyclerView recyclerView,
      @NonNull MAButton validateButton) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the new root as the return value; addView below needs a non-null parent when
    // attaching.
    View root = inflater.inflate(R.layout.fragment_interest_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with a ClassCastException first,
      // while id is still unassigned; no break can happen before id is set.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after recyclerView, so when both views are absent the message names recyclerView.
      id = R.id.validateButton;
      MAButton validateButton = rootView.findViewById(id);
      if (validateButton == null) {
        break missingId;
      }

      return new FragmentInterestCenterBinding((MAConstraintLayout) rootView, container,
          recyclerView, validateButton);
    }
    // The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
