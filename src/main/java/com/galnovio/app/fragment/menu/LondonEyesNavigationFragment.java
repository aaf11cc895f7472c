/*
 * Shows the menu's sections as items arranged on a CircleLayout, rebuilt from scratch on every
 * refreshData call with no change check. refreshData fetches the entries for the current menu
 * type, wraps them in a MyCircleLayoutAdapter, configures the layout and applies the menu colors.
 * The adapter turns each child index the layout asks for into a list index by wrap-around
 * arithmetic, creates an item, and loads and tints its icon asynchronously with mColorIcon. A
 * click reports the section at the clicked index in menuEntries through warnCallback, and
 * selectSection and selectPosition pass a position to rotateStep.
 */
package com.galnovio.app.fragment.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.beans.NavigationItem;
import com.galnovio.app.menu.ANavigationFragment;
import com.galnovio.app.menu.IMenuGeneric;
import com.galnovio.app.menu.MenuDrawerFactory;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.genericui.circlelayout.CircleLayout;
import com.galnovio.genericui.circlelayout.CircleLayoutAdapter;
import com.galnovio.genericui.circlelayout.CircularLayoutItem;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import java.util.LinkedList;
import java.util.List;

public class LondonEyesNavigationFragment extends ANavigationFragment {

    private static final String LOG_TAG = "LondonEyesNavigationFragment";

    private List<NavigationItem> menuEntries;
    private IMenuGeneric configMenu;
    private CircleLayout mCirculeLayout;

    /**
     * Icon tint read by the adapter's image callbacks when each icon arrives, so they use the
     * value set by the latest refreshData.
     */
    private int mColorIcon;
    private int mColorIconSelected;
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

        View rootView = inflater.inflate(R.layout.fragment_menu_londoneyes, container, false);
        // Must be set before refreshData, which configures the layout directly.
        mCirculeLayout = (CircleLayout) rootView.findViewById(R.id.menu_bottom_circle);

        refreshData();

        return rootView;
    }

    @Override
    public void refreshBadges() {
        Log.d(LOG_TAG, "refreshBadges");
        // Each call builds a full new adapter and reapplies the layout settings and colors.
        refreshData();
    }

    /**
     * Ajoute les différents items à la liste.
     */
    private void refreshData() {
        Log.d(LOG_TAG, "refreshData");
        configMenu = MenuDrawerFactory.build(menuTypeEnum);
        // menuEntries and the adapter built below hold the same entries in the same order, which
        // the click listener relies on.
        menuEntries = MenuDrawerFactory.getMenu(getActivity(), configMenu);

        MyCircleLayoutAdapter adapter = new MyCircleLayoutAdapter();
        for(NavigationItem entree : menuEntries) {
            adapter.add(entree);
        }
        mCirculeLayout.setAdapter(adapter);

        mCirculeLayout.setChildrenCount(15);

        mCirculeLayout.setChildrenPinned(true);

        mCirculeLayout.setRadius(180);

        mCirculeLayout.setOffsetY(20);


        String colorMenuBack = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK).getColor());

        ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT).getColor());

        String colorMenuTextSelected = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_TEXT_SELECTED).getColor());

        String colorMenuIcon = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON).getColor());
        String colorMenuIconSelected = ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_ICON_SELECTED).getColor());

        ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_ITEM).getColor());
        ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_MENU_BACK_SELECTED).getColor());

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // normalized style colors must be valid color strings.
        mColorIcon = Color.parseColor(colorMenuIcon);
        mColorIconSelected = Color.parseColor(colorMenuIconSelected);

        mCirculeLayout.setBackgroundColor(Color.parseColor(colorMenuBack));
        // The circle color comes from the selected-text color style.
        mCirculeLayout.setColorCircle(Color.parseColor(colorMenuTextSelected));
    }

    @Override
    public boolean selectSection(long sectionId, boolean fromDrawer) {
        boolean find = false;
        if(menuEntries !=null && menuEntries.size()>0) {
            // Searches all entries, with no cap; the last match wins, and with no match the layout
            // still rotates to step 0 while false is returned.
            int position=0;
            for(int i =0; i< menuEntries.size(); i++) {
                if(menuEntries.get(i).getIdSection()==sectionId) {
                    position=i;
                    find=true;
                }
            }
            mCirculeLayout.rotateStep(position);

        }
        return find && fromDrawer;
    }

    @Override
    public void selectPosition(int position) {
        // The position is passed straight through as the rotation step.
        mCirculeLayout.rotateStep(position);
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
     * Rebuilds only for STRUCTURES or ALL, with updateMenuType called first, as in the structure
     * handler below.
     */
    public void onEvent(UpdateSectionMessage message) {
        Log.d(LOG_TAG, "onEvent UpdateSectionMessage typeDate="+message.typeData);
        if(message.typeData== DataDescrEnum.STRUCTURES || message.typeData== DataDescrEnum.ALL) {
            updateMenuType();
            refreshData();
        }
    }

    public void onEvent(UpdateStructureMessage message) {
        Log.d(LOG_TAG, "onEvent UpdateStructureMessage typeDate="+message.typeData);
        if(message.typeData==DataDescrEnum.STRUCTURES || message.typeData==DataDescrEnum.ALL) {
            updateMenuType();
            refreshData();
        }
    }


    /**
     * Keeps the NavigationItem entries in a list and turns any child index from the layout,
     * negative or beyond the list size, into a list index by wrap-around arithmetic.
     */
    public class MyCircleLayoutAdapter extends CircleLayoutAdapter<NavigationItem> {

        /**
         * Adapter to hold all the datas.
         */
        private LinkedList<NavigationItem> adapter = new LinkedList<>();

        /**
         * Id index to start from.
         */
        private int startingIdIndex = 0;
        /**
         * Makes setStartingIndex take effect once per adapter; refreshData creates a new adapter
         * each time, so the guard resets with it.
         */
        private boolean isStartingIdSetten = false;


        /**
         * Add the starting id.
         * Only add if not already set.
         */
        public boolean setStartingIndex(int startingIdIndex) {
            if (!isStartingIdSetten) {
                isStartingIdSetten = true;
                this.startingIdIndex = startingIdIndex;
                return true;
            }
            return false;
        }

        /**
         * Add the custom view to the adapter.
         */
        @Override
        public void add(NavigationItem data) {
            adapter.add(data);
        }

        /**
         * Get the index regarding the index
         * in the adapter.
         * @param index - the circular layout child index to find
         * @return the adapter index, or -1 on failure
         */
        @Override
        public Integer getRoundedIndex(Integer index){
            try {
                // Negates the index modulo the size and keeps the result non-negative: with 4
                // items, 1 gives 3, 6 gives 2 and -3 gives 3. An empty list divides by zero and a
                // null index fails unboxing; both reach the catch and give -1. get rounds twice,
                // which undoes the negation: with 4 items and startingIdIndex 0, child 1 gives 3,
                // then 1; with startingIdIndex 1, child 1 gives 3, then 2, then 2.
                return (((-1*index%adapter.size()) + adapter.size()) % adapter.size());
            } catch (Exception e){
                return -1;
            }
        }


        /**
         * Get the current object of the adapter
         * taking into account the current circular layout item
         * selected position.
         */
        public Object getCurrentObject() {
            // Rounds twice like get; with an empty adapter both calls give -1, and
            // LinkedList.get(-1) throws IndexOutOfBoundsException.
            return adapter.get(
                    getRoundedIndex(
                            getRoundedIndex(parent.getCurrentStep()) - startingIdIndex
                    )
            );
        }

        /**
         * Each time a circular item
         * needs a view to display, this method is called,
         * get it from the list rounding by the parameter
         * indexed_by_parent
         */
        @Override
        public CircularLayoutItem get(int indexByParent) {

            //Get the index from anywhere, rounded in the adapter.
            int adapterIndex = this.getRoundedIndex(
                    getRoundedIndex(indexByParent) - this.startingIdIndex
            );

            //Get the data as regarding the rounding
            final NavigationItem data = adapter.get(adapterIndex);

            // A new item is created on every call, so nothing is reused between children.
            final MyCircleLayoutItem civ = new MyCircleLayoutItem(context);

            // The icon loads asynchronously; the tint uses whatever mColorIcon holds when the
            // callback runs, not when the item was created.
            ImageProvider.drawableFromUrl(context, data.getIcon(),new ImageProvider.IDrawableProvided() {
                @Override
                public void onImageProvided(int returnCode, Drawable dr, int reqWidth, int reqHeight) {

                    Drawable drawable = DrawableCompat.wrap(dr);
                    DrawableCompat.setTint(drawable, mColorIcon);
                    civ.setBackground(drawable);
                }
            });


            /**
             * Set the index relative, always the same, this index is used to set the title
             * and the orientation in the center.
             */
            civ.setIndex(adapterIndex);

            /**
             * Set the title.
             */
            civ.setTitle(data.getText());

            /**
             * Called each time a user touches a bubble
             */
            civ.setOnClickListener(clickListener);

            // Returned before its icon is set; the background appears when the image callback
            // runs.
            return civ;
        }

        /**
         * Called each time a user click on an element with an index
         */
        CircularLayoutItem.OnClickListener clickListener = new CircularLayoutItem.OnClickListener() {
            @Override
            public void onClick(int index) {
                // The index is looked up in menuEntries, so it must be a valid menu position.
                warnCallback(0, index, menuEntries.get(index).getIdSection());
            }
        };

        public int getSize() {
            return adapter.size();
        }
    }

    /**
     * Circle item whose focus and unfocus callbacks do nothing; each item gets this same no-op
     * listener when constructed.
     */
    public class MyCircleLayoutItem extends CircularLayoutItem {

        public MyCircleLayoutItem(Context context) {
            super(context);
            initialize();
        }

        public void initialize() {
            setOnFocusListener(new OnFocusListener () {
                @Override
                public void onFocus() {

                }

                @Override
                public void onUnFocus() {

                }
            });
        }
    }

}
