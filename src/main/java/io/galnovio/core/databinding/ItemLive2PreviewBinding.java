/*
 * Wraps the item_live_2_preview layout with the same field set and lookup order as the item_live_2
 * holder: a ConstraintLayout root reused as container, an icon view and three text views. Callers
 * get an instance from inflate, which inflates unattached and may then add the root to a parent,
 * or from bind on an existing view. bind fails fast on the first missing child.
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
import io.galnovio.genericui.view.MAIconView;
import io.galnovio.genericui.view.MATextView;

public final class ItemLive2PreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MAIconView iconPlace;

  @NonNull
  public final MATextView place;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  private ItemLive2PreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MAIconView iconPlace,
      @NonNull MATextView place, @NonNull MATextView subtitle, @NonNull MATextView title) {
    this.rootView = rootView;
    this.container = container;
    this.iconPlace = iconPlace;
    this.place = place;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLive2PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLive2PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs to cast. The parent, if given, only supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.item_live_2_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLive2PreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor to the shared error
    // path, with id still set to the view that was not found.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new ItemLive2PreviewBinding((ConstraintLayout) rootView, container, iconPlace, place,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
