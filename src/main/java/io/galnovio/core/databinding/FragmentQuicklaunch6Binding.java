/*
 * Binds a quick-launch layout made of six item views (A to F), four vertical separators, one
 * horizontal separator and a guideline, all inside a ConstraintLayout root. Callers get an
 * instance from inflate, which inflates the layout and passes it to bind, or they call bind on a
 * view tree they already hold. bind finds every view by id in a fixed order and stops at the first
 * one that is missing, reporting its resource name in a NullPointerException. The private
 * constructor only stores the references it is given, so bind is the single place where the
 * presence of views is checked.
 */
package io.galnovio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galnovio.app.view.ItemQuickLaunchView;

import io.galnovio.core.R;
import io.galnovio.genericui.view.MAView;

public final class FragmentQuicklaunch6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so it is non-null whenever the binding exists.
   */
  @NonNull
  public final ConstraintLayout baseQuickLaunch;

  /**
   * Even a Guideline, which draws nothing, is a required view here: a layout without it fails in
   * bind like any other missing id.
   */
  @NonNull
  public final Guideline middleGuidLine;

  @NonNull
  public final MAView separatorHorizontalMiddle;

  @NonNull
  public final MAView separatorVerticalBottom1;

  @NonNull
  public final MAView separatorVerticalBottom2;

  @NonNull
  public final MAView separatorVerticalTop1;

  @NonNull
  public final MAView separatorVerticalTop2;

  /**
   * The six item views run A to F and are each checked separately, so renaming or removing any one
   * id in the layout makes bind throw for that id.
   */
  @NonNull
  public final ItemQuickLaunchView vQuicklaunchA;

  @NonNull
  public final ItemQuickLaunchView vQuicklaunchB;

  @NonNull
  public final ItemQuickLaunchView vQuicklaunchC;

  @NonNull
  public final ItemQuickLaunchView vQuicklaunchD;

  @NonNull
  public final ItemQuickLaunchView vQuicklaunchE;

  @NonNull
  public final ItemQuickLaunchView vQuicklaunchF;

  private FragmentQuicklaunch6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseQuickLaunch, @NonNull Guideline middleGuidLine,
      @NonNull MAView separatorHorizontalMiddle, @NonNull MAView separatorVerticalBottom1,
      @NonNull MAView separatorVerticalBottom2, @NonNull MAView separatorVerticalTop1,
      @NonNull MAView separatorVerticalTop2, @NonNull ItemQuickLaunchView vQuicklaunchA,
      @NonNull ItemQuickLaunchView vQuicklaunchB, @NonNull ItemQuickLaunchView vQuicklaunchC,
      @NonNull ItemQuickLaunchView vQuicklaunchD, @NonNull ItemQuickLaunchView vQuicklaunchE,
      @NonNull ItemQuickLaunchView vQuicklaunchF) {
    this.rootView = rootView;
    this.baseQuickLaunch = baseQuickLaunch;
    this.middleGuidLine = middleGuidLine;
    this.separatorHorizontalMiddle = separatorHorizontalMiddle;
    this.separatorVerticalBottom1 = separatorVerticalBottom1;
    this.separatorVerticalBottom2 = separatorVerticalBottom2;
    this.separatorVerticalTop1 = separatorVerticalTop1;
    this.separatorVerticalTop2 = separatorVerticalTop2;
    this.vQuicklaunchA = vQuicklaunchA;
    this.vQuicklaunchB = vQuicklaunchB;
    this.vQuicklaunchC = vQuicklaunchC;
    this.vQuicklaunchD = vQuicklaunchD;
    this.vQuicklaunchE = vQuicklaunchE;
    this.vQuicklaunchF = vQuicklaunchF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuicklaunch6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuicklaunch6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // then casts; the parent, when given, only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_quicklaunch6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuicklaunch6Binding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it names the failing view; the base view
    // is not looked up, so its id never appears here.
    int id;
    missingId: {
      // Obtained by cast instead of lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout baseQuickLaunch = (ConstraintLayout) rootView;

      id = R.id.middleGuidLine;
      Guideline middleGuidLine = rootView.findViewById(id);
      if (middleGuidLine == null) {
        break missingId;
      }

      id = R.id.separatorHorizontalMiddle;
      MAView separatorHorizontalMiddle = rootView.findViewById(id);
      if (separatorHorizontalMiddle == null) {
        break missingId;
      }

      id = R.id.separatorVerticalBottom1;
      MAView separatorVerticalBottom1 = rootView.findViewById(id);
      if (separatorVerticalBottom1 == null) {
        break missingId;
      }

      id = R.id.separatorVerticalBottom2;
      MAView separatorVerticalBottom2 = rootView.findViewById(id);
      if (separatorVerticalBottom2 == null) {
        break missingId;
      }

      id = R.id.separatorVerticalTop1;
      MAView separatorVerticalTop1 = rootView.findViewById(id);
      if (separatorVerticalTop1 == null) {
        break missingId;
      }

      id = R.id.separatorVerticalTop2;
      MAView separatorVerticalTop2 = rootView.findViewById(id);
      if (separatorVerticalTop2 == null) {
        break missingId;
      }

      // Lookups run in the order they are written, so when several views are missing, only the
      // first in this sequence is reported; vQuicklaunchA is checked after all five separators and
      // the guideline.
      id = R.id.vQuicklaunchA;
      ItemQuickLaunchView vQuicklaunchA = rootView.findViewById(id);
      if (vQuicklaunchA == null) {
        break missingId;
      }

      id = R.id.vQuicklaunchB;
      ItemQuickLaunchView vQuicklaunchB = rootView.findViewById(id);
      if (vQuicklaunchB == null) {
        break missingId;
      }

      id = R.id.vQuicklaunchC;
      ItemQuickLaunchView vQuicklaunchC = rootView.findViewById(id);
      if (vQuicklaunchC == null) {
        break missingId;
      }

      id = R.id.vQuicklaunchD;
      ItemQuickLaunchView vQuicklaunchD = rootView.findViewById(id);
      if (vQuicklaunchD == null) {
        break missingId;
      }

      id = R.id.vQuicklaunchE;
      ItemQuickLaunchView vQuicklaunchE = rootView.findViewById(id);
      if (vQuicklaunchE == null) {
        break missingId;
      }

      id = R.id.vQuicklaunchF;
      ItemQuickLaunchView vQuicklaunchF = rootView.findViewById(id);
      if (vQuicklaunchF == null) {
        break missingId;
      }

      // Reached only when all twelve looked-up views were found, so no field of the new binding is
      // null.
      return new FragmentQuicklaunch6Binding((ConstraintLayout) rootView, baseQuickLaunch,
          middleGuidLine, separatorHorizontalMiddle, separatorVerticalBottom1,
          separatorVerticalBottom2, separatorVerticalTop1, separatorVerticalTop2, vQuicklaunchA,
          vQuicklaunchB, vQuicklaunchC, vQuicklaunchD, vQuicklaunchE, vQuicklaunchF);
    }
    // The exception text is built from the resource name, not the raw integer, so the failing view
    // can be identified by its entry name, for example separatorVerticalTop2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
