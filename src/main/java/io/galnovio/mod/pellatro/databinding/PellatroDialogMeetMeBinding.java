/*
 * Wraps the meet-me dialog layout, with its search bar, an auto-complete field, several text
 * views, three time toggles in a single-select group, a start button and a users list container,
 * as typed fields. inflate() builds the layout and passes its root to bind(). bind() can also be
 * called on an existing view. bind() checks seventeen child IDs in a fixed order and throws at the
 * first miss, naming it. The container field is not looked up at all, because it is the root view
 * itself.
 */
package io.galnovio.mod.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.LabelToggle;

import io.galnovio.genericui.layout.MAConstraintLayout;
import io.galnovio.genericui.view.MAButton;
import io.galnovio.genericui.view.MATextView;
import io.galnovio.mod.pellatro.R;
import io.galnovio.mod.pellatro.ui.view.search.ui.SearchBarView;

/**
 * Binds R.layout.pellatro_dialog_meet_me. All nineteen views are required; bind() either finds
 * every one or throws, so no field is ever null.
 */
public final class PellatroDialogMeetMeBinding implements ViewBinding {
  /**
   * Root of the layout. It is the same object as clPellatroMeetMeContainer, since bind() fills
   * both from the one rootView.
   */
  @NonNull
  private final MAConstraintLayout rootView;

  /**
   * Not found by ID: bind() takes it straight from the root, so this field and getRoot() return
   * the same view.
   */
  @NonNull
  public final MAConstraintLayout clPellatroMeetMeContainer;

  @NonNull
  public final AppCompatAutoCompleteTextView findText;

  @NonNull
  public final MATextView guestText;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final MATextView placeTitleText;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final SearchBarView searchBarView;

  @NonNull
  public final MATextView searchLocation;

  @NonNull
  public final FrameLayout sharingToggleContainer;

  @NonNull
  public final MAButton startButton;

  @NonNull
  public final LabelToggle time1hToggle;

  @NonNull
  public final LabelToggle time2hToggle;

  @NonNull
  public final LabelToggle time30Toggle;

  @NonNull
  public final MATextView timeSharingText;

  /**
   * SingleSelectToggleGroup keeps at most one of its child toggles checked at a time.
   */
  @NonNull
  public final SingleSelectToggleGroup timeSharingToggle;

  @NonNull
  public final MATextView timeText;

  @NonNull
  public final MATextView titleText;

  @NonNull
  public final LinearLayout usersListContainer;

  private PellatroDialogMeetMeBinding(@NonNull MAConstraintLayout rootView,
      @NonNull MAConstraintLayout clPellatroMeetMeContainer,
      @NonNull AppCompatAutoCompleteTextView findText, @NonNull MATextView guestText,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull MATextView placeTitleText,
      @NonNull FrameLayout searchBarContainer, @NonNull SearchBarView searchBarView,
      @NonNull MATextView searchLocation, @NonNull FrameLayout sharingToggleContainer,
      @NonNull MAButton startButton, @NonNull LabelToggle time1hToggle,
      @NonNull LabelToggle time2hToggle, @NonNull LabelToggle time30Toggle,
      @NonNull MATextView timeSharingText, @NonNull SingleSelectToggleGroup timeSharingToggle,
      @NonNull MATextView timeText, @NonNull MATextView titleText,
      @NonNull LinearLayout usersListContainer) {
    this.rootView = rootView;
    this.clPellatroMeetMeContainer = clPellatroMeetMeContainer;
    this.findText = findText;
    this.guestText = guestText;
    this.horizontalScrollView = horizontalScrollView;
    this.placeTitleText = placeTitleText;
    this.searchBarContainer = searchBarContainer;
    this.searchBarView = searchBarView;
    this.searchLocation = searchLocation;
    this.sharingToggleContainer = sharingToggleContainer;
    this.startButton = startButton;
    this.time1hToggle = time1hToggle;
    this.time2hToggle = time2hToggle;
    this.time30Toggle = time30Toggle;
    this.timeSharingText = timeSharingText;
    this.timeSharingToggle = timeSharingToggle;
    this.timeText = timeText;
    this.titleText = titleText;
    this.usersListContainer = usersListContainer;
  }

  @Override
  @NonNull
  public MAConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PellatroDialogMeetMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PellatroDialogMeetMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root and not the parent. The parent,
    // if any, still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.pellatro_dialog_meet_me, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PellatroDialogMeetMeBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. When a lookup fails, it holds the ID the exception
    // reports.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not an MAConstraintLayout therefore fails
      // with ClassCastException before a missing child could be reported.
      MAConstraintLayout clPellatroMeetMeContainer = (MAConstraintLayout) rootView;

      // The lookups run in the order below and the first null ends the search. When several views
      // are missing, only the first in this order is named.
      id = R.id.find_text;
      AppCompatAutoCompleteTextView findText = rootView.findViewById(id);
      if (findText == null) {
        break missingId;
      }

      id = R.id.guest_text;
      MATextView guestText = rootView.findViewById(id);
      if (guestText == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.place_title_text;
      MATextView placeTitleText = rootView.findViewById(id);
      if (placeTitleText == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      FrameLayout searchBarContainer = rootView.findViewById(id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_bar_view;
      SearchBarView searchBarView = rootView.findViewById(id);
      if (searchBarView == null) {
        break missingId;
      }

      id = R.id.search_location;
      MATextView searchLocation = rootView.findViewById(id);
      if (searchLocation == null) {
        break missingId;
      }

      id = R.id.sharing_toggle_container;
      FrameLayout sharingToggleContainer = rootView.findViewById(id);
      if (sharingToggleContainer == null) {
        break missingId;
      }

      id = R.id.start_button;
      MAButton startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.time_1h_toggle;
      LabelToggle time1hToggle = rootView.findViewById(id);
      if (time1hToggle == null) {
        break missingId;
      }

      id = R.id.time_2h_toggle;
      LabelToggle time2hToggle = rootView.findViewById(id);
      if (time2hToggle == null) {
        break missingId;
      }

      id = R.id.time_30_toggle;
      LabelToggle time30Toggle = rootView.findViewById(id);
      if (time30Toggle == null) {
        break missingId;
      }

      id = R.id.time_sharing_text;
      MATextView timeSharingText = rootView.findViewById(id);
      if (timeSharingText == null) {
        break missingId;
      }

      id = R.id.time_sharing_toggle;
      SingleSelectToggleGroup timeSharingToggle = rootView.findViewById(id);
      if (timeSharingToggle == null) {
        break missingId;
      }

      id = R.id.time_text;
      MATextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      MATextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.users_list_container;
      LinearLayout usersListContainer = rootView.findViewById(id);
      if (usersListContainer == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. Casting rootView again cannot fail here,
      // because the same cast already passed at the top of the block.
      return new PellatroDialogMeetMeBinding((MAConstraintLayout) rootView,
          clPellatroMeetMeContainer, findText, guestText, horizontalScrollView, placeTitleText,
          searchBarContainer, searchBarView, searchLocation, sharingToggleContainer, startButton,
          time1hToggle, time2hToggle, time30Toggle, timeSharingText, timeSharingToggle, timeText,
          titleText, usersListContainer);
    }
    // Runs only after a break. getResourceName gives the full name of the ID that failed, and the
    // exception carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
