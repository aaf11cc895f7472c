package io.galnovio.domain.enums

/**
 * Position of an element
 *
 * - TOP_LEFT
 * - TOP_CENTER
 * - TOP_RIGHT
 * - CENTER
 * - CENTER_LEFT
 * - CENTER_RIGHT
 * - BOTTOM_LEFT
 * - BOTTOM_CENTER
 * - BOTTOM_RIGHT
 * - TOP_LAYER : Place element at the front
 * - LOWER_LAYER : Place element at the back
 */
enum class EnumLayoutPosition(val value: String) {
    /**
     * These nine entries cover every pairing of vertical and horizontal place. CENTER stands alone
     * rather than being called CENTER_CENTER.
     */
    TOP_LEFT("TOP_LEFT"),
    TOP_CENTER("TOP_CENTER"),
    TOP_RIGHT("TOP_RIGHT"),
    CENTER("CENTER"),
    CENTER_LEFT("CENTER_LEFT"),
    CENTER_RIGHT("CENTER_RIGHT"),
    BOTTOM_LEFT("BOTTOM_LEFT"),
    BOTTOM_CENTER("BOTTOM_CENTER"),
    BOTTOM_RIGHT("BOTTOM_RIGHT"),
    /**
     * TOP_LAYER and LOWER_LAYER set stacking order, not a place on screen. A single value cannot
     * hold both a place and a layer.
     */
    TOP_LAYER("TOP_LAYER"),
    LOWER_LAYER("LOWER_LAYER")
}
