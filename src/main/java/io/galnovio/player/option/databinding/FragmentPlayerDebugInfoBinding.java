/*
 * Binds the fragment_player_debug_info layout: a ScrollView root holding a button, an inner
 * ConstraintLayout and eight TextViews. The inflate overloads inflate detached and pass the root
 * to bind. bind resolves the button first, then the ConstraintLayout, then the eight TextViews in
 * declaration order, and it stops at the first missing id with a NullPointerException naming it.
 * The root is exposed twice, through getRoot() and through scrollView2, and both are the same
 * object.
 */
package io.galnovio.player.option.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.option.R;

public final class FragmentPlayerDebugInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btShare;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Always the same object as rootView, because bind takes it by casting the root instead of
   * looking it up by id.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvAppId;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvProjectId;

  @NonNull
  public final TextView tvPushId;

  @NonNull
  public final TextView tvSpaceId;

  @NonNull
  public final TextView tvTokenJwt;

  @NonNull
  public final TextView tvUserId;

  private FragmentPlayerDebugInfoBinding(@NonNull ScrollView rootView, @NonNull Button btShare,
      @NonNull ConstraintLayout constraintLayout, @NonNull ScrollView scrollView2,
      @NonNull TextView tvAppId, @NonNull TextView tvAppName, @NonNull TextView tvDeviceId,
      @NonNull TextView tvProjectId, @NonNull TextView tvPushId, @NonNull TextView tvSpaceId,
      @NonNull TextView tvTokenJwt, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btShare = btShare;
    this.constraintLayout = constraintLayout;
    this.scrollView2 = scrollView2;
    this.tvAppId = tvAppId;
    this.tvAppName = tvAppName;
    this.tvDeviceId = tvDeviceId;
    this.tvProjectId = tvProjectId;
    this.tvPushId = tvPushId;
    this.tvSpaceId = tvSpaceId;
    this.tvTokenJwt = tvTokenJwt;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the ScrollView root and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_player_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDebugInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break reports the first view not found. For
    // example, with btShare present but constraintLayout absent, the message names
    // constraintLayout and no TextView is searched.
    missingId: {
      id = R.id.btShare;
      Button btShare = rootView.findViewById(id);
      if (btShare == null) {
        break missingId;
      }

      // The same id name is also looked up by the fragment_player_debug_ms binding. Each lookup is
      // scoped to its own root, so the two do not interfere.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No null check is needed here because this is the root itself. If the root is not a
      // ScrollView, the cast throws ClassCastException before any TextView is looked up.
      ScrollView scrollView2 = (ScrollView) rootView;

      id = R.id.tvAppId;
      TextView tvAppId = rootView.findViewById(id);
      if (tvAppId == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvProjectId;
      TextView tvProjectId = rootView.findViewById(id);
      if (tvProjectId == null) {
        break missingId;
      }

      id = R.id.tvPushId;
      TextView tvPushId = rootView.findViewById(id);
      if (tvPushId == null) {
        break missingId;
      }

      id = R.id.tvSpaceId;
      TextView tvSpaceId = rootView.findViewById(id);
      if (tvSpaceId == null) {
        break missingId;
      }

      id = R.id.tvTokenJwt;
      TextView tvTokenJwt = rootView.findViewById(id);
      if (tvTokenJwt == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Every reference passed its null check on the way here, so every public field of the result
      // is non-null.
      return new FragmentPlayerDebugInfoBinding((ScrollView) rootView, btShare, constraintLayout,
          scrollView2, tvAppId, tvAppName, tvDeviceId, tvProjectId, tvPushId, tvSpaceId, tvTokenJwt,
          tvUserId);
    }
    // Reached only through a break. The resource name is in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
