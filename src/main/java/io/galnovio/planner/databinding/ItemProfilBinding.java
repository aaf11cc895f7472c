/*
 * Gives typed access to the views of the item_profil layout. The inflate overloads build the view
 * tree and pass it to bind. bind looks up each of the seven children by id and stops at the first
 * missing one; otherwise it constructs the binding with all the references. getRoot and rlProfil
 * both return the same MAConstraintLayout root.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.planner.R;

public final class ItemProfilBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final Guideline gdIcone;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MAImageView imCheckinStatus;

  @NonNull
  public final MAShapeImageView imPhoto;

  @NonNull
  public final MAConstraintLayout rlProfil;

  @NonNull
  public final MAView sepBottom;

  @NonNull
  public final MATextView tvEmail;

  @NonNull
  public final MATextView tvName;

  private ItemProfilBinding(@NonNull MAConstraintLayout rootView, @NonNull Guideline gdIcone,
      @NonNull Guideline guideline2, @NonNull MAImageView imCheckinStatus,
      @NonNull MAShapeImageView imPhoto, @NonNull MAConstraintLayout rlProfil,
      @NonNull MAView sepBottom, @NonNull MATextView tvEmail, @NonNull MATextView tvName) {
    this.rootView = rootView;
    this.gdIcone = gdIcone;
    this.guideline2 = guideline2;
    this.imCheckinStatus = imCheckinStatus;
    this.imPhoto = imPhoto;
    this.rlProfil = rlProfil;
    this.sepBottom = sepBottom;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root, which bind needs. Attaching is
    // done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so the failure path can report exactly which view was absent.
    int id;
    missingId: {
      id = R.id.gdIcone;
      Guideline gdIcone = rootView.findViewById(id);
      if (gdIcone == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imCheckinStatus;
      MAImageView imCheckinStatus = rootView.findViewById(id);
      if (imCheckinStatus == null) {
        break missingId;
      }

      id = R.id.imPhoto;
      // findViewById's result is assigned to MAShapeImageView, so a view of another class under
      // this id throws ClassCastException here rather than failing the null check.
      MAShapeImageView imPhoto = rootView.findViewById(id);
      if (imPhoto == null) {
        break missingId;
      }

      // rlProfil is the root and is set between lookups without touching id, so a failure after it
      // still reports the later view's id.
      MAConstraintLayout rlProfil = (MAConstraintLayout) rootView;

      id = R.id.sepBottom;
      MAView sepBottom = rootView.findViewById(id);
      if (sepBottom == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MATextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      MATextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemProfilBinding((MAConstraintLayout) rootView, gdIcone, guideline2,
          imCheckinStatus, imPhoto, rlProfil, sepBottom, tvEmail, tvName);
    }
    // For example, if gdIcone, guideline2 and imCheckinStatus are found but imPhoto is not, id is
    // R.id.imPhoto and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
