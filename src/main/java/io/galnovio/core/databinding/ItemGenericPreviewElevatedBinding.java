/*
 * Binds the elevated preview item layout: a background view, an image, a frame found under the id
 * layout, and a title, all inside a constraint layout root. inflate creates the views and passes
 * the root to bind. bind looks up four children and reuses the root as container. The first
 * missing child stops binding with a NullPointerException naming it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MAFrameLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemGenericPreviewElevatedBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type under R.id.background satisfies the lookup.
   */
  @NonNull
  public final View background;

  /**
   * Same object as getRoot(); bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MAImageView image;

  /**
   * Filled from R.id.layout, not from an id matching the field name.
   */
  @NonNull
  public final MAFrameLayout layout_2;

  @NonNull
  public final MATextView title;

  private ItemGenericPreviewElevatedBinding(@NonNull MAConstraintLayout rootView,
      @NonNull View background, @NonNull MAConstraintLayout container, @NonNull MAImageView image,
      @NonNull MAFrameLayout layout2, @NonNull MATextView title) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.image = image;
    this.layout_2 = layout2;
    this.title = title;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericPreviewElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericPreviewElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the constraint root that bind casts; a parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_generic_preview_elevated, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericPreviewElevatedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // Runs after the background check. A root that is not a MAConstraintLayout throws
      // ClassCastException only if background was found.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      id = R.id.image;
      MAImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // A missing R.id.layout makes the error message name layout, not layout_2.
      id = R.id.layout;
      MAFrameLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.title;
      MATextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemGenericPreviewElevatedBinding((MAConstraintLayout) rootView, background,
          container, image, layout2, title);
    }
    // Reports only the first missing id in the order background, image, layout, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
