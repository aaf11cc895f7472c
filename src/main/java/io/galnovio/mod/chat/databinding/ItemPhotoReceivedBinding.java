/*
 * Holds typed references to the root ConstraintLayout of the received-photo message layout and to
 * nine views found under it, so callers can fill a row without repeated id lookups. Both inflate
 * overloads end in bind. bind looks up each view by id in a fixed order and passes them to the
 * private constructor, and an instance is built only when every lookup succeeds. A missing view
 * stops binding with a NullPointerException that names the resource, so this class and the layout
 * must change together. All fields are final and set once, which keeps a binding tied to the view
 * tree it was made from.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MAFrameLayout;
import io.galnovio.genericui.view.MAShapeImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.mod.chat.R;

/**
 * A view binding class for the layout <code>item_photo_received</code>, giving access to its
 * views, including the root view returned by {@link #getRoot()}.
 */
public final class ItemPhotoReceivedBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it is given to ConstraintLayout, so a tree
   * with a different root type fails there with a ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MAFrameLayout bgMess;

  @NonNull
  public final ImageView imMessage;

  @NonNull
  public final MAConstraintLayout messSepUnread;

  @NonNull
  public final MAShapeImageView messageUserAvatar;

  @NonNull
  public final MATextView newMessageTextView;

  @NonNull
  public final MAView newMessageView;

  @NonNull
  public final MAView newMessageView2;

  @NonNull
  public final MATextView textMessageName;

  @NonNull
  public final MATextView textMessageTime;

  /**
   * Private so that instances come only from bind, which supplies each argument only after
   * checking it is non-null and found in the same tree.
   */
  private ItemPhotoReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MAFrameLayout bgMess, @NonNull ImageView imMessage,
      @NonNull MAConstraintLayout messSepUnread, @NonNull MAShapeImageView messageUserAvatar,
      @NonNull MATextView newMessageTextView, @NonNull MAView newMessageView,
      @NonNull MAView newMessageView2, @NonNull MATextView textMessageName,
      @NonNull MATextView textMessageTime) {
    this.rootView = rootView;
    this.bgMess = bgMess;
    this.imMessage = imMessage;
    this.messSepUnread = messSepUnread;
    this.messageUserAvatar = messageUserAvatar;
    this.newMessageTextView = newMessageTextView;
    this.newMessageView = newMessageView;
    this.newMessageView2 = newMessageView2;
    this.textMessageName = textMessageName;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it before it is shown.
   */
  @NonNull
  public static ItemPhotoReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: the parent is still used to build layout params
    // for the root, and adding the view by hand afterwards lets both cases share one bind path.
    // With attachToParent true and a null parent, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_photo_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout, not only one made by inflate, and repeats
   * the same lookups each time it is called.
   */
  @NonNull
  public static ItemPhotoReceivedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if imMessage is absent, the lookup of bgMess has already passed, id now holds
    // R.id.imMessage, and the break skips every later lookup and the constructor call.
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
      MAConstraintLayout messSepUnread = rootView.findViewById(id);
      if (messSepUnread == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      MAShapeImageView messageUserAvatar = rootView.findViewById(id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.newMessageTextView;
      MATextView newMessageTextView = rootView.findViewById(id);
      if (newMessageTextView == null) {
        break missingId;
      }

      id = R.id.newMessageView;
      MAView newMessageView = rootView.findViewById(id);
      if (newMessageView == null) {
        break missingId;
      }

      id = R.id.newMessageView2;
      MAView newMessageView2 = rootView.findViewById(id);
      if (newMessageView2 == null) {
        break missingId;
      }

      // The ids for name and time use underscores while the fields are camel case; the fields keep
      // their names when the id text differs, so searches by id need the underscore form.
      id = R.id.text_message_name;
      MATextView textMessageName = rootView.findViewById(id);
      if (textMessageName == null) {
        break missingId;
      }

      id = R.id.text_message_time;
      MATextView textMessageTime = rootView.findViewById(id);
      if (textMessageTime == null) {
        break missingId;
      }

      return new ItemPhotoReceivedBinding((ConstraintLayout) rootView, bgMess, imMessage,
          messSepUnread, messageUserAvatar, newMessageTextView, newMessageView, newMessageView2,
          textMessageName, textMessageTime);
    }
    // Turns the numeric id into its full resource name so the exception message points to a named
    // layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
