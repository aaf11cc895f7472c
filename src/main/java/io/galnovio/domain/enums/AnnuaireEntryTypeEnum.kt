/*
 * Directory entry kinds, each with a string code.
 */
package io.galnovio.domain.enums

enum class AnnuaireEntryTypeEnum constructor(val value: String) {
    HEADER("HEADER"),
    GROUP("GROUP"),
    USER("USER");

    /**
     * Exact, case-sensitive match against the code.
     */
    fun same(value: String): Boolean {
        return this.value == value
    }
}
