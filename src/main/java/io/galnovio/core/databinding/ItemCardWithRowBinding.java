/*
 * Gives typed access to the views of the item_card_with_row layout. inflate builds the view tree
 * and passes its root to bind, which looks up each required child by ID and stops at the first one
 * that is absent. The root must itself be a CardView, and it is exposed both through getRoot and
 * as the public card field.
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
import io.galnovio.genericui.view.MATextView;

public final class ItemCardWithRowBinding implements ViewBinding {
  /**
   * bind stores the same object here and in card.
   */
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
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  private ItemCardWithRowBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull MAConstraintLayout container, @NonNull MATextView date,
      @NonNull AppCompatImageView header, @NonNull MATextView subtitle, @NonNull MATextView title) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.date = date;
    this.header = header;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardWithRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardWithRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies the root's
    // layout params. Attaching happens on the next lines, and parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_card_with_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardWithRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // missing child. For example, if date and title are both absent, the break happens at date and
    // the message names date.
    missingId: {
      // This cast needs no ID lookup; it throws ClassCastException if the layout root is not a
      // CardView.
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

      return new ItemCardWithRowBinding((CardView) rootView, card, container, date, header,
          subtitle, title);
    }
    // Turns the numeric ID into its full resource name, so the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
