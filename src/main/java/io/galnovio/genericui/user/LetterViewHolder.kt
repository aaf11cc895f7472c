/*
 * Shows section header rows from item_annuaire_letter. Views are looked up and styled once in
 * init, and bind writes the entry name as the letter text.
 */
package io.galnovio.genericui.user

import android.view.ViewGroup
import com.galnovio.genericui.R
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.MAView
import io.galnovio.utils.base.BaseViewHolder

class LetterViewHolder(section: Section?, parent: ViewGroup, fontHandler: FontHandler?):
    BaseViewHolder<Entry>(parent, R.layout.item_annuaire_letter) {

    private val tvLetter: MATextView
    private val relativeContainer: MAConstraintLayout
    private val separatorView: MAView

    init {
        tvLetter = this.itemView.findViewById(R.id.tvLetter)
        relativeContainer = this.itemView.findViewById(R.id.constraintAnnuaireContainer)
        separatorView = this.itemView.findViewById(R.id.separatorAnnuaireView)
        // Only the letter text gets the font; the container and separator receive section styling
        // alone.
        fontHandler?.applyFont(tvLetter)

        tvLetter.applySection(section)
        relativeContainer.applySection(section)
        separatorView.applySection(section)
    }

    override fun bind(item: Entry) {
        // Only HEADER entries set the text; other types leave whatever text the view already
        // holds.
        if (item.getType() == AnnuaireEntryTypeEnum.HEADER) {
            tvLetter.text = item.name
        }
    }
}
