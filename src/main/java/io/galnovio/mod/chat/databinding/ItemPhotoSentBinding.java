/*
 * Holds typed references to the root ConstraintLayout of the sent-photo message layout and to four
 * views found under it. The flow matches the received-photo binding: inflate calls bind, bind
 * checks each id in order, and the private constructor runs only when all four views exist. Some
 * fields share names with the received binding but not types: messSepUnread is an MAView here and
 * the time view is a plain TextView. Because of this, code written for one binding does not
 * compile against the other without changes.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAFrameLayout;
import io.galnovio.genericui.view.MAView;
import io.galnovio.mod.chat.R;

/**
 * A view binding class for the layout <code>item_photo_sent</code>, giving access to its
 * views, including the root view returned by {@link #getRoot()}.
 */
public final class ItemPhotoSentBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout, so a layout with another
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MAFrameLayout bgMess;

  @NonNull
  public final ImageView imMessage;

  @NonNull
  public final MAView messSepUnread;

  @NonNull
  public final TextView textMessageTime;

  private ItemPhotoSentBinding(@NonNull ConstraintLayout rootView, @NonNull MAFrameLayout bgMess,
      @NonNull ImageView imMessage, @NonNull MAView messSepUnread,
      @NonNull TextView textMessageTime) {
    this.rootView = rootView;
    this.bgMess = bgMess;
    this.imMessage = imMessage;
    this.messSepUnread = messSepUnread;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only supplies layout params and the root stays detached.
   * With true, the root is added as the parent's last child before the views are looked up.
   */
  @NonNull
  public static ItemPhotoSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoSentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is bgMess, imMessage, messSepUnread, then time, so when several views are
    // missing only the first of these is named in the exception.
    missingId: {
      id = R.id.bgMess;
      MAFrameLayout bgMess = rootView.findViewById(id);
      if (bgMess == null) {
        break missingId;
      }

      id = R.id.imMessage;
      ImageView imMessage = rootView.findViewById(id);
      if (imMessage == null) {
        break missingId;
      }

      id = R.id.messSepUnread;
      MAView messSepUnread = rootView.findViewById(id);
      if (messSepUnread == null) {
        break missingId;
      }

      id = R.id.text_message_time;
      // Typed as TextView, so any TextView subclass placed under this id in the layout passes the
      // lookup.
      TextView textMessageTime = rootView.findViewById(id);
      if (textMessageTime == null) {
        break missingId;
      }

      return new ItemPhotoSentBinding((ConstraintLayout) rootView, bgMess, imMessage, messSepUnread,
          textMessageTime);
    }
    // Reached only through a break, so id here always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
