/*
 * Wraps one quick-launch item as a dashboard tile. It copies the item's section id at construction
 * and maps the item's dimension to the proportional size pair that the flow layout manager
 * requests per position.
 */
package com.galnovio.app.fragment.dashboard.flow;

import com.galnovio.dataprovider.data.response.ItemQuickLaunch;
import com.galnovio.utils.datatype.WidgetDimensionEnum;

import kotlin.Pair;

public class FlowWidget {

    /**
     * Large maps to (2, 2), Medium to (2, 1), and Small or any other dimension to (1, 1); getPair
     * returns these shared instances rather than new pairs.
     */
    private static final Pair<Integer, Integer> P_LARGE = new Pair<>(2, 2);
    private static final Pair<Integer, Integer> P_MEDIUM = new Pair<>(2, 1);
    private static final Pair<Integer, Integer> P_SMALL = new Pair<>(1, 1);
    private static final Pair<Integer, Integer> P_DEFAULT = new Pair<>(1, 1);
    private ItemQuickLaunch mItem;

    private long mSectionId;

    public FlowWidget(ItemQuickLaunch pItem) {
        mItem=pItem;
        // The section id is copied once, so a later setItem does not change it; only setSectionId
        // does.
        mSectionId = pItem.getSectionId();

    }



    public long getSectionId() {
        return mSectionId;
    }

    public void setSectionId(long sectionId) {
        mSectionId = sectionId;
    }

    public ItemQuickLaunch getItem() {
        return mItem;
    }

    public void setItem(ItemQuickLaunch item) {
        this.mItem = item;

    }

    public void refresh() {

    }


    public Pair<Integer, Integer> getPair() {
        // The dimensions are compared in a fixed order with equals, and the first match wins.
        if (mItem.getDimension().equals(WidgetDimensionEnum.Large)) {
            return P_LARGE;
        } else if (mItem.getDimension().equals(WidgetDimensionEnum.Medium)) {
            return P_MEDIUM;
        } else if (mItem.getDimension().equals(WidgetDimensionEnum.Small)) {
            return P_SMALL;
        } else {
            return P_DEFAULT;
        }

    }
}
