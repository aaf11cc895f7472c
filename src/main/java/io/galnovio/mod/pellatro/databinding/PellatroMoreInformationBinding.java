/*
 * Holds typed references to six children of one inflated layout whose root is a FrameLayout. The
 * inflate overloads build the view tree and hand its root to bind. bind looks up each child by id
 * in turn and creates the binding through the private constructor only when all six are present.
 * Otherwise it throws NullPointerException naming the first absent id.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.mod.pellatro.R;

/**
 * Typed handles to the views of the pellatro_more_information layout; each field is non-null once
 * bind returns.
 */
public final class PellatroMoreInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MAConstraintLayout clPlanning;

  @NonNull
  public final RelativeLayout cvAction;

  @NonNull
  public final AppCompatImageView imChevronAction;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMoreInfos;

  @NonNull
  public final AppCompatTextView tvTitleAction;

  /**
   * The constructor stores references only; instances come from bind, either directly or through
   * inflate.
   */
  private PellatroMoreInformationBinding(@NonNull FrameLayout rootView,
      @NonNull MAConstraintLayout clPlanning, @NonNull RelativeLayout cvAction,
      @NonNull AppCompatImageView imChevronAction, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMoreInfos, @NonNull AppCompatTextView tvTitleAction) {
    this.rootView = rootView;
    this.clPlanning = clPlanning;
    this.cvAction = cvAction;
    this.imChevronAction = imChevronAction;
    this.nsv = nsv;
    this.rvMoreInfos = rvMoreInfos;
    this.tvTitleAction = tvTitleAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroMoreInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater; they are set by whoever
    // later adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroMoreInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root; attaching, when requested,
    // is done on the next lines.
    View root = inflater.inflate(R.layout.pellatro_more_information, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroMoreInformationBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The first missing child in this order is the one reported. For example, with clPlanning,
    // cvAction and imChevronAction found but nsv absent, id holds R.id.nsv at the break. A child
    // present under the id but of another class throws ClassCastException instead.
    missingId: {
      id = R.id.clPlanning;
      MAConstraintLayout clPlanning = rootView.findViewById(id);
      if (clPlanning == null) {
        break missingId;
      }

      id = R.id.cvAction;
      RelativeLayout cvAction = rootView.findViewById(id);
      if (cvAction == null) {
        break missingId;
      }

      id = R.id.imChevronAction;
      AppCompatImageView imChevronAction = rootView.findViewById(id);
      if (imChevronAction == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMoreInfos;
      RecyclerView rvMoreInfos = rootView.findViewById(id);
      if (rvMoreInfos == null) {
        break missingId;
      }

      id = R.id.tvTitleAction;
      AppCompatTextView tvTitleAction = rootView.findViewById(id);
      if (tvTitleAction == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // FrameLayout throws ClassCastException rather than a missing-id error.
      return new PellatroMoreInformationBinding((FrameLayout) rootView, clPlanning, cvAction,
          imChevronAction, nsv, rvMoreInfos, tvTitleAction);
    }
    // The full resource name of the id that failed goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
