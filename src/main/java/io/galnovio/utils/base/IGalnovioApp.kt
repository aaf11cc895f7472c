package io.galnovio.utils.base

import android.content.Intent

interface IGalnovioApp {

    val projectId: Long?
    val appId: Long?
    val isPlayer: Boolean
    /**
     * Read by GalnovioActivity.secret; activities in an application that does not implement this get
     * a placeholder instead.
     */
    val secretKey: String
    val env: String

    fun initInject()
    fun returnToHome() : Intent

}
