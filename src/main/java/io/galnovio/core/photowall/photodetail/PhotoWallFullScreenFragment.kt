/*
 * Shows a full-screen, swipeable pager of photo-wall images for one section. For the current page
 * it shows a like button, a like count, a date and the author's name, and its toolbar has report
 * and share actions. The arguments carry the section id, a starting index and a JSON list of
 * photos. onViewCreated decodes them, builds the pager adapter, and runs changeImageInfo for the
 * first page and again on every page change. changeImageInfo rebinds the like listener and asks
 * the view model for the author. Like and unlike results come back as LiveData and update both the
 * label and the photo's stored nbLikes.
 */
package io.galnovio.core.photowall.photodetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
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
import androidx.transition.TransitionInflater
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.like.LikeButton
import com.like.OnLikeListener

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentPhotoWallViewPagerBinding
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.core.photowall.photodetail.adapter.GalleryPagerAdapter
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.forms.bean.IncrementType
import io.galnovio.genericui.Stylizer
import io.galnovio.utils.time.MyTimeFormatter

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.jetbrains.anko.alert
import org.jetbrains.anko.textColor

@AndroidEntryPoint
class PhotoWallFullScreenFragment :
    Hilt_PhotoWallFullScreenFragment(),
    PhotoWallFullScreenContract.View {

    /**
     * Follows isAdded, so it reads false whenever the fragment is not attached to an activity.
     */
    override val isActive: Boolean
        get() = isAdded

    /**
     * Built lazily on first use, through a factory that receives sectionId.
     */
    override val viewModel: PhotoWallFullScreenViewModel by lazy {
        ViewModelProvider(this, PhotoWallFullScreenVMFactory(sectionId))
            .get(PhotoWallFullScreenViewModel::class.java)
    }

    private var _binding: FragmentPhotoWallViewPagerBinding? = null
    private lateinit var adapter: GalleryPagerAdapter
    /**
     * Throws if read before onGalnovioCreateView has assigned _binding.
     */
    internal val binding get() = _binding!!
    /**
     * Replaced from the arguments in onViewCreated; pager positions and changeImageInfo index
     * directly into this list.
     */
    var imageList: ArrayList<PhotoWall> = arrayListOf()

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    private val gson = Gson()
    private val myTimeFormatter = MyTimeFormatter()

    companion object {

        private const val EXTRA_INITIAL_POS = "initial_pos"
        private const val EXTRA_IMAGES = "images"

        // Menu item ids; send_menu is always the next integer after report_menu.
        private const val report_menu = 1664
        private const val send_menu = report_menu + 1

        // The photos travel as one JSON string under EXTRA_IMAGES; pass this Bundle to getFragment
        // so both parts end up in the same arguments.
        fun generateArguments(images: ArrayList<PhotoWall>): Bundle =
            Bundle().apply {
                putString(EXTRA_IMAGES, Gson().toJson(images))
            }

        // Writes the section id and start index into the given Bundle, modifying it in place, or
        // into a new Bundle when none is passed.
        fun getFragment(section: Section, current: Long, arguments: Bundle? = null): PhotoWallFullScreenFragment {
            return PhotoWallFullScreenFragment().apply {
                this.arguments = (arguments ?: Bundle()).apply {
                    putLong("PARAM_SECTION_ID", section.id)
                    putLong(EXTRA_INITIAL_POS, current)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds back the enter transition; the shared element animates with the platform move
        // transition.
        postponeEnterTransition()
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPhotoWallViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The section is looked up by id only for its analytic tags; a missing section passes null
        // tags.
        analyticsLogger.recordView(databaseAccess.getSection(parseSectionId())?.analyticTags)
        setHasOptionsMenu(true)

        var intialPosition: Long = -1
        arguments?.run {
            intialPosition = getLong(EXTRA_INITIAL_POS)
            // The images list is required. getFragment does not add it, so callers must pass a
            // Bundle built by generateArguments (as JSON: SimpleBackActivity carries strings only).
            imageList = gson.fromJson(getString(EXTRA_IMAGES), object : TypeToken<ArrayList<PhotoWall>>() {}.type)
        }

        // filter and mapNotNull both drop photos without a userId, so only real author ids reach
        // listProfil.
        viewModel.listProfil.addAll(imageList.filter {
            it.userId != null
        }.mapNotNull { it.userId })

        adapter = GalleryPagerAdapter(childFragmentManager, imageList)
        binding.elementViewPager.adapter = adapter
        // The Long start index is narrowed to Int for the pager.
        binding.elementViewPager.currentItem = intialPosition.toInt()

        binding.elementViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each newly selected page refreshes the like, date and author panel for that photo.
            override fun onPageSelected(position: Int) {
                changeImageInfo(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The like icon is resized only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.lbPhotoWallFullFav.setIconSizeDp(5)
        }

        // The listener was added after currentItem was set, so the first page's info is filled in
        // by this explicit call.
        changeImageInfo(intialPosition.toInt())

        setToolbarColor(Color.BLACK)
        setLeftActionColor(Color.WHITE)
        tvTitleToolbar?.textColor = Color.WHITE
        baseActivity.changeFabHigh(-1000)
        viewModel.addObserver(this)
    }

    override fun applySectionColor(section: Section) {
        binding.tvPhotoWallFullLike.applySection(section)
        binding.tvPhotoWallFullTime.applySection(section)
    }

    override fun parseSectionId(): Long {
        // getLong gives 0 when the key is absent from a present Bundle; -1 comes back only when
        // there are no arguments at all.
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // addMenu passes its position argument as the menu group id and idSecond as the order.
        addMenu(menu, 0, report_menu, 0, "Signal", R.drawable.ic_report)
        addMenu(menu, 1, send_menu, 0, "Share", R.drawable.ic_share)
    }

    private fun addMenu(
        menu: Menu,
        position: Int,
        id: Int,
        idSecond: Int,
        text: String,
        iconRes: Int,
    ) {
        // Menu.add takes group id, item id, order and title, in that order.
        val item = menu.add(position, id, idSecond, text)
        item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The tinted drawable is then replaced by Stylizer's white version, so the icon set last
        // is the one shown.
        val drawable = ResourcesCompat.getDrawable(resources, iconRes, null)!!
        DrawableCompat.setTint(drawable, Color.WHITE)
        item?.setIcon(drawable)
        item?.icon = Stylizer.getDrawable(drawable, Color.WHITE)

    }

    /**
     * Returning true marks the tap as consumed; unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            report_menu -> {
                signalMedia()
                true
            }
            send_menu -> {
                shareImage(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun changeImageInfo(position: Int) {
        // Throws IndexOutOfBoundsException when position is outside imageList.
        val photoWall = imageList[position]

        val map = HashMap<String, String>()
        map["id"] = photoWall.id.toString()
        map["url"] = photoWall.photo.toString()

        // The event name embeds the section id, which becomes the text null when there is no
        // section.
        analyticsLogger.recordEvent("photowall_detail_${section?.id}", map)
        // The old listener is cleared before the state is reset, so the listener added below is
        // the only one, bound to this page's photoWall.
        binding.lbPhotoWallFullFav.setOnLikeListener(null)
        binding.lbPhotoWallFullFav.isLiked = false

        // nbLikes is either a plain Double count or an object read as IncrementType, where total
        // is the count and a nonzero emiter marks it as liked. For example, 1500.0 shows as 1K.
        binding.tvPhotoWallFullLike.text = when (val likes: Any? = photoWall.nbLikes) {
            null -> null
            is Double -> {
                convertLikeValue(likes.toInt())
            }
            else -> {
                // A non-Double value must serialize to a JSON object, or asJsonObject throws.
                val jsonInputString = gson.toJsonTree(likes).asJsonObject
                val type = gson.fromJson(jsonInputString, IncrementType::class.java)
                binding.lbPhotoWallFullFav.isLiked = type.emiter != 0
                convertLikeValue(type.total)
            }
        }

        binding.lbPhotoWallFullFav.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                // Without a user id the like is not sent; an auth prompt appears instead, and
                // likedAuthBuilder handles its cancel button.
                when (Injection.provideAppConfig()?.userId) {
                    null -> {
                        // Request Auth
                        requireActivity().alert(R.string.need_auth_message, R.string.need_auth_title) {
                            negativeButton(android.R.string.cancel, likedAuthBuilder(this@PhotoWallFullScreenFragment))
                        }.show()
                    }
                    else -> {
                        // Each tap adds a new observer, which lives only as long as the view
                        // lifecycle.
                        viewModel.likePhoto(photoWall).observe(viewLifecycleOwner) { response ->
                            if (response != null) {
                                binding.tvPhotoWallFullLike.text = convertLikeValue(response.newValue)
                                // Runs only when nbLikes was non-null. A value that is not an
                                // object, such as a Double, becomes an empty object, so the stored
                                // value turns into an IncrementType with the new total and emiter
                                // 1.
                                photoWall.nbLikes?.run {
                                    val jsonInputString = gson.toJsonTree(photoWall.nbLikes).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
                                    val type = gson.fromJson(jsonInputString, IncrementType::class.java)
                                    type.total = response.newValue
                                    type.emiter = 1
                                    photoWall.nbLikes = type
                                }
                            } else {
                                // A null response puts the button back to unliked.
                                binding.lbPhotoWallFullFav.isLiked = false
                            }
                        }
                    }
                }
            }

            override fun unLiked(likeButton: LikeButton) {
                // Mirrors the like path: no user id leads to the auth prompt, with
                // unLikedAuthBuilder on cancel.
                when (Injection.provideAppConfig()?.userId) {
                    null -> {
                        // Request Auth
                        requireActivity().alert(R.string.need_auth_message, R.string.need_auth_title) {
                            negativeButton(android.R.string.cancel, unLikedAuthBuilder(this@PhotoWallFullScreenFragment))
                        }.show()

                    }
                    else -> {
                        viewModel.dislikePhoto(photoWall).observe(viewLifecycleOwner) { response ->
                            if (response != null) {
                                // As in the like path, this text is shortened with K/M.
                                binding.tvPhotoWallFullLike.text = convertLikeValue(response.newValue)
                                photoWall.nbLikes?.run {
                                    val jsonInputString = gson.toJsonTree(photoWall.nbLikes).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
                                    val type = gson.fromJson(jsonInputString, IncrementType::class.java)
                                    type.total = response.newValue
                                    // emiter 0 records that this user no longer likes the photo.
                                    type.emiter = 0
                                    photoWall.nbLikes = type
                                }
                            } else {
                                // A null response puts the button back to liked.
                                binding.lbPhotoWallFullFav.isLiked = true
                            }
                        }
                    }
                }
            }
        })

        // The value is read as epoch milliseconds. When it is null, the previous page's time text
        // stays on screen.
        photoWall.photoDate?.run {
            binding.tvPhotoWallFullTime.text =
                myTimeFormatter.getFormattedTimeText(requireContext(), Date(this))
        }

        // Cleared so the previous author's name doesn't linger while the new detail loads; photos
        // without a userId keep it empty.
        binding.tvPhotoWallFullUser.text = null
        photoWall.userId?.run {
            viewModel.getUserDetail(this)
        }

    }

    /**
     * The value is shortened with integer division, so it is truncated, not rounded. Examples: 999
     * gives 999, 1500 gives 1K, 2500000 gives 2M. Negative values print unchanged.
     */
    private fun convertLikeValue(value: Int): String {
        return if (value > 999) {
            when (value) {
                in 1000..999999 -> {
                    "${value / 1000}K"
                }
                else -> {
                    "${value / 1000000}M"
                }
            }

        } else {
            "$value"
        }
    }

    private fun shareImage(context: Context) {
        fragmentScope.launch {

            // The page is read when the coroutine runs, not when the menu was tapped.
            val wallPhoto = imageList[binding.elementViewPager.currentItem]

            // submit loads the image away from any view; shareImageListener receives the loaded
            // result or the failure.
            Glide
                .with(context)
                .load(wallPhoto.photo)
                .apply(RequestOptions().centerInside()
                    .placeholder(R.drawable.ic_gallery)
                    .error(R.drawable.img_error))
                .listener(shareImageListener(this@PhotoWallFullScreenFragment))
                .submit()
        }
    }

    private fun signalMedia() {
        // OK runs signalMediaConfirm and cancel runs signalMediaDismiss.
        requireActivity().alert(R.string.report_picture_message, R.string.report_picture_title) {
            positiveButton(android.R.string.ok, signalMediaConfirm(this@PhotoWallFullScreenFragment))
            negativeButton(android.R.string.cancel, signalMediaDismiss())
        }.show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Both actions are made visible every time the menu is prepared.
        menu.findItem(report_menu)?.isVisible = true
        menu.findItem(send_menu)?.isVisible = true
    }

    override fun displayUserDetail(profile: WSUser) {
        // A missing first or last name becomes an empty string, leaving a stray space.
        binding.tvPhotoWallFullUser.text = "${profile.firstname ?: ""} ${profile.lastname ?: ""}"
    }
}
