/*
 * Collects the card container, two image views and three text views of the item_product layout
 * into fields on one object backed by a FrameLayout root. inflate builds the layout and passes it
 * to bind. bind resolves the six ids one after another and constructs the instance only when all
 * of them are found. A view missing from the layout surfaces as a NullPointerException naming that
 * id.
 */
package io.galnovio.mod.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.mod.catalog.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageDescription;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemProductBinding(@NonNull FrameLayout rootView,
      @NonNull CardView container,
      @NonNull TextView description,
      @NonNull ImageView imageDescription,
      @NonNull ImageView imageTitle,
      @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.imageDescription = imageDescription;
    this.imageTitle = imageTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches the root; addView below
    // does that. A true attachToParent with a null parent therefore fails.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. If container and description resolve but
    // image_description does not, the break leaves id equal to R.id.image_description, and that is
    // the name reported.
    int id;
    missingId: {
      id = R.id.container;
      CardView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_description;
      ImageView imageDescription = rootView.findViewById(id);
      if (imageDescription == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = rootView.findViewById(id);
      if (imageTitle == null) {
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

      // Every local is non-null here, which is what lets the fields carry @NonNull.
      return new ItemProductBinding((FrameLayout) rootView, container, description, imageDescription, imageTitle, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
