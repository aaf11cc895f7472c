/*
 * Holds a data profile's id, label, type and value as an immutable value; fromDataProfile copies
 * those four fields one to one.
 */
package io.galnovio.mod.pellatro.core

import io.galnovio.ds.resources.db.bean.DataProfile

data class ResourceInfo (
    val id: String,
    val label: String,
    val type: String,
    val value: String,
){

    companion object{

        fun fromDataProfile(d: DataProfile): ResourceInfo {


        return ResourceInfo(
            id = d.id,
            label = d.label,
            type = d.type,
            value = d.value
        )

        }
    }
}
