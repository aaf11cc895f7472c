/*
 * Uploads a mask picture through a section's forms process and gives the view that section's mask
 * headers. At construction the view model looks up the section and, from its first data form, the
 * forms process and form name; both stay null if any lookup fails. sendPicture first creates a
 * PhotoWall record. Once that record's LiveData yields an id, it writes a resized PNG to the cache
 * directory and uploads it against that id. The returned MediatorLiveData chains both sources and
 * ends with false on any missing piece, or with the upload's own result.
 */
package io.galnovio.core.photowall.mask

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.galnovio.utils.scaleBitmap
import io.galnovio.core.photowall.bean.Metadata
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.commons.SectionDataForm
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.forms.DSForms
import io.galnovio.ds.forms.IFormsProcess
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.utils.config.IConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MaskPictureViewModel(private val sectionId: Long): ViewModel(), MaskPictureContract.ViewModel {

    /**
     * Read once at construction; when null, addObserver shows nothing and no forms process is
     * looked up.
     */
    private var section: Section? = Injection.provideQuickDataAccess().getSection(sectionId)
    /**
     * Set only when the first data form resolves to a process in the DS_FORMS module; while it is
     * null, sendPicture posts false.
     */
    private var forms: IFormsProcess?
    var formName: String? = null

    init {
        var form: SectionDataForm? = null
        val dataForms = section?.dataForms
        if (dataForms != null) {
            if (dataForms.size > 0) {
                form = dataForms.first()
            }
        }
        forms = null
        if (form != null) {
            val ds = DSModuleManager.getDS("DS_FORMS")
            if (ds != null) {
                val process = (ds as DSForms).getProcess(form.id)
                // formName is assigned only together with forms, so a non-null formName means a
                // process was found.
                if (process != null) {
                    this.forms = process
                    this.formName = form.formName
                }
            }
        }
    }

    override fun sendPicture(context: Context, content: Bitmap, tags: List<String>?): LiveData<Boolean> {
        // Returned at once and filled in later by the nested coroutines.
        val data: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
        GlobalScope.launch(Dispatchers.Main) {
            // The local copy lets the mutable property be smart-cast to non-null inside the else
            // branch.
            val forms = forms
            if (forms == null) {
                data.postValue(false)
            } else {
                val config : IConfig? = Injection.provideAppConfig()

                val photoWallEntity = PhotoWall()
                photoWallEntity.moderation = false
                photoWallEntity.nbLikes = 0
                photoWallEntity.photoDate = Date().time
                photoWallEntity.sectionId = sectionId
                photoWallEntity.spaceId = config?.spaceId
                photoWallEntity.type = "MASK"
                // The record starts with an empty photo; the image is attached by the later
                // uploadMedia call, using the id of the created record.
                photoWallEntity.photo = ""
                photoWallEntity.userId = config?.userId ?: -1

                // A null tag list and an empty one both leave metadata unset.
                if (tags != null && tags.isNotEmpty()) {
                    val photoMetadata = Metadata()
                    photoMetadata.tags = tags
                    photoWallEntity.metadata = photoMetadata
                }

                // The form name found at construction is used if set, with the entity's own name
                // as fallback. The record is created first so that an id exists before the file is
                // uploaded.
                val liveData = forms.createRecordForMedia("uploadMedia", this@MaskPictureViewModel.formName ?: photoWallEntity.entityName(), photoWallEntity)
                GlobalScope.launch(Dispatchers.Main) {
                    // Each create result is handled here, and removal of the source is queued in a
                    // new coroutine rather than done inside this callback.
                    data.addSource(liveData) { createResult ->
                        GlobalScope.launch(Dispatchers.Main) {
                            data.removeSource(liveData)
                        }
                        if (createResult == null) {
                            data.postValue(false)
                        } else {
                            val resizedBitmap: Bitmap = scaleBitmap(content, 1000f)
                            // When the result list is empty or its first entry has no id, false
                            // is posted.
                            if ((createResult as List<*>).isNotEmpty()) {
                                val gson = Gson()
                                // The first element goes through a Gson JSON tree so that a
                                // generic result object can be read as a PhotoWall and its id
                                // taken.
                                val responseEntity: PhotoWall = gson.fromJson(gson.toJsonTree(createResult[0]).asJsonObject, PhotoWall::class.java)
                                val id = responseEntity.id
                                if (id != null) {
                                    // Every call writes to the same tmp.png; createNewFile does
                                    // nothing if the file exists, and FileOutputStream then
                                    // overwrites its contents.
                                    val file = File(context.cacheDir, "tmp.png")
                                    file.createNewFile()
                                    val bos = ByteArrayOutputStream()
                                    // PNG is lossless, so compress ignores the quality value 0.
                                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
                                    val bitmapdata = bos.toByteArray()

                                    val fos = FileOutputStream(file)
                                    fos.write(bitmapdata)
                                    fos.flush()
                                    fos.close()
                                    val liveDataFile = forms.uploadMedia((this@MaskPictureViewModel.formName ?: photoWallEntity.entityName()), id, "photo", file)
                                    GlobalScope.launch(Dispatchers.Main) {
                                        data.addSource(liveDataFile) {
                                            GlobalScope.launch(Dispatchers.Main) {
                                                data.removeSource(liveDataFile)
                                            }
                                            // Views are refreshed once the upload reports back,
                                            // whatever the value, and that value becomes the final
                                            // result.
                                            forms.refreshAllView()
                                            data.postValue(it)
                                        }
                                    }
                                } else {
                                    data.postValue(false)
                                }
                            } else {
                                data.postValue(false)
                            }
                        }
                    }
                }
            }
        }
        return data
    }

    /**
     * Only contents with a header are shown, and the headers themselves are passed to the view; a
     * null section or null contents leaves the view untouched.
     */
    override fun addObserver(view: MaskPictureContract.View) {
        if (section == null) return

        val contents = section!!.contents
        if (contents != null) {
            val filtered = contents.toList().filter { it.header != null }
            view.setListMask(filtered.map { it.header!! })
        }
    }

}
