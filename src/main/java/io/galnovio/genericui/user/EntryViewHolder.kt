/*
 * Binds one Entry to the item_annuaire row layout. Fonts and section styling are applied once per
 * holder in init. bind runs for each item and resets every view whose state depends on the entry
 * type, so a recycled row never keeps another entry's phone, email or arrow. USER rows show phone
 * and email only when non-blank and hide the detail arrow; every other type hides both and shows
 * the arrow. Pictures are requested through the listener, either by imageUrl or, for users without
 * one, by id after a letter placeholder is shown.
 */
package io.galnovio.genericui.user

import android.view.View
import android.view.ViewGroup
import com.galnovio.genericui.R
import com.galnovio.utils.UIUtils
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MATextView
import io.galnovio.genericui.view.MAView
import io.galnovio.utils.base.BaseViewHolder

class EntryViewHolder ( section: Section?, parent: ViewGroup, fontHandler: FontHandler?, var listener: PhoneBookAdapter.OnEntryClick?):
    BaseViewHolder<Entry>(parent, R.layout.item_annuaire) {

    private val constraintContainer: MAConstraintLayout = this.itemView.findViewById(R.id.constraintAnnuaireContainer)
    private val tvNom: MATextView = this.itemView.findViewById(R.id.tvName)
    private val tvPrenom: MATextView = this.itemView.findViewById(R.id.title)
    private val tvTel: MATextView = this.itemView.findViewById(R.id.subtitle)
    private val tvDesc: MATextView = this.itemView.findViewById(R.id.description)
    private val imPhoto: MAImageView = this.itemView.findViewById(R.id.image)
    private val imArrow: MAImageView = this.itemView.findViewById(R.id.detail_image)
    private val separatorView: MAView = this.itemView.findViewById(R.id.separatorAnnuaireView)

    init {
        fontHandler?.applyFont(tvNom)
        fontHandler?.applyFont(tvPrenom)
        fontHandler?.applyFont(tvTel)
        fontHandler?.applyFont(tvDesc)

        constraintContainer.applySection(section)
        tvNom.applySection(section)
        tvPrenom.applySection(section)
        tvTel.applySection(section)
        tvDesc.applySection(section)
        imPhoto.applySection(section)
        imArrow.applySection(section)
        separatorView.applySection(section)

    }

    public override fun bind(item: Entry) {
        tvNom.text = item.name

        if (item.prenom?.isNotBlank() == true) {
            // A blank prenom clears the field, so a recycled row does not keep the previous
            // entry's text.
            tvPrenom.text = item.prenom + " "
        } else {
            tvPrenom.text = null
        }

        if (item.getType() == AnnuaireEntryTypeEnum.USER) {
            val number = item.number
            if (number.isNullOrBlank()) {
                tvTel.visibility = View.GONE
            } else {
                tvTel.text = item.number
                tvTel.visibility = View.VISIBLE
            }

            val email = item.email
            if (email.isNullOrBlank()) {
                tvDesc.visibility = View.GONE
            } else {
                tvDesc.text = item.email
                tvDesc.visibility = View.VISIBLE
            }

            imArrow.visibility = View.GONE
        } else {
            tvTel.visibility = View.GONE
            tvDesc.visibility = View.GONE
            imArrow.visibility = View.VISIBLE
        }

        // An imageUrl takes priority; the id-based request below runs only when it is null.
        if (item.imageUrl != null) {

            item.imageUrl?.let { listener?.onImageRequest(it, imPhoto) }

        } else {

            val size = UIUtils.dpToPx(30f, this.itemView.context.resources)

            // Missing parts become empty strings, so a null prenom and the name "Durand" give "
            // Durand".
            val letterDrawable = UserLetterDrawable.getDrawable(this.itemView.context, (item.prenom ?: "") + ' ' + (item.name ?: ""))
            imPhoto.setImageDrawable(letterDrawable)
            imPhoto.minimumWidth = size
            imPhoto.minimumHeight = size
            imPhoto.maxHeight = size
            imPhoto.maxWidth = size

            // Only positive user ids are sent; groups, headers built with id 0 and other id-0 rows
            // keep the placeholder.
            if (item.id > 0 && item.getType() == AnnuaireEntryTypeEnum.USER) {
                listener?.onImageRequest(item.id, imPhoto)
            }
        }

        if (listener != null) {
            // The lambda reads listener at click time, so a later reassignment of the var takes
            // effect.
            this.itemView.setOnClickListener { listener?.onEntryClick(item) }
        }
    }
}
