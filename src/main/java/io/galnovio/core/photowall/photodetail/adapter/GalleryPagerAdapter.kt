/*
 * Feeds a ViewPager one ImageDetailFragment per PhotoWall in the list, rebuilding fragments from
 * saved state as needed and resuming only the visible page.
 */
package io.galnovio.core.photowall.photodetail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.core.photowall.photodetail.content.ImageDetailFragment

class GalleryPagerAdapter(
    fm: FragmentManager,
    private val images: ArrayList<PhotoWall>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val image = images[position]
        // A null id is passed as an empty string, which becomes this page's transition name.
        return ImageDetailFragment.newInstance(image, image.id ?: "")
    }

    override fun getCount(): Int = images.size
}
