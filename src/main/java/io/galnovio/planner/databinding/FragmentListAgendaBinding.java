/*
 * Binds the fragment_list_agenda layout, rooted at an MAConstraintLayout, to typed fields: a
 * kizitonwose CalendarView, a change button with two plain line views, a title MATextView, a
 * full-date MATextView and a WeekView. Both inflate methods produce a detached root, optionally
 * attach it, and pass it to bind. bind resolves all seven children by id in field order. It
 * returns a binding with every field non-null, or throws a NullPointerException naming the first
 * id findViewById could not resolve.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kizitonwose.calendarview.CalendarView;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.planner.R;
import io.galnovio.planner.ui.weekview.WeekView;

public final class FragmentListAgendaBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * This field is the kizitonwose CalendarView, not android.widget.CalendarView. The import
   * decides which class findViewById returns in bind.
   */
  @NonNull
  public final CalendarView exThreeCalendar;

  @NonNull
  public final Button exThreeCalendarChange;

  /**
   * Both line fields are plain View, so their ids only need to exist; any view class matches.
   */
  @NonNull
  public final View exThreeCalendarChangeLine1;

  @NonNull
  public final View exThreeCalendarChangeLine2;

  @NonNull
  public final MATextView exThreeCalendarTitle;

  @NonNull
  public final MATextView tvFullDate;

  @NonNull
  public final WeekView weekView;

  private FragmentListAgendaBinding(@NonNull MAConstraintLayout rootView,
      @NonNull CalendarView exThreeCalendar, @NonNull Button exThreeCalendarChange,
      @NonNull View exThreeCalendarChangeLine1, @NonNull View exThreeCalendarChangeLine2,
      @NonNull MATextView exThreeCalendarTitle, @NonNull MATextView tvFullDate,
      @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.exThreeCalendar = exThreeCalendar;
    this.exThreeCalendarChange = exThreeCalendarChange;
    this.exThreeCalendarChangeLine1 = exThreeCalendarChangeLine1;
    this.exThreeCalendarChangeLine2 = exThreeCalendarChangeLine2;
    this.exThreeCalendarTitle = exThreeCalendarTitle;
    this.tvFullDate = tvFullDate;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attachToParent true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_list_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListAgendaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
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

      // Example: suppose the layout has exThreeCalendar and exThreeCalendarChange but not
      // exThreeCalendarChangeLine1. The break leaves id at R.id.exThreeCalendarChangeLine1, the
      // remaining four lookups are skipped, and the thrown message names that id.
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

      id = R.id.tvFullDate;
      MATextView tvFullDate = rootView.findViewById(id);
      if (tvFullDate == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      // The root cast comes after the lookups. A wrong root type therefore shows up as a
      // ClassCastException only once all seven children were found.
      return new FragmentListAgendaBinding((MAConstraintLayout) rootView, exThreeCalendar,
          exThreeCalendarChange, exThreeCalendarChangeLine1, exThreeCalendarChangeLine2,
          exThreeCalendarTitle, tvFullDate, weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
