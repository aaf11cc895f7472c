/*
 * Wraps the item_footer_with_row layout, whose ConstraintLayout root doubles as the container
 * field, in an object with typed fields. bind looks up only the title beneath it. Both inflate
 * overloads end in bind, which throws if the title is absent.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MATextView;

public final class ItemFooterWithRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MATextView title;

  private ItemFooterWithRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MATextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterWithRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterWithRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_footer_with_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterWithRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type fails with a ClassCastException before
      // title is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemFooterWithRowBinding((ConstraintLayout) rootView, container, title);
    }
    // title is the only lookup here, so when this line runs, the message always names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
