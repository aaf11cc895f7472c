/*
 * Placeholder fragment for a section with no content. It inflates a fixed layout, applies no
 * section color, and reads its section id from the arguments set by its factory.
 */
package io.galnovio.core.fragment.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.galnovio.core.R
import io.galnovio.core.base.BaseFragment
import io.galnovio.domain.app.content.Section

class NoContentFragment : BaseFragment() {

    companion object {

        /**
         * Stores the id under "PARAM_SECTION_ID", the key that parseSectionId reads.
         */
        fun getFragment(idSection: Long): NoContentFragment {
            // Supply the section id as an argument.
            return NoContentFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", idSection)
                }
            }
        }
    }

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_content, container, false)
    }

    override fun applySectionColor(section: Section) {
        // nothing to color on this screen
    }

    /**
     * Gives -1 only when there are no arguments; a bundle without the key gives 0 from getLong.
     */
    override fun parseSectionId() = arguments?.getLong("PARAM_SECTION_ID") ?: -1L
}
