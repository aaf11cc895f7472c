/*
 * Binds one received-message row, the item_message_received layout, to typed fields for its
 * background, unread separator, avatar, new-message markers, name, time and text. inflate creates
 * the row and passes its root to bind. bind checks nine ids in order and either returns a fully
 * populated binding or throws for the first id it cannot find. The root is kept as a plain
 * ConstraintLayout and returned by getRoot.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ItemMessageReceivedBinding implements ViewBinding {
  /**
   * Unlike the chat fragment bindings, the root type here is ConstraintLayout, so getRoot returns
   * that type and bind's final cast needs only a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MAFrameLayout bgMess;

  /**
   * Here the messSepUnread id is typed as MAConstraintLayout, while ItemMessageSentBinding types
   * the same id as MAView; each binding casts against its own layout only.
   */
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

  @NonNull
  public final MATextView tvMessage;

  private ItemMessageReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MAFrameLayout bgMess, @NonNull MAConstraintLayout messSepUnread,
      @NonNull MAShapeImageView messageUserAvatar, @NonNull MATextView newMessageTextView,
      @NonNull MAView newMessageView, @NonNull MAView newMessageView2,
      @NonNull MATextView textMessageName, @NonNull MATextView textMessageTime,
      @NonNull MATextView tvMessage) {
    this.rootView = rootView;
    this.bgMess = bgMess;
    this.messSepUnread = messSepUnread;
    this.messageUserAvatar = messageUserAvatar;
    this.newMessageTextView = newMessageTextView;
    this.newMessageView = newMessageView;
    this.newMessageView2 = newMessageView2;
    this.textMessageName = textMessageName;
    this.textMessageTime = textMessageTime;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for its layout params but not attached, so the caller
    // decides when to add it; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceivedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The nine checks run in field order and stop at the first null; for example, if all eight
    // earlier views exist but tvMessage does not, id holds R.id.tvMessage and the exception names
    // it.
    missingId: {
      id = R.id.bgMess;
      MAFrameLayout bgMess = rootView.findViewById(id);
      if (bgMess == null) {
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

      // The name and time ids use underscores while their fields are camelCase; the layout must
      // define text_message_name and text_message_time.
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

      id = R.id.tvMessage;
      MATextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed, so every @NonNull field is set; the root is cast
      // to ConstraintLayout.
      return new ItemMessageReceivedBinding((ConstraintLayout) rootView, bgMess, messSepUnread,
          messageUserAvatar, newMessageTextView, newMessageView, newMessageView2, textMessageName,
          textMessageTime, tvMessage);
    }
    // Converts the last id tried into its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
