/*
 * Gives typed access to the item_poi_search layout, whose ConstraintLayout root holds an icon, a
 * subtitle and a title. The inflate overloads build the tree and pass the root to bind. bind
 * exposes the root again as container and looks up the three children by id. It returns a binding
 * when all three exist, or throws naming the first missing id.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

@SuppressWarnings("ALL")
public final class ItemPoiSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot: bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ItemPoiSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; addView attaches on request and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.item_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type throws
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The order is icon, subtitle, title; if both icon and title are absent, only the icon id is
      // reported.
      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemPoiSearchBinding((ConstraintLayout) rootView, container, icon, subtitle,
          title);
    }
    // Turns the int id into a "package:id/name" string; a missing title, for example, gives a
    // message ending in "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
