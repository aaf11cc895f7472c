package io.galnovio.domain.player

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A team of viewers; its owner is the one whose apps the team shares.
 */
open class Team(
    @PrimaryKey
    var id: String? = null,
    var title: String? = null,
    var owner: String? = null
) : RealmObject()
