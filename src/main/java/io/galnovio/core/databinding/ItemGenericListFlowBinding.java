/*
 * Binds the list-style flow card layout: badge, an inner constraint container, date, image, title
 * and title container. inflate creates the views and delegates to bind. bind resolves each child
 * by id, checking each in turn, and exposes the root CardView both as the root and as the card
 * field. The first absent child ends binding with a NullPointerException that names it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.badge.NotificationBadge;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.ElevationImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemGenericListFlowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NotificationBadge badge;

  /**
   * Same object as getRoot(); bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final CardView card;

  /**
   * Unlike card, this is a child found by R.id.container, so the layout must declare that id below
   * the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MATextView date;

  @NonNull
  public final ElevationImageView image;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MALinearLayout titleLayout;

  private ItemGenericListFlowBinding(@NonNull CardView rootView,
      @NonNull NotificationBadge badge, @NonNull CardView card, @NonNull ConstraintLayout container,
      @NonNull MATextView date, @NonNull ElevationImageView image, @NonNull MATextView title,
      @NonNull MALinearLayout titleLayout) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.container = container;
    this.date = date;
    this.image = image;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericListFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so neither layout params nor attachment come from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericListFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the card itself. A given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_generic_list_flow, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent; otherwise a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericListFlowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.badge;
      NotificationBadge badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // Runs after the badge check. A non-CardView root throws ClassCastException only when badge
      // exists, and before container is looked up.
      CardView card = (CardView) rootView;

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      MATextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ElevationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      MALinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as card.
      return new ItemGenericListFlowBinding((CardView) rootView, badge, card, container, date, image,
          title, titleLayout);
    }
    // Only the first gap in the order badge, container, date, image, title, title_layout is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
