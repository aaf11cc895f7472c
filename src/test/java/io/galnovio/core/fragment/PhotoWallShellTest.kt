package io.galnovio.core.fragment

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.back
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.started
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.core.login.LoginCore
import io.galnovio.core.photowall.photowall.adapter.PhotoWallAdapter
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.swizibase.network.Status
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The photo wall section in the main shell: the photos of the section's data form at the stand-in, and one posted. */
@RunWith(RobolectricTestRunner::class)
class PhotoWallShellTest : WithBackEnd() {

    companion object {
        /** The mask screen's send item, and its view in the bar. */
        private const val SEND = 1665
        /** The full screen's share item, and its view in the bar. */
        private const val SHARE = 1665
    }

    /**
     * One shell a JVM (see ShellSession), so one test: a visitor sees the stand-in's photos; signed
     * in, a user adds one from the device's gallery through the mask screen, and the stand-in keeps it.
     */
    @Test
    fun theWallShowsTheStandInsPhotosAndASignedInUserPostsOne() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // The device's gallery: one picture.
        val picture = File(app.cacheDir, "wall.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")) { picture.inputStream() }
        val shell = openShell()
        tapInMenu(shell, 27)
        val wall = { content(shell).findViewById<RecyclerView>(R.id.fragment_photo_wall_recycler_view) }
        val pictures = { (wall()?.adapter as? PhotoWallAdapter)?.pictures?.map { it.id } }
        // Newest first; a record still waiting for its picture and a moderated one are left out.
        waitFor("the wall's photos") { pictures() == listOf("photo-2", "photo-1") }
        waitFor("their likes") { likes(wall()!!) == listOf("1", "4") }
        assertFalse((wall()!!.adapter as PhotoWallAdapter).haveHeader())
        // A photo opens full screen with the wall's photos, on the one tapped.
        wall()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val full = next() as FragmentActivity
        waitFor("the full screen photo") { full.findViewById<TextView>(R.id.tvPhotoWallFullLike)?.text?.toString() == "4" }
        // Its share button hands the photo to a sharing app as a file that app can open.
        val sharer = ComponentName("com.example.share", "com.example.share.ShareActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(sharer)
        shadowOf(app.packageManager).addIntentFilterForActivity(sharer, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/jpeg") })
        waitFor("the share action in the bar") { full.findViewById<View>(SHARE)?.let { it.isShown && it.width > 0 } == true }
        full.requireViewById<View>(SHARE).performClick()
        val photo = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(ContentResolver.SCHEME_CONTENT, photo.scheme)
        assertTrue(app.contentResolver.query(photo, null, null, null, null)!!.use { it.moveToFirst() && it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0 })
        back(full)

        // Adding to the wall takes a signed-in user: the login form's sign-in, then the app's structure downloaded again.
        assertEquals(Status.SUCCESS, DemoApp.load { LoginCore.authent(app, shell, 1, "user@galnovio.test", "user", false)!! }.status)
        assertEquals(Status.SUCCESS, DemoApp.load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }.status)
        tapInMenu(shell, 27)
        waitFor("the wall's add tile") { (wall()?.adapter as? PhotoWallAdapter)?.haveHeader() == true && wall()!!.findViewHolderForAdapterPosition(0) != null }
        wall()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picker = { (shell.supportFragmentManager.findFragmentByTag("TedBottomPicker") as? DialogFragment)?.dialog as? AlertDialog }
        waitFor("the picker") { picker()?.isShowing == true }
        // Below the camera: the gallery's picture.
        picker()!!.listView.let { it.performItemClick(null, 1, it.adapter.getItemId(1)) }
        val mask = next() as FragmentActivity
        waitFor("the picture to send") { mask.findViewById<ImageView>(R.id.ivPhotoMaskContent)?.drawable != null }
        waitFor("the send action in the bar") { mask.findViewById<View>(SEND)?.let { it.isShown && it.width > 0 } == true }
        mask.requireViewById<View>(SEND).performClick()
        waitFor("the mask screen closed once sent") { mask.isFinishing }
        // The wall, opened again, holds the stand-in's new record: the posted picture first.
        tapInMenu(shell, 27)
        waitFor("the posted photo on the wall") { pictures()?.size == 3 }
        val posted = (wall()!!.adapter as PhotoWallAdapter).pictures.first()
        assertEquals(27L, posted.sectionId)
        assertTrue(posted.photo, posted.photo!!.startsWith(BackendStandIn.baseUrl() + "/files/"))
        // Signed in, the user likes a photo full screen: the stand-in counts it.
        waitFor("the wall's rows") { wall()!!.findViewHolderForAdapterPosition(2) != null }
        wall()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val liked = next() as FragmentActivity
        val count = { liked.findViewById<TextView>(R.id.tvPhotoWallFullLike)?.text?.toString() }
        waitFor("the photo's likes") { count() == "1" }
        liked.requireViewById<View>(R.id.lbPhotoWallFullFav).performClick()
        waitFor("the like counted") { count() == "2" }
        back(liked)
        // The add tile's camera: the photo booth takes a picture through the device's camera and posts it.
        wall()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the picker") { picker()?.isShowing == true }
        picker()!!.listView.let { it.performItemClick(null, 0, it.adapter.getItemId(0)) }
        val booth = next() as FragmentActivity
        waitFor("the booth's camera shown") { booth.findViewById<View>(R.id.ibPhotoMaskTake)?.let { it.isShown && it.width > 0 } == true }
        booth.requireViewById<View>(R.id.ibPhotoMaskTake).performClick()
        waitFor("the picture taken") { booth.findViewById<View>(R.id.ibPhotoMaskTake)?.isShown == false }
        waitFor("the send action in the bar") { booth.findViewById<View>(SEND)?.let { it.isShown && it.width > 0 } == true }
        booth.requireViewById<View>(SEND).performClick()
        waitFor("the booth closed once sent") { booth.isFinishing }
        tapInMenu(shell, 27)
        waitFor("the booth's photo on the wall") { pictures()?.size == 4 }
    }

    /** The device's gallery's index. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME)).apply { addRow(arrayOf<Any>(1L, "wall.png")) }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private fun likes(wall: RecyclerView) = (0 until wall.childCount)
        .mapNotNull { wall.getChildAt(it).findViewById<TextView>(R.id.tvItemPhotoWallLike) }
        .filter { it.isShown }.map { it.text.toString() }
}
