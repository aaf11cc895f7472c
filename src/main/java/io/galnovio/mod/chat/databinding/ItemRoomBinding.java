/*
 * Holds typed references to the chat room list row layout, whose root is an MAConstraintLayout.
 * The root is exposed twice: getRoot returns it, and constraintItemRoomContainer refers to the
 * same object without any lookup. bind looks up the seven other views by id in a fixed order. It
 * builds the binding only when all of them exist and otherwise throws a NullPointerException that
 * names the first missing id. Both inflate overloads feed their result into bind, so a view tree
 * passed in from elsewhere goes through the same checks.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.genericui.view.MAView;
import io.galnovio.mod.chat.R;
import io.galnovio.mod.chat.utils.ShapeImageView;

/**
 * A view binding class for the layout <code>item_room</code>, giving access to its views,
 * including the root view returned by {@link #getRoot()}.
 */
public final class ItemRoomBinding implements ViewBinding {
  /**
   * Same object as constraintItemRoomContainer, so changes made through either field affect the
   * one root view.
   */
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MAConstraintLayout constraintItemRoomContainer;

  @NonNull
  public final MATextView dialogLastMessage;

  /**
   * Declared as plain View, so the layout may use any view type under this id without breaking the
   * lookup.
   */
  @NonNull
  public final View dialogUnreadBubble;

  @NonNull
  public final MAImageView imChevron;

  /**
   * Typed as the chat module's own ShapeImageView, while the other image view uses MAImageView, so
   * the layout must keep these two classes under these ids.
   */
  @NonNull
  public final ShapeImageView imRoomAvatar;

  @NonNull
  public final MAView sep;

  @NonNull
  public final MATextView tvRoomDate;

  @NonNull
  public final MATextView tvRoomName;

  private ItemRoomBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout constraintItemRoomContainer,
      @NonNull MATextView dialogLastMessage, @NonNull View dialogUnreadBubble,
      @NonNull MAImageView imChevron, @NonNull ShapeImageView imRoomAvatar, @NonNull MAView sep,
      @NonNull MATextView tvRoomDate, @NonNull MATextView tvRoomName) {
    this.rootView = rootView;
    this.constraintItemRoomContainer = constraintItemRoomContainer;
    this.dialogLastMessage = dialogLastMessage;
    this.dialogUnreadBubble = dialogUnreadBubble;
    this.imChevron = imChevron;
    this.imRoomAvatar = imRoomAvatar;
    this.sep = sep;
    this.tvRoomDate = tvRoomDate;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used for layout params during inflation. The root is added to it
   * only when attachToParent is true, and a null parent in that case fails at addView.
   */
  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself serves as the container, so this entry has no id check and cannot be the
      // missing view. A root of another type fails here with a ClassCastException before any
      // lookup runs.
      MAConstraintLayout constraintItemRoomContainer = (MAConstraintLayout) rootView;

      // From here on each lookup records its id first, so a null result leaves id naming that
      // view; for example, if dialogLastMessage is absent, the message names
      // R.id.dialogLastMessage and no later lookup runs.
      id = R.id.dialogLastMessage;
      MATextView dialogLastMessage = rootView.findViewById(id);
      if (dialogLastMessage == null) {
        break missingId;
      }

      id = R.id.dialogUnreadBubble;
      View dialogUnreadBubble = rootView.findViewById(id);
      if (dialogUnreadBubble == null) {
        break missingId;
      }

      id = R.id.imChevron;
      MAImageView imChevron = rootView.findViewById(id);
      if (imChevron == null) {
        break missingId;
      }

      id = R.id.imRoomAvatar;
      ShapeImageView imRoomAvatar = rootView.findViewById(id);
      if (imRoomAvatar == null) {
        break missingId;
      }

      id = R.id.sep;
      MAView sep = rootView.findViewById(id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.tvRoomDate;
      MATextView tvRoomDate = rootView.findViewById(id);
      if (tvRoomDate == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      MATextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the container, and both arguments
      // refer to the same object.
      return new ItemRoomBinding((MAConstraintLayout) rootView, constraintItemRoomContainer,
          dialogLastMessage, dialogUnreadBubble, imChevron, imRoomAvatar, sep, tvRoomDate,
          tvRoomName);
    }
    // Runs only after a break from the labelled block; a successful bind has already returned
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
