/*
 * Gives typed access to the four child views of the item_top_detail_news layout, whose root is a
 * LinearLayout. inflate inflates the layout and hands the root to bind, and bind also works on an
 * existing tree. Each child is found by id in a fixed order, and the first one missing aborts with
 * an exception naming it, so bind returns only a fully populated binding.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ItemTopDetailNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemTopDetailNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull AppCompatImageView imageView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is a separate step. attachToParent set to
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_top_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopDetailNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so these views may be nested at any
      // depth.
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws a ClassCastException even
      // after all four lookups succeed.
      return new ItemTopDetailNewsBinding((LinearLayout) rootView, date, imageView, subtitle,
          title);
    }
    // id holds the first id whose lookup returned null, because each break directly follows its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
