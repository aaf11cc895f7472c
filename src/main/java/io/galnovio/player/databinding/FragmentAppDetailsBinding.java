/*
 * Binds the fragment_app_details layout, whose root is a NestedScrollView, to typed fields. These
 * cover a toolbar with back and overflow images, a card reached through a nested
 * ItemListAppBinding, a version list with its title, separator and card, and a session list with
 * its title. inflate builds the tree and hands it to bind. bind finds every required view by ID in
 * a fixed order and wraps the card view in its own binding. It then either returns a fully
 * populated instance or throws, naming the first ID it could not find.
 */
package io.galnovio.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.R;

/**
 * All fields are final and set once by the constructor, so an instance only holds references to
 * the views found at bind time.
 */
public final class FragmentAppDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView fragmentAppDetailsBackImage;

  /**
   * A binding rather than a view: the card view is found by ID and passed to
   * ItemListAppBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final ItemListAppBinding fragmentAppDetailsCard;

  /**
   * Holds the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView fragmentAppDetailsContent;

  @NonNull
  public final ImageView fragmentAppDetailsOverflowImage;

  /**
   * A ConstraintLayout found by ID somewhere inside the scroll view; it is a different view from
   * the root.
   */
  @NonNull
  public final ConstraintLayout fragmentAppDetailsRoot;

  @NonNull
  public final View fragmentAppDetailsSeparatorVersionView;

  @NonNull
  public final RecyclerView fragmentAppDetailsSessionListRecylcerView;

  @NonNull
  public final TextView fragmentAppDetailsSessionTitleText;

  @NonNull
  public final ConstraintLayout fragmentAppDetailsToolbar;

  @NonNull
  public final CardView fragmentAppDetailsToolbarContainer;

  @NonNull
  public final CardView fragmentAppDetailsVersionListCard;

  @NonNull
  public final RecyclerView fragmentAppDetailsVersionListRecyclerView;

  @NonNull
  public final TextView fragmentAppDetailsVersionTitle;

  /**
   * Private, so every instance comes from bind, which passes only views it has found and checked
   * against null.
   */
  private FragmentAppDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView fragmentAppDetailsBackImage,
      @NonNull ItemListAppBinding fragmentAppDetailsCard,
      @NonNull NestedScrollView fragmentAppDetailsContent,
      @NonNull ImageView fragmentAppDetailsOverflowImage,
      @NonNull ConstraintLayout fragmentAppDetailsRoot,
      @NonNull View fragmentAppDetailsSeparatorVersionView,
      @NonNull RecyclerView fragmentAppDetailsSessionListRecylcerView,
      @NonNull TextView fragmentAppDetailsSessionTitleText,
      @NonNull ConstraintLayout fragmentAppDetailsToolbar,
      @NonNull CardView fragmentAppDetailsToolbarContainer,
      @NonNull CardView fragmentAppDetailsVersionListCard,
      @NonNull RecyclerView fragmentAppDetailsVersionListRecyclerView,
      @NonNull TextView fragmentAppDetailsVersionTitle) {
    this.rootView = rootView;
    this.fragmentAppDetailsBackImage = fragmentAppDetailsBackImage;
    this.fragmentAppDetailsCard = fragmentAppDetailsCard;
    this.fragmentAppDetailsContent = fragmentAppDetailsContent;
    this.fragmentAppDetailsOverflowImage = fragmentAppDetailsOverflowImage;
    this.fragmentAppDetailsRoot = fragmentAppDetailsRoot;
    this.fragmentAppDetailsSeparatorVersionView = fragmentAppDetailsSeparatorVersionView;
    this.fragmentAppDetailsSessionListRecylcerView = fragmentAppDetailsSessionListRecylcerView;
    this.fragmentAppDetailsSessionTitleText = fragmentAppDetailsSessionTitleText;
    this.fragmentAppDetailsToolbar = fragmentAppDetailsToolbar;
    this.fragmentAppDetailsToolbarContainer = fragmentAppDetailsToolbarContainer;
    this.fragmentAppDetailsVersionListCard = fragmentAppDetailsVersionListCard;
    this.fragmentAppDetailsVersionListRecyclerView = fragmentAppDetailsVersionListRecyclerView;
    this.fragmentAppDetailsVersionTitle = fragmentAppDetailsVersionTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params. addView then
    // attaches on request, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed. The
    // lookups run in the order below, so when several views are missing only the first in this
    // order is reported. A view of the wrong class under an ID fails at the assignment with
    // ClassCastException instead.
    missingId: {
      id = R.id.fragment_app_details_back_image;
      ImageView fragmentAppDetailsBackImage = rootView.findViewById(id);
      if (fragmentAppDetailsBackImage == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_card;
      // Found as a plain View because its children are bound by a separate binding class. A
      // missing card stops here, before that nested bind is attempted.
      View fragmentAppDetailsCard = rootView.findViewById(id);
      if (fragmentAppDetailsCard == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates straight out of this method and
      // never reaches the message built below.
      ItemListAppBinding binding_fragmentAppDetailsCard = ItemListAppBinding.bind(fragmentAppDetailsCard);

      // No lookup is needed because this field is the root. The cast fails with ClassCastException
      // unless the layout's root is a NestedScrollView.
      NestedScrollView fragmentAppDetailsContent = (NestedScrollView) rootView;

      id = R.id.fragment_app_details_overflow_image;
      ImageView fragmentAppDetailsOverflowImage = rootView.findViewById(id);
      if (fragmentAppDetailsOverflowImage == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_root;
      ConstraintLayout fragmentAppDetailsRoot = rootView.findViewById(id);
      if (fragmentAppDetailsRoot == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_separator_version_view;
      View fragmentAppDetailsSeparatorVersionView = rootView.findViewById(id);
      if (fragmentAppDetailsSeparatorVersionView == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_session_list_recylcer_view;
      RecyclerView fragmentAppDetailsSessionListRecylcerView = rootView.findViewById(id);
      if (fragmentAppDetailsSessionListRecylcerView == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_session_title_text;
      TextView fragmentAppDetailsSessionTitleText = rootView.findViewById(id);
      if (fragmentAppDetailsSessionTitleText == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_toolbar;
      ConstraintLayout fragmentAppDetailsToolbar = rootView.findViewById(id);
      if (fragmentAppDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_toolbar_container;
      CardView fragmentAppDetailsToolbarContainer = rootView.findViewById(id);
      if (fragmentAppDetailsToolbarContainer == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_version_list_card;
      CardView fragmentAppDetailsVersionListCard = rootView.findViewById(id);
      if (fragmentAppDetailsVersionListCard == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_version_list_recycler_view;
      RecyclerView fragmentAppDetailsVersionListRecyclerView = rootView.findViewById(id);
      if (fragmentAppDetailsVersionListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_app_details_version_title;
      TextView fragmentAppDetailsVersionTitle = rootView.findViewById(id);
      if (fragmentAppDetailsVersionTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument is non-null. The root is
      // passed twice, as rootView and as the content field.
      return new FragmentAppDetailsBinding((NestedScrollView) rootView,
          fragmentAppDetailsBackImage, binding_fragmentAppDetailsCard, fragmentAppDetailsContent,
          fragmentAppDetailsOverflowImage, fragmentAppDetailsRoot,
          fragmentAppDetailsSeparatorVersionView, fragmentAppDetailsSessionListRecylcerView,
          fragmentAppDetailsSessionTitleText, fragmentAppDetailsToolbar,
          fragmentAppDetailsToolbarContainer, fragmentAppDetailsVersionListCard,
          fragmentAppDetailsVersionListRecyclerView, fragmentAppDetailsVersionTitle);
    }
    // Example: if fragment_app_details_version_title is the only view absent, every earlier lookup
    // passes and id holds its ID. The message ends with id/fragment_app_details_version_title,
    // taken from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
