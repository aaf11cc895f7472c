/*
 * Wraps the inflated planner list layout in an object that holds typed references to its views, so
 * callers read fields instead of repeating lookups. Both inflate methods build the view tree and
 * pass its root to bind. bind finds each required child by id, stops at the first one that is
 * absent, and reports it by resource name in a NullPointerException. Only bind calls the private
 * constructor, so every field is non-null once an instance exists.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kizitonwose.calendarview.CalendarView;

import io.galnovio.genericui.layout.MARecyclerView;
import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.planner.R;

import tellh.com.stickyheaderview_rv.StickyHeaderView;

public final class FragmentPlannerListBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as the layout class that bind casts the root to; getRoot returns
   * it.
   */
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final Button btErrorTimeline;

  @NonNull
  public final RelativeLayout errorTimeline;

  @NonNull
  public final CalendarView exThreeCalendar;

  @NonNull
  public final Button exThreeCalendarChange;

  @NonNull
  public final View exThreeCalendarChangeLine1;

  @NonNull
  public final View exThreeCalendarChangeLine2;

  @NonNull
  public final MATextView exThreeCalendarTitle;

  @NonNull
  public final MATextView noItemPlannerListTextView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final MARecyclerView recyclerView;

  /**
   * Holds the same object as rootView, because bind takes it from the root cast rather than from a
   * lookup.
   */
  @NonNull
  public final MARelativeLayout rootTimeline;

  /**
   * A nested binding built from the child with id spinner, not the raw view.
   */
  @NonNull
  public final SpinnerTimelineBinding spinner;

  @NonNull
  public final StickyHeaderView stickyHeaderView;

  @NonNull
  public final TextView tvErrorTimeline;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the arguments are
   * stored without further checks.
   */
  private FragmentPlannerListBinding(@NonNull MARelativeLayout rootView,
      @NonNull Button btErrorTimeline, @NonNull RelativeLayout errorTimeline,
      @NonNull CalendarView exThreeCalendar, @NonNull Button exThreeCalendarChange,
      @NonNull View exThreeCalendarChangeLine1, @NonNull View exThreeCalendarChangeLine2,
      @NonNull MATextView exThreeCalendarTitle, @NonNull MATextView noItemPlannerListTextView,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull MARecyclerView recyclerView,
      @NonNull MARelativeLayout rootTimeline, @NonNull SpinnerTimelineBinding spinner,
      @NonNull StickyHeaderView stickyHeaderView, @NonNull TextView tvErrorTimeline) {
    this.rootView = rootView;
    this.btErrorTimeline = btErrorTimeline;
    this.errorTimeline = errorTimeline;
    this.exThreeCalendar = exThreeCalendar;
    this.exThreeCalendarChange = exThreeCalendarChange;
    this.exThreeCalendarChangeLine1 = exThreeCalendarChangeLine1;
    this.exThreeCalendarChangeLine2 = exThreeCalendarChangeLine2;
    this.exThreeCalendarTitle = exThreeCalendarTitle;
    this.noItemPlannerListTextView = noItemPlannerListTextView;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.rootTimeline = rootTimeline;
    this.spinner = spinner;
    this.stickyHeaderView = stickyHeaderView;
    this.tvErrorTimeline = tvErrorTimeline;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentPlannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout parameters for the root, because
    // attaching is always refused here and done below on request. With attachToParent true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_planner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 13 children in a fixed order, searching the root and its descendants. The first id
   * that is not found ends the search, so later views are never checked and only that one is
   * reported. A root that is not an MARelativeLayout fails with ClassCastException at the cast,
   * which runs after the first ten lookups have passed.
   */
  @NonNull
  public static FragmentPlannerListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // failed lookup. The label and the String after the block share a name, but Java keeps labels
    // and variables apart.
    missingId: {
      id = R.id.btErrorTimeline;
      Button btErrorTimeline = rootView.findViewById(id);
      if (btErrorTimeline == null) {
        break missingId;
      }

      id = R.id.errorTimeline;
      RelativeLayout errorTimeline = rootView.findViewById(id);
      if (errorTimeline == null) {
        break missingId;
      }

      id = R.id.exThreeCalendar;
      CalendarView exThreeCalendar = rootView.findViewById(id);
      if (exThreeCalendar == null) {
        break missingId;
      }

      id = R.id.exThreeCalendarChange;
      Button exThreeCalendarChange = rootView.findViewById(id);
      if (exThreeCalendarChange == null) {
        break missingId;
      }

      id = R.id.exThreeCalendarChangeLine1;
      View exThreeCalendarChangeLine1 = rootView.findViewById(id);
      if (exThreeCalendarChangeLine1 == null) {
        break missingId;
      }

      id = R.id.exThreeCalendarChangeLine2;
      View exThreeCalendarChangeLine2 = rootView.findViewById(id);
      if (exThreeCalendarChangeLine2 == null) {
        break missingId;
      }

      id = R.id.exThreeCalendarTitle;
      MATextView exThreeCalendarTitle = rootView.findViewById(id);
      if (exThreeCalendarTitle == null) {
        break missingId;
      }

      id = R.id.noItemPlannerListTextView;
      MATextView noItemPlannerListTextView = rootView.findViewById(id);
      if (noItemPlannerListTextView == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // The recyclerView field is filled from the id recycler_view.
      id = R.id.recycler_view;
      MARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done here, so this step can never take the missing-view path.
      MARelativeLayout rootTimeline = (MARelativeLayout) rootView;

      id = R.id.spinner;
      View spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }
      // Runs only once the spinner child exists; it is wrapped in its own binding type before the
      // remaining lookups continue.
      SpinnerTimelineBinding binding_spinner = SpinnerTimelineBinding.bind(spinner);

      id = R.id.stickyHeaderView;
      StickyHeaderView stickyHeaderView = rootView.findViewById(id);
      if (stickyHeaderView == null) {
        break missingId;
      }

      id = R.id.tvErrorTimeline;
      TextView tvErrorTimeline = rootView.findViewById(id);
      if (tvErrorTimeline == null) {
        break missingId;
      }

      // Reached only when all 13 lookups returned a view.
      return new FragmentPlannerListBinding((MARelativeLayout) rootView, btErrorTimeline,
          errorTimeline, exThreeCalendar, exThreeCalendarChange, exThreeCalendarChangeLine1,
          exThreeCalendarChangeLine2, exThreeCalendarTitle, noItemPlannerListTextView,
          pullToRefresh, recyclerView, rootTimeline, binding_spinner, stickyHeaderView,
          tvErrorTimeline);
    }
    // Runs only after a break. getResourceName turns the numeric id into a full name of the form
    // package:id/entry. For example, if only tvErrorTimeline is missing, all twelve earlier
    // lookups pass and the message ends in id/tvErrorTimeline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
