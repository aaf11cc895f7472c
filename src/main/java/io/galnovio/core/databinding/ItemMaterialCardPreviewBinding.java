/*
 * Binds the item_material_card_preview layout, whose root is a CardView exposed both privately as
 * rootView and publicly as card. The card holds a constraint container, a header image, a place
 * icon, and date, place, subtitle and title text views, all of them required. bind resolves them
 * in the order of the fields and stops at the first missing one, throwing a NullPointerException
 * that names it. inflate always ends in bind, so a layout missing any of these views cannot
 * produce an instance.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAIconView;
import io.galnovio.genericui.view.MATextView;

public final class ItemMaterialCardPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MATextView date;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final MAIconView iconPlace;

  @NonNull
  public final MATextView place;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  private ItemMaterialCardPreviewBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull MAConstraintLayout container, @NonNull MATextView date,
      @NonNull AppCompatImageView header, @NonNull MAIconView iconPlace,
      @NonNull MATextView place, @NonNull MATextView subtitle, @NonNull MATextView title) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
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
  public static ItemMaterialCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Attaching, when asked, happens through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_material_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as the card itself. Unlike the children it is not looked up by ID, so
      // only its type is checked, by this cast.
      CardView card = (CardView) rootView;

      id = R.id.container;
      MAConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      MATextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatImageView header = rootView.findViewById(id);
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

      return new ItemMaterialCardPreviewBinding((CardView) rootView, card, container, date, header,
          iconPlace, place, subtitle, title);
    }
    // For example, if header is absent, container and date have already been found and id holds
    // R.id.header, so the message ends in id/header. icon_place and the later IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
