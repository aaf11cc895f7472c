/*
 * Binds the interest item card layout: a checkbox, an inner constraint container, a description,
 * an image and a title. inflate builds the views and passes the root to bind. bind resolves five
 * children by id and exposes the root CardView both as the root and as layout_2. The first missing
 * child stops binding with a NullPointerException that names its id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;

public final class ItemInterestCenterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * A child found by R.id.container, not the root; the layout must declare it below the card.
   */
  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MATextView description;

  @NonNull
  public final ImageView image;

  /**
   * Same object as getRoot(), because bind assigns the root itself here.
   */
  @NonNull
  public final CardView layout_2;

  @NonNull
  public final MATextView title;

  private ItemInterestCenterBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull MAConstraintLayout container,
      @NonNull MATextView description, @NonNull ImageView image, @NonNull CardView layout2,
      @NonNull MATextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.description = description;
    this.image = image;
    this.layout_2 = layout2;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the card itself; attaching here would return the
    // parent and break the cast in bind.
    View root = inflater.inflate(R.layout.item_interest_center, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.container;
      MAConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      MATextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Placed after the image lookup. A non-CardView root throws ClassCastException only when
      // checkBox, container, description and image all exist, and before title is checked.
      CardView layout2 = (CardView) rootView;

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layout2.
      return new ItemInterestCenterBinding((CardView) rootView, checkBox, container, description,
          image, layout2, title);
    }
    // For example, with checkBox present but container missing, id is R.id.container and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
