/*
 * Gives typed access to the five views of a person item: an icon and a user image, each inside its
 * own CircleView, plus a pending text view. inflate builds the tree from item_meet_me_person and
 * passes it to bind. bind looks up every child by id in field order, stops at the first one absent
 * and throws with that view's resource name. Otherwise it casts the root to ConstraintLayout and
 * stores all references in final fields through the private constructor.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.github.florent37.shapeofview.shapes.CircleView;

import io.galnovio.genericui.view.MAImageView;
import io.galnovio.mod.pellatro.R;

public final class ItemMeetMePersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MAImageView itemMeetMePersonIcon;

  /**
   * Two CircleView fields are held: this one wraps the icon, and itemMeetMePersonUserCircleView
   * wraps the user image, so each image's container can be reached apart from the image.
   */
  @NonNull
  public final CircleView itemMeetMePersonIconCircleView;

  /**
   * Typed as a plain TextView, not one of the MA view classes used by the other fields.
   */
  @NonNull
  public final TextView itemMeetMePersonIconPending;

  @NonNull
  public final CircleView itemMeetMePersonUserCircleView;

  @NonNull
  public final MAImageView itemMeetMePersonUserImage;

  private ItemMeetMePersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MAImageView itemMeetMePersonIcon,
      @NonNull CircleView itemMeetMePersonIconCircleView,
      @NonNull TextView itemMeetMePersonIconPending,
      @NonNull CircleView itemMeetMePersonUserCircleView,
      @NonNull MAImageView itemMeetMePersonUserImage) {
    this.rootView = rootView;
    this.itemMeetMePersonIcon = itemMeetMePersonIcon;
    this.itemMeetMePersonIconCircleView = itemMeetMePersonIconCircleView;
    this.itemMeetMePersonIconPending = itemMeetMePersonIconPending;
    this.itemMeetMePersonUserCircleView = itemMeetMePersonUserCircleView;
    this.itemMeetMePersonUserImage = itemMeetMePersonUserImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetMePersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetMePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach off gives the root layout params from parent and still
    // returns the root itself for bind. If attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_meet_me_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetMePersonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Order matters only for the error: if both circle views are missing, the message names
      // item_meet_me_person_icon_circle_view, because it is checked before
      // item_meet_me_person_user_circle_view.
      id = R.id.item_meet_me_person_icon;
      MAImageView itemMeetMePersonIcon = rootView.findViewById(id);
      if (itemMeetMePersonIcon == null) {
        break missingId;
      }

      id = R.id.item_meet_me_person_icon_circle_view;
      CircleView itemMeetMePersonIconCircleView = rootView.findViewById(id);
      if (itemMeetMePersonIconCircleView == null) {
        break missingId;
      }

      id = R.id.item_meet_me_person_icon_pending;
      TextView itemMeetMePersonIconPending = rootView.findViewById(id);
      if (itemMeetMePersonIconPending == null) {
        break missingId;
      }

      id = R.id.item_meet_me_person_user_circle_view;
      CircleView itemMeetMePersonUserCircleView = rootView.findViewById(id);
      if (itemMeetMePersonUserCircleView == null) {
        break missingId;
      }

      id = R.id.item_meet_me_person_user_image;
      MAImageView itemMeetMePersonUserImage = rootView.findViewById(id);
      if (itemMeetMePersonUserImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // even though every child was found.
      return new ItemMeetMePersonBinding((ConstraintLayout) rootView, itemMeetMePersonIcon,
          itemMeetMePersonIconCircleView, itemMeetMePersonIconPending,
          itemMeetMePersonUserCircleView, itemMeetMePersonUserImage);
    }
    // Reached only when a lookup breaks out. The message carries the full resource name held in
    // id, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
