/*
 * Gives typed access to the views of the item_news_topic_preview layout, whose root is a
 * FrameLayout holding a card with a date, an image, a subtitle and a title. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each child by id
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find. All fields are set once in the private constructor, so callers read them and call getRoot
 * to place the tree.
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

@SuppressWarnings("ALL")
public final class ItemNewsTopicPreviewBinding implements ViewBinding {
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
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ItemNewsTopicPreviewBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView date,
      @NonNull AppCompatImageView imageView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.date = date;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsTopicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in the XML are not resolved against
    // any container; inside a list or layout, prefer the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsTopicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, even when parent is given, so parent only
    // resolves layout params; attaching is done by addView below. With attachToParent true and a
    // null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_news_topic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsTopicPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Each lookup breaks out of this block on null, so reaching the return means all six children
    // were found; any break falls through to the error code after the block.
    missingId: {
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

      // The cast throws ClassCastException if the given view is not a FrameLayout, for example a
      // view that was not inflated from this layout.
      return new ItemNewsTopicPreviewBinding((FrameLayout) rootView, cardView, contentLayout, date,
          imageView, subtitle, title);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so a missing date view
    // gives a message ending in "id/date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
