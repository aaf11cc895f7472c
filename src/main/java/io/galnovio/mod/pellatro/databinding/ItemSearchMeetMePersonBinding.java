/*
 * Gives typed access to the five views of a searchable person item: a check image, a circle frame,
 * first and last name texts, and a person image. inflate builds the tree from
 * item_search_meet_me_person and calls bind. bind finds each child by id in field order, throws at
 * the first absent one with its resource name, and otherwise casts the root to ConstraintLayout
 * and stores all five in final fields. Callers read and update these views directly; the binding
 * adds no logic.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;

import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.mod.pellatro.R;

public final class ItemSearchMeetMePersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An image view separate from itemSearchMeetMePersonImage, so the check and the person image can
   * be changed on their own.
   */
  @NonNull
  public final MAImageView itemSearchMeetMePersonCheck;

  @NonNull
  public final CircleView itemSearchMeetMePersonCircleView;

  /**
   * First and last names sit in two separate text views, so each can be set apart from the other.
   */
  @NonNull
  public final MATextView itemSearchMeetMePersonFirstname;

  @NonNull
  public final MAImageView itemSearchMeetMePersonImage;

  @NonNull
  public final MATextView itemSearchMeetMePersonLastname;

  private ItemSearchMeetMePersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MAImageView itemSearchMeetMePersonCheck,
      @NonNull CircleView itemSearchMeetMePersonCircleView,
      @NonNull MATextView itemSearchMeetMePersonFirstname,
      @NonNull MAImageView itemSearchMeetMePersonImage,
      @NonNull MATextView itemSearchMeetMePersonLastname) {
    this.rootView = rootView;
    this.itemSearchMeetMePersonCheck = itemSearchMeetMePersonCheck;
    this.itemSearchMeetMePersonCircleView = itemSearchMeetMePersonCircleView;
    this.itemSearchMeetMePersonFirstname = itemSearchMeetMePersonFirstname;
    this.itemSearchMeetMePersonImage = itemSearchMeetMePersonImage;
    this.itemSearchMeetMePersonLastname = itemSearchMeetMePersonLastname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMeetMePersonBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent shortcut: the root is inflated detached and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMeetMePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but not for attaching, so bind receives this
    // layout's root; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_meet_me_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMeetMePersonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The check image is looked up first, so a layout missing every child reports
    // item_search_meet_me_person_check.
    missingId: {
      id = R.id.item_search_meet_me_person_check;
      MAImageView itemSearchMeetMePersonCheck = rootView.findViewById(id);
      if (itemSearchMeetMePersonCheck == null) {
        break missingId;
      }

      id = R.id.item_search_meet_me_person_circle_view;
      CircleView itemSearchMeetMePersonCircleView = rootView.findViewById(id);
      if (itemSearchMeetMePersonCircleView == null) {
        break missingId;
      }

      id = R.id.item_search_meet_me_person_firstname;
      MATextView itemSearchMeetMePersonFirstname = rootView.findViewById(id);
      if (itemSearchMeetMePersonFirstname == null) {
        break missingId;
      }

      id = R.id.item_search_meet_me_person_image;
      MAImageView itemSearchMeetMePersonImage = rootView.findViewById(id);
      if (itemSearchMeetMePersonImage == null) {
        break missingId;
      }

      id = R.id.item_search_meet_me_person_lastname;
      MATextView itemSearchMeetMePersonLastname = rootView.findViewById(id);
      if (itemSearchMeetMePersonLastname == null) {
        break missingId;
      }

      // Every reference is non-null here; the root cast to ConstraintLayout is the last way this
      // method can fail.
      return new ItemSearchMeetMePersonBinding((ConstraintLayout) rootView,
          itemSearchMeetMePersonCheck, itemSearchMeetMePersonCircleView,
          itemSearchMeetMePersonFirstname, itemSearchMeetMePersonImage,
          itemSearchMeetMePersonLastname);
    }
    // Only a break from the block reaches here, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
