/*
 * Builds a navigation drawer with a main menu list and a user account panel that slides over it.
 * The constructor and updateMenuType pick an IMenuGeneric config from the application structure's
 * menu type, and that config supplies the layout manager, the divider and the item list.
 * onCreateView wires the buttons, then initUserMenu and refreshData fill both lists.
 * changeStateUserFrame opens or closes the user panel by animating its top margin, keeping the
 * shared flag stateFrameUserVisible in step. Structure and section update events rebuild the
 * config and the lists, and a user connect event refreshes the user button.
 */
package com.galnovio.app.fragment.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.activity.login.AuthentRouter;
import com.galnovio.app.adapter.NavigationDrawerAdapter;
import com.galnovio.app.adapter.NavigationDrawerUserAdapter;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.cgu.LegalMentionActivity;
import com.galnovio.app.menu.AbstractNavigationDrawerFragment;
import com.galnovio.app.menu.IMenuGeneric;
import com.galnovio.app.menu.MenuDrawerFactory;
import com.galnovio.app.view.DividerItemDecoration;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.dataprovider.data.response.ElementStyle;
import com.galnovio.genericui.layout.MARecyclerView;
import com.galnovio.genericui.view.MAImageView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.MenuTypeEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.GenericActionMessage;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;
import com.galnovio.utils.events.message.UserConnectMessage;

import java.util.List;

/**
 * Selections from either list go through selectItem and selectSection, where data source 0 is the
 * main list and 1 is the user list.
 */
public class NavigationDrawerFragment extends AbstractNavigationDrawerFragment {
    private static final String LOG_TAG = "NavigationDrawerFragment";
    private static final int DURATION_ANIM_MS = 150;
    /**
     * Holds the latest margin animator; each open or close builds a fresh one in its place.
     */
    private ValueAnimator mValueAnimator;

    private View mNavigationHeader;
    private MAImageView imageHeader;
    private MARecyclerView rvMenuUser;

    private View sepSubInfoPerso;
    private View sepSubInfoPersoEnd;

    private View mSeparatorSubHeader;


    private ViewGroup mRlContentUserMenu;
    private ViewGroup mNavigationFooter;
    private WSUser mConnectedUser;
    private ViewGroup mNavigationUserMenu;


    private NavigationDrawerAdapter adapter;

    /**
     * Rebuilt by updateMenuType, so any layout manager or decorator taken from it must be taken
     * again after a structure update.
     */
    private IMenuGeneric mConfigMenu;
    private MenuTypeEnum menuTypeEnum;

    private MARecyclerView mRvDrawerList;

    private LinearLayout btMenuDisconnect;

    private ImageButton mShareButton;
    private ImageButton mSettingsButton;

    private ImageButton mBtUserInfo;
    private ImageButton mLegalMention;

    /**
     * Kept as a field so refreshData can remove the old divider before adding the new one; without
     * that, each refresh would stack another divider on the list.
     */
    private RecyclerView.ItemDecoration decorator;


    /**
     * Runs when the fragment is instantiated, before any view exists, so it only picks the config;
     * with no application structure yet it falls back to SIDE_MENU_ICON, so onCreateView always
     * has a config to use.
     */
    public NavigationDrawerFragment() {
        MenuTypeEnum typeMenu;

        ApplicationStructure applicationStructure = DataProvider.getInstance().getApplicationStructure();
        if(applicationStructure == null){
            typeMenu = MenuTypeEnum.SIDE_MENU_ICON;
            Log.e(LOG_TAG, "Application Structure is null");
        }else{
            typeMenu = applicationStructure.getMenuType();
        }

        mConfigMenu = MenuDrawerFactory.build(typeMenu);
        menuTypeEnum = typeMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mRvDrawerList = (MARecyclerView) view.findViewById(R.id.drawerList);
        // The layout manager depends on the menu type, so a grid or list style comes from the
        // config rather than being fixed here.
        mRvDrawerList.setLayoutManager(mConfigMenu.getLayoutManager(getActivity()));
        mRvDrawerList.setHasFixedSize(true);

        mNavigationUserMenu = (ViewGroup) view.findViewById(R.id.navigationUserMenu);
        mRlContentUserMenu = (ViewGroup) view.findViewById(R.id.rlContentUserMenu);
        mNavigationFooter = (ViewGroup) view.findViewById(R.id.navigationFooter);
        mNavigationHeader = view.findViewById(R.id.navigationHeader);
        imageHeader = (MAImageView)view.findViewById(R.id.imageHeader);
        mSeparatorSubHeader = view.findViewById(R.id.separatorSubHeader);

        mBtUserInfo = (ImageButton) view.findViewById(R.id.btMenuUser);
        mSettingsButton = (ImageButton) view.findViewById(R.id.btMenuPreference);
        mShareButton = (ImageButton) view.findViewById(R.id.btMenuShare);

        mBtUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUserButton();
            }
        });
        mLegalMention = (ImageButton) view.findViewById(R.id.btMenuInfo);

        // Show CGU
        long lastCGUModification = DataProvider.getInstance().getLastCGUModification();
        // The legal button is shown only when a positive modification time is stored; zero or a
        // negative value hides it, and then no click listener is attached.
        if(lastCGUModification > 0){
            mLegalMention.setVisibility(View.VISIBLE);
            mLegalMention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayLegal();
                }
            });
        }else {
            mLegalMention.setVisibility(View.GONE);
        }

        // Settings activity
        mSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySettings();
            }
        });

        // Share activity

        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.recordEvent("EV_CLICK_SHARE_APP", null);
                Toast.makeText(getContext(), "Partage disponible que sur l'application finale", Toast.LENGTH_SHORT).show();
            }
        });

        // Clears any header click handler; openMenuAnimation sets one only while the user panel is
        // open.
        mNavigationHeader.setOnClickListener(null);

        decorator = mConfigMenu.getDecorator(getActivity());
        mRvDrawerList.addItemDecoration(decorator);

        // initUserMenu must run before refreshData, because refreshData calls updateUserMenu,
        // which sets an adapter on rvMenuUser, and that field is only assigned in initUserMenu.
        initUserMenu(view);
        refreshData();

        return view;
    }

    /**
     * Rebuilds the main adapter from the current config's menu list and swaps the divider for the
     * config's current one, then refreshes the user list and hides the header. Called on view
     * creation and after structure updates, so it must run after updateMenuType when the menu type
     * may have changed.
     */
    private void refreshData() {
        Log.d(LOG_TAG, "refreshData");
        List<NavigationItem> listMenuData = MenuDrawerFactory.getMenu(getActivity(), mConfigMenu);

        adapter = new NavigationDrawerAdapter(listMenuData, mConfigMenu);
        adapter.setNavigationDrawerCallbacks(this);

        mRvDrawerList.setAdapter(adapter);

        mRvDrawerList.removeItemDecoration(decorator);
        decorator = mConfigMenu.getDecorator(getActivity());
        mRvDrawerList.addItemDecoration(decorator);

        updateUserMenu();
        initDynamicGUI();
    }

    @Override
    public void refreshBadges() {
        adapter.refreshBadges();
    }

    private void displayLegal(){
        startActivity(LegalMentionActivity.getIntent(getActivity()));
    }

    private void displaySettings(){
        // Opening settings is not done here directly; a generic action message is posted on the
        // event bus for whoever handles that action.
        GenericActionMessage gamoMessage = new GenericActionMessage("gamo://settings");
        EventManager.getInstance().postEvent(gamoMessage);
    }


    private void initDynamicGUI(){
        // The header is always hidden after a refresh. changeStateUserFrame still adds its
        // measured height to the panel's top margin, and a view that is GONE is normally not
        // measured, so that term usually adds nothing.
        mNavigationHeader.setVisibility(View.GONE);
    }

    @Override
    public void updateMenuType(){
        ApplicationStructure applicationStructure = getDataProvider().getApplicationStructure();
        if(applicationStructure == null){
            Log.e(LOG_TAG, "Application Structure is null");
            return;
        }

        MenuTypeEnum typeMenu = applicationStructure.getMenuType();

        mConfigMenu = MenuDrawerFactory.build(typeMenu);
        menuTypeEnum = typeMenu;

        // Can run before onCreateView when an event arrives early, so the list may not exist yet.
        if (mRvDrawerList != null) {
            mRvDrawerList.setLayoutManager(mConfigMenu.getLayoutManager(getActivity()));
            mRvDrawerList.setHasFixedSize(true);
        }
    }

    @Override
    public void onNavigationMenuItemSelected(int indexDataSource, int position, long sectionId) {
        selectItem(indexDataSource, position, sectionId);
    }

    @Override
    protected void selectItem(int indexDataSource, int position, long sectionId) {
        super.selectItem(indexDataSource, position, sectionId);
        if (mCallbacks != null) {
            mCallbacks.onNavigationMenuItemSelected(indexDataSource, position, sectionId);
        }
        if(indexDataSource == 0) {
            ((NavigationDrawerAdapter) mRvDrawerList.getAdapter()).selectPosition(position);
        }else {
            ((NavigationDrawerUserAdapter) rvMenuUser.getAdapter()).selectPosition(position);
        }
    }

    @Override
    public boolean selectSection(long sectionId, boolean bAction) {
        int _position = -1;
        boolean bFound = false;

        // The list is rebuilt from the factory, so positions match the adapter only if the factory
        // returns the same items that refreshData used.
        List<NavigationItem> listMenuData = MenuDrawerFactory.getMenu(getActivity(), mConfigMenu);
        for (int i = 0; i < listMenuData.size(); i++) {
            NavigationItem menuItemData = listMenuData.get(i);
            if (menuItemData.getIdSection() == sectionId) {
                _position = i;
                bFound = true;
            }
        }

        int indexDataSource = 0;
        if(_position < 0){
            List<NavigationItem> listMenuDataUser = MenuDrawerFactory.getMenuUser(getActivity());
            if(listMenuDataUser != null && listMenuDataUser.size() > 0){
                for(int i = 0 ; i < listMenuDataUser.size(); i++) {
                    NavigationItem menuItemData = listMenuDataUser.get(i);
                    if (menuItemData.getIdSection() == sectionId) {
                        _position = i;
                        indexDataSource = 1;
                        bFound = true;
                    }
                }
            }
        }

        if (_position >= 0) {
            if (mDrawerLayout != null)
                mDrawerLayout.closeDrawer(mFragmentContainerView);

            if (bAction && mCallbacks != null) {
                mCallbacks.onNavigationMenuItemSelected(indexDataSource, _position, sectionId);
            }

            if(indexDataSource == 0) {
                if (mRvDrawerList != null && mRvDrawerList.getAdapter() != null) {
                    ((NavigationDrawerAdapter) mRvDrawerList.getAdapter()).selectPosition(_position);
                }
            }else if (rvMenuUser != null && rvMenuUser.getAdapter() != null) {
                ((NavigationDrawerUserAdapter) rvMenuUser.getAdapter()).selectPosition(_position);
            }
        } else {
            Log.e(LOG_TAG, "Section inconnu dans le menu : " + sectionId);
        }

        return bFound && bAction;
    }


    /**
     * Reads the user from the data provider rather than from the message, so the message only acts
     * as a trigger.
     */
    public void onEvent(UserConnectMessage userConnectMessage){
        Log.d(LOG_TAG, "onEvent UserConnectMessage=" + userConnectMessage);
        WSUser user = DataProvider.getInstance().getUserData();
        setUserData(user);
    }

    @Override
    public void setUserData(WSUser currentUser){
        mConnectedUser = currentUser;
        if(mConnectedUser == null){
            SubcriptionTypeEnum mTypeSubscription;
            int typeSubscription;
            if(DataProvider.getInstance().getApplicationStructure() == null){
                typeSubscription = SubcriptionTypeEnum.PUBLIC.value();
            } else {
                typeSubscription = DataProvider.getInstance().getApplicationStructure().getSubscriptionType();
            }
            mTypeSubscription = SubcriptionTypeEnum.fromValue(typeSubscription);
            if(SubcriptionTypeEnum.PUBLIC.equals(mTypeSubscription)){
                mBtUserInfo.setVisibility(View.GONE);
            }else if(SubcriptionTypeEnum.PRIVATE.equals(mTypeSubscription) || SubcriptionTypeEnum.MIXED.equals(mTypeSubscription)){
                mBtUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickUserButton();
                    }
                });
            }
        }
    }

    private void onClickUserButton(){
        // A connected user toggles the account panel; without one, the button starts the login
        // flow instead.
        if(mConnectedUser != null){
            changeStateUserFrame();
        }else{
            AnalyticsUtils.recordEvent("EV_MENU_CONNECT", null);
            startActivity(AuthentRouter.getIntent(getActivity(),null));
        }
    }

    private void disconnect(){
        // Assumes the host activity is a BaseActivity; any other activity fails with a
        // ClassCastException here.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.onDisconnect();
    }

    /**
     * Sets up the user list and its separators. The separator color comes from the account
     * separator style, then from the first user color style. With neither, colorDecorator stays
     * -1, which as an ARGB int is opaque white.
     */
    private void initUserMenu(View view) {
        sepSubInfoPerso = view.findViewById(R.id.sepSubInfoPerso);
        sepSubInfoPersoEnd = view.findViewById(R.id.sepSubInfoPersoEnd);
        btMenuDisconnect = (LinearLayout) view.findViewById(R.id.btMenuDisconnect);
        rvMenuUser = (MARecyclerView) view.findViewById(R.id.rvMenuUser);

        LinearLayoutManager linearLayoutManagerUser = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvMenuUser.setLayoutManager(linearLayoutManagerUser);
        rvMenuUser.setHasFixedSize(true);

        // This local hides the decorator field, so the user list's divider is never swapped by
        // refreshData.
        DividerItemDecoration decorator;
        decorator = mConfigMenu.getDecorator(getActivity());
        ElementStyle style = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ACCOUNT_SEPARATOR);

        if(style == null){
            style = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_USER_COLOR_1);
        }

        int colorDecorator = -1;
        if(style != null){
            String color = style.getColor();
            String newColorUser1 = ColorUtils.normalizeColor(color);
            colorDecorator = Color.parseColor(newColorUser1);
        }

        if(decorator != null){
            decorator.setOrientation(DividerItemDecoration.VERTICAL_LIST);
            decorator.setColor(colorDecorator);

            rvMenuUser.addItemDecoration(decorator);
        }

        sepSubInfoPerso.setBackgroundColor(colorDecorator);
        sepSubInfoPersoEnd.setBackgroundColor(colorDecorator);

        btMenuDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnect();
                AnalyticsUtils.recordEvent("EV_MENU_DISCONNECT", null);
            }
        });

    }

    @Override
    public void updateUserMenu() {
        List<NavigationItem> listMenuDataUser = MenuDrawerFactory.getMenuUser(getActivity());
        WSUser user = DataProvider.getInstance().getUserData();
        if(user == null){
            return;
        }

        // The adapter's own click listener toggles the account panel, so a tap inside the user
        // list can also close it.
        NavigationDrawerUserAdapter nduAdapter = new NavigationDrawerUserAdapter(listMenuDataUser, getContext(), user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStateUserFrame();
            }
        });
        nduAdapter.setNavigationDrawerCallbacks(this);
        rvMenuUser.setAdapter(nduAdapter);
    }

    private void changeStateUserFrame() {
        // The open panel's resting top margin is the header height plus the sub-header separator
        // height, so it sits just below them.
        int marginTopNeeded = mNavigationHeader.getMeasuredHeight() + mSeparatorSubHeader.getMeasuredHeight();
        // The first child is measured only when the drawer list has one, so the user frame can
        // toggle while the main menu is empty.
        if (mRvDrawerList.getChildAt(0) != null) mRvDrawerList.getChildAt(0).getMeasuredHeight();

        // stateFrameUserVisible is inherited; openUserMenu sets it at the start of opening, but it
        // is cleared only in hideOnCloseMenu when the close animation ends.
        if(stateFrameUserVisible){
            closeUserMenu(marginTopNeeded);
        }else{
            openUserMenu(marginTopNeeded);
        }
    }

    /**
     * Slides the panel down from endAnimMarginTop to the screen height minus the footer height.
     * For example, with a 1920 px screen, a 120 px footer and an end margin of 302, the start is
     * 1800 and the span is 1498, so at progress 0.5 the margin is 302 + 749 = 1051. The list fades
     * back to full opacity and the header image regains its color at the same time.
     */
    private void closeUserMenu(final int endAnimMarginTop) {
        ObjectAnimator item1 = ObjectAnimator.ofFloat(mRvDrawerList, "alpha",1.f);
        item1.setDuration(DURATION_ANIM_MS).start();

        DisplayMetrics matrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(matrics);
        int height = matrics.heightPixels;
        // Screen height minus the footer approximates the collapsed panel's top edge, where only
        // the footer shows at the bottom.
        final int startAnimMarginTop = height - mNavigationFooter.getMeasuredHeight();
        mValueAnimator = new ValueAnimator();
        mValueAnimator.setDuration(DURATION_ANIM_MS);
        mValueAnimator.setFloatValues(0.0f, 1.0f);
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animationInteger) {
                float progressAnim = (float) animationInteger.getAnimatedValue();
                int animPartInMargin = (int)(startAnimMarginTop-endAnimMarginTop);
                int newMarginTop = (int) (endAnimMarginTop + (animPartInMargin*progressAnim));
                setMarginTopFrameUser(newMarginTop);

            }
        });
        // The layout is put back to its bottom-aligned, wrap-content state only after the slide
        // ends, so the panel does not jump in the middle of the animation.
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                hideOnCloseMenu();
            }
        });
        mValueAnimator.start();

        ObjectAnimator saturation = ObjectAnimator.ofFloat(imageHeader, "saturation", 0f, 1f);
        saturation.setDuration(150);
        saturation.start();
    }

    /**
     * Detaches the panel from the bottom edge and makes it fill the parent below the margin, so it
     * can grow upward over the drawer list. The layout params are changed in place, and
     * setMarginTopFrameUser applies them on each animation frame.
     */
    private void openUserMenu(int marginTopNeeded){
        AnalyticsUtils.recordEvent("EV_SHOW_MENU_PERSO", null);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNavigationUserMenu.getLayoutParams();
        stateFrameUserVisible = true;
        // Passing 0 as the subject turns the ALIGN_PARENT_BOTTOM rule off; hideOnCloseMenu turns
        // it on again.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = marginTopNeeded;

        mRlContentUserMenu.setVisibility(View.VISIBLE);

        openMenuAnimation(marginTopNeeded);
    }

    /**
     * Mirrors closeUserMenu: the margin goes from the collapsed top down to endAnimMarginTop. With
     * a start of 1800 and an end of 302, progress 0.25 gives 1800 - 374 = 1426. The main list
     * fades to 0.2 alpha and the header image loses its color.
     */
    private void openMenuAnimation(final int endAnimMarginTop){
        ObjectAnimator item1 = ObjectAnimator.ofFloat(mRvDrawerList, "alpha",0.2f);
        item1.setDuration(DURATION_ANIM_MS).start();

        DisplayMetrics matrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(matrics);
        int height = matrics.heightPixels;
        final int startAnimMarginTop = height - mNavigationFooter.getMeasuredHeight();

        mValueAnimator = new ValueAnimator();
        mValueAnimator.setDuration(DURATION_ANIM_MS);
        mValueAnimator.setFloatValues(0.0f, 1.0f);
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animationInteger) {
                float progressAnim = (float) animationInteger.getAnimatedValue();

                int animPartInMargin = (int)(startAnimMarginTop-endAnimMarginTop);
                int newMarginTop = (int) (startAnimMarginTop - (animPartInMargin*progressAnim));
                setMarginTopFrameUser(newMarginTop);

            }
        });
        // Once the panel is open, the main list is scrolled to the top and locked, and the header
        // becomes a second toggle for closing the panel.
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mRvDrawerList.smoothScrollToPosition(0);
                mRvDrawerList.setEnableScroll(false);

                mNavigationHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStateUserFrame();
                    }
                });
            }
        });
        mValueAnimator.start();

        ObjectAnimator saturation = ObjectAnimator.ofFloat(imageHeader, "saturation", 1f, 0f);
        saturation.setDuration(150);
        saturation.start();

    }

    private void hideOnCloseMenu() {
        // Reverses everything openUserMenu and openMenuAnimation set: the shared flag, the panel
        // layout, the list's scroll lock and the header click handler.
        stateFrameUserVisible = false;
        mRlContentUserMenu.setVisibility(View.GONE);


        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNavigationUserMenu.getLayoutParams();
        // A non-zero subject turns the ALIGN_PARENT_BOTTOM rule back on, so the panel returns to
        // its collapsed place at the bottom of the drawer.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = 0;
        mNavigationUserMenu.setLayoutParams(layoutParams);

        mRvDrawerList.setEnableScroll(true);

        mNavigationHeader.setOnClickListener(null);
    }

    private void setMarginTopFrameUser(int newMarginTop){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNavigationUserMenu.getLayoutParams();
        layoutParams.topMargin = newMarginTop;
        // Setting the params again asks the panel to lay itself out once more; changing topMargin
        // alone would not move it.
        mNavigationUserMenu.setLayoutParams(layoutParams);

    }

    @Override
    public boolean isSectionFragment() {
        return false;
    }

    @Override
    public NavigationDrawerAdapter getAdapter() {
        return adapter;
    }

    // --------- EVENTS ----------

    public void onEvent(UpdateSectionMessage updateSectionMessage) {
        Log.d(LOG_TAG, "onEvent UpdateSectionMessage typeDate=" + updateSectionMessage.typeData);
        // Only STRUCTURES and ALL updates can change the menu, so the config is rebuilt first and
        // the lists are refilled from it.
        if(updateSectionMessage.typeData == DataDescrEnum.STRUCTURES || updateSectionMessage.typeData == DataDescrEnum.ALL) {
            updateMenuType();
            refreshData();
        }
    }

    public void onEvent(UpdateStructureMessage updateStructureMessage) {
        Log.d(LOG_TAG, "onEvent UpdateStructureMessage typeDate=" + updateStructureMessage.typeData);
        // Handled the same way as a section update: a changed structure may carry a new menu type.
        if(updateStructureMessage.typeData == DataDescrEnum.STRUCTURES || updateStructureMessage.typeData == DataDescrEnum.ALL) {
            updateMenuType();
            refreshData();
        }
    }
}
