/*
 * Binds the plan layout, a root container that holds a tab strip, a ViewPager, a linear container
 * and a no-data text view. inflate creates the view tree and hands it to bind, or bind wraps a
 * tree the caller already has. bind checks each required id in order and throws on the first one
 * that is absent, so a returned binding always has every field filled.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galnovio.genericui.pager.PagerSlidingTabStrip;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;

public final class FragmentPlanBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final MALinearLayout llContainerPlan;

  @NonNull
  public final ViewPager pagerPlan;

  /**
   * Refers to the same object as rootView; it is not looked up by id, so it can never be the cause
   * of a missing-view error.
   */
  @NonNull
  public final MARelativeLayout relativePlanContainer;

  @NonNull
  public final PagerSlidingTabStrip tabsPlan;

  @NonNull
  public final MATextView tvNoDataPlan;

  private FragmentPlanBinding(@NonNull MARelativeLayout rootView,
      @NonNull MALinearLayout llContainerPlan, @NonNull ViewPager pagerPlan,
      @NonNull MARelativeLayout relativePlanContainer, @NonNull PagerSlidingTabStrip tabsPlan,
      @NonNull MATextView tvNoDataPlan) {
    this.rootView = rootView;
    this.llContainerPlan = llContainerPlan;
    this.pagerPlan = pagerPlan;
    this.relativePlanContainer = relativePlanContainer;
    this.tabsPlan = tabsPlan;
    this.tvNoDataPlan = tvNoDataPlan;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards with addView, so bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llContainerPlan;
      MALinearLayout llContainerPlan = rootView.findViewById(id);
      if (llContainerPlan == null) {
        break missingId;
      }

      id = R.id.pagerPlan;
      ViewPager pagerPlan = rootView.findViewById(id);
      if (pagerPlan == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findViewById, and it needs no null check; a root
      // that is not an MARelativeLayout fails here with ClassCastException.
      MARelativeLayout relativePlanContainer = (MARelativeLayout) rootView;

      id = R.id.tabsPlan;
      PagerSlidingTabStrip tabsPlan = rootView.findViewById(id);
      if (tabsPlan == null) {
        break missingId;
      }

      id = R.id.tvNoDataPlan;
      MATextView tvNoDataPlan = rootView.findViewById(id);
      if (tvNoDataPlan == null) {
        break missingId;
      }

      return new FragmentPlanBinding((MARelativeLayout) rootView, llContainerPlan, pagerPlan,
          relativePlanContainer, tabsPlan, tvNoDataPlan);
    }
    // Only the ids of llContainerPlan, pagerPlan, tabsPlan or tvNoDataPlan can reach this point,
    // since id is set only before those lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
