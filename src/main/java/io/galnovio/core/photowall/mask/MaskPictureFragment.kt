/*
 * Lets the user put a downloaded mask over a photo and upload the result. The photo is either a
 * live camera capture or an image loaded from a URI. onViewCreated reads the arguments, which set
 * isCamera, fileUri and listTag. Mask clicks from the adapter then either size an overlay above
 * the camera preview or re-merge the loaded image with that mask. Both paths end in the bitmap
 * mergeBitmap, which center-crops the photo to the mask's window, draws the mask on top and stores
 * the result in contentBitmap. uploadMedia sends contentBitmap with the tags. The isCamera and
 * isPreviewCamera flags decide which toolbar items and views are shown.
 */
package io.galnovio.core.photowall.mask

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.galnovio.utils.scaleBitmap
import io.galnovio.core.R
import io.galnovio.core.base.BaseViewModelFragment
import io.galnovio.core.databinding.FragmentPhotoMaskBinding
import io.galnovio.core.photowall.camera.EZCam
import io.galnovio.core.photowall.camera.EZCamCallback
import io.galnovio.core.photowall.mask.adpater.PhotoMaskAdapter
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.Stylizer
import io.galnovio.utils.event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.indeterminateProgressDialog
import java.util.concurrent.ExecutionException

/**
 * Works in one of two modes, chosen by the REALTIME_MASK argument: camera capture or a fixed image
 * from FILE_ARGUMENT_URI.
 */
class MaskPictureFragment : BaseViewModelFragment<MaskPictureContract.ViewModel>(), MaskPictureContract.View {
    /**
     * A width and height pair, used as both the input and the output of calculateTransform.
     */
    class MetricPicture(var width: Int, var height: Int) {

    }

    companion object {
        private val LOG_TAG = MaskPictureFragment::class.java.simpleName

        /**
         * Reuses the caller's bundle when one is given, so that bundle itself gains the section
         * id. It uses the same key that parseSectionId reads.
         */
        fun getFragment(section: Section, arguments: Bundle?): MaskPictureFragment {

            val m = MaskPictureFragment()
            var args = arguments
            if (args == null) args = Bundle()

            args.putLong("PARAM_SECTION_ID", section.id)
            m.arguments = args
            return m
        }

        private const val REALTIME_MASK = "REALTIME_MASK"
        /**
         * Item ids for the toolbar entries; onOptionsItemSelected and onPrepareOptionsMenu match
         * items by these values.
         */
        private const val change_camera_menu = 1664
        private const val send_menu = 1665
        private const val cancel_picture = 1666

        private const val FILE_ARGUMENT_URI = "FILE_ARGUMENT_URI"
        private const val EXTRA_ACTION_GENERIC_TAGS = "tags"
        /**
         * Only non-null uri and tags are stored, so a missing key later reads back as null and
         * that step is skipped in onViewCreated.
         */
        fun generateArguments(fileUri: Uri? = null, realTime: Boolean = false, tags: String? = null): Bundle {
            return Bundle().apply {
                fileUri?.let {
                    this.putString(FILE_ARGUMENT_URI, it.toString())
                }
                tags?.let { this.putString(EXTRA_ACTION_GENERIC_TAGS, it) }
                // As text: SimpleBackActivity's arguments keep strings only.
                putString(REALTIME_MASK, realTime.toString())
            }
        }
    }

    /**
     * Filled from the comma-separated tags argument and passed unchanged to sendPicture.
     */
    private val listTag = ArrayList<String>()

    private var _binding: FragmentPhotoMaskBinding? = null
    /**
     * Valid only between onGalnovioCreateView and onDestroyView; any access outside that window
     * throws because of the !!.
     */
    val binding: FragmentPhotoMaskBinding
        get() = _binding!!
    /**
     * Created once, on the first camera-mode call to initPreviewOrApplyMask; stays null in file
     * mode, so every cam?. call is then skipped.
     */
    var cam: EZCam? = null
    private var isFrontCamera = true
    /**
     * The last captured frame after scaling to the texture size; uploadMedia merges or sends it.
     */
    private var scalePicture: Bitmap? = null
    /**
     * The last mask downloaded from the list, shared by the camera overlay, the file merge and the
     * upload.
     */
    var mask: Bitmap? = null
    var fileUri: Uri? = null

    /**
     * True from a capture until cancelPicture; it switches the toolbar between Change and Cancel
     * plus Send.
     */
    var isPreviewCamera = false

    override val viewModel: MaskPictureViewModel by lazy { ViewModelProvider(this, MaskPictureVMFactory(sectionId))[MaskPictureViewModel::class.java] }

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhotoMaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns -1 only when there are no arguments at all.
     */
    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)


        // isCamera is assigned here, before initPreviewOrApplyMask reads it further down.
        this.arguments?.let { arg ->
            arg.getString(FILE_ARGUMENT_URI)?.let {
                fileUri = Uri.parse(it)
                // Shows the image without a mask at first; a later mask click merges it again with
                // the chosen mask.
                fragmentScope.launch {
                    mergeBitmap(Uri.parse(it))
                }
            }
            // "a,b" yields the two tags "a" and "b"; an empty string yields one empty tag.
            arg.getString(EXTRA_ACTION_GENERIC_TAGS)?.split(",")?.let {
                it.forEach {
                    listTag += it
                }
            }

            // A missing flag reads back as null, and null.toBoolean() is false, so file mode is
            // the default.
            isCamera = arg.getString(REALTIME_MASK).toBoolean()
        }
        val adapter = PhotoMaskAdapter(requireContext())

        adapter.setOnItemClickListener(object : PhotoMaskAdapter.OnItemClickListener {

            override fun onMaskClick(view: View, content: SimpleSwContent) {

                // The download runs in fragmentScope; all view changes are then made on the main
                // dispatcher.
                fragmentScope.launch {
                    val bmap = ImageProvider.downloadImage(config, requireContext(), content)


                    withContext(Dispatchers.Main) {
                        if (isCamera) {

                            // Measured only once, on the first mask click, with 0 meaning not yet
                            // measured; it takes the smaller of the texture and preview container
                            // heights.
                            if (containerHeight == 0) {
                                containerHeight = if (binding.texturePhotoMaskCamera.height < binding.rlPhotoMaskCameraPreview.height) {
                                    binding.texturePhotoMaskCamera.height
                                } else {
                                    binding.rlPhotoMaskCameraPreview.height
                                }
                            }
                            cam?.let { cam ->
                                bmap?.let {
                                    // Fits the mask into the preview width by container height.
                                    // For example, a 1080x1440 box (ratio 0.75) and a 1000x2000
                                    // mask (0.5) match heights: coefficient 0.72, so the overlay
                                    // is 720x1440.
                                    val metricPicture = calculateTransform(MetricPicture(cam.widthPreview, containerHeight), MetricPicture(bmap.width, bmap.height))

                                    binding.ivPhotoMaskContent.layoutParams.height = metricPicture.height
                                    binding.ivPhotoMaskContent.layoutParams.width = metricPicture.width
                                    binding.ivPhotoMaskContent.requestLayout()
                                }
                            }
                            binding.ivPhotoMaskContent.setImageBitmap(bmap)
                            mask = bmap
                            maskVisibility(View.VISIBLE)
                        } else {

                            // In file mode no overlay is used; the mask is baked into the loaded
                            // image by merging again.
                            mask = bmap
                            fileUri?.let { mergeBitmap(it, mask) }

                        }
                    }


                }

            }

            // Camera mode only hides the overlay views; file mode re-merges the image with no
            // mask.
            override fun onNoMaskItemClick() {

                if (isCamera) {
                    maskVisibility(View.GONE)
                } else {
                    fileUri?.let {
                        fragmentScope.launch {
                            mergeBitmap(it)
                        }
                    }

                }
            }
        })
        // Kept in a field so that setListMask can push the list from the view model into it.
        this.adapter = adapter

        binding.rlPhotoMaskContent.adapter = adapter

        binding.rlPhotoMaskContent.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Sets up camera or file views and must run after the arguments have set isCamera.
        initPreviewOrApplyMask()
        setToolbarColor(Color.BLACK)
        setLeftActionColor(Color.WHITE)
        tvTitleToolbar?.setTextColor(Color.WHITE)
        // The capture result arrives in the EZCamCallback onPicture registered in changeCamera.
        binding.ibPhotoMaskTake.setOnClickListener { cam?.takePicture() }
        baseActivity.changeFabHigh(-1000)
        viewModel.addObserver(this)
    }

    /**
     * Stays 0 until the first mask click measures it.
     */
    var containerHeight = 0

    override fun applySectionColor(section: Section) {
        binding.ivPhotoMaskContent.applySection(section)
    }

    /**
     * Scales dest to fit inside origin while keeping dest's aspect ratio; one side always equals
     * origin's. For origin 1000x500 (2.0) and dest 400x400 (1.0), heights match: coefficient 1.25,
     * giving 500x500. For origin 500x1000 (0.5) and dest 800x400 (2.0), widths match: coefficient
     * 0.625, giving 500x250.
     */
    fun calculateTransform(originMetric: MetricPicture, destMetric: MetricPicture): MetricPicture {
        val originRatio = (originMetric.width.toFloat()) / (originMetric.height.toFloat())
        val destRatio = (destMetric.width.toFloat()) / (destMetric.height.toFloat())
        var useA = false
        // A dest no wider in ratio than origin matches heights; a wider one matches widths.
        if (destRatio <= originRatio) {
            useA = true
        } else {
            useA = false
        }
        return if (useA) {
            val coeff = (originMetric.height.toFloat()) / (destMetric.height.toFloat())
            MetricPicture((coeff * destMetric.width).toInt(), originMetric.height)

        } else {
            val coeff = (originMetric.width.toFloat()) / (destMetric.width.toFloat())
            MetricPicture(originMetric.width, (coeff * destMetric.height).toInt())
        }
    }

    /**
     * The mask image and the four views VTop, VBottom, VLeft and VRight are always shown or hidden
     * together.
     */
    fun maskVisibility(visibility: Int) {


        this.binding.ivPhotoMaskContent.visibility = visibility
        this.binding.VTop.visibility = visibility
        this.binding.VBottom.visibility = visibility
        this.binding.VLeft.visibility = visibility
        this.binding.VRight.visibility = visibility


    }

    /**
     * An empty list changes nothing, so the strip keeps its current visibility and contents.
     */
    override fun setListMask(listMask: List<SimpleSwContent>) {
        if (listMask.isNotEmpty()) {
            binding.rlPhotoMaskContent.visibility = View.VISIBLE
            adapter?.updatePictureList(listMask)
        }
    }

    /**
     * The merged picture that uploadMedia sends; while it is null the upload only shows an error.
     */
    private var contentBitmap: Bitmap? = null
    private var adapter: PhotoMaskAdapter? = null
    var isCamera = false
    /**
     * Camera before capture shows Change only; camera after capture shows Cancel and Send; file
     * mode shows Send only.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)


        if (isCamera) {
            if (isPreviewCamera) {
                addMenu(menu, Menu.FIRST, cancel_picture, 0, "Cancel", R.drawable.ic_none)
            } else {
                addMenu(menu, Menu.FIRST, change_camera_menu, 0, "Change", R.drawable.ic_changecamera)
            }
        }

        // && binds tighter than ||, so this reads as (isCamera && isPreviewCamera) || !isCamera.
        if (isCamera && isPreviewCamera || isCamera.not()) {
            addMenu(menu, Menu.NONE, send_menu, 0, "Send", R.drawable.ic_send_media)
        }


    }

    /**
     * The icon is tinted white and then replaced with Stylizer's white version. The !! throws if
     * the drawable resource cannot be loaded.
     */
    private fun addMenu(menu: Menu, groupId: Int, itemId: Int, order: Int, title: String, icon: Int) {
        val menuItem: MenuItem? = menu.add(groupId, itemId, order, title)
        menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        var res = ResourcesCompat.getDrawable(resources, icon, null)
        res!!.let {
            DrawableCompat.setTint(it, Color.WHITE)
            menuItem?.icon = it
            menuItem?.icon = Stylizer.getDrawable(it, Color.WHITE)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            change_camera_menu -> {
                // The current session is closed before changeCamera reopens with the other list
                // entry, chosen from the negated isFrontCamera.
                cam?.close()
                changeCamera(!isFrontCamera)
                true
            }
            send_menu -> {
                uploadMedia()
                true
            }
            cancel_picture -> {
                cancelPicture()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    }

    /**
     * Returns to live preview: initPreviewOrApplyMask reopens the camera at list index 0, and
     * invalidating the menu rebuilds it without Cancel and Send.
     */
    private fun cancelPicture() {
        binding.ibPhotoMaskTake.visibility = View.VISIBLE
        isPreviewCamera = false
        initPreviewOrApplyMask()
        lifecycleActivity?.invalidateOptionsMenu()
    }

    /**
     * findItem is assigned to a non-null MenuItem, so each item looked up here must have been
     * added in onCreateOptionsMenu under the same conditions.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (isCamera) {
            val menuItem: MenuItem = when (isPreviewCamera) {
                true -> {
                    menu.findItem(cancel_picture)
                }
                false -> {
                    menu.findItem(change_camera_menu)
                }
            }
            menuItem.isVisible = true
        }
        if (isCamera && isPreviewCamera || isCamera.not()) {
            val menuItem: MenuItem = menu.findItem(send_menu)
            menuItem.isVisible = true
        }

    }

    /**
     * Camera mode keeps any existing EZCam, hides the mask overlay and always restarts with
     * camerasList entry 0.
     */
    private fun initPreviewOrApplyMask() {
        if (isCamera) {
            binding.rlPhotoMaskCameraPreview.visibility = View.VISIBLE
            maskVisibility(View.GONE)
            if (cam == null) {
                cam = EZCam(requireContext())
            }
            changeCamera(true)
            binding.ibPhotoMaskTake.visibility = View.VISIBLE
        } else {
            binding.rlPhotoMaskCameraPreview.visibility = View.GONE
            binding.ivPhotoMaskContent.visibility = View.VISIBLE
            binding.ibPhotoMaskTake.visibility = View.GONE
        }
    }

    /**
     * Picks camerasList entry 0 for true and entry 1 for false, and records the choice in
     * isFrontCamera. A null list skips selectCamera. The callback is registered again on every
     * call.
     */
    private fun changeCamera(isFront: Boolean) {

        cam?.let {
            val camID = when (isFront) {
                true -> {
                    isFrontCamera = true
                    it.camerasList?.get(0)
                }
                false -> {
                    isFrontCamera = false
                    it.camerasList?.get(1)
                }
            }
            camID?.let {
                cam?.selectCamera(it, isFrontCamera)
            }
            cam?.setCameraCallback(object : EZCamCallback {
                // Closes the camera first, then on the main dispatcher hides the shutter and flips
                // isPreviewCamera so the menu shows Cancel and Send.
                override fun onPicture(image: Bitmap) {
                    cam?.close()
                    fragmentScope.launch(Dispatchers.Main) {
                        binding.ibPhotoMaskTake.visibility = View.GONE
                        isPreviewCamera = true
                        lifecycleActivity?.invalidateOptionsMenu()
                    }

                    // Stretched to the texture view's exact pixel size. The merge then fits the
                    // mask to the preview container, as the overlay was sized on screen.
                    val scaleBitmap = Bitmap.createScaledBitmap(image, binding.texturePhotoMaskCamera.width, binding.texturePhotoMaskCamera.height, false)
                    scalePicture = scaleBitmap

                    // With no mask chosen the merge just copies the frame into contentBitmap and
                    // shows it.
                    fragmentScope.launch(Dispatchers.Main) {
                        mergeBitmap(scaleBitmap, mask, binding.rlPhotoMaskCameraPreview.width, binding.rlPhotoMaskCameraPreview.height, 0)
                    }
                }

                override fun onCameraReady() {
                    // Requests the high-quality aberration correction mode before the preview
                    // starts.
                    cam?.setCaptureSetting(CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE, CaptureRequest.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY)
                    cam?.startPreview()
                    binding.texturePhotoMaskCamera.setOnLongClickListener {
                        true
                    }

                }

                override fun onCameraDisconnected() {

                }

                override fun onError(message: String) {

                }

            })
        }

        // The camera is opened on the texture only after CAMERA permission is granted; a denial
        // leaves the preview empty with no message.
        Dexter.withContext(baseActivity)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        cam?.open(CameraCharacteristics.LENS_FACING_BACK, binding.texturePhotoMaskCamera)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {}
                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                        // Continuing the token lets the permission request go on instead of
                        // stopping at the rationale step.
                        token.continuePermissionRequest()
                    }
                })
                .check()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroyView also closes the camera; this second close covers teardown with no view.
        cam?.close()

    }

    /**
     * The dialog cannot be dismissed by the user and is closed on every path below.
     */
    private fun uploadMedia() {
        val progress = requireActivity().indeterminateProgressDialog(requireActivity().getString(R.string.send_picture_message), requireActivity().getString(R.string.send_picture_title))
        progress.setCancelable(false)



        fragmentScope.launch(Dispatchers.Main) {

            // In camera mode the frame is merged again at send time, so the most recent mask is
            // applied. With no mask, the raw scaled frame is sent.
            if (isCamera) {
                // A local copy lets the smart cast to non-null hold inside the coroutine.
                val mask = mask
                if (mask != null) {
                    scalePicture?.let { scalePicture ->
                        mergeBitmap(scalePicture, mask, binding.rlPhotoMaskCameraPreview.width, binding.rlPhotoMaskCameraPreview.height, 0)
                    }
                } else {
                    contentBitmap = scalePicture
                }
            }


            // With a bitmap ready the upload starts; without one the dialog is closed and an error
            // is shown.
            contentBitmap?.let { bitmap ->

                progress.show()

                // Observed with the fragment as owner: success triggers a back press, failure
                // shows a snackbar.
                viewModel.sendPicture(requireContext(), bitmap, listTag).observe(this@MaskPictureFragment, {
                    progress.dismiss()
                    if (it) {
                        EventManager.sendBackPress()
                    } else {
                        Snackbar.make(binding.clPhotoMask, R.string.error, Snackbar.LENGTH_SHORT).show()

                    }
                })
            } ?: run {
                progress.dismiss()
                Snackbar.make(binding.clPhotoMask, R.string.error, Snackbar.LENGTH_SHORT).show()

            }
        }


    }

    /**
     * Loads the URI through Glide on the default dispatcher and blocks on future.get(). A load
     * that fails with ExecutionException returns with nothing shown.
     */
    suspend fun mergeBitmap(uri: Uri, mask: Bitmap? = null) {
        withContext(Dispatchers.Default) {
            val future = Glide.with(requireContext())
                    .load(uri)
                    .apply(RequestOptions()
                            .centerInside()
                            .placeholder(R.drawable.ic_gallery)
                            .error(R.drawable.img_error))
                    .submit()

            val d = try {
                future.get()
            } catch (e: ExecutionException) {
                return@withContext
            }


            // Draws the drawable into a new ARGB_8888 bitmap at its intrinsic size, so the merge
            // gets a plain bitmap.
            val bmp = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888);
            val canvas = Canvas(bmp)
            d.setBounds(0, 0, canvas.width, canvas.height);
            d.draw(canvas);

            // The display size is the image's own size, so the mask is fitted inside the image.
            // For example, a 1200x800 image and a 600x600 mask give an 800x800 window, cropped at
            // x=200, y=0.
            mergeBitmap(bmp, mask, d.intrinsicWidth, d.intrinsicHeight, 0)
        }
    }

    /**
     * Merge a picture with a mask
     * @param newPicture bitmap of picture
     * @param mask bitmap of mask
     * @param displayWidth width of the display area
     * @param displayHeight height of the display area
     * @param retry number of previous attempts; a retry works on pictures scaled down to 800
     */
    suspend fun mergeBitmap(newPicture: Bitmap, mask: Bitmap? = null, displayWidth: Int, displayHeight: Int, retry: Int) {

        // Out-of-memory errors fall through to the catch below; a first failure retries once with
        // retry 1, which scales both bitmaps with scaleBitmap(..., 800f).
        var localPicture = newPicture
        var localMask = mask

        if (retry > 0) {
            try {

                localPicture = scaleBitmap(newPicture, 800f)
                localMask = mask?.let {
                    scaleBitmap(it, 800f)
                }
            } catch (e: Exception) {
                // If scaling fails, the unscaled picture is used again for the retry.
                localPicture = newPicture
            }
        }

        try {
            var scaledMask: Bitmap? = null
            // With a mask, the result is the photo center-cropped to the mask's fitted size;
            // without one, it is a mutable copy of the photo.
            val result = localMask?.let { m ->

                val metricPicture = calculateTransform(MetricPicture(displayWidth, displayHeight), MetricPicture(m.width, m.height))


                scaledMask = Bitmap.createScaledBitmap(m, metricPicture.width, metricPicture.height, false)

                // A photo that already covers the window on both axes is cropped as it is; a
                // smaller one is scaled up first.
                val marePhoto = if (localPicture.width >= metricPicture.width && localPicture.height >= metricPicture.height) {
                    localPicture
                } else {

                   // These debug lines record the sizes that forced an upscale.
                   io.galnovio.utils.Log.d(LOG_TAG, "picture widht : ${localPicture.width}")
                   io.galnovio.utils.Log.d(LOG_TAG, "picture height : ${localPicture.height}")
                   io.galnovio.utils.Log.d(LOG_TAG, "metricPicture widht : ${metricPicture.width}")
                   io.galnovio.utils.Log.d(LOG_TAG, "metricPicture height : ${metricPicture.height}")

                    // The photo is scaled so that it covers the mask window on both axes.
                    val coef = maxOf(metricPicture.width.toFloat() / localPicture.width.toFloat(),
                            metricPicture.height.toFloat() / localPicture.height.toFloat())

                    // toInt truncates, so maxOf keeps each side at least the window size, which
                    // the crop below needs. For a 600x400 photo and an 800x800 window, coef is
                    // max(1.333, 2.0) = 2.0, giving 1200x800, later cropped from x=200.
                    Bitmap.createScaledBitmap(localPicture, maxOf(metricPicture.width, (localPicture.width * coef).toInt()), maxOf(metricPicture.height, (localPicture.height * coef).toInt()), false)
                }


                // The crop is centered on each axis; a side equal to the window starts at 0. The
                // mutable ARGB_8888 copy is what lets a Canvas draw on it.
                Bitmap.createBitmap(marePhoto,
                        if (marePhoto.width <= metricPicture.width) 0 else (marePhoto.width - metricPicture.width) / 2,
                        if (marePhoto.height <= metricPicture.height) 0 else (marePhoto.height - metricPicture.height) / 2,
                        metricPicture.width,
                        metricPicture.height,
                        null,
                        false
                ).copy(Bitmap.Config.ARGB_8888, true)

            }
                    ?: run {
                // The copy is mutable so the Canvas below can wrap it.
                localPicture.copy(Bitmap.Config.ARGB_8888, true)
            }


            // In the mask branch, result and scaledMask have the same size, so drawing at 0,0
            // covers the whole picture.
            val canvas = Canvas(result)
            scaledMask?.let { canvas.drawBitmap(it, 0f, 0f, null) }

            // The result becomes contentBitmap, the picture uploadMedia sends, and is shown in the
            // same image view used for the overlay.
            withContext(Dispatchers.Main) {
                contentBitmap = result
                binding.ivPhotoMaskContent.setImageBitmap(result)
            }
        } catch (e: OutOfMemoryError) {
            // Only the first failure retries; a second out-of-memory error ends with an error
            // snackbar.
            if (retry == 0) {
                mergeBitmap(localPicture, localMask, displayWidth, displayHeight, retry + 1)
            } else {
                Snackbar.make(binding.clPhotoMask, R.string.error_create_picture, Snackbar.LENGTH_SHORT).show()

            }

        }
    }

    /**
     * The camera is closed while the texture view still exists, and the binding is cleared last.
     */
    override fun onDestroyView() {
        cam?.close()
        super.onDestroyView()
        _binding = null
    }
}
