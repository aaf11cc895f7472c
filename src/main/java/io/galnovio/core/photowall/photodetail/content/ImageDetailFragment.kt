/*
 * Shows one PhotoWall photo in a zoomable PhotoView that is the target of a shared-element move
 * transition. newInstance packs the photo and a transition name into the arguments, onCreate
 * postpones the enter transition, and onViewCreated reads both back, names the view and loads the
 * photo with Glide.
 */
package io.galnovio.core.photowall.photodetail.content

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView

import io.galnovio.core.R
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.utils.Log

class ImageDetailFragment : Fragment() {

    companion object {
        /**
         * newInstance and onViewCreated use literal keys that must stay equal to these two values.
         */
        private const val EXTRA_IMAGE = "image_item"
        private const val EXTRA_TRANSITION_NAME = "transition_name"

        fun newInstance(image: PhotoWall, transitionName: String): ImageDetailFragment {
            val fragment = ImageDetailFragment()
            val args = Bundle().apply {
                putParcelable("image_item", image)
                putString("transition_name", transitionName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the shared-element enter animation until startPostponedEnterTransition is called.
        postponeEnterTransition()
        // The move transition animates the shared view's position and size from the previous
        // screen.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_wall_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are absent or lack this key, image is null and the else branch logs instead
        // of loading.
        val image = arguments?.getParcelable<PhotoWall>("image_item")
        val transitionName = arguments?.getString("transition_name")

        val imageView = view.findViewById<PhotoView>(R.id.detail_image)
        // The name must equal the source view's name for the shared-element transition to pair
        // them.
        imageView.transitionName = transitionName

        if (image != null) {
            // centerInside scales the photo down to fit without cropping; the placeholder shows
            // while loading and the error drawable if loading fails.
            Glide.with(requireContext())
                .load(image.photo)
                .apply(
                    RequestOptions()
                        .centerInside()
                        .placeholder(R.drawable.ic_gallery)
                        .error(R.drawable.img_error)
                )
                .into(imageView)
        } else {
            Log.e("ImageDetailFragment", "Aucune image acharger : $image")
        }
    }
}
