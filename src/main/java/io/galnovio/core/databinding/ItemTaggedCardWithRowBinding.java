/*
 * Gives typed access to the thirteen views of the item_tagged_card_with_row layout, among them a
 * RecyclerView, a ProgressBar and two CardViews. inflate inflates the layout and forwards the root
 * to bind, and bind may also be called directly on an already inflated tree. bind runs twelve id
 * lookups in a fixed order and stops at the first missing one, reporting it by resource name; it
 * builds the binding only when all of them succeed. container is not looked up: it is the root
 * LinearLayout itself, so container and getRoot return the same object.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MATextView;

public final class ItemTaggedCardWithRowBinding implements ViewBinding {
  /**
   * Same object as container; exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MATextView action;

  @NonNull
  public final CardView card;

  @NonNull
  public final MAConstraintLayout cardLayout;

  @NonNull
  public final CardView cardSection;

  /**
   * Filled by casting the root, not by an id, so it is the one field that cannot trigger the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MATextView date;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final LinearLayout layoutSection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final MATextView subtitle;

  @NonNull
  public final MATextView title;

  @NonNull
  public final MATextView titleSection;

  private ItemTaggedCardWithRowBinding(@NonNull LinearLayout rootView, @NonNull MATextView action,
      @NonNull CardView card, @NonNull MAConstraintLayout cardLayout, @NonNull CardView cardSection,
      @NonNull LinearLayout container, @NonNull MATextView date,
      @NonNull AppCompatImageView header, @NonNull LinearLayout layoutSection,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar spinner,
      @NonNull MATextView subtitle, @NonNull MATextView title, @NonNull MATextView titleSection) {
    this.rootView = rootView;
    this.action = action;
    this.card = card;
    this.cardLayout = cardLayout;
    this.cardSection = cardSection;
    this.container = container;
    this.date = date;
    this.header = header;
    this.layoutSection = layoutSection;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.subtitle = subtitle;
    this.title = title;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaggedCardWithRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaggedCardWithRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs. The parent still lets the inflater build matching layout params.
    // Attaching happens below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tagged_card_with_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaggedCardWithRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and search the whole tree under the root, so the views can be
      // nested at any depth.
      id = R.id.action;
      MATextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_layout;
      MAConstraintLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_section;
      CardView cardSection = rootView.findViewById(id);
      if (cardSection == null) {
        break missingId;
      }

      // The root is cast partway through, after four successful lookups. If the root is not a
      // LinearLayout, this throws a ClassCastException instead of the missing-view exception, and
      // the later ids are never checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.date;
      MATextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_section;
      LinearLayout layoutSection = rootView.findViewById(id);
      if (layoutSection == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.title_section;
      MATextView titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }

      // The root is cast again for rootView. This always succeeds once the cast for container has
      // succeeded, since both cast the same object.
      return new ItemTaggedCardWithRowBinding((LinearLayout) rootView, action, card, cardLayout,
          cardSection, container, date, header, layoutSection, recyclerView, spinner, subtitle,
          title, titleSection);
    }
    // id holds the last value assigned before the break, which is the first view found missing. A
    // change to the lookup order changes which view gets reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
