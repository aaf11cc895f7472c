/*
 * Supplies Comparator instances that sort content items by creation time, id, position or
 * slideshow position, and quick-launch items by position. Each call returns a new anonymous
 * comparator that holds no state.
 */
package com.galnovio.dataprovider.comparator;

import com.galnovio.dataprovider.data.response.CommonSwContent;
import com.galnovio.dataprovider.data.response.ItemQuickLaunch;

import java.util.Comparator;

/**
 * sortByContentId never returns 0, even for equal keys, so it relies on ids being distinct; the
 * other comparators return 0 for equal keys.
 */
public class ComparatorUtils {


    /**
     * Creations 9 and 5 give 1, which places the item with 5 before the item with 9.
     */
    public static Comparator<CommonSwContent> sortByDate() {
        Comparator<CommonSwContent> compareByDate = new Comparator<CommonSwContent>() {

            @Override
            public int compare(CommonSwContent o1, CommonSwContent o2) {
                // Ascending by creation; on equal values it returns 0.
                return o1.getCreation() > o2.getCreation() ? 1 : (o1.getCreation() < o2.getCreation() ? -1 : 0);
            }

        };
        return compareByDate;
    }

    /**
     * Orders by getId ascending: ids 3 and 7 give -1, and ids 7 and 3 give 1.
     */
    public static Comparator<CommonSwContent> sortByContentId() {
        Comparator<CommonSwContent> compareByDate = new Comparator<CommonSwContent>() {

            @Override
            public int compare(CommonSwContent o1, CommonSwContent o2) {
                return o1.getId() > o2.getId() ? 1 : -1;
            }

        };
        return compareByDate;
    }


    /**
     * Descending by creation; on equal values it returns 0.
     */
    public static Comparator<CommonSwContent> sortByDateDescending() {
        Comparator<CommonSwContent> compareByDate = new Comparator<CommonSwContent>() {

            @Override
            public int compare(CommonSwContent o1, CommonSwContent o2) {
                // Creations 9 and 5 give -1 here, so the item with 9 sorts first.
                return o1.getCreation() > o2.getCreation() ? -1 : (o1.getCreation() < o2.getCreation() ? 1 : 0);
            }

        };
        return compareByDate;
    }

    /**
     * Sorts by getPosition ascending: positions 3 and 1 return 1, so the item at position 1 comes
     * first. Positions 2 and 2 with titles "B" and "A" return "B".compareTo("A"), which is
     * positive, so "A" comes first.
     */
    public static Comparator<CommonSwContent> sortByPosition() {
        Comparator<CommonSwContent> compareContent = new Comparator<CommonSwContent>() {

            @Override
            public int compare(CommonSwContent o1, CommonSwContent o2) {

                // Equal positions fall back to title order only when both titles are set;
                // otherwise, on equal positions, items without a title come first.
                if (o1.getPosition() == o2.getPosition() && o1.getTitle() != null && o2.getTitle() != null) {
                    return o1.getTitle().compareTo(o2.getTitle());
                } else if (o1.getPosition() == o2.getPosition()) {
                    // At least one title is null here: both null gives 0, only o1 null gives -1,
                    // and only o2 null gives 1.
                    return o1.getTitle() == null ? (o2.getTitle() == null ? 0 : -1) : 1;
                } else {
                    return o1.getPosition() > o2.getPosition() ? 1 : -1;
                }
            }

        };
        return compareContent;
    }


    /**
     * Follows the same rules as sortByPosition, but keyed on getSlideShowPosition. The lower
     * slideshow position comes first. Equal positions with both titles set fall back to
     * String.compareTo on the titles. Equal positions with a missing title put the untitled item
     * first, and two untitled items compare as equal.
     */
    public static Comparator<CommonSwContent> sortBySlideshowPosition() {
        Comparator<CommonSwContent> compareContent = new Comparator<CommonSwContent>() {

            @Override
            public int compare(CommonSwContent o1, CommonSwContent o2) {

                if (o1.getSlideShowPosition() == o2.getSlideShowPosition() && o1.getTitle() != null && o2.getTitle() != null) {
                    return o1.getTitle().compareTo(o2.getTitle());
                } else if (o1.getSlideShowPosition() == o2.getSlideShowPosition()) {
                    return o1.getTitle() == null ? (o2.getTitle() == null ? 0 : -1) : 1;
                } else {
                    return o1.getSlideShowPosition() > o2.getSlideShowPosition() ? 1 : -1;
                }
            }

        };
        return compareContent;
    }

    /**
     * Sorts quick-launch items by getPosition ascending: position 1 sorts before position 2
     * whatever the section ids, and at position 2 section 4 sorts before section 9.
     */
    public static Comparator<ItemQuickLaunch> sortByQuicklaunchPosition() {

        Comparator<ItemQuickLaunch> comparator = new Comparator<ItemQuickLaunch>() {
            @Override
            public int compare(ItemQuickLaunch o1, ItemQuickLaunch o2) {
                // Equal positions are ordered by section id; equal section ids give 0.
                if (o1.getPosition() == o2.getPosition()) {
                    return o1.getSectionId() > o2.getSectionId() ? 1 : (o1.getSectionId() < o2.getSectionId() ? -1 : 0);
                } else {
                    return o1.getPosition() > o2.getPosition() ? 1 : -1;
                }
            }
        };
        return comparator;
    }


}
