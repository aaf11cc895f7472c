/*
 * Binds the fragment_player_debug_ms layout: a ScrollView root with a button, an inner
 * ConstraintLayout, two EditTexts and two TextViews. The inflate overloads produce a detached root
 * and delegate to bind. bind looks up each child in declaration order and throws a
 * NullPointerException naming the first missing id. The root is reachable both through getRoot()
 * and through scrollView2.
 */
package io.galnovio.player.option.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.player.option.R;

public final class FragmentPlayerDebugMsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btValiderMs;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText edMSChat;

  @NonNull
  public final EditText edMSPlanner;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvMSChat;

  @NonNull
  public final TextView tvMSPlanner;

  private FragmentPlayerDebugMsBinding(@NonNull ScrollView rootView, @NonNull Button btValiderMs,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText edMSChat,
      @NonNull EditText edMSPlanner, @NonNull ScrollView scrollView2, @NonNull TextView tvMSChat,
      @NonNull TextView tvMSPlanner) {
    this.rootView = rootView;
    this.btValiderMs = btValiderMs;
    this.constraintLayout = constraintLayout;
    this.edMSChat = edMSChat;
    this.edMSPlanner = edMSPlanner;
    this.scrollView2 = scrollView2;
    this.tvMSChat = tvMSChat;
    this.tvMSPlanner = tvMSPlanner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDebugMsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDebugMsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ScrollView root is returned rather than the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_player_debug_ms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDebugMsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the break target can report which one failed. For
    // example, with edMSChat missing, the message carries the resource name of edMSChat, and
    // edMSPlanner and the TextViews are never searched.
    missingId: {
      id = R.id.btValiderMs;
      Button btValiderMs = rootView.findViewById(id);
      if (btValiderMs == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.edMSChat;
      EditText edMSChat = rootView.findViewById(id);
      if (edMSChat == null) {
        break missingId;
      }

      id = R.id.edMSPlanner;
      EditText edMSPlanner = rootView.findViewById(id);
      if (edMSPlanner == null) {
        break missingId;
      }

      // Not null-checked because it is the root itself. A root that is not a ScrollView throws
      // ClassCastException here, before the TextView lookups.
      ScrollView scrollView2 = (ScrollView) rootView;

      id = R.id.tvMSChat;
      TextView tvMSChat = rootView.findViewById(id);
      if (tvMSChat == null) {
        break missingId;
      }

      id = R.id.tvMSPlanner;
      TextView tvMSPlanner = rootView.findViewById(id);
      if (tvMSPlanner == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all public fields of the result are non-null.
      return new FragmentPlayerDebugMsBinding((ScrollView) rootView, btValiderMs, constraintLayout,
          edMSChat, edMSPlanner, scrollView2, tvMSChat, tvMSPlanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
