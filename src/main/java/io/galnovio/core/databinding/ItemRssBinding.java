/*
 * Gives typed access to the views of the item_rss layout, whose MAConstraintLayout root holds two
 * images, title, subtitle and description texts, a progress spinner and two Guidelines. The
 * inflate overloads build the tree and pass the root to bind. bind reuses the root as
 * constraintItemRssContainer and looks up the eight children by id, stopping at the first one that
 * is absent. It throws an exception naming that id, or builds the binding once all are present.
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

@SuppressWarnings("ALL")
public final class ItemRssBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot: bind takes it from the root by cast, not by id.
   */
  @NonNull
  public final MAConstraintLayout constraintItemRssContainer;

  @NonNull
  public final MATextView description;

  @NonNull
  public final MAImageView detailImage;

  /**
   * Guidelines are lookup targets like any other child, so removing either from the layout makes
   * bind throw even though they draw nothing.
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

  private ItemRssBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout constraintItemRssContainer, @NonNull MATextView description,
      @NonNull MAImageView detailImage, @NonNull Guideline gdIcone, @NonNull Guideline guideline2,
      @NonNull MAImageView image, @NonNull ProgressBar spinner, @NonNull MATextView subtitle,
      @NonNull MATextView title) {
    this.rootView = rootView;
    this.constraintItemRssContainer = constraintItemRssContainer;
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
  public static ItemRssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only resolves layout params; attaching is left to addView below, which throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRssBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Lookups run in the order description, detail_image, gdIcone, guideline2, image, spinner,
    // subtitle, title. With only spinner and title missing, the message names spinner.
    missingId: {
      // The cast comes before every lookup, so a wrong root type fails with ClassCastException and
      // never reaches the missing-id message.
      MAConstraintLayout constraintItemRssContainer = (MAConstraintLayout) rootView;

      id = R.id.description;
      MATextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The XML id detail_image maps to the field detailImage, so the message uses the underscore
      // form while callers use the camel-case field.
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

      return new ItemRssBinding((MAConstraintLayout) rootView, constraintItemRssContainer,
          description, detailImage, gdIcone, guideline2, image, spinner, subtitle, title);
    }
    // Only a break reaches this point, so id holds the resource id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
