package com.galnovio.utils

import android.os.Bundle
import io.galnovio.domain.WSUser
import java.io.Serializable

object Params {

    const val PARAM_PLACE_ID = "PARAM_PLACE_ID"
    const val PARAM_SECTION_ID = "PARAM_SECTION_ID"
    const val PARAM_DETAIL_ID = "PARAM_DETAIL_ID"
    const val PARAM_BUNDLE = "PARAM_BUNDLE"
    const val PARAM_USER_ID = "PARAM_USER_ID"
    const val PARAM_USER_DETAIL = "PARAM_USER_DETAIL"

    /**
     * The cast throws ClassCastException if WSUser is not Serializable.
     */
    fun generateBundle(user: WSUser): Bundle {
        val bundle = Bundle()
        bundle.putSerializable(PARAM_USER_DETAIL, user as Serializable)
        return bundle
    }
}
