package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.domain.app.commons.ItemQuickLaunch

/**
 * Comparator ordering quick launch items by position.
 *
 * @param T The type of ItemQuickLaunch.
 */
internal class PositionComparator<T> : Comparator<T> {
    /**
     * Compares two quick launch items by their position.
     *
     * @param a Quick launch item compared.
     * @param b Quick launch item compared.
     * @return result of the comparison of both positions.
     */
    override fun compare(a: T, b: T): Int {
        // Both arguments are cast to ItemQuickLaunch whatever T is, so sorting anything else
        // throws ClassCastException. Positions compare with compareValues, where a null sorts
        // before any non-null value.
        return compareValues((a as ItemQuickLaunch).position, (b as ItemQuickLaunch).position)
    }
}
