/*
 * Binds the fragment_zoom_plan layout: an MARelativeLayout root holding a PlanImageView and an
 * MATextView. bind looks up the two children by ID and reports the first missing one with a
 * NullPointerException. Otherwise it builds the binding, which inflate also returns.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.PlanImageView;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;

public final class FragmentZoomPlanBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final PlanImageView imDetailPlan;

  @NonNull
  public final MATextView noPlanMsg;

  /**
   * Same object as the root: bind casts rootView for it instead of searching, so it can never be
   * reported as missing.
   */
  @NonNull
  public final MARelativeLayout relativeContainer;

  private FragmentZoomPlanBinding(@NonNull MARelativeLayout rootView,
      @NonNull PlanImageView imDetailPlan, @NonNull MATextView noPlanMsg,
      @NonNull MARelativeLayout relativeContainer) {
    this.rootView = rootView;
    this.imDetailPlan = imDetailPlan;
    this.noPlanMsg = noPlanMsg;
    this.relativeContainer = relativeContainer;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zoom_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomPlanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID kept in id for the error.
    int id;
    // Only two IDs are checked, imDetailPlan first, so a layout lacking both reports imDetailPlan.
    missingId: {
      id = R.id.imDetailPlan;
      PlanImageView imDetailPlan = rootView.findViewById(id);
      if (imDetailPlan == null) {
        break missingId;
      }

      id = R.id.no_plan_msg;
      MATextView noPlanMsg = rootView.findViewById(id);
      if (noPlanMsg == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is any other class, even after both
      // lookups have passed.
      MARelativeLayout relativeContainer = (MARelativeLayout) rootView;

      return new FragmentZoomPlanBinding((MARelativeLayout) rootView, imDetailPlan, noPlanMsg,
          relativeContainer);
    }
    // Reached only through a break, with id holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
