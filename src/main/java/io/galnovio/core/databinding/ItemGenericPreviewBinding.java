/*
 * Binds the generic preview card layout: badge, inner container, a "more" image, a frame for
 * preview content and a title. inflate builds the views and passes the root to bind. bind looks up
 * five children by id and uses the root CardView both as the root and as the card field. Binding
 * stops at the first missing child with a NullPointerException naming it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnovio.genericui.badge.NotificationBadge;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemGenericPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NotificationBadge badge;

  /**
   * Same instance as getRoot(), because bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MAImageView more;

  /**
   * Typed as a plain FrameLayout, so the layout may use any FrameLayout subclass under
   * preview_layout.
   */
  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final MATextView title;

  private ItemGenericPreviewBinding(@NonNull CardView rootView,
      @NonNull NotificationBadge badge, @NonNull CardView card, @NonNull ConstraintLayout container,
      @NonNull MAImageView more, @NonNull FrameLayout previewLayout, @NonNull MATextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.container = container;
    this.more = more;
    this.previewLayout = previewLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the card itself, which bind casts; a parent, if
    // present, only sizes layout params.
    View root = inflater.inflate(R.layout.item_generic_preview, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.badge;
      NotificationBadge badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // Comes after the badge lookup. A root of the wrong type throws ClassCastException only once
      // badge is found, and before container is checked.
      CardView card = (CardView) rootView;

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more;
      MAImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      FrameLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as card.
      return new ItemGenericPreviewBinding((CardView) rootView, badge, card, container, more,
          previewLayout, title);
    }
    // For example, if more and title are both absent, the message names more, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
