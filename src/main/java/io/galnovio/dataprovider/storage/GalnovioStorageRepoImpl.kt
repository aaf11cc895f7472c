/*
 * Wraps a remote GalnovioStorageRepository as a process-wide singleton and passes every call on to
 * it. On construction the instance registers with EventManager, so each ConfigChangeMessage
 * reaches refreshConfig on the remote.
 */
package io.galnovio.dataprovider.storage

import androidx.lifecycle.LiveData
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ConfigChangeMessage
import io.galnovio.utils.event.message.model.SessionMessage
import org.greenrobot.eventbus.Subscribe
import java.io.File

@Suppress("UNUSED")
   class GalnovioStorageRepoImpl(private val remote: GalnovioStorageRepository) : GalnovioStorageRepository {
       companion object {

           private var instance: GalnovioStorageRepository? = null
           @JvmField
           val LOG_TAG: String = GalnovioStorageRepoImpl::class.java.simpleName

           @JvmStatic
           fun initInstance(remoteDataSource: GalnovioStorageRepository): GalnovioStorageRepository {
               // Only the first call creates the instance; later calls return it and ignore their
               // argument.
               if (instance == null) {
                   instance = GalnovioStorageRepoImpl(remoteDataSource)
               }

               return instance as GalnovioStorageRepository
           }

           /**
            * Null until initInstance has been called.
            */
           fun getInstance(): GalnovioStorageRepository? {
               return instance
           }

       }

       /**
        * Registering in init means the instance receives ConfigChangeMessage from the moment it is
        * constructed.
        */
       init {
           EventManager.registerComponent(this)
       }

       @Subscribe
        fun onEvent(event: ConfigChangeMessage) {
           refreshConfig(event.sessionMessage)
       }

       override fun refreshConfig(sessionMessage: SessionMessage) {
           remote.refreshConfig(sessionMessage)
       }

       override suspend fun uploadPicture(file: File): LiveData<Resource<Boolean>> {
           return remote.uploadPicture(file)
       }


}
