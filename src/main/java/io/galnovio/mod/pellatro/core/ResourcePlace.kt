/*
 * Builds a serializable, mutable place view from a resource. fromResource checks the flag list,
 * then copies identity fields, properties and booleans from the ResourceManager. It assembles
 * picture URLs and converts each data profile through ResourceInfo.fromDataProfile.
 */
package io.galnovio.mod.pellatro.core

import io.galnovio.ds.resources.db.bean.ResourceManager
import java.io.Serializable

data class ResourcePlace(
    var flag: String? = null,
    var id: String? = null,
    var srn: String? = null,
    var title: String? = null,
    var description: String? = null,
    var spaceId: String? = null,
    var genericAction: Boolean = false,
    var pellatroVenue: String? = null,
    var pellatroPlace: String? = null,
    var color: String? = null,
    var disponibility: Boolean = true,
    var displayOccupancy: Boolean = false,
    var bookable: Boolean = false,
    var searchable: Boolean = false,
    var distance: Float?=null,
    var profiles: List<ResourceInfo>?=null,
    var pictures: List<String> = listOf(),
    var floor: Int? = 0
) : Serializable {

    companion object{

        /**
         * Returns null unless the resource carries the PELLATRO_PLACE flag, including when the flag
         * list is null.
         */
        fun fromResource(aRes: ResourceManager,url: String?,
                         currentToken: String?): ResourcePlace? {

            val isPlace = aRes.flag?.find { it == "PELLATRO_PLACE" }
            if(isPlace==null){
                return null
            }

            val rPlace  = ResourcePlace()

            // The constant is set because only resources carrying this flag get past the check
            // above.
            rPlace.flag        ="PELLATRO_PLACE"
            rPlace.id          = aRes.id
            rPlace.srn         = aRes.srn
            rPlace.title       = aRes.title
            rPlace.description = aRes.description
            rPlace.spaceId     = aRes.spaceId

            rPlace.pellatroVenue = aRes.properties.pellatroVenue
            rPlace.pellatroPlace = aRes.properties.pellatroPlace
            rPlace.color        = aRes.properties.color
            rPlace.disponibility = aRes.properties.disponibility
            rPlace.displayOccupancy = aRes.properties.displayOccupancy
            rPlace.distance = aRes.properties.distance
            rPlace.genericAction = aRes.genericAction
            rPlace.bookable    = aRes.bookable
            rPlace.searchable  = aRes.searchable

            rPlace.floor  = aRes.properties.floor

            val mutableList: MutableList<String> = mutableListOf()

            // Media previews are added only when both url and token are present; url "U",
            // previewRelativeUrl "/p" and token "T" give "U/p?token=T". Otherwise pictures holds
            // only the stored photos.
            if(url!=null && currentToken!=null) {
                aRes.medias?.forEach { media ->
                    mutableList.add(url + media.previewRelativeUrl + "?token=" + currentToken)
                }
            }

            // Stored photos follow the media URLs, so two medias and one photo give three entries
            // with the photo last.
            mutableList.addAll(aRes.properties.photos)

            rPlace.pictures = mutableList


            val m: MutableList<ResourceInfo> = mutableListOf()

            // A null dataProfiles list yields an empty profiles list rather than null, so profiles
            // is set to a non-null list on every returned place.
            aRes.dataProfiles?.forEach { ms->
                m.add(ResourceInfo.fromDataProfile(ms))
            }
            rPlace.profiles =m


            return rPlace
        }


    }


}
