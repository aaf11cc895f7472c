/*
 * Wraps the item_footer_card_with_row layout, whose root is a CardView, in an object with typed
 * fields. The root is exposed as container, and a title plus its title container are looked up
 * beneath it. Both inflate overloads end in bind, which throws when either lookup fails.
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
import io.galnovio.genericui.view.MATextView;

public final class ItemFooterCardWithRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking up a child.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MAConstraintLayout titleContainer;

  private ItemFooterCardWithRowBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull MATextView title, @NonNull MAConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterCardWithRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterCardWithRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is returned and the parent only supplies layout
    // params. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_footer_card_with_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterCardWithRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a CardView fails with a ClassCastException
      // first.
      CardView container = (CardView) rootView;

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      MAConstraintLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ItemFooterCardWithRowBinding((CardView) rootView, container, title,
          titleContainer);
    }
    // If title is missing, the message names title even when title_container is also missing,
    // since title is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
