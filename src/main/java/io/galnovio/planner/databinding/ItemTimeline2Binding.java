/*
 * Binds the ten child views of the item_timeline2 layout, plus its ConstraintLayout root, to final
 * fields. inflate produces the tree and delegates to bind. bind looks the children up in a fixed
 * order and breaks out of a labeled block on the first null; otherwise it returns a fully
 * populated instance. The public field MARelativeLayout is the root itself. Because Java prefers a
 * variable over a type when a simple name is ambiguous, a bare MARelativeLayout in an expression
 * inside this class refers to that field.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.planner.R;

public final class ItemTimeline2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout MARelativeLayout;

  @NonNull
  public final MAImageView imCheckinStatus;

  @NonNull
  public final MAImageView imTimeslotDetail;

  @NonNull
  public final MAImageView imTypeCours;

  @NonNull
  public final MALinearLayout llCardDetail;

  @NonNull
  public final MATextView tvHoraire;

  @NonNull
  public final MATextView tvSalle;

  @NonNull
  public final MATextView tvSubtitle;

  @NonNull
  public final MATextView tvTitle;

  @NonNull
  public final MAView vBorderDown;

  @NonNull
  public final MAView vBorderUp;

  private ItemTimeline2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout MARelativeLayout, @NonNull MAImageView imCheckinStatus,
      @NonNull MAImageView imTimeslotDetail, @NonNull MAImageView imTypeCours,
      @NonNull MALinearLayout llCardDetail, @NonNull MATextView tvHoraire,
      @NonNull MATextView tvSalle, @NonNull MATextView tvSubtitle, @NonNull MATextView tvTitle,
      @NonNull MAView vBorderDown, @NonNull MAView vBorderUp) {
    this.rootView = rootView;
    this.MARelativeLayout = MARelativeLayout;
    this.imCheckinStatus = imCheckinStatus;
    this.imTimeslotDetail = imTimeslotDetail;
    this.imTypeCours = imTypeCours;
    this.llCardDetail = llCardDetail;
    this.tvHoraire = tvHoraire;
    this.tvSalle = tvSalle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vBorderDown = vBorderDown;
    this.vBorderUp = vBorderUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeline2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than the parent, while the parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_timeline2, parent, false);
    // Attaching happens only here and dereferences parent, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeline2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, which leaves id unassigned. Java's definite-assignment rules still
      // accept the later use of id, because every break follows an assignment.
      ConstraintLayout MARelativeLayout = (ConstraintLayout) rootView;

      id = R.id.imCheckinStatus;
      MAImageView imCheckinStatus = rootView.findViewById(id);
      if (imCheckinStatus == null) {
        break missingId;
      }

      id = R.id.imTimeslotDetail;
      MAImageView imTimeslotDetail = rootView.findViewById(id);
      if (imTimeslotDetail == null) {
        break missingId;
      }

      id = R.id.imTypeCours;
      MAImageView imTypeCours = rootView.findViewById(id);
      if (imTypeCours == null) {
        break missingId;
      }

      id = R.id.llCardDetail;
      // findViewById searches the whole tree below the root, so it does not matter whether the
      // later views sit inside llCardDetail or elsewhere under the root.
      MALinearLayout llCardDetail = rootView.findViewById(id);
      if (llCardDetail == null) {
        break missingId;
      }

      id = R.id.tvHoraire;
      MATextView tvHoraire = rootView.findViewById(id);
      if (tvHoraire == null) {
        break missingId;
      }

      id = R.id.tvSalle;
      MATextView tvSalle = rootView.findViewById(id);
      if (tvSalle == null) {
        break missingId;
      }

      // This layout's constant is tvSubtitle with a lower-case t, unlike tvSubTitle in the
      // timeslot detail bindings, so each layout needs its own constant.
      id = R.id.tvSubtitle;
      MATextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MATextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBorderDown;
      MAView vBorderDown = rootView.findViewById(id);
      if (vBorderDown == null) {
        break missingId;
      }

      id = R.id.vBorderUp;
      MAView vBorderUp = rootView.findViewById(id);
      if (vBorderUp == null) {
        break missingId;
      }

      return new ItemTimeline2Binding((ConstraintLayout) rootView, MARelativeLayout,
          imCheckinStatus, imTimeslotDetail, imTypeCours, llCardDetail, tvHoraire, tvSalle,
          tvSubtitle, tvTitle, vBorderDown, vBorderUp);
    }
    // Names the first missing view in lookup order. For example, if the first four lookups succeed
    // and tvHoraire returns null, the message carries R.id.tvHoraire's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
