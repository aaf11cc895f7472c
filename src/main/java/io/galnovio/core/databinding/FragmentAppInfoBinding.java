/*
 * Binds the fragment_app_info layout, rooted at a LinearLayoutCompat, to ten TextView fields. They
 * form two parallel sets of five, prefixed tvChat and tvData, and each set has plain, BO, Enable,
 * Name and Version entries. bind resolves all ten by id in field order and builds the binding only
 * if each one is found. The inflate overloads inflate the tree and delegate to bind. The fields
 * are plain TextViews, so callers set whatever text they show.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;

public final class FragmentAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvChatBO;

  @NonNull
  public final TextView tvChatEnable;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvChatVersion;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataBO;

  @NonNull
  public final TextView tvDataEnable;

  @NonNull
  public final TextView tvDataName;

  @NonNull
  public final TextView tvDataVersion;

  /**
   * Private, so the only caller is bind, which runs it after confirming that each view exists.
   */
  private FragmentAppInfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvChat,
      @NonNull TextView tvChatBO, @NonNull TextView tvChatEnable, @NonNull TextView tvChatName,
      @NonNull TextView tvChatVersion, @NonNull TextView tvData, @NonNull TextView tvDataBO,
      @NonNull TextView tvDataEnable, @NonNull TextView tvDataName,
      @NonNull TextView tvDataVersion) {
    this.rootView = rootView;
    this.tvChat = tvChat;
    this.tvChatBO = tvChatBO;
    this.tvChatEnable = tvChatEnable;
    this.tvChatName = tvChatName;
    this.tvChatVersion = tvChatVersion;
    this.tvData = tvData;
    this.tvDataBO = tvDataBO;
    this.tvDataEnable = tvDataEnable;
    this.tvDataName = tvDataName;
    this.tvDataVersion = tvDataVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root and not the
    // parent. Attaching happens just below when requested.
    View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Lookups run in order from tvChat to tvDataVersion. The first null one exits here with id
    // naming it, so only the earliest missing view is reported even when several are absent.
    missingId: {
      id = R.id.tvChat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvChatBO;
      TextView tvChatBO = rootView.findViewById(id);
      if (tvChatBO == null) {
        break missingId;
      }

      id = R.id.tvChatEnable;
      TextView tvChatEnable = rootView.findViewById(id);
      if (tvChatEnable == null) {
        break missingId;
      }

      id = R.id.tvChatName;
      TextView tvChatName = rootView.findViewById(id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.tvChatVersion;
      TextView tvChatVersion = rootView.findViewById(id);
      if (tvChatVersion == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDataBO;
      TextView tvDataBO = rootView.findViewById(id);
      if (tvDataBO == null) {
        break missingId;
      }

      id = R.id.tvDataEnable;
      TextView tvDataEnable = rootView.findViewById(id);
      if (tvDataEnable == null) {
        break missingId;
      }

      id = R.id.tvDataName;
      TextView tvDataName = rootView.findViewById(id);
      if (tvDataName == null) {
        break missingId;
      }

      id = R.id.tvDataVersion;
      TextView tvDataVersion = rootView.findViewById(id);
      if (tvDataVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentAppInfoBinding((LinearLayoutCompat) rootView, tvChat, tvChatBO,
          tvChatEnable, tvChatName, tvChatVersion, tvData, tvDataBO, tvDataEnable, tvDataName,
          tvDataVersion);
    }
    // Turns id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
