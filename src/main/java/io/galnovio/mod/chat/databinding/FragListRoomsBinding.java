/*
 * Holds typed references to the required views of the frag_list_rooms layout, so callers avoid
 * repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind finds
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.stateviews.StateView;
import io.galnovio.mod.chat.R;

public final class FragListRoomsBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final Button btCreateRoom;

  @NonNull
  public final SwipeRefreshLayout pullToResfresh;

  /**
   * Same object as rootView, because bind reuses the root instead of looking it up.
   */
  @NonNull
  public final MAConstraintLayout rootChat;

  @NonNull
  public final RecyclerView rvListRooms;

  @NonNull
  public final StateView spListRoomsStatus;

  private FragListRoomsBinding(@NonNull MAConstraintLayout rootView, @NonNull Button btCreateRoom,
      @NonNull SwipeRefreshLayout pullToResfresh, @NonNull MAConstraintLayout rootChat,
      @NonNull RecyclerView rvListRooms, @NonNull StateView spListRoomsStatus) {
    this.rootView = rootView;
    this.btCreateRoom = btCreateRoom;
    this.pullToResfresh = pullToResfresh;
    this.rootChat = rootChat;
    this.rvListRooms = rvListRooms;
    this.spListRoomsStatus = spListRoomsStatus;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragListRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragListRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs; parent still supplies layout params, and when attachToParent is true
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.frag_list_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragListRoomsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception, with id
    // still holding the failed lookup; for example, if btCreateRoom is found but pullToResfresh is
    // not, the message names the pullToResfresh resource.
    missingId: {
      id = R.id.btCreateRoom;
      Button btCreateRoom = rootView.findViewById(id);
      if (btCreateRoom == null) {
        break missingId;
      }

      id = R.id.pullToResfresh;
      SwipeRefreshLayout pullToResfresh = rootView.findViewById(id);
      if (pullToResfresh == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no id is recorded; a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      MAConstraintLayout rootChat = (MAConstraintLayout) rootView;

      id = R.id.rvListRooms;
      RecyclerView rvListRooms = rootView.findViewById(id);
      if (rvListRooms == null) {
        break missingId;
      }

      id = R.id.spListRoomsStatus;
      StateView spListRoomsStatus = rootView.findViewById(id);
      if (spListRoomsStatus == null) {
        break missingId;
      }

      return new FragListRoomsBinding((MAConstraintLayout) rootView, btCreateRoom, pullToResfresh,
          rootChat, rvListRooms, spListRoomsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
