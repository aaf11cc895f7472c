/*
 * Binds the preview planner layout. inflate builds the tree from fragment_preview_planner, and
 * bind collects typed references to eleven children plus the root, which the private constructor
 * stores in public final fields. If a child is missing, bind throws a NullPointerException that
 * names it; otherwise every field is non-null. getRoot returns the root as an MAConstraintLayout.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.planner.R;

public final class FragmentPreviewPlannerBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root cast, not from a lookup, so it can never
   * be reported as missing.
   */
  @NonNull
  public final MAConstraintLayout MARelativeLayout;

  @NonNull
  public final MAImageView imCheckinStatus;

  @NonNull
  public final MAImageView imShowDetailTS;

  @NonNull
  public final MAImageView imTypeCours;

  @NonNull
  public final MALinearLayout llCardDetail;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final MATextView tvHoraire;

  @NonNull
  public final MATextView tvNextCours;

  @NonNull
  public final MATextView tvSalle;

  @NonNull
  public final MATextView tvSubtitle;

  @NonNull
  public final MATextView tvTitle;

  @NonNull
  public final MAView vBorderDown;

  /**
   * Only bind calls this, with every argument already checked; each field is set once here and
   * never reassigned.
   */
  private FragmentPreviewPlannerBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout MARelativeLayout, @NonNull MAImageView imCheckinStatus,
      @NonNull MAImageView imShowDetailTS, @NonNull MAImageView imTypeCours,
      @NonNull MALinearLayout llCardDetail, @NonNull ConstraintLayout relativeLayout2,
      @NonNull MATextView tvHoraire, @NonNull MATextView tvNextCours, @NonNull MATextView tvSalle,
      @NonNull MATextView tvSubtitle, @NonNull MATextView tvTitle, @NonNull MAView vBorderDown) {
    this.rootView = rootView;
    this.MARelativeLayout = MARelativeLayout;
    this.imCheckinStatus = imCheckinStatus;
    this.imShowDetailTS = imShowDetailTS;
    this.imTypeCours = imTypeCours;
    this.llCardDetail = llCardDetail;
    this.relativeLayout2 = relativeLayout2;
    this.tvHoraire = tvHoraire;
    this.tvNextCours = tvNextCours;
    this.tvSalle = tvSalle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vBorderDown = vBorderDown;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static FragmentPreviewPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. addView below attaches the
    // root only if attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_preview_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first, so a root of another layout type fails with ClassCastException
   * before any child is checked. Eleven lookups then follow in order. For example, if tvSalle is
   * missing, the seven lookups before it succeed, id holds R.id.tvSalle, and tvSubtitle, tvTitle
   * and vBorderDown are never looked up.
   */
  @NonNull
  public static FragmentPreviewPlannerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id lives outside the block, so the value it held at the break is still there for the error
    // message.
    missingId: {
      MAConstraintLayout MARelativeLayout2 = (MAConstraintLayout) rootView;

      id = R.id.imCheckinStatus;
      MAImageView imCheckinStatus = rootView.findViewById(id);
      if (imCheckinStatus == null) {
        break missingId;
      }

      id = R.id.imShowDetailTS;
      MAImageView imShowDetailTS = rootView.findViewById(id);
      if (imShowDetailTS == null) {
        break missingId;
      }

      id = R.id.imTypeCours;
      MAImageView imTypeCours = rootView.findViewById(id);
      if (imTypeCours == null) {
        break missingId;
      }

      id = R.id.llCardDetail;
      MALinearLayout llCardDetail = rootView.findViewById(id);
      if (llCardDetail == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tvHoraire;
      MATextView tvHoraire = rootView.findViewById(id);
      if (tvHoraire == null) {
        break missingId;
      }

      id = R.id.tvNextCours;
      MATextView tvNextCours = rootView.findViewById(id);
      if (tvNextCours == null) {
        break missingId;
      }

      id = R.id.tvSalle;
      MATextView tvSalle = rootView.findViewById(id);
      if (tvSalle == null) {
        break missingId;
      }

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

      // Reached only when all eleven lookups found a view. The root is cast again for rootView, so
      // the same object is passed as the first two arguments.
      return new FragmentPreviewPlannerBinding((MAConstraintLayout) rootView, MARelativeLayout2,
          imCheckinStatus, imShowDetailTS, imTypeCours, llCardDetail, relativeLayout2, tvHoraire,
          tvNextCours, tvSalle, tvSubtitle, tvTitle, vBorderDown);
    }
    // Turns the failed numeric id into its full resource name, so the exception names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
