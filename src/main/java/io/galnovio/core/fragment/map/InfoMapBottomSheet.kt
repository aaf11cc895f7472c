/*
 * Bottom sheet that shows one POI's title and subtitle, a directions button and an optional action
 * button, styled by the POI's section. onCreateView inflates the binding and looks up the section
 * before initFontAndColor reads its colors. onViewCreated then fills in the text and wires up the
 * buttons. The binding exists only between onCreateView and onDestroyView.
 */
package io.galnovio.core.fragment.map

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.IntentUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.BottomSheetInfoMapBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.PoiResponse
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import org.jetbrains.anko.textColor

class InfoMapBottomSheet(
    private val poi: PoiResponse,
    private val sectionId: Long,
    private val fontHandler: FontHandler
) : BottomSheetDialogFragment() {

    /**
     * This is non-null only while the view exists, so binding throws if it is read outside that
     * window.
     */
    private var _binding: BottomSheetInfoMapBinding? = null
    private var section: Section? = null

    companion object {
        fun newInstance(
            poi: PoiResponse,
            sectionId: Long,
            fontHandler: FontHandler
        ): InfoMapBottomSheet{
            return InfoMapBottomSheet(poi, sectionId, fontHandler)
        }
    }

    /**
     * This style is also passed to the BottomSheetDialog built in onCreateDialog, so the dialog
     * uses it too.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    private val binding get() = _binding!!
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            _binding = BottomSheetInfoMapBinding.inflate(inflater, container, false)
            // This lookup must run before initFontAndColor, which takes every color from this
            // section.
            section = Injection.provideQuickDataAccess().getSection(sectionId)
            initFontAndColor()
            return binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = poi.title
        binding.subtitle.text = poi.subtitle
        // Opens directions to the POI's latitude and longitude through IntentUtils.
        binding.directionButton.setOnClickListener { IntentUtils.launchDirection(requireContext(), poi.latitude, poi.longitude) }
        val action = poi.action
        // Without an action the button is hidden. Otherwise a tap posts the action as a
        // GenericActionMessage through EventManager.
        if(action == null){
            binding.actionButton.hide()
        }else{
            binding.actionButton.show()
            binding.actionButton.setOnClickListener { EventManager.postEvent(GenericActionMessage(action)) }
        }
    }

    private fun initFontAndColor(){
        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.subtitle)

        val titleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        binding.title.textColor = titleColor
        val subTitleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION_DISABLED)
        binding.subtitle.textColor = subTitleColor
        // The same user color 3 tints both the directions button and the action button.
        val directionColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
        binding.directionButton.setColorFilter(directionColor)
        binding.actionButton.setColorFilter(directionColor)
        val background = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        // The global background color tints the container through its background tint list.
        binding.container.backgroundTintList = ColorStateList.valueOf(background)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here so the sheet holds no reference to a destroyed view hierarchy.
        _binding = null
    }
}
