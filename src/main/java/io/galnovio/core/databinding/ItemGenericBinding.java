/*
 * Binds the generic list item layout: three text views, two image views, two guidelines and a
 * loading spinner inside a constraint layout. inflate creates the views and passes the root to
 * bind. bind resolves eight children by id and reuses the root itself as the container. Binding
 * stops at the first missing child with a NullPointerException naming it. A root of the wrong type
 * fails earlier, before any child lookup runs.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;

public final class ItemGenericBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Holds the same object as getRoot(), because bind fills it from the root view rather than from
   * a lookup.
   */
  @NonNull
  public final MAConstraintLayout container;

  @NonNull
  public final MATextView description;

  @NonNull
  public final MAImageView detailImage;

  /**
   * The gdIcone and guideline2 fields are layout guides, not drawn content; bind still requires
   * both ids to exist in the layout.
   */
  @NonNull
  public final Guideline gdIcone;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MAImageView image;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  /**
   * Private, so callers go through bind; every field is then non-null and drawn from one tree.
   */
  private ItemGenericBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout container, @NonNull MATextView description,
      @NonNull MAImageView detailImage, @NonNull Guideline gdIcone, @NonNull Guideline guideline2,
      @NonNull MAImageView image, @NonNull ProgressBar spinner, @NonNull MATextView subtitle,
      @NonNull MATextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.detailImage = detailImage;
    this.gdIcone = gdIcone;
    this.guideline2 = guideline2;
    this.image = image;
    this.spinner = spinner;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even with a parent, so the returned view is the layout's own root, which
    // bind casts. A parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_generic, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      // This cast comes before every lookup. A root that is not a MAConstraintLayout throws
      // ClassCastException before any missing child could be reported.
      MAConstraintLayout container = (MAConstraintLayout) rootView;

      // Lookups follow a fixed order from description to title. For example, with description
      // found but detail_image missing, id is R.id.detail_image when the block is left.
      id = R.id.description;
      MATextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_image;
      MAImageView detailImage = rootView.findViewById(id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.gdIcone;
      Guideline gdIcone = rootView.findViewById(id);
      if (gdIcone == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image;
      MAImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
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

      // The root is cast a second time for the rootView argument; it is the same object passed as
      // container.
      return new ItemGenericBinding((MAConstraintLayout) rootView, container, description,
          detailImage, gdIcone, guideline2, image, spinner, subtitle, title);
    }
    // Names the first missing view in lookup order, not every absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
