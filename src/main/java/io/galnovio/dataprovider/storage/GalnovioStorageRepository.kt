/*
 * Declares storage operations: refreshing configuration from a session and uploading a picture,
 * whose result arrives as LiveData.
 */
package io.galnovio.dataprovider.storage

import androidx.lifecycle.LiveData
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.event.message.model.SessionMessage
import java.io.File

interface GalnovioStorageRepository {
    fun refreshConfig(sessionMessage: SessionMessage)

    suspend fun uploadPicture(file: File): LiveData<Resource<Boolean>>
}
