/*
 * Binds the room booking layout. inflate builds the view tree from fragment_room_book and hands
 * its root to bind, which resolves twenty-five children by id and passes them with the root to the
 * private constructor. Lookups stop at the first absent view, whose resource name is put into a
 * NullPointerException, so any returned binding has every field set. The class only exposes views:
 * it adds no listeners and keeps no state tying the radio buttons, segmented groups or week view
 * together, which leaves that to callers using the public fields.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.SwRadioButtonCenter;
import io.galnovio.genericui.SwSegmentedGroup;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.planner.R;
import io.galnovio.planner.ui.weekview.WeekView;

public final class FragmentRoomBookBinding implements ViewBinding {
  /**
   * Root of the tree, cast to MAConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final Button btMakeABook;

  @NonNull
  public final ConstraintLayout clForms;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flInfoRoom;

  /**
   * Guidelines are bound like any other view, so a layout that lacks either id also makes bind
   * fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  /**
   * The SwipeRefreshLayout is exposed only as a view; any refresh handling must be attached by the
   * caller.
   */
  @NonNull
  public final SwipeRefreshLayout headerSwipe;

  @NonNull
  public final ImageView imReu1;

  @NonNull
  public final ImageView imReu2;

  @NonNull
  public final ImageView imReu3;

  /**
   * The three duration buttons are separate fields alongside sgDuration; this class creates no
   * link between a button and its group.
   */
  @NonNull
  public final SwRadioButtonCenter rbDur1;

  @NonNull
  public final SwRadioButtonCenter rbDur2;

  @NonNull
  public final SwRadioButtonCenter rbDur3;

  /**
   * The three rbWhen buttons sit beside sgWhen in the same way, with no link made here.
   */
  @NonNull
  public final SwRadioButtonCenter rbWhen1;

  @NonNull
  public final SwRadioButtonCenter rbWhen2;

  @NonNull
  public final SwRadioButtonCenter rbWhen3;

  @NonNull
  public final SwSegmentedGroup sgDuration;

  @NonNull
  public final SwSegmentedGroup sgWhen;

  @NonNull
  public final TextView tvCoffee;

  @NonNull
  public final MATextView tvFullDate;

  @NonNull
  public final MATextView tvNextBook;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvTitleRoom;

  @NonNull
  public final TextView tvVideo;

  /**
   * A view class from the planner's ui.weekview package, bound like the rest; its lookup is the
   * last one in bind.
   */
  @NonNull
  public final WeekView weekView;

  /**
   * Private, so instances come only from bind; each of the twenty-six arguments is stored
   * unchanged in a final field.
   */
  private FragmentRoomBookBinding(@NonNull MAConstraintLayout rootView,
      @NonNull Button btMakeABook, @NonNull ConstraintLayout clForms, @NonNull FrameLayout flHeader,
      @NonNull FrameLayout flInfoRoom, @NonNull Guideline guideline, @NonNull Guideline guideline3,
      @NonNull SwipeRefreshLayout headerSwipe, @NonNull ImageView imReu1, @NonNull ImageView imReu2,
      @NonNull ImageView imReu3, @NonNull SwRadioButtonCenter rbDur1,
      @NonNull SwRadioButtonCenter rbDur2, @NonNull SwRadioButtonCenter rbDur3,
      @NonNull SwRadioButtonCenter rbWhen1, @NonNull SwRadioButtonCenter rbWhen2,
      @NonNull SwRadioButtonCenter rbWhen3, @NonNull SwSegmentedGroup sgDuration,
      @NonNull SwSegmentedGroup sgWhen, @NonNull TextView tvCoffee, @NonNull MATextView tvFullDate,
      @NonNull MATextView tvNextBook, @NonNull TextView tvSeat, @NonNull TextView tvTitleRoom,
      @NonNull TextView tvVideo, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.btMakeABook = btMakeABook;
    this.clForms = clForms;
    this.flHeader = flHeader;
    this.flInfoRoom = flInfoRoom;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.headerSwipe = headerSwipe;
    this.imReu1 = imReu1;
    this.imReu2 = imReu2;
    this.imReu3 = imReu3;
    this.rbDur1 = rbDur1;
    this.rbDur2 = rbDur2;
    this.rbDur3 = rbDur3;
    this.rbWhen1 = rbWhen1;
    this.rbWhen2 = rbWhen2;
    this.rbWhen3 = rbWhen3;
    this.sgDuration = sgDuration;
    this.sgWhen = sgWhen;
    this.tvCoffee = tvCoffee;
    this.tvFullDate = tvFullDate;
    this.tvNextBook = tvNextBook;
    this.tvSeat = tvSeat;
    this.tvTitleRoom = tvTitleRoom;
    this.tvVideo = tvVideo;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root receives no container layout
   * parameters.
   */
  @NonNull
  public static FragmentRoomBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused at inflation, and addView below does it only on request;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twenty-five ids in field order. For example, if flHeader is missing, btMakeABook and
   * clForms are found, id holds R.id.flHeader, and the break skips the twenty-two lookups after
   * it, so only flHeader is reported even if others are missing too. Each lookup searches the root
   * and its descendants.
   */
  @NonNull
  public static FragmentRoomBookBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id is declared outside the labelled block so that the break leaves it holding the id of the
    // failed lookup for the message below.
    missingId: {
      id = R.id.btMakeABook;
      Button btMakeABook = rootView.findViewById(id);
      if (btMakeABook == null) {
        break missingId;
      }

      id = R.id.clForms;
      ConstraintLayout clForms = rootView.findViewById(id);
      if (clForms == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = rootView.findViewById(id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.flInfoRoom;
      FrameLayout flInfoRoom = rootView.findViewById(id);
      if (flInfoRoom == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.headerSwipe;
      SwipeRefreshLayout headerSwipe = rootView.findViewById(id);
      if (headerSwipe == null) {
        break missingId;
      }

      id = R.id.imReu1;
      ImageView imReu1 = rootView.findViewById(id);
      if (imReu1 == null) {
        break missingId;
      }

      id = R.id.imReu2;
      ImageView imReu2 = rootView.findViewById(id);
      if (imReu2 == null) {
        break missingId;
      }

      id = R.id.imReu3;
      ImageView imReu3 = rootView.findViewById(id);
      if (imReu3 == null) {
        break missingId;
      }

      id = R.id.rbDur1;
      SwRadioButtonCenter rbDur1 = rootView.findViewById(id);
      if (rbDur1 == null) {
        break missingId;
      }

      id = R.id.rbDur2;
      SwRadioButtonCenter rbDur2 = rootView.findViewById(id);
      if (rbDur2 == null) {
        break missingId;
      }

      id = R.id.rbDur3;
      SwRadioButtonCenter rbDur3 = rootView.findViewById(id);
      if (rbDur3 == null) {
        break missingId;
      }

      id = R.id.rbWhen1;
      SwRadioButtonCenter rbWhen1 = rootView.findViewById(id);
      if (rbWhen1 == null) {
        break missingId;
      }

      id = R.id.rbWhen2;
      SwRadioButtonCenter rbWhen2 = rootView.findViewById(id);
      if (rbWhen2 == null) {
        break missingId;
      }

      id = R.id.rbWhen3;
      SwRadioButtonCenter rbWhen3 = rootView.findViewById(id);
      if (rbWhen3 == null) {
        break missingId;
      }

      id = R.id.sgDuration;
      SwSegmentedGroup sgDuration = rootView.findViewById(id);
      if (sgDuration == null) {
        break missingId;
      }

      id = R.id.sgWhen;
      SwSegmentedGroup sgWhen = rootView.findViewById(id);
      if (sgWhen == null) {
        break missingId;
      }

      id = R.id.tvCoffee;
      TextView tvCoffee = rootView.findViewById(id);
      if (tvCoffee == null) {
        break missingId;
      }

      id = R.id.tvFullDate;
      MATextView tvFullDate = rootView.findViewById(id);
      if (tvFullDate == null) {
        break missingId;
      }

      id = R.id.tvNextBook;
      MATextView tvNextBook = rootView.findViewById(id);
      if (tvNextBook == null) {
        break missingId;
      }

      id = R.id.tvSeat;
      TextView tvSeat = rootView.findViewById(id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tvTitleRoom;
      TextView tvTitleRoom = rootView.findViewById(id);
      if (tvTitleRoom == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekView weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not an
      // MAConstraintLayout fails with ClassCastException only when all children were found.
      return new FragmentRoomBookBinding((MAConstraintLayout) rootView, btMakeABook, clForms,
          flHeader, flInfoRoom, guideline, guideline3, headerSwipe, imReu1, imReu2, imReu3, rbDur1,
          rbDur2, rbDur3, rbWhen1, rbWhen2, rbWhen3, sgDuration, sgWhen, tvCoffee, tvFullDate,
          tvNextBook, tvSeat, tvTitleRoom, tvVideo, weekView);
    }
    // Reached only through a break. getResourceName gives the full name of the form
    // package:id/entry, for example one ending in id/weekView when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
