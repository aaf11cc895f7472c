package com.galnovio.utils

import android.os.Bundle
import com.google.gson.Gson
import io.galnovio.domain.WSUser

object Params {

    const val PARAM_PLACE_ID = "PARAM_PLACE_ID"
    const val PARAM_SECTION_ID = "PARAM_SECTION_ID"
    const val PARAM_DETAIL_ID = "PARAM_DETAIL_ID"
    const val PARAM_BUNDLE = "PARAM_BUNDLE"
    const val PARAM_USER_ID = "PARAM_USER_ID"
    const val PARAM_USER_DETAIL = "PARAM_USER_DETAIL"

    /**
     * The user travels as JSON: the screens open through SimpleBackActivity, whose arguments keep
     * their strings only.
     */
    fun generateBundle(user: WSUser): Bundle {
        val bundle = Bundle()
        bundle.putString(PARAM_USER_DETAIL, Gson().toJson(user))
        return bundle
    }
}
