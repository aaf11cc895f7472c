/*
 * Wraps the item_material_cards layout: a CardView root, kept as both rootView and card, with a
 * constraint container, a header image, a place icon and four text views found by ID. The header
 * is held as a plain ImageView here. Obtaining an instance always runs bind, which checks the
 * children in a fixed order and throws on the first missing one. As a result, every public field
 * of a returned binding is non-null.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAIconView;
import io.galnovio.genericui.view.MATextView;

public final class ItemMaterialCardsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final MAConstraintLayout constraintMatrialCardContainer;

  @NonNull
  public final MATextView date;

  @NonNull
  public final ImageView header;

  @NonNull
  public final MAIconView iconPlace;

  @NonNull
  public final MATextView place;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  private ItemMaterialCardsBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull MAConstraintLayout constraintMatrialCardContainer, @NonNull MATextView date,
      @NonNull ImageView header, @NonNull MAIconView iconPlace, @NonNull MATextView place,
      @NonNull MATextView subtitle, @NonNull MATextView title) {
    this.rootView = rootView;
    this.card = card;
    this.constraintMatrialCardContainer = constraintMatrialCardContainer;
    this.date = date;
    this.header = header;
    this.iconPlace = iconPlace;
    this.place = place;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches here with a null parent and false, so the root gets no
    // parent layout parameters and is left detached.
    View root = inflater.inflate(R.layout.item_material_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialCardsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the error path after the block can name
    // whichever view was missing.
    int id;
    missingId: {
      // card and rootView end up as the same object, and a non-CardView root fails with
      // ClassCastException before any child lookup.
      CardView card = (CardView) rootView;

      id = R.id.constraintMatrialCardContainer;
      MAConstraintLayout constraintMatrialCardContainer = rootView.findViewById(id);
      if (constraintMatrialCardContainer == null) {
        break missingId;
      }

      id = R.id.date;
      MATextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_place;
      MAIconView iconPlace = rootView.findViewById(id);
      if (iconPlace == null) {
        break missingId;
      }

      id = R.id.place;
      MATextView place = rootView.findViewById(id);
      if (place == null) {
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

      // Reached only when all seven lookups succeeded.
      return new ItemMaterialCardsBinding((CardView) rootView, card, constraintMatrialCardContainer,
          date, header, iconPlace, place, subtitle, title);
    }
    // getResourceName gives the package:type/entry name, so a missing date view, for example,
    // reports an ID ending in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
