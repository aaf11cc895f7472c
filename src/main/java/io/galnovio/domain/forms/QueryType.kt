package io.galnovio.domain.forms

/**
 * Values as the plugins send them: 0 update, 1 create.
 */
enum class QueryType(val value: Int) {
    UPDATE(0),
    CREATE(1),
    REFRESH(2),
    MEDIA(3)
}
