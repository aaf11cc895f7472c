/*
 * Binds the generic flow card layout: background, badge, date, image, title and title container.
 * inflate builds the views and hands the root to bind. bind looks up six children by id and stores
 * the root CardView under two names, the private root and the public card field. The first missing
 * child stops binding with a NullPointerException naming its id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.badge.NotificationBadge;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.ImageBackgroundLayout;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.view.ElevationImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemGenericFlowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageBackgroundLayout background;

  @NonNull
  public final NotificationBadge badge;

  /**
   * Always the same object as getRoot(), because bind fills it from the root view itself, not from
   * a lookup.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final MATextView date;

  @NonNull
  public final ElevationImageView image;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MALinearLayout titleLayout;

  private ItemGenericFlowBinding(@NonNull CardView rootView,
      @NonNull ImageBackgroundLayout background, @NonNull NotificationBadge badge,
      @NonNull CardView card, @NonNull MATextView date, @NonNull ElevationImageView image,
      @NonNull MATextView title, @NonNull MALinearLayout titleLayout) {
    this.rootView = rootView;
    this.background = background;
    this.badge = badge;
    this.card = card;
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
  public static ItemGenericFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the card itself; attaching here would return the parent
    // and break the casts in bind.
    View root = inflater.inflate(R.layout.item_generic_flow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericFlowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.background;
      ImageBackgroundLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badge;
      NotificationBadge badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // Sits between the lookups. If background or badge is missing, the missing-id error wins; if
      // both exist but the root is not a CardView, ClassCastException is thrown before date is
      // checked.
      CardView card = (CardView) rootView;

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

      // Passes the root twice: once as the holder's root and once as the card field.
      return new ItemGenericFlowBinding((CardView) rootView, background, badge, card, date, image,
          title, titleLayout);
    }
    // For example, with date, image and title all present but title_layout absent, the message
    // names title_layout, the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
