/*
 * Binds the item_annuaire layout, an MAConstraintLayout root with text views, images, a circular
 * picture holder, two Guidelines and a separator, to final typed fields. inflate creates the tree
 * detached, adds it to parent only when attachToParent is true, and passes it to bind. bind
 * resolves ten children by id in a fixed order and either returns a binding whose eleven public
 * fields are all non-null, or throws NullPointerException naming the first id not found. The root
 * is also exposed as constraintAnnuaireContainer, so those two references share one view.
 */
package com.galnovio.genericui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;
import com.galnovio.genericui.R;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;

public final class ItemAnnuaireBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout constraintAnnuaireContainer;

  @NonNull
  public final MATextView description;

  @NonNull
  public final MAImageView detailImage;

  @NonNull
  public final CircleView fragmentUserViewShapePicture;

  @NonNull
  public final Guideline gdIcone;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MAImageView image;

  @NonNull
  public final MAView separatorAnnuaireView;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MATextView tvName;

  private ItemAnnuaireBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout constraintAnnuaireContainer, @NonNull MATextView description,
      @NonNull MAImageView detailImage, @NonNull CircleView fragmentUserViewShapePicture,
      @NonNull Guideline gdIcone, @NonNull Guideline guideline2, @NonNull MAImageView image,
      @NonNull MAView separatorAnnuaireView, @NonNull MATextView subtitle,
      @NonNull MATextView title, @NonNull MATextView tvName) {
    this.rootView = rootView;
    this.constraintAnnuaireContainer = constraintAnnuaireContainer;
    this.description = description;
    this.detailImage = detailImage;
    this.fragmentUserViewShapePicture = fragmentUserViewShapePicture;
    this.gdIcone = gdIcone;
    this.guideline2 = guideline2;
    this.image = image;
    this.separatorAnnuaireView = separatorAnnuaireView;
    this.subtitle = subtitle;
    this.title = title;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnuaireBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with a null parent and no attach, which leaves the root
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnuaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, and with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_annuaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnuaireBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // is searched.
      MAConstraintLayout constraintAnnuaireContainer = (MAConstraintLayout) rootView;

      id = R.id.description;
      MATextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_image;
      MAImageView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.fragment_user_view_shape_picture;
      CircleView fragmentUserViewShapePicture = rootView.findViewById(id);
      if (fragmentUserViewShapePicture == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so a layout without gdIcone fails binding
      // even though a Guideline draws nothing.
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

      id = R.id.image;
      MAImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separatorAnnuaireView;
      MAView separatorAnnuaireView = rootView.findViewById(id);
      if (separatorAnnuaireView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MATextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // tvName is the last lookup, and reaching the return requires all ten lookups to have found
      // a view.
      id = R.id.tvName;
      MATextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAnnuaireBinding((MAConstraintLayout) rootView, constraintAnnuaireContainer,
          description, detailImage, fragmentUserViewShapePicture, gdIcone, guideline2, image,
          separatorAnnuaireView, subtitle, title, tvName);
    }
    // For example, with description and detail_image present but fragment_user_view_shape_picture
    // missing, the third lookup breaks out with id equal to R.id.fragment_user_view_shape_picture,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
