/*
 * Binds one sent-message row, the item_message_sent layout, to four typed fields for its
 * background, unread separator, time and text. inflate creates the row and hands the root to bind.
 * bind looks the ids up in order and throws for the first one missing, so a returned binding has
 * all four views.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAFrameLayout;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.mod.chat.R;

public final class ItemMessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MAFrameLayout bgMess;

  /**
   * Typed as MAView here, while the received-row binding types the same id as MAConstraintLayout.
   */
  @NonNull
  public final MAView messSepUnread;

  /**
   * Declared as plain TextView, so any TextView or subclass under text_message_time satisfies the
   * lookup.
   */
  @NonNull
  public final TextView textMessageTime;

  @NonNull
  public final MATextView tvMessage;

  private ItemMessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MAFrameLayout bgMess, @NonNull MAView messSepUnread,
      @NonNull TextView textMessageTime, @NonNull MATextView tvMessage) {
    this.rootView = rootView;
    this.bgMess = bgMess;
    this.messSepUnread = messSepUnread;
    this.textMessageTime = textMessageTime;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root is returned and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null result breaks to the exception with id kept; for example, if bgMess is found but
    // messSepUnread is missing, the message names messSepUnread and the time and text lookups are
    // skipped.
    missingId: {
      id = R.id.bgMess;
      MAFrameLayout bgMess = rootView.findViewById(id);
      if (bgMess == null) {
        break missingId;
      }

      id = R.id.messSepUnread;
      MAView messSepUnread = rootView.findViewById(id);
      if (messSepUnread == null) {
        break missingId;
      }

      id = R.id.text_message_time;
      TextView textMessageTime = rootView.findViewById(id);
      if (textMessageTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MATextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException.
      return new ItemMessageSentBinding((ConstraintLayout) rootView, bgMess, messSepUnread,
          textMessageTime, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
