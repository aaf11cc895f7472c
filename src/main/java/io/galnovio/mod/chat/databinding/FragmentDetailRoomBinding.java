/*
 * Binds the fragment_detail_room layout to typed fields: the message list with its refresh layout
 * and state view, the input box, and the send and option buttons. The inflate overloads inflate
 * the layout and delegate to bind, which looks up six ids in order and reuses the root as the
 * container field. A missing id ends bind with an exception that names it, so a returned binding
 * never holds null views.
 */
package io.galnovio.mod.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.layout.MALinearLayout;
import io.galnovio.genericui.stateviews.StateView;
import io.galnovio.genericui.view.MAEditTextView;
import io.galnovio.genericui.view.MAImageButton;
import io.galnovio.genericui.view.MAImageView;
import io.galnovio.mod.chat.R;

public final class FragmentDetailRoomBinding implements ViewBinding {
  @NonNull
  private final MAConstraintLayout rootView;

  @NonNull
  public final MALinearLayout MALinearLayout;

  /**
   * Same object as rootView: bind casts the root into this field instead of finding a child.
   */
  @NonNull
  public final MAConstraintLayout constraintDetailRoomContainer;

  @NonNull
  public final MAEditTextView inputBox;

  @NonNull
  public final MAImageButton optionButton;

  @NonNull
  public final SwipeRefreshLayout pullToResfresh;

  @NonNull
  public final RecyclerView rvListMessages;

  @NonNull
  public final MAImageView sendButton;

  @NonNull
  public final StateView spListMessagesStatus;

  private FragmentDetailRoomBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MALinearLayout MALinearLayout,
      @NonNull MAConstraintLayout constraintDetailRoomContainer, @NonNull MAEditTextView inputBox,
      @NonNull MAImageButton optionButton, @NonNull SwipeRefreshLayout pullToResfresh,
      @NonNull RecyclerView rvListMessages, @NonNull MAImageView sendButton,
      @NonNull StateView spListMessagesStatus) {
    this.rootView = rootView;
    this.MALinearLayout = MALinearLayout;
    this.constraintDetailRoomContainer = constraintDetailRoomContainer;
    this.inputBox = inputBox;
    this.optionButton = optionButton;
    this.pullToResfresh = pullToResfresh;
    this.rvListMessages = rvListMessages;
    this.sendButton = sendButton;
    this.spListMessagesStatus = spListMessagesStatus;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root while parent still
    // shapes its layout params; attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any check lands on the exception code with id still set to that check; for
    // example, if MALinearLayout and inputBox are found but optionButton is missing, the message
    // names optionButton.
    missingId: {
      id = R.id.MALinearLayout;
      MALinearLayout MALinearLayout = rootView.findViewById(id);
      if (MALinearLayout == null) {
        break missingId;
      }

      // Because this step records no id, a failure in a later lookup still reports that later id
      // and not this one; a root of the wrong type throws ClassCastException here.
      MAConstraintLayout constraintDetailRoomContainer = (MAConstraintLayout) rootView;

      id = R.id.inputBox;
      MAEditTextView inputBox = rootView.findViewById(id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.optionButton;
      MAImageButton optionButton = rootView.findViewById(id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.pullToResfresh;
      SwipeRefreshLayout pullToResfresh = rootView.findViewById(id);
      if (pullToResfresh == null) {
        break missingId;
      }

      id = R.id.rvListMessages;
      RecyclerView rvListMessages = rootView.findViewById(id);
      if (rvListMessages == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MAImageView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.spListMessagesStatus;
      StateView spListMessagesStatus = rootView.findViewById(id);
      if (spListMessagesStatus == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once cast for rootView and once as
      // constraintDetailRoomContainer.
      return new FragmentDetailRoomBinding((MAConstraintLayout) rootView, MALinearLayout,
          constraintDetailRoomContainer, inputBox, optionButton, pullToResfresh, rvListMessages,
          sendButton, spListMessagesStatus);
    }
    // The int id is converted to its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
