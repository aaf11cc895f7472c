/*
 * Picks the RSS fragment to show for a section. It loads the section through the quick data
 * access, and throws MalformedAppException when the id is unknown or the section type is not RSS.
 * It then returns the card fragment for RSS_CARDS and the list RSSFragment otherwise, passing the
 * section id and the optional detail id through.
 */
package com.galnovio.app.fragment.rss

import com.galnovio.app.fragment.rss.cards.CardsRSSFragment
import com.galnovio.app.fragment.rss.list.RSSFragment

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.utils.exception.MalformedAppException

object RSSFragmentHelper {

    fun getFragment(aSectionId: Long, detailId: String? = null): BaseRSSFragment {
        val section = Injection.provideQuickDataAccess().getSection(aSectionId) ?: run {
            throw MalformedAppException("This section is unknow id=" + aSectionId)
        }
        if (!SectionTypeEnum.RSS.same(section.type)) throw MalformedAppException("Section incorrect configuration type RSS =" + section.type)
        val templateType = section.templateType
        // RSS_CLASSIC and any other or unrecognized template both produce RSSFragment.
        return when {
            TemplateTypeEnum.RSS_CARDS.same(templateType) -> {
                CardsRSSFragment.getFragment(aSectionId, detailId)
            }
            TemplateTypeEnum.RSS_CLASSIC.same(templateType) -> {
                RSSFragment.getFragment(aSectionId, detailId)
            }
            else -> {
                RSSFragment.getFragment(aSectionId, detailId)
            }
        }
    }
}
