/*
 * Shows the menu's sections as a bottom tab bar of at most five tabs, built on the first call and
 * rebuilt whenever the menu entries or the three menu colors change. refreshData builds the bar
 * twice: first at once with blank icons and the entry titles, then again in onAllDrawableOk once
 * addItem has collected one item per displayed entry, from ImageProvider or the blank fallback.
 * onAllDrawableOk sorts the items into menu order, attaches a hidden badge per section and fills
 * the badges from the data provider. A generation counter shared by refreshData and addItem drops
 * items that arrive after a newer rebuild started. Tab taps are reported through warnCallback with
 * the section id at the same position in menuEntries.
 */
package com.galnovio.app.fragment.menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.galnovio.app.R;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.menu.ANavigationFragment;
import com.galnovio.app.menu.IMenuGeneric;
import com.galnovio.app.menu.MenuDrawerFactory;
import com.galnovio.app.menu.tabbar.CustomBottomNavigationItem;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment en mode menu : Vue des sections en mode Footer
 */
public class BottomNavigationFragment extends ANavigationFragment {

    private static final String LOG_TAG = "BottomNavigationFragment";
    /**
     * Upper bound on tabs: entries past the fifth are not shown, not counted for completion and
     * not matched by selectSection.
     */
    private static final int MAX_ITEM = 5;

    private BottomNavigationBar mTabbar;

    private List<NavigationItem> menuEntries;
    private IMenuGeneric configMenu;
    /**
     * Items gathered by addItem for the current rebuild, in arrival order until onAllDrawableOk
     * sorts them; cleared at each rebuild.
     */
    private ArrayList<CustomBottomNavigationItem> listItem = new ArrayList<CustomBottomNavigationItem>();


    /**
     * Items received for the current generation; reset to zero in refreshData and compared with
     * min(entries, MAX_ITEM) to detect completion.
     */
    private int nbImageReceived=0;
    /**
     * Incremented on each rebuild; items from an earlier rebuild are ignored.
     */
    private int refreshGeneration=0;
    /**
     * String indiquant la couleur des icones
     */
    private String colorMenuIcon;

    /**
     * String indiquant la couleur de fond des items
     */
    private String colorBackItem;

    /**
     * String indiquant la couleur de fond de la tabbar
     */
    private String colorBgSelected;


	/*
	  LongSparseArray permettant de lier le sectionID à la mise à jour d'un TextBadge.
	 */
    private LongSparseArray<TextBadgeItem> mListBadge = new LongSparseArray<TextBadgeItem>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserData(WSUser data) {

    }

    @Override
    public void updateUserMenu() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.fragment_menu_tabbar, container, false);
        // mTabbar must be set before refreshData, which skips all building while it is null.
        mTabbar = (BottomNavigationBar) rootView.findViewById(R.id.menu_bottom_tabbar);

        refreshData();

        mTabbar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Tab positions map straight to menuEntries because onAllDrawableOk re-adds the
                // items sorted by their menu position.
                warnCallback(0, position, menuEntries.get(position).getIdSection());
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {

            }

        });

        return rootView;

    }

    /**
     * Called once per displayed entry, from the image callback or directly with the blank
     * drawable. The count, the list add and the completion check all run on the UI thread, and
     * items from an earlier refresh are ignored. Arrival order does not matter because
     * onAllDrawableOk sorts by position.
     */
    private void addItem(final Drawable drawable, final NavigationItem navigationItem, final int position) {
        // Reads refreshGeneration now, when the item is posted, not when the runnable runs, so an
        // item queued before a later rebuild is dropped.
        addItem(drawable, navigationItem, position, refreshGeneration);
    }

    private void addItem(final Drawable drawable, final NavigationItem navigationItem, final int position, final int generation) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If refreshData started another rebuild after this item was posted, the item
                // belongs to the old list; counting it would complete the new bar early or with
                // the wrong icons.
                if (generation != refreshGeneration) {
                    return;
                }
                nbImageReceived++;
                Log.d(false, LOG_TAG, "addItem nbImageReceived : "+nbImageReceived);
                CustomBottomNavigationItem item = new CustomBottomNavigationItem(drawable,navigationItem.getText(),navigationItem.getIdSection(),position);
                listItem.add(item);
                // only the first MAX_ITEM entries are loaded
                if(nbImageReceived >= Math.min(menuEntries.size(), MAX_ITEM)) {
                    // With 7 entries this fires on the 5th item, with 3 entries on the 3rd; every
                    // expected item must report, failed downloads included, or the bar keeps its
                    // blank first-pass icons.
                    onAllDrawableOk();
                }
            }
        });
    }
    /**
     * Badge values are read only in refreshDataParam at the end of a rebuild, so this updates them
     * only when refreshData finds changed entries or colors.
     */
    @Override
    public void refreshBadges() {

        Log.d(false, LOG_TAG, "refreshBadges");
        refreshData();
    }

    /**
     * Ajoute les différents items à la liste.
     */
    private void refreshData() {
        Log.d(false, LOG_TAG, "refreshData");
        // The menu config is rebuilt from menuTypeEnum on every call, so a changed menu type is
        // picked up here.
        configMenu = MenuDrawerFactory.build(menuTypeEnum);
        boolean needRefresh = false;
        // The first call always rebuilds; later calls rebuild only when the new entry list differs
        // (see isSame) or the colors changed.
        if(menuEntries==null) {
            menuEntries=MenuDrawerFactory.getMenu(getActivity(), configMenu);
            needRefresh=true;
        } else {
            List<NavigationItem> newMenuEntries=MenuDrawerFactory.getMenu(getActivity(), configMenu);
            if(!isSame(menuEntries, newMenuEntries)) {
                menuEntries=newMenuEntries;
                needRefresh=true;
            }
            else {
                String newColorMenuIcon = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON).getColor());
                String newColorBackItem = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_ITEM).getColor());
                String newBgSelected = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_SELECTED).getColor());
                // Rebuilds unless each of the three stored colors and its new value are both
                // non-empty per TextUtils and equal ignoring case; before the first build the
                // stored color fields are still null.
                if( !(TextUtils.isNotEmpty(colorBackItem) && TextUtils.isNotEmpty(newColorBackItem) && colorBackItem.equalsIgnoreCase(newColorBackItem) &&
                        TextUtils.isNotEmpty(colorMenuIcon) && TextUtils.isNotEmpty(newColorMenuIcon) && colorMenuIcon.equalsIgnoreCase(newColorMenuIcon) &&
                        TextUtils.isNotEmpty(colorBgSelected) && TextUtils.isNotEmpty(newBgSelected) && colorBgSelected.equalsIgnoreCase(newBgSelected))) {
                    needRefresh=true;
                }
            }
        }
        // One entry or none hides the bar instead of building it, so the bar is never shown with a
        // single tab.
        if(menuEntries !=null && menuEntries.size()>1) {
            if(needRefresh) {
                long appId=getDataProvider().getAppId();
                String secret= getDataProvider().getSecret();
                // The count reset and the generation bump happen before any icon request, so
                // callbacks from the previous rebuild fail the generation check in addItem.
                nbImageReceived=0;
                refreshGeneration++;
                // Before onCreateView sets mTabbar nothing is built, but menuEntries is already
                // stored; the unset color fields then force a rebuild on the next call.
                if(mTabbar!=null) {
                    mTabbar.clearAll();
                    listItem.clear();
                    ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT).getColor());
                    ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT_SELECTED).getColor());
                    colorMenuIcon = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON).getColor());
                    ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON_SELECTED).getColor());
                    colorBackItem = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_ITEM).getColor());
                    colorBgSelected = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_SELECTED).getColor());
                    mTabbar.setBackgroundStyle(2);

                    // Active color takes the item-background style, inactive the icon style and
                    // the bar background the selected-background style; these three are the values
                    // compared on later calls.
                    mTabbar.setActiveColor(colorBackItem).setInActiveColor(colorMenuIcon).setBarBackgroundColor(colorBgSelected);
                    mTabbar.setVisibility(View.VISIBLE);

                    final Drawable drawableBlank = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_clear_blank_24dp, null);
                    // First pass: blank icons with titles, initialised at once so the bar is
                    // usable while the icons download.
                    for(int position =0; position < menuEntries.size() && position<MAX_ITEM; position++) {
                        NavigationItem navigationItem = menuEntries.get(position);
                        BottomNavigationItem item = new com.ashokvarma.bottomnavigation.BottomNavigationItem(drawableBlank,navigationItem.getText());
                        mTabbar.addItem(item);
                    }
                    mTabbar.initialise();
                    Log.d(false, LOG_TAG, "refreshData - fin de la première initialise");

                    // Second pass: one addItem per displayed entry, directly with the blank
                    // drawable when the entry has no icon, otherwise from the ImageProvider
                    // callback; position and generation are captured as finals for that callback.
                    for(int position =0; position < menuEntries.size() && position<MAX_ITEM; position++) {
                        final NavigationItem navigationItem = menuEntries.get(position);
                        final int positionChecked = position;
                        final int generation = refreshGeneration;
                        Log.d(false, LOG_TAG, "refreshData - traitement menu position :" + positionChecked);

                        String col = navigationItem.getIcon();
                        if(TextUtils.isEmpty(col)) {
                            // Uses the overload that reads refreshGeneration now, which equals the
                            // generation captured above.
                            addItem(drawableBlank, navigationItem, positionChecked);
                        } else {
                            ImageProvider.drawableFromUrl(getActivity().getApplicationContext(), col, appId, secret,
                                    new ImageProvider.IDrawableProvided() {
                                        @Override
                                        public void onImageProvided(int resultCode, Drawable drawable, int width, int height) {
                                            Log.d(false, LOG_TAG, "refreshData - réception icone menu position :" + positionChecked);
                                            if (resultCode == 0) {
                                                // the position keeps the items in menu order once all images are received
                                                addItem(drawable, navigationItem, positionChecked, generation);
                                            } else {
                                                // A failed download still reports an item, with the
                                                // blank icon, so the completion count is reached.
                                                Drawable dr = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_clear_blank_24dp, null);
                                                addItem(dr, navigationItem, positionChecked, generation);
                                            }
                                        }
                                    });
                        }
                    }
                }
            } else {
                Log.d(false, LOG_TAG, "don't need to refresh");
            }
        } else {
            Log.d(false, LOG_TAG, "Aucune entrée dans le menu...");
            if(mTabbar!=null) {
                mTabbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs once per generation, when the last expected item arrives, and replaces the blank
     * first-pass bar with the real icons.
     */
    private void onAllDrawableOk() {
        Log.d(false, LOG_TAG, "onAllDrawableOk");
        Collections.sort(listItem, new Comparator<CustomBottomNavigationItem>() {
            @Override
            public int compare(CustomBottomNavigationItem o1, CustomBottomNavigationItem o2) {
                // Ascending by menu position; for example, arrival order 2, 0, 1 becomes 0, 1, 2.
                return  (o1.getPosition() <  o2.getPosition()? -1 : (o1.getPosition() == o2.getPosition() ? 0 : 1));
            }
        });
        // The bar and the badge map are both emptied so no badge from an earlier build stays
        // mapped to a section.
        mTabbar.clearAll();
        mListBadge.clear();
        for (CustomBottomNavigationItem cbni : listItem) {
            TextBadgeItem badge = new TextBadgeItem();
            cbni.setBadgeItem(badge);
            badge.hide();
            // Badges are keyed by section id; if two items share an id, the later one replaces the
            // earlier in mListBadge and the earlier badge stays hidden.
            mListBadge.append(cbni.getSectionId(), badge);
            mTabbar.addItem(cbni);
        }
        refreshDataParam();
        Log.d(false, LOG_TAG, "onAllDrawableOk before initialise");
        mTabbar.initialise();
        Log.d(false, LOG_TAG, "onAllDrawableOk after initialise");
    }

    /**
     * Sets each badge from the data provider's badge parameter for its section id.
     */
    private void refreshDataParam() {
        int count = mListBadge.size();
        for (int i = 0; i < count; i++) {
            long key = mListBadge.keyAt(i);
            TextBadgeItem item = mListBadge.valueAt(i);
            String param = DataProvider.getInstance().getDSProvider().getBadgeParam(key);
            DataProvider.getInstance().getSection(key);
            // an empty or zero badge value hides the badge
            if (param == null || param.trim().equals("") || param.trim().equals("0")) {
                item.hide();
            } else {
                // Longer values are cut to three characters, for example "1234" shows "123"; the
                // length is checked on the untrimmed string.
                if (param.length() > 3) {
                    param = param.substring(0, 3);
                }
                item.setText(param);
                item.show();
            }
        }
    }

    /**
     * Searches only the displayed entries; the last match wins, and with no match tab 0 is
     * selected. The second argument and the return value are true only when the section was found
     * and the call came from the drawer.
     */
    @Override
    public boolean selectSection(long sectionId, boolean fromDrawer) {
        boolean find = false;
        if(menuEntries !=null && menuEntries.size()>0) {
            int position=0;
            for(int i =0; i< menuEntries.size() && i<MAX_ITEM; i++) {
                if(menuEntries.get(i).getIdSection()==sectionId) {
                    position=i;
                    find=true;
                }
            }
            mTabbar.selectTab(position, find && fromDrawer);
        }
        return find && fromDrawer;
    }

    @Override
    public void selectPosition(int position) {
        // Passes false, the same as selectSection in its not-from-drawer case.
        mTabbar.selectTab(position, false);
    }
    @Override
    public void onNavigationMenuItemSelected(int groupPosition, int itemPosition, long actionId) {

    }

    @Override
    public boolean onTouchBackPressed() {
        return false;
    }

    @Override
    public boolean isSectionFragment() {
        return false;
    }

    /**
     * Rebuilds only for STRUCTURES or ALL, calling updateMenuType before refreshData rebuilds the
     * config from menuTypeEnum.
     */
    public void onEvent(UpdateSectionMessage message) {
        Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage typeDate="+message.typeData);
        if(message.typeData== DataDescrEnum.STRUCTURES || message.typeData== DataDescrEnum.ALL) {
            Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage on va updater les menu ");
            updateMenuType();
            refreshData();
        }
    }

    /**
     * Same handling as the UpdateSectionMessage handler, for structure updates.
     */
    public void onEvent(UpdateStructureMessage message) {
        Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage typeDate="+message.typeData);
        if(message.typeData==DataDescrEnum.STRUCTURES || message.typeData==DataDescrEnum.ALL) {
            Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage on va updater les menu ");
            updateMenuType();
            refreshData();
        }
    }

    /**
     * Equal only when both lists are non-null, the same size and equal element by element through
     * NavigationItem.equals; two null lists count as different, which forces a rebuild.
     */
    private static boolean isSame(List<NavigationItem> pl1, List<NavigationItem> pl2) {
        boolean res=false;
        if(pl1!=null && pl2!=null && pl1.size()==pl2.size()) {
            res=true;
            for(int i=0; i<pl1.size() && res; i++) {
                if(!pl1.get(i).equals(pl2.get(i))) {
                    res=false;
                }
            }
        }
        return res;
    }
}
