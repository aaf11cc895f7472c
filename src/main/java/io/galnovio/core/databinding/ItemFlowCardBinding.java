/*
 * Wraps the item_flow_card layout, whose root is a CardView, in an object with typed fields. The
 * root itself also serves as the card field, and the other three views are looked up by ID beneath
 * it. Both inflate overloads inflate the layout and hand its root to bind, which builds the
 * instance only when all three lookups succeed.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemFlowCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MAImageView header;

  @NonNull
  public final MATextView title;

  private ItemFlowCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull MAConstraintLayout container, @NonNull MAImageView header,
      @NonNull MATextView title) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below,
    // and a true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_flow_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException before any missing ID can be reported.
      CardView card = (CardView) rootView;

      id = R.id.container;
      MAConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      MAImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFlowCardBinding((CardView) rootView, card, container, header, title);
    }
    // id holds the last ID tried. If header is missing, the message names header even when title
    // is missing as well, because the block stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
