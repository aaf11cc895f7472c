/*
 * Binds the generic action card layout: the background layout, the notification badge, the title
 * text and the title's container. inflate builds the views and delegates to bind. bind looks up
 * each child by id and returns a holder whose root is the CardView itself. Any missing child stops
 * binding with a NullPointerException naming that id.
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
import io.galnovio.genericui.view.MATextView;

public final class ItemGenericActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageBackgroundLayout background;

  @NonNull
  public final NotificationBadge badge;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MALinearLayout titleLayout;

  /**
   * Reached only from bind, so all four child references are guaranteed non-null when the object
   * exists.
   */
  private ItemGenericActionBinding(@NonNull CardView rootView,
      @NonNull ImageBackgroundLayout background, @NonNull NotificationBadge badge,
      @NonNull MATextView title, @NonNull MALinearLayout titleLayout) {
    this.rootView = rootView;
    this.background = background;
    this.badge = badge;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and the card is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the card itself; when a parent is given, it is
    // used only to size layout params. bind relies on receiving the card.
    View root = inflater.inflate(R.layout.item_generic_action, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericActionBinding bind(@NonNull View rootView) {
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

      // The cast runs only after every lookup succeeds, so a root that is not a CardView surfaces
      // as ClassCastException rather than as a missing-id error.
      return new ItemGenericActionBinding((CardView) rootView, background, badge, title,
          titleLayout);
    }
    // Lookups run in the order background, badge, title, title_layout. If badge and title are both
    // missing, the message names badge, because binding stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
