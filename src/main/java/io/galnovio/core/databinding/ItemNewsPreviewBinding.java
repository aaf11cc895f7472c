/*
 * Binds the item_news_preview layout: a FrameLayout root with a card, a content ConstraintLayout,
 * an image, and date and title text views found beneath it. Every inflate path ends in bind, which
 * finds each child by ID, throws a NullPointerException naming the first one absent, and only then
 * casts the root. Unlike the card holders, the root is not exposed as a public field and is
 * reached through getRoot.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class ItemNewsPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView title;

  private ItemNewsPreviewBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView date,
      @NonNull AppCompatImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.date = date;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, and the parent, if any, only shapes its
    // layout parameters. addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, cardView first and title last, and the first miss ends the
      // block with id naming it.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all five lookups, so a root of the wrong type fails only
      // once every child has been found.
      return new ItemNewsPreviewBinding((FrameLayout) rootView, cardView, contentLayout, date,
          imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
