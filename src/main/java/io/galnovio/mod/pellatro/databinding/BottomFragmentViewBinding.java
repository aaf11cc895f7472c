/*
 * Gives typed access to the views of the bottom fragment layout, resolved once so callers skip
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each of the eleven required children by id, binds the nested information section through its own
 * binding class, and calls the private constructor only when every lookup succeeds. Every field is
 * final and set only in that constructor, so an instance never changes after bind returns it.
 * getRoot hands back the exact view that bind received.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.galnovio.genericui.view.MAButton;
import io.galnovio.mod.pellatro.R;

public final class BottomFragmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MAButton actionButton;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MAButton directionButton;

  @NonNull
  public final View filterFragmentTopView;

  @NonNull
  public final View grippableView;

  @NonNull
  public final MAButton informationsButton;

  /**
   * Unlike the other fields, this holds a binding object built from the informations_layout view,
   * not the view itself.
   */
  @NonNull
  public final PellatroMoreInformationBinding informationsLayout;

  @NonNull
  public final MAButton scheduleButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView titleImageView;

  /**
   * Private, so bind is the only way to get an instance, and every reference stored here has
   * already passed bind's null check.
   */
  private BottomFragmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull MAButton actionButton, @NonNull ConstraintLayout clContent,
      @NonNull MAButton directionButton, @NonNull View filterFragmentTopView,
      @NonNull View grippableView, @NonNull MAButton informationsButton,
      @NonNull PellatroMoreInformationBinding informationsLayout, @NonNull MAButton scheduleButton,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView titleImageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.clContent = clContent;
    this.directionButton = directionButton;
    this.filterFragmentTopView = filterFragmentTopView;
    this.grippableView = grippableView;
    this.informationsButton = informationsButton;
    this.informationsLayout = informationsLayout;
    this.scheduleButton = scheduleButton;
    this.subtitle = subtitle;
    this.title = title;
    this.titleImageView = titleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root comes back detached and its
    // layout attributes get no parent to resolve against; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params for
    // the root from parent. Leaving the attach to the next step means bind always gets the
    // layout's own root and not the parent. parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_fragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFragmentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in field order and stop at the first failure. If action_button is found but
    // cl_content is not, id still holds R.id.cl_content when control leaves the block, so the
    // exception names cl_content.
    missingId: {
      id = R.id.action_button;
      MAButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.direction_button;
      MAButton directionButton = rootView.findViewById(id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.filter_fragment_top_view;
      View filterFragmentTopView = rootView.findViewById(id);
      if (filterFragmentTopView == null) {
        break missingId;
      }

      id = R.id.grippable_view;
      View grippableView = rootView.findViewById(id);
      if (grippableView == null) {
        break missingId;
      }

      id = R.id.informations_button;
      MAButton informationsButton = rootView.findViewById(id);
      if (informationsButton == null) {
        break missingId;
      }

      id = R.id.informations_layout;
      View informationsLayout = rootView.findViewById(id);
      if (informationsLayout == null) {
        break missingId;
      }
      // The nested section is bound as soon as its root view is found, before schedule_button is
      // looked up; anything that bind throws propagates out of this method unchanged.
      PellatroMoreInformationBinding binding_informationsLayout = PellatroMoreInformationBinding.bind(informationsLayout);

      id = R.id.schedule_button;
      MAButton scheduleButton = rootView.findViewById(id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_image_view;
      AppCompatImageView titleImageView = rootView.findViewById(id);
      if (titleImageView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with
      // ClassCastException, after all lookups have succeeded.
      return new BottomFragmentViewBinding((LinearLayout) rootView, actionButton, clContent,
          directionButton, filterFragmentTopView, grippableView, informationsButton,
          binding_informationsLayout, scheduleButton, subtitle, title, titleImageView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
