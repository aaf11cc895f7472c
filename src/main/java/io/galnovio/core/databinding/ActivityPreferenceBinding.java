/*
 * Binds the activity_preference layout. inflate creates the tree, and bind looks up seven views in
 * a fixed order and returns them with the MARelativeLayout root. The three SwitchCompat views, the
 * two RelativeLayout views, the LinearLayout and the TextView are resolved once and kept in final
 * fields. Callers read them directly instead of searching the tree. Any missing ID stops binding
 * with a NullPointerException that names it.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import io.galnovio.core.R;
import io.galnovio.genericui.layout.MARelativeLayout;

public final class ActivityPreferenceBinding implements ViewBinding {
  @NonNull
  private final MARelativeLayout rootView;

  @NonNull
  public final LinearLayout llPrefs;

  @NonNull
  public final SwitchCompat mSwitchBiometric;

  /**
   * The field and R.id.mSwitchNotifcations share this spelling. The ID in the layout must keep it
   * for the lookup in bind to compile.
   */
  @NonNull
  public final SwitchCompat mSwitchNotifcations;

  @NonNull
  public final SwitchCompat mSwitchStatistics;

  @NonNull
  public final RelativeLayout rlParameterBiometric;

  /**
   * Filled from R.id.statistics_layout, a snake-case ID stored under a camel-case field name.
   */
  @NonNull
  public final RelativeLayout statisticsLayout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only stores the arguments. bind has already rejected any null, so every field is non-null.
   */
  private ActivityPreferenceBinding(@NonNull MARelativeLayout rootView,
      @NonNull LinearLayout llPrefs, @NonNull SwitchCompat mSwitchBiometric,
      @NonNull SwitchCompat mSwitchNotifcations, @NonNull SwitchCompat mSwitchStatistics,
      @NonNull RelativeLayout rlParameterBiometric, @NonNull RelativeLayout statisticsLayout,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llPrefs = llPrefs;
    this.mSwitchBiometric = mSwitchBiometric;
    this.mSwitchNotifcations = mSwitchNotifcations;
    this.mSwitchStatistics = mSwitchStatistics;
    this.rlParameterBiometric = rlParameterBiometric;
    this.statisticsLayout = statisticsLayout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public MARelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preference, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or this throws NullPointerException
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceBinding bind(@NonNull View rootView) {
    // Generated body: the first missing view breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in declaration order. With llPrefs present and mSwitchBiometric absent, the
      // exception names mSwitchBiometric and the remaining five lookups are skipped.
      id = R.id.llPrefs;
      LinearLayout llPrefs = rootView.findViewById(id);
      if (llPrefs == null) {
        break missingId;
      }

      id = R.id.mSwitchBiometric;
      SwitchCompat mSwitchBiometric = rootView.findViewById(id);
      if (mSwitchBiometric == null) {
        break missingId;
      }

      id = R.id.mSwitchNotifcations;
      SwitchCompat mSwitchNotifcations = rootView.findViewById(id);
      if (mSwitchNotifcations == null) {
        break missingId;
      }

      id = R.id.mSwitchStatistics;
      SwitchCompat mSwitchStatistics = rootView.findViewById(id);
      if (mSwitchStatistics == null) {
        break missingId;
      }

      id = R.id.rlParameterBiometric;
      RelativeLayout rlParameterBiometric = rootView.findViewById(id);
      if (rlParameterBiometric == null) {
        break missingId;
      }

      id = R.id.statistics_layout;
      RelativeLayout statisticsLayout = rootView.findViewById(id);
      if (statisticsLayout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      // Looked up as TextView, so any TextView subclass carrying this ID binds too.
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root of another type ends in
      // ClassCastException, not the missing-view message.
      return new ActivityPreferenceBinding((MARelativeLayout) rootView, llPrefs, mSwitchBiometric,
          mSwitchNotifcations, mSwitchStatistics, rlParameterBiometric, statisticsLayout,
          tvVersion);
    }
    // The message uses the resource name of whichever ID id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
