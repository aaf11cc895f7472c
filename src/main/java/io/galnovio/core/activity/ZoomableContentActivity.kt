/*
 * Shows one image full-screen in a zoomable view, taken from either a simple content (string id)
 * or a common content (long id). The companion builds an Intent with one of two extras. onCreate
 * picks the mode by whether the common extra is present, then refreshData looks the item up
 * through the quick data access provider. refreshData picks the image url and passes it to
 * ImageProvider, which loads it into imZoomable. When no url is found, only an error is logged and
 * the view keeps its layout visibility.
 */
package io.galnovio.core.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.galnovio.core.base.GalnovioCentralBaseActivity
import io.galnovio.core.databinding.ActZoomableBinding
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment

/**
 * Activité permettant de montrer un UNIQUE contenu image en zoomable.
 *
 * On peut y accéder à partir d'un identifant simple ou commun
 */
class ZoomableContentActivity: GalnovioCentralBaseActivity() {

    /**
     * True when the simple-id extra was used. It selects the lookup branch in refreshData.
     */
    private var isSimple : Boolean = false
    private var itemSimpleId : String? = null
    /**
     * Stays 0 in simple mode. getLongExtra yields -1 only if the extra exists with a non-long
     * type.
     */
    private var itemCommonId : Long = 0

    private lateinit var binding: ActZoomableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActZoomableBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The common id wins if both extras are present. An Intent from getIntentSimple with a
        // null id still takes the simple path and ends with no url.
        if(intent.hasExtra(ID_COMMON_CONTENT)) {
            itemCommonId = intent.getLongExtra(ID_COMMON_CONTENT, -1L)
            isSimple = false
        } else {
            itemSimpleId = intent.getStringExtra(ID_SIMPLE_CONTENT)
            isSimple = true
        }

        refreshData()
        initReplaceFonts( baseView )
    }

    private fun refreshData() {
        val accessProvider = Injection.provideQuickDataAccess()

        val url = if( isSimple ) {
            // A null id skips the lookup and yields a null url.
            val simpleContent = itemSimpleId?.let { accessProvider.getSimpleContent(it) }

            if( simpleContent!=null ) {
                simpleContent.url
            } else {
                Log.e( LOG_TAG, "Contenu indisponible "+ itemSimpleId)
                null
            }
        }
        else {
            val mCommonSwContent = accessProvider.getCommonContent(itemCommonId)

            if( mCommonSwContent!=null ) {

                // The header image takes precedence over the content image. For example, a video
                // header with an image content shows the content url, and if neither is an image
                // the url is null.
                if( mCommonSwContent.header!=null && MediaTypeEnum.IMAGE.value == mCommonSwContent.header?.type ) {
                    mCommonSwContent.header?.url
                } else {

                    if( mCommonSwContent.content!=null && MediaTypeEnum.IMAGE.value == mCommonSwContent.content?.type ) {
                        mCommonSwContent.content?.url
                    } else {
                        null
                    }
                }
            } else {
                Log.e( LOG_TAG, "Contenu indisponible "+ itemCommonId)
                null
            }
        }

        // The view is made visible only when a url exists to load into it.
        if (url != null) {
            val configProvider = Injection.requireAppConfig()
            ImageProvider.getPrivateIcon(configProvider, binding.imZoomable, url, null)

            binding.imZoomable.visibility = View.VISIBLE
        } else {
            Log.e(LOG_TAG, "Pas d'url pour ce contenu")
        }
    }


    override fun getFragmentContainer(): Int {
        return 0
    }

    override fun openSectionInChildScreen(idSection: Long): Boolean {
        return false
    }

    override fun showFragment(
        sectionType: SectionTypeEnum?,
        idSection: Long,
        aFragment: GalnovioFragment
    ) {

    }



    companion object {

        private val LOG_TAG = GalleryFullScreenFragment::class.java.simpleName


        private const val ID_COMMON_CONTENT  = "ID_COMMON_CONTENT"
        private const val ID_SIMPLE_CONTENT  = "ID_SIMPLE_CONTENT"

        /**
         * The id may be null. The extra is still written, so onCreate takes the simple path
         * because the common extra is absent.
         */
        fun getIntentSimple(context: Context?, simpleContentId : String?): Intent {
            val i = Intent(context, ZoomableContentActivity::class.java)
            i.putExtra(ID_SIMPLE_CONTENT, simpleContentId )
            return i
        }

        /**
         * Writes a long extra, which makes onCreate choose the common-content path.
         */
        fun getIntentCommon(context: Context?, contentId : Long): Intent {
            val i = Intent(context, ZoomableContentActivity::class.java)
            i.putExtra(ID_COMMON_CONTENT, contentId )
            return i
        }

    }
}
