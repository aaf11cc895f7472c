/*
 * Maps the web-service response objects into the db bean objects, starting at
 * ResourcesResponse.convert, which passes its nested type, attachment, properties, data profiles,
 * medias and children to the matching converters below. A converter that returns a nullable bean
 * gives null when a required field is missing, and callers use mapNotNull, so such list entries
 * are dropped instead of failing the whole resource. A converter that returns a non-null bean
 * fills gaps with defaults such as an empty string, zero or a default-constructed object.
 * Reachability, SearchElement and Operator form a second chain, from reachability responses down
 * to their search operators.
 */
package io.galnovio.ds.resources.utils

import io.galnovio.ds.resources.db.bean.Attachment
import io.galnovio.ds.resources.db.bean.DataProfile
import io.galnovio.ds.resources.db.bean.Media
import io.galnovio.ds.resources.db.bean.Operator
import io.galnovio.ds.resources.db.bean.Properties
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType
import io.galnovio.ds.resources.db.bean.SearchElement
import io.galnovio.ds.resources.ws.response.AttachmentResponse
import io.galnovio.ds.resources.ws.response.DataProfileResponse
import io.galnovio.ds.resources.ws.response.MediaResponse
import io.galnovio.ds.resources.ws.response.OperatorResponse
import io.galnovio.ds.resources.ws.response.PropertiesResponse
import io.galnovio.ds.resources.ws.response.ReachabilityResponse
import io.galnovio.ds.resources.ws.response.ResourcesResponse
import io.galnovio.ds.resources.ws.response.SearchElementResponse
import io.galnovio.ds.resources.ws.response.TypeResponse

/**
 * Convert ResourcesResponse to ResourceManager
 */
internal fun ResourcesResponse.convert(): ResourceManager? {

    // Only id and applicationId are required; a response lacking either yields null, so a caller
    // using mapNotNull skips the whole resource, including its children and medias.
    val resourceId = this.id
    val applicationId = this.applicationId
    if (resourceId == null || applicationId == null) {
        return null
    }
    // These are copied into locals before the apply block, where the ResourceManager's own
    // same-named properties shadow the response's ones; the later fields use this@convert for the
    // same reason.
    val descriptionRes = this.description
    val externalIdRes = this.externalId
    val titleRes = this.title
    val spaceIdRes = this.spaceId
    val subtitleRes = this.subtitle

    return ResourceManager(resourceId, applicationId).apply {
        description = descriptionRes
        externalId = externalIdRes
        title = titleRes
        subtitle = subtitleRes
        spaceId = spaceIdRes

        srn = this@convert.srn
        prop1 = this@convert.prop1
        prop2 = this@convert.prop2
        prop3 = this@convert.prop3
        content = this@convert.content
        // A missing nested type, attachment or properties object becomes a default-constructed
        // one, so none of these three fields is set to null here.
        type = this@convert.type?.convert() ?: ResourceType()
        attachment = this@convert.attachment?.convert() ?: Attachment()
        flag = this@convert.flag
        parents = this@convert.parents
        analytics = this@convert.analytics
        searchable = this@convert.searchable
        bookable = this@convert.bookable
        genericAction = this@convert.genericAction
        properties = this@convert.properties?.convert() ?: Properties()

        // Each list entry goes through its own converter, and entries that convert to null are
        // left out: three medias, one of them without a link, give two.
        dataProfiles = this@convert.dataProfiles.mapNotNull { it.convert() }
        medias = this@convert.medias.mapNotNull { it.convert() }
        childrens = this@convert.childrens.mapNotNull { it.convert() }
    }
}

internal fun DataProfileResponse.convert(): DataProfile? {

    // Reading into locals lets the null check below smart-cast them to non-null constructor
    // arguments; order is optional and is set after construction, even when null.
    val idRes = this._id
    val labelRes = this.label
    val typeRes = this.type
    val valueRes = this.value
    val valueTypeRes = this.valueType
    val orderRes = this.order

    if (idRes == null || labelRes == null || typeRes == null || valueRes == null || valueTypeRes == null) {
        return null
    }
    return DataProfile(
        idRes,
        labelRes,
        typeRes,
        valueRes,
        valueTypeRes
    ).apply {
        order = orderRes
    }
}

internal fun TypeResponse.convert(): ResourceType {
    val typeCodeRes = this.typeCode

    val idRes = this.id
    // A null id becomes an empty string, while typeCode, title, description and code pass through
    // as they are, nulls included.
    val idRes2 = if (idRes == null) {
        ""
    } else {
        idRes
    }
    val titleRes = this.title
    val descriptionRes = this.description
    val codeRes = this.code
    return ResourceType(idRes2, typeCodeRes, titleRes, descriptionRes, codeRes)
}

/**
 * Convert AttachmentResponse to Attachment class.
 */
internal fun AttachmentResponse.convert(): Attachment {
    // Every field has a fallback, so a response whose fields are all null gives Attachment("", "",
    // "", 0, "") rather than null.
    return Attachment(
        this.fileName ?: "",
        this.url ?: "",
        this.mimeType ?: "",
        this.size ?: 0,
        this.updatedAt ?: ""
    )
}

internal fun MediaResponse.convert(): Media? {
    val fileNameConvert = this.fileName
    val linkConvert = this.link
    val originalRelativeUrlConvert = this.originalRelativeUrl
    val previewRelativeUrlConvert = this.previewRelativeUrl
    val layoutPositionConvert = this.layoutPosition
    val heightConvert = this.height
    val widthConvert = this.width

    // Width and height are not checked, so a media missing only its dimensions is still converted
    // and passes them on as read.
    if (fileNameConvert == null || linkConvert == null || originalRelativeUrlConvert == null
        || previewRelativeUrlConvert == null || layoutPositionConvert == null
    ) {
        return null
    }

    return Media(
        fileNameConvert,
        linkConvert,
        widthConvert,
        heightConvert,
        originalRelativeUrlConvert,
        previewRelativeUrlConvert,
        layoutPositionConvert
    )
}

internal fun ReachabilityResponse.convert(): Reachability? {
    val idRes = this.id
    val titleRes = this.title
    val applicationIdRes = this.applicationId
    val spaceIdRes = this.spaceId


    // Element lists are converted only after these four fields pass; an element missing any of its
    // own required fields is dropped from elements without rejecting the reachability.
    if (idRes == null || titleRes == null || applicationIdRes == null || spaceIdRes == null) {
        return null
    }
    return Reachability(idRes, titleRes, spaceIdRes, applicationIdRes).apply {
        addCriteriaTitle = this@convert.addCriteriaTitle
        elements = this@convert.elements.mapNotNull { it.convert() }
        types = this@convert.types
    }
}

internal fun SearchElementResponse.convert(): SearchElement? {
    val idConvert = this.id
    val titleConvert = this.title
    val typeConvert = this.type
    val orderConvert = this.order
    val labelConvert = this.label
    val fieldConvert = this.field
    val defaultDisplayConvert = this.defaultDisplay
    val transparentConvert = this.transparent

    // Order is the only field read here that is not required, so a search element without an order
    // is kept, and so is any of its operators that lacks one.
    if (idConvert == null || titleConvert == null || typeConvert == null
        || labelConvert == null || defaultDisplayConvert == null || fieldConvert == null
        || transparentConvert == null
    ) {
        return null
    }

    return SearchElement(
        idConvert, labelConvert, orderConvert, typeConvert, titleConvert,
        defaultDisplayConvert, transparentConvert, fieldConvert
    ).apply {

        operators = this@convert.operators.mapNotNull { it.convert() }
    }
}


internal fun OperatorResponse.convert(): Operator? {
    val idConvert = this._id
    val titleConvert = this.title
    val orderConvert = this.order
    val valueConvert = this.value
    val defaultValueConvert = this.defaultValue

    // Order may be null; the other four fields are required.
    if (idConvert == null || titleConvert == null || valueConvert == null || defaultValueConvert == null) {
        return null
    }

    return Operator(
        idConvert, defaultValueConvert, orderConvert,
        titleConvert, valueConvert
    )
}

internal fun PropertiesResponse.convert(): Properties {
    // Starts from a default Properties and copies most fields as they are, nulls included.
    return Properties().apply {

        pellatroVenue = this@convert.pellatroVenue
        pellatroPlace = this@convert.pellatroPlace
        pellatroPlaceId = this@convert.pellatroPlaceId
        color = this@convert.color


        colorAvailable = this@convert.colorAvailable
        colorReserved = this@convert.colorReserved
        colorOccupied = this@convert.colorOccupied
        colorOccupiedAndReserved = this@convert.colorOccupiedAndReserved
        disponibility = this@convert.disponibility
        reserved = this@convert.reserved

        displayOccupancy = this@convert.displayOccupancy
        distance = this@convert.distance
        photos = this@convert.photos
        floor = this@convert.floor
        val displayOccupancyTypeConvert = this@convert.displayOccupancyType
        // displayOccupancyType and wallColor are only overwritten when present, so a null in the
        // response keeps the value Properties() starts with instead of clearing it.
        if (displayOccupancyTypeConvert != null) {
            displayOccupancyType = displayOccupancyTypeConvert
        }
        val wallColorConvert = this@convert.wallColor
        if (wallColorConvert != null) {
            wallColor = wallColorConvert
        }
        wallThickness = this@convert.wallThickness
    }
}
