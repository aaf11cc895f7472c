/*
 * Opens a stored content item as a PDF. onCreate reads the item id from the launch Intent, loads
 * the item through the quick data access provider and starts a sync that fetches the file. On
 * success, API 21 and above shows the downloaded path in an in-app page viewer that replaces the
 * layout, while older releases hand the file to an external viewer with ACTION_VIEW. If the item
 * cannot be found the activity finishes at once, and onDestroy closes the page adapter.
 */
package io.galnovio.core.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.galnovio.dataprovider.DataHelper
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import io.galnovio.core.R
import io.galnovio.core.base.GalnovioCentralBaseActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.IFileProvided
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import java.io.File

class PDFFullScreenActivity : GalnovioCentralBaseActivity() {

    /**
     * Set only by the download callback on API 21 and above. It stays null after a failed download
     * or on older releases, hence the check in onDestroy.
     */
    private var pdfViewPager : PDFViewPager? = null


    private var mSimpleContent : SimpleSwContent? = null
    private var itemId : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate( savedInstanceState )

        setContentView( R.layout.act_detail_pdf )


        this.itemId = intent.getStringExtra( ID_SIMPLE_SW_CONTENT )

        // A missing extra leaves mSimpleContent null, which leads to finish() below.
        if(this.itemId!=null) {
            val accessProvider = Injection.provideQuickDataAccess()
            mSimpleContent = accessProvider.getSimpleContent(this.itemId!!)
        }


        if(mSimpleContent!=null) {
            launchSync()
        } else {
            Log.e(LOG_TAG, "Contenu introuvable..."+ this.itemId)
            finish()
        }

       initReplaceFonts( baseView )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the page adapter so the viewer's resources are released with the activity.
        if( pdfViewPager!=null && pdfViewPager!!.adapter!=null) {
            (pdfViewPager!!.adapter as PDFPagerAdapter).close()
        }
    }

    private fun launchOpenPDFIntent(destinationPath: String?) {
        val file = File(destinationPath)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType( Uri.fromFile(file), "application/pdf" )
        // FLAG_ACTIVITY_NO_HISTORY keeps the external viewer off the back stack once the user
        // leaves it.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

        startActivity(intent)
    }

    private fun launchSync() {

        // The callback receives an error code and the local path. On failure only a log is
        // written, and the act_detail_pdf layout stays on screen.
        DataHelper.syncPDF( this, mSimpleContent, object : IFileProvided {
            override fun onFileDownloaded(error : Int, path: String) {
                // 0 means the download succeeded
                if( error == 0 ) {
                    if( Build.VERSION.SDK_INT >= 21 ) {
                        pdfViewPager = PDFViewPager(this@PDFFullScreenActivity, path)
                        // setContentView swaps out the whole act_detail_pdf layout for the page
                        // viewer.
                        setContentView( pdfViewPager!! )
                    } else {
                        launchOpenPDFIntent(path)
                    }
                } else {
                    Log.e(LOG_TAG, "Impossible de récupérer le PDF associé" )
                }
            }
        } )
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

        private val LOG_TAG = PDFFullScreenActivity::class.java.simpleName

        private const val ID_SIMPLE_SW_CONTENT  = "ID_SIMPLE_SW_CONTENT"

        /**
         * Only pdf.id is stored. The content is reloaded by that id in onCreate.
         */
        fun getIntent(context: Context?, pdf: SimpleSwContent, idSectionMediasList: Long): Intent {
            val i = Intent(context, PDFFullScreenActivity::class.java)
            i.putExtra(ID_SIMPLE_SW_CONTENT, pdf.id )
            return i
        }
    }
}
