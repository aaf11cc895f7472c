/*
 * Binds the fragment_booking_detail layout, rooted at an MAConstraintLayout, to typed fields: a
 * booking button, four MATextViews, a WeekView and the root container. inflate always produces a
 * detached root first, attaches it only on request, then delegates to bind. bind resolves six
 * children by id and reuses the root itself as the container field. It either returns a fully
 * populated binding or throws a NullPointerException naming the first child it failed to find.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.planner.R;
import io.galnovio.planner.ui.weekview.WeekView;

public final class FragmentBookingDetailBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAButton btBookRoom;

  /**
   * This is the same object that getRoot() returns. bind fills it from the root view rather than
   * by a lookup.
   */
  @NonNull
  public final MAConstraintLayout constraintBookingDetailContainer;

  @NonNull
  public final MATextView tvBookingFrom;

  @NonNull
  public final MATextView tvBookingTo;

  @NonNull
  public final MATextView tvTimeFrom;

  @NonNull
  public final MATextView tvTimeTo;

  @NonNull
  public final WeekView weekView;

  private FragmentBookingDetailBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAButton btBookRoom, @NonNull MAConstraintLayout constraintBookingDetailContainer,
      @NonNull MATextView tvBookingFrom, @NonNull MATextView tvBookingTo,
      @NonNull MATextView tvTimeFrom, @NonNull MATextView tvTimeTo, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.btBookRoom = btBookRoom;
    this.constraintBookingDetailContainer = constraintBookingDetailContainer;
    this.tvBookingFrom = tvBookingFrom;
    this.tvBookingTo = tvBookingTo;
    this.tvTimeFrom = tvTimeFrom;
    this.tvTimeTo = tvTimeTo;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_booking_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.btBookRoom;
      MAButton btBookRoom = rootView.findViewById(id);
      if (btBookRoom == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the container is the root. The cast
      // throws ClassCastException if the root has another type, and it does so before any later
      // lookup runs.
      MAConstraintLayout constraintBookingDetailContainer = (MAConstraintLayout) rootView;

      id = R.id.tvBookingFrom;
      MATextView tvBookingFrom = rootView.findViewById(id);
      if (tvBookingFrom == null) {
        break missingId;
      }

      id = R.id.tvBookingTo;
      MATextView tvBookingTo = rootView.findViewById(id);
      if (tvBookingTo == null) {
        break missingId;
      }

      id = R.id.tvTimeFrom;
      MATextView tvTimeFrom = rootView.findViewById(id);
      if (tvTimeFrom == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if tvTimeTo and weekView are both absent, only tvTimeTo is
      // named.
      id = R.id.tvTimeTo;
      MATextView tvTimeTo = rootView.findViewById(id);
      if (tvTimeTo == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      return new FragmentBookingDetailBinding((MAConstraintLayout) rootView, btBookRoom,
          constraintBookingDetailContainer, tvBookingFrom, tvBookingTo, tvTimeFrom, tvTimeTo,
          weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
