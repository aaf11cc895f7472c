/*
 * Binds the views of the item_detail_timeslot layout to final typed fields. inflate creates the
 * view tree from the layout and passes it to bind. bind checks that each required child exists and
 * only then calls the private constructor, so no partly filled instance can exist. The root
 * MAConstraintLayout is stored twice: as rootView for getRoot, and as the public
 * constraintItemDetailTimeslotContainer.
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
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.planner.R;

public final class ItemDetailTimeslotBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout constraintItemDetailTimeslotContainer;

  @NonNull
  public final MAImageView detailImage;

  @NonNull
  public final Guideline gdIcone;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MAImageView imIcon;

  @NonNull
  public final MAView sepBottom;

  @NonNull
  public final MATextView tvSubTitle;

  @NonNull
  public final MATextView tvTitle;

  private ItemDetailTimeslotBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout constraintItemDetailTimeslotContainer,
      @NonNull MAImageView detailImage, @NonNull Guideline gdIcone, @NonNull Guideline guideline2,
      @NonNull MAImageView imIcon, @NonNull MAView sepBottom, @NonNull MATextView tvSubTitle,
      @NonNull MATextView tvTitle) {
    this.rootView = rootView;
    this.constraintItemDetailTimeslotContainer = constraintItemDetailTimeslotContainer;
    this.detailImage = detailImage;
    this.gdIcone = gdIcone;
    this.guideline2 = guideline2;
    this.imIcon = imIcon;
    this.sepBottom = sepBottom;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than the parent. The parent only
    // supplies layout params here and is attached explicitly below.
    View root = inflater.inflate(R.layout.item_detail_timeslot, parent, false);
    // parent is used unconditionally in this branch, so it must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailTimeslotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field is the root itself, so it is cast before any lookup and id is left
      // untouched. A root that is not an MAConstraintLayout fails here with ClassCastException
      // before any child is checked.
      MAConstraintLayout constraintItemDetailTimeslotContainer = (MAConstraintLayout) rootView;

      // The layout id is detail_image while the field is detailImage, so renaming the id in the
      // layout changes which constant this lookup needs.
      id = R.id.detail_image;
      MAImageView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.gdIcone;
      Guideline gdIcone = rootView.findViewById(id);
      if (gdIcone == null) {
        break missingId;
      }

      // Guidelines are views in the tree, so they are checked like the others. A layout without
      // guideline2 fails binding even though a Guideline only positions other views.
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imIcon;
      MAImageView imIcon = rootView.findViewById(id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.sepBottom;
      MAView sepBottom = rootView.findViewById(id);
      if (sepBottom == null) {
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

      return new ItemDetailTimeslotBinding((MAConstraintLayout) rootView,
          constraintItemDetailTimeslotContainer, detailImage, gdIcone, guideline2, imIcon, sepBottom,
          tvSubTitle, tvTitle);
    }
    // Reached only after a break. The message uses the resource name of the first id whose lookup
    // returned null, in the order detail_image, gdIcone, guideline2, imIcon, sepBottom,
    // tvSubTitle, tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
