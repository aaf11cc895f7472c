package io.galnovio.core.fragment.dashboard.flow

import io.galnovio.core.fragment.news.item.NewsPreviewView
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section

/**
 * Apply all binders to previewNews.
 * @property item Item to bind to previewNews.
 * @property section Section corresponding to ItemQuickLaunch.
 * @property fragment FlowFragment.
 */
internal class NewsPreviewBinder(
    private val item: ItemQuickLaunch,
    private val section: Section,
    private val fragment: FlowFragment
) : (NewsPreviewView) -> Unit {

    /**
     * Assign ItemQuickLaunch to previewNews.
     *
     * @param previewNews Model PreviewNews used to list items.
     */
    override fun invoke(previewNews: NewsPreviewView) {
        with(previewNews) {
            this.item = this@NewsPreviewBinder.item
            this.section = this@NewsPreviewBinder.section
            this.fontHandler = this@NewsPreviewBinder.fragment.fontHandler
            // Marks the preview as shown inside the flow rather than on its own news screen.
            this.fromFlow = true
            // The news list is read from the fragment's database at every bind, not cached in the
            // binder, so each rebind reloads the section's current content.
            this.newsList =
                    this@NewsPreviewBinder.fragment.databaseAccess.getContentSection(this@NewsPreviewBinder.section.id)
            // Section is non-null here, so the identifier is always the real section id with no
            // -1L fallback.
            this.identifier = this@NewsPreviewBinder.section.id
        }
    }
}
