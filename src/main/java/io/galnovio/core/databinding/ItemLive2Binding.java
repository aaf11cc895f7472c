/*
 * Binds the item_live_2 layout: a ConstraintLayout root carrying a place icon and three text
 * views. inflate delegates to bind, which checks iconPlace, place, subtitle and title in that
 * order. It reports the first absent one by resource name in a NullPointerException. container is
 * the root itself, cast before any lookup, so it needs no ID of its own.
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

public final class ItemLive2Binding implements ViewBinding {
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

  private ItemLive2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull MAIconView iconPlace, @NonNull MATextView place, @NonNull MATextView subtitle,
      @NonNull MATextView title) {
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
  public static ItemLive2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLive2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload passes null here, so the root is created without parent layout
    // parameters.
    View root = inflater.inflate(R.layout.item_live_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLive2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // is checked.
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

      return new ItemLive2Binding((ConstraintLayout) rootView, container, iconPlace, place,
          subtitle, title);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form, so a missing
    // subtitle view yields a message ending in id/subtitle rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
