/*
 * Binds the pref_item_user_property layout, whose MAConstraintLayout root also serves as
 * constraintItemUserContainer. inflate creates the layout and passes its root to bind. bind looks
 * up two images, two guidelines, the separator and two text views in a fixed order, and builds the
 * binding only if all of them are found. A missing view makes bind throw with the name of the
 * first absent id, so an instance either holds every view or is not created.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;

public final class PrefItemUserPropertyBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout constraintItemUserContainer;

  @NonNull
  public final MAImageView detailImage;

  /**
   * Guidelines draw nothing, yet bind still requires both, so removing one from the layout makes
   * binding fail.
   */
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

  private PrefItemUserPropertyBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout constraintItemUserContainer, @NonNull MAImageView detailImage,
      @NonNull Guideline gdIcone, @NonNull Guideline guideline2, @NonNull MAImageView imIcon,
      @NonNull MAView sepBottom, @NonNull MATextView tvSubTitle, @NonNull MATextView tvTitle) {
    this.rootView = rootView;
    this.constraintItemUserContainer = constraintItemUserContainer;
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
  public static PrefItemUserPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefItemUserPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item's own root, which the casts
    // in bind depend on; addView runs afterwards only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.pref_item_user_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefItemUserPropertyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // This view is taken by cast, not by search, so it is never null. It throws
      // ClassCastException before any lookup if the root is another class, and it is the same
      // object getRoot returns.
      MAConstraintLayout constraintItemUserContainer = (MAConstraintLayout) rootView;

      id = R.id.detail_image;
      MAImageView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      // This lookup comes after detail_image: with both detail_image and gdIcone missing, id still
      // holds detail_image at the break and that name is reported.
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

      // The root is cast a second time for the root field, so both fields refer to one view.
      return new PrefItemUserPropertyBinding((MAConstraintLayout) rootView,
          constraintItemUserContainer, detailImage, gdIcone, guideline2, imIcon, sepBottom,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
