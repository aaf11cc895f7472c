/*
 * Binds the fragment_checkin_signature layout to typed fields under a RelativeLayout root: retry
 * and save buttons, an InkView, a plain separator view and a help text. Both inflate methods end
 * in bind. bind resolves the five children by id in order. It either builds the binding with all
 * fields set or throws a NullPointerException naming the first missing id.
 */
package io.galnovio.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.simplify.ink.InkView;

import io.galnovio.planner.R;

public final class FragmentCheckinSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final Button btSave;

  /**
   * This field uses InkView from com.simplify.ink. The lookup in bind assigns to this type, so the
   * view with this id must be an InkView, or a ClassCastException follows.
   */
  @NonNull
  public final InkView ink;

  @NonNull
  public final View sep;

  @NonNull
  public final TextView tvHelpPresence;

  private FragmentCheckinSignatureBinding(@NonNull RelativeLayout rootView, @NonNull Button btRetry,
      @NonNull Button btSave, @NonNull InkView ink, @NonNull View sep,
      @NonNull TextView tvHelpPresence) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.btSave = btSave;
    this.ink = ink;
    this.sep = sep;
    this.tvHelpPresence = tvHelpPresence;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckinSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. attachToParent triggers a separate addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkin_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    missingId: {
      id = R.id.btRetry;
      Button btRetry = rootView.findViewById(id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ink;
      InkView ink = rootView.findViewById(id);
      if (ink == null) {
        break missingId;
      }

      // This lookup is typed only as View, so any view class with this id satisfies it.
      id = R.id.sep;
      View sep = rootView.findViewById(id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.tvHelpPresence;
      TextView tvHelpPresence = rootView.findViewById(id);
      if (tvHelpPresence == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a root of another type is detected only after
      // all five children were found.
      return new FragmentCheckinSignatureBinding((RelativeLayout) rootView, btRetry, btSave, ink,
          sep, tvHelpPresence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
