/*
 * Gives typed access to the item_rss_card layout, whose FrameLayout root holds a card with a
 * header image, a progress spinner and title and subtitle texts. The inflate overloads build the
 * tree and pass the root to bind. bind looks up the five children by id and returns a binding if
 * all are found, or throws naming the first missing id. The fields are fixed at construction.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

@SuppressWarnings("ALL")
public final class ItemRssCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MAImageView imHeader;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MATextView tvSubTitle;

  @NonNull
  public final MATextView tvTitle;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private ItemRssCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull MAImageView imHeader, @NonNull ProgressBar spinner, @NonNull MATextView tvSubTitle,
      @NonNull MATextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imHeader = imHeader;
    this.spinner = spinner;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRssCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRssCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only resolves layout params; addView attaches on request and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.item_rss_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRssCardBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Checks run in the order card_view, imHeader, spinner, tvSubTitle, tvTitle, and the first
    // null result ends the search.
    missingId: {
      // This layout uses the id card_view for the card, so a missing card is reported as
      // "id/card_view".
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imHeader;
      MAImageView imHeader = rootView.findViewById(id);
      if (imHeader == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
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

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ItemRssCardBinding((FrameLayout) rootView, cardView, imHeader, spinner,
          tvSubTitle, tvTitle);
    }
    // getResourceName gives a "package:id/name" string for the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
