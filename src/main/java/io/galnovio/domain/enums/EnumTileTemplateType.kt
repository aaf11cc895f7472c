/*
 * Eight tile template constants; each value string repeats its constant's name, so renaming a
 * constant without its value separates the two.
 */
package io.galnovio.domain.enums

/**
 * Template of a tile
 */
enum class EnumTileTemplateType(val value: String) {
    DEFAULT("DEFAULT"),
    TITLE("TITLE"),
    TITLE_NOTIFICATION("TITLE_NOTIFICATION"),
    LIST_PREVIEW("LIST_PREVIEW"),
    CARD_PREVIEW("CARD_PREVIEW"),
    TAGGED_ITEM_WITH_ROW("TAGGED_ITEM_WITH_ROW"),
    TAGGED_ITEM_WITH_COLUMN("TAGGED_ITEM_WITH_COLUMN"),
    TAGGED_CARD_ITEM_WITH_ROW("TAGGED_CARD_ITEM_WITH_ROW")
}
