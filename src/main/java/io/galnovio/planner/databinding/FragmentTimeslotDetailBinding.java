/*
 * Holds typed references to the views of the fragment_timeslot_detail layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required child by id and checks it, and only then builds
 * the instance through the private constructor. Every field is final and set once, so an instance
 * always points at the tree it was bound to, and getRoot returns that tree's MARelativeLayout
 * root.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MARelativeLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.planner.R;

public final class FragmentTimeslotDetailBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final Guideline gdIcone;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MARelativeLayout rlMainDetailTimeslot;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MAView sepTop;

  @NonNull
  public final MATextView tvSubTitle;

  @NonNull
  public final MATextView tvTitle;

  private FragmentTimeslotDetailBinding(@NonNull MARelativeLayout rootView,
      @NonNull Guideline gdIcone, @NonNull ConstraintLayout relativeLayout,
      @NonNull MARelativeLayout rlMainDetailTimeslot, @NonNull RecyclerView rvItems,
      @NonNull MAView sepTop, @NonNull MATextView tvSubTitle, @NonNull MATextView tvTitle) {
    this.rootView = rootView;
    this.gdIcone = gdIcone;
    this.relativeLayout = relativeLayout;
    this.rlMainDetailTimeslot = rlMainDetailTimeslot;
    this.rvItems = rvItems;
    this.sepTop = sepTop;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeslotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeslotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the inflated root rather than
    // the parent. The parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.fragment_timeslot_detail, parent, false);
    // parent is dereferenced whenever attachToParent is true, so a non-null parent must be
    // supplied in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeslotDetailBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.gdIcone;
      Guideline gdIcone = rootView.findViewById(id);
      if (gdIcone == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // rlMainDetailTimeslot is the root view itself rather than a child, so it needs no lookup or
      // null check. The cast throws ClassCastException if the root is not an MARelativeLayout.
      MARelativeLayout rlMainDetailTimeslot = (MARelativeLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = rootView.findViewById(id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.sepTop;
      MAView sepTop = rootView.findViewById(id);
      if (sepTop == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MATextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MATextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentTimeslotDetailBinding((MARelativeLayout) rootView, gdIcone,
          relativeLayout, rlMainDetailTimeslot, rvItems, sepTop, tvSubTitle, tvTitle);
    }
    // Reached only through a break, so the first absent view in lookup order is reported. For
    // example, if gdIcone is found but relativeLayout is not, id is R.id.relativeLayout and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
