/*
 * Binds the views of the item_date_timeline layout to final typed fields. The inflate overloads
 * inflate the layout and pass its root to bind, which finds each of the five children by id and
 * fails on the first one that is absent. Construction happens only through bind, so every field of
 * an instance is non-null, and getRoot returns the MAConstraintLayout root.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.planner.R;

public final class ItemDateTimelineBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAView fakeIcone;

  @NonNull
  public final MAImageView imIcoDay;

  @NonNull
  public final MATextView tvDate;

  @NonNull
  public final MAView vBorder;

  @NonNull
  public final MAView vBorderTop;

  private ItemDateTimelineBinding(@NonNull MAConstraintLayout rootView, @NonNull MAView fakeIcone,
      @NonNull MAImageView imIcoDay, @NonNull MATextView tvDate, @NonNull MAView vBorder,
      @NonNull MAView vBorderTop) {
    this.rootView = rootView;
    this.fakeIcone = fakeIcone;
    this.imIcoDay = imIcoDay;
    this.tvDate = tvDate;
    this.vBorder = vBorder;
    this.vBorderTop = vBorderTop;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. The parent only shapes its
    // layout params until it is added explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_date_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and id is updated before each one, so a break always leaves
      // id naming the view that was not found.
      id = R.id.fakeIcone;
      MAView fakeIcone = rootView.findViewById(id);
      if (fakeIcone == null) {
        break missingId;
      }

      id = R.id.imIcoDay;
      MAImageView imIcoDay = rootView.findViewById(id);
      if (imIcoDay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MATextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.vBorder;
      MAView vBorder = rootView.findViewById(id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.vBorderTop;
      MAView vBorderTop = rootView.findViewById(id);
      if (vBorderTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after all children have been found.
      return new ItemDateTimelineBinding((MAConstraintLayout) rootView, fakeIcone, imIcoDay, tvDate,
          vBorder, vBorderTop);
    }
    // Throws NullPointerException carrying the missing id's resource name. For example, it names
    // vBorder when the three lookups before it succeeded but that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
