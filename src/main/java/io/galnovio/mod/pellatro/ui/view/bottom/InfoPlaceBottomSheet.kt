/*
 * Shows a map place in a bottom-sheet dialog: a title and subtitle, four navigation buttons
 * (information, schedule, direction, action) and a panel that holds either a horizontal list of
 * photos and profile rows or an embedded planner view. setContent must run before the view is
 * created, because onViewCreated reads currentPlace, currentPlaceRess and lang only once, through
 * refreshContent. Colors come from the section loaded in onCreateView. Each button's look is
 * rebuilt by resetSelectedButton and then by setSelected on the chosen button. displayMore is
 * raised by the planning or resource-info step and sets the panel's final visibility.
 */
package io.galnovio.mod.pellatro.ui.view.bottom

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import io.pellatro.mapwizesdk.api.Place
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MAButton
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.core.ResourceInfo
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.databinding.BottomFragmentViewBinding
import io.galnovio.mod.pellatro.ui.view.bottom.photo.PhotoInfoRow
import io.galnovio.mod.pellatro.ui.view.bottom.resource.ResourceInfoAdapter
import io.galnovio.mod.pellatro.ui.view.bottom.resource.ResourceInfoRow
import io.galnovio.planner.PlannerProvider
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

/**
 * sectionId picks the section whose colors and data planners are used, and fontHandler styles the
 * header, the buttons and any embedded planner view.
 */
class InfoPlaceBottomSheet (
    private val sectionId: Long,
    private val fontHandler: FontHandler
) :
    BottomSheetDialogFragment() {

    companion object {
        private val LOG_TAG = InfoPlaceBottomSheet::class.java.simpleName

        fun newInstance(
            sectionId: Long,
            fontHandler: FontHandler
        ) = InfoPlaceBottomSheet(sectionId, fontHandler)
    }

    private var _binding: BottomFragmentViewBinding?= null
    /**
     * Valid only between onCreateView and onDestroyView, since _binding is null outside that
     * window and this getter throws.
     */
    private val binding get() = _binding!!

    /**
     * Runs after the sheet is dismissed by the direction button; the default does nothing.
     */
    var onDirectionClick: () -> Unit = {}
    private var section: Section? = null
    private var currentPlace: Place? = null
    private var currentPlaceRess: ResourcePlace? = null
    /**
     * The action button posts an event only when this is set, and refreshAction shows the button
     * only if it is set and the resource has genericAction true.
     */
    var currentAction: ActionGamo? = null

    private var lang: String? = null
    /**
     * These stay transparent until initColor runs. A navBarBackColor with zero alpha is replaced
     * by white wherever a filled or selected color is needed.
     */
    private var navBarBackColor: Int = Color.TRANSPARENT
    private var navBarTextColor: Int = Color.TRANSPARENT
    private var itemIntroDisabledColor: Int = Color.TRANSPARENT
    private var itemTitleColor: Int = Color.TRANSPARENT

    /**
     * Set by refreshPlanning or refreshResourceInfos when they have something to show;
     * refreshContent uses it to decide whether the panel stays visible.
     */
    private var displayMore = false


    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = BottomFragmentViewBinding.inflate(inflater, container, false)
        // The section must be loaded before initColor, because every color is looked up from it.
        section = Injection.provideQuickDataAccess().getSection(sectionId)
        initColor()
        initFont()
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives all four buttons their state backgrounds first, then marks the information tab as
        // the default selection.
        resetSelectedButton()
        binding.informationsButton.setSelected(R.drawable.ic_info)

        binding.informationsButton.setOnClickListener {
            binding.informationsLayout.clPlanning.hide()
            binding.informationsLayout.rvMoreInfos.show()

            resetSelectedButton()
            binding.informationsButton.setSelected(R.drawable.ic_info)
        }


        binding.scheduleButton.setOnClickListener {
            binding.informationsLayout.clPlanning.show()
            binding.informationsLayout.rvMoreInfos.hide()

            resetSelectedButton()
            it.isSelected = true
            binding.scheduleButton.setSelected(R.drawable.ic_calendarline)
        }


        binding.directionButton.setOnClickListener {
            // Dismisses first and only then calls the callback, so the caller gets control after
            // the sheet has closed.
            dismiss()
            onDirectionClick()
            resetSelectedButton()
            it.isSelected = true
            binding.directionButton.setSelected(R.drawable.ic_direction_line)
        }
        binding.actionButton.setOnClickListener{
            currentAction?.let{
                // For action "open", resource id 5 and pellatroPlace "Hall" this builds
                // "open/params?resourceId=5&placeName=Hall"; a null resource puts the text "null"
                // into both parameters.
                val actionId = "${it.action}/params?resourceId=${currentPlaceRess?.id}&placeName=${currentPlaceRess?.pellatroPlace}"
                Log.e(LOG_TAG,"action=>${actionId}")
                EventManager.postEvent(GenericActionMessage(actionId))
            }

            resetSelectedButton()
            it.isSelected = true
            binding.actionButton.setSelected(R.drawable.ic_temphotline)
        }

        setCancelable(true)
        // Runs after the listeners are set, so the disabled states chosen here are not reset by
        // the default selection above.
        refreshContent()
    }

    private fun initColor() {
        navBarBackColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_BACK)
        navBarTextColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_TEXT)

        itemTitleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        itemIntroDisabledColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION_DISABLED)
    }

    private fun initFont() {
        fontHandler.applyFont(binding.informationsButton)
        fontHandler.applyFont(binding.scheduleButton)
        fontHandler.applyFont(binding.directionButton)
        fontHandler.applyFont(binding.actionButton)
        fontHandler.applyFont(binding.title)
        fontHandler.applyFont(binding.subtitle)
    }

    /**
     * Tints the icon and the text with the navigation bar back color to mark the button as active.
     */
    private fun MAButton.setSelected(icon:Int){
        isSelected = true
        // For example, a back color of 0x00123456 has alpha 0, so white is used instead.
        val color = if(Color.alpha(navBarBackColor) == 0) Color.WHITE else navBarBackColor
        changeIconColor(this, icon, color)
        setTextColor(color)
    }

    /**
     * Alpha 50 out of 255 draws the icon and text at about 20% opacity, e.g. 0xFF112233 becomes
     * 0x32112233. Because isEnabled becomes false, later calls to initNavigationButton take the
     * disabled branch.
     */
    private fun MAButton.setDisable(icon:Int){
        changeIconColor(this, icon, ColorUtils.setAlphaComponent(navBarTextColor, 50))
        setTextColor(ColorUtils.setAlphaComponent(navBarTextColor, 50))
        isEnabled = false
    }

    /**
     * Clears the selection on every button and rebuilds its background and icon tint.
     */
    private fun resetSelectedButton() {
        binding.informationsButton.isSelected = false
        binding.scheduleButton.isSelected = false
        binding.directionButton.isSelected = false
        binding.actionButton.isSelected = false

        binding.informationsButton.initNavigationButton(R.drawable.ic_info)
        binding.directionButton.initNavigationButton(R.drawable.ic_direction_line)
        binding.scheduleButton.initNavigationButton(R.drawable.ic_calendarline)
        binding.actionButton.initNavigationButton(R.drawable.ic_temphotline)
    }

    /**
     * An enabled button gets a three-state background with the icon and text in the text color; a
     * disabled one gets the faded look again.
     */
    private fun MAButton.initNavigationButton(ic_info_16dp: Int) {
        if (isEnabled) {
            val color = if(Color.alpha(navBarBackColor) == 0) Color.WHITE else navBarBackColor
            // Selected is filled with the text color and outlined in the back color, enabled is
            // the reverse, and disabled is the enabled pair faded to alpha 50.
            background = createStatColor(
                createBackButton(navBarTextColor, color),
                createBackButton(color, navBarTextColor),
                createBackButton(
                    ColorUtils.setAlphaComponent(color, 50),
                    ColorUtils.setAlphaComponent(navBarTextColor, 50)
                )
            )

            setTextColor(navBarTextColor)
            changeIconColor(this, ic_info_16dp, navBarTextColor)
        } else {
            setDisable(ic_info_16dp)
        }
    }

    /**
     * Wraps the drawable before tinting it and sets it as the left compound drawable. If the
     * resource cannot be loaded, the button keeps its current icon.
     */
    private fun changeIconColor(btn: MAButton, icon: Int, color: Int) {
        AppCompatResources.getDrawable(requireContext(), icon)?.let {
            val wrapped: Drawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapped, color)
            btn.setCompoundDrawablesWithIntrinsicBounds(wrapped, null, null, null)

        }
    }

    /**
     * StateListDrawable uses the first entry that matches, so a selected, enabled button shows the
     * selected drawable rather than the enabled one.
     */
    private fun createStatColor(selected: Drawable, enable: Drawable, disable:Drawable): StateListDrawable {
        return StateListDrawable().apply {

            addState(intArrayOf(android.R.attr.state_selected), selected)
            addState(intArrayOf(android.R.attr.state_enabled), enable)
            addState(intArrayOf(-android.R.attr.state_enabled), disable)
        }
    }

    private fun createBackButton(backColor: Int, strokeColor: Int) =
        GradientDrawable().apply {
            setColor(backColor)
            // Gives a 20dp corner radius; the stroke width below is 2 raw pixels.
            cornerRadius = UIUtils.dpToPx(20f, resources).toFloat()
            setStroke(2, strokeColor) // stroke width and the color
        }



    /**
     * Fills the header from the place, then runs the action, planning and resource-info steps,
     * which decide what the panel shows.
     */
    private fun refreshContent() {
        currentPlace?.let { place ->
            val parsedPlace = place.getTranslation(lang?: LocaleManager.defautLocal)
            binding.apply {
                title.apply {
                    setTextColor(itemTitleColor)
                    // The resource title replaces the translated title only when the translated
                    // title is non-empty, so an empty translation hides the title even if the
                    // resource has one.
                    if (parsedPlace.title.isNotEmpty()) {
                        setText(parsedPlace.title)
                        show()
                        // On peut overide le title
                        currentPlaceRess?.let{
                            it.title?.let{
                                if(it.isNotEmpty()){
                                    setText(it)
                                }
                            }
                        }


                    } else {
                        hide()
                    }
                }

                subtitle.apply {
                    setTextColor(itemIntroDisabledColor)
                    // A non-empty resource description takes priority over the translated
                    // subtitle; if both are empty the subtitle is hidden.
                    var description = parsedPlace.subtitle
                    currentPlaceRess?.let {
                        it.description?.let{
                            if (it.isNotEmpty()){
                                description = it
                            }
                        }
                    }
                    if (description.isNotEmpty()) {
                        setText(description)
                        show()
                    } else {
                        hide()
                    }
                }

                // Hides the image, the action button, the panel and the grip; refreshAction may
                // show them again.
                titleImageView.hide()

                actionButton.hide()

                informationsLayout.root.hide()
                grippableView.hide()
            }
        }

        // These run even when no place was set, so buttons are still disabled as needed.
        refreshAction()
        refreshPlanning()
        refreshResourceInfos()

        // The last word on the panel: it is hidden unless planning or resource infos set
        // displayMore, even if refreshAction showed it.
        binding.informationsLayout.root.visibility = if(displayMore) View.VISIBLE else View.GONE
    }

    private fun refreshAction(){
        val action = currentAction
        // Treated as false when no resource was given.
        val hasAction = currentPlaceRess?.genericAction ?: false
        if(action != null && hasAction){
            binding.actionButton.show()
            binding.grippableView.show()
            binding.informationsLayout.root.show()
            binding.actionButton.text = action.title
        }else{
            binding.actionButton.setDisable(R.drawable.ic_temphotline)
        }
    }


    private fun refreshPlanning() {
        // Only the section's first data planner is used.
        val dsSecitonPlannnerID = section?.dataPlanners?.firstOrNull()

        // Resolves to the id of the fetched planner, or 0 when there is no planner, no id or no
        // fetched result; 0 means no planning.
        val planningKeyID = dsSecitonPlannnerID?.id?.let {
            val resourceDS = Injection.provideQuickDataAccess().getDSPlanner(it)
            Log.d(false, LOG_TAG, "refreshResourceManager resourceDS=$resourceDS")
            resourceDS
        }?.id ?: 0L

        // The planner is embedded only for a bookable resource with a planner id; otherwise the
        // schedule button is disabled.
        if(currentPlaceRess?.bookable == true && planningKeyID != 0L) {
            val srn = currentPlaceRess?.srn
            val view: View? =
                if (srn != null) {
                    PlannerProvider.getView(requireContext(), this, sectionId, planningKeyID, srn)
                        ?.apply {
                            // Makes this fragment the owner of the planner component.
                            owner = this@InfoPlaceBottomSheet
                        }?.view
                } else {
                    Log.e(LOG_TAG, "Aucune placeId pour faire la réservation")
                    null
                }

            view?.let { view ->
                fontHandler.parseView(view)

                // ConstraintSet refers to views by id, so the added view needs a unique one.
                view.id = View.generateViewId()
                val clPlanning = binding.informationsLayout.clPlanning

                clPlanning.addView(view)

                // Clones the container's constraints, then pins all four sides of the new view to
                // the container with an 8-pixel margin.
                ConstraintSet().apply {
                    clone(clPlanning)
                    val margin = 8
                    connect(view.id, ConstraintSet.TOP, clPlanning.id, ConstraintSet.TOP, margin)
                    connect(view.id, ConstraintSet.BOTTOM, clPlanning.id, ConstraintSet.BOTTOM, margin)
                    connect(view.id, ConstraintSet.LEFT, clPlanning.id, ConstraintSet.LEFT, margin)
                    connect(view.id, ConstraintSet.RIGHT, clPlanning.id, ConstraintSet.RIGHT, margin)
                    applyTo(clPlanning)
                }

                // Only a stroke in user color 3 is set, with no fill color.
                val backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
                val shape = GradientDrawable().apply {
                    cornerRadius = UIUtils.dpToPx(20f, clPlanning.resources).toFloat()
                    setStroke(2, backgroundColor) // stroke width and the color
                }

                clPlanning.background = shape

                // Starts hidden until the schedule button is pressed.
                clPlanning.hide()
                // On peut afficher le bouton
                displayMore = true
            }
        }else{
            Log.e(LOG_TAG, "On rajoute PAS le fragment planning")
            binding.scheduleButton.setDisable(R.drawable.ic_calendarline)
        }
    }


    /**
     * Builds the horizontal list with all pictures first, then all profiles, each in their list
     * order.
     */
    private fun refreshResourceInfos() {
        val pictures: List<String>? = currentPlaceRess?.pictures
        val profils: List<ResourceInfo>? = currentPlaceRess?.profiles

        binding.informationsLayout.rvMoreInfos.apply {
            val llm = LinearLayoutManager(context)
            llm.orientation = LinearLayoutManager.HORIZONTAL
            setHasFixedSize(true)
            layoutManager = llm
            adapter = ResourceInfoAdapter(section).apply {

                val items = mutableListOf<io.galnovio.utils.base.DisplayableItem>()

                pictures?.forEach { picture ->
                    items.add(
                        PhotoInfoRow(picture)
                    )
                }

                profils?.forEach { profile ->
                    items.add(
                        ResourceInfoRow(
                            profile.id,
                            profile.label,
                            profile.type,
                            profile.value,
                            fontHandler
                        )
                    )
                }
                setItems(items)
                // With no pictures and no profiles, displayMore keeps whatever refreshPlanning
                // set.
                if (items.isNotEmpty()) {
                    displayMore = true
                }
            }

        }
    }

    /**
     * Stores the resource data, then the place and language; none of this is shown until
     * refreshContent runs.
     */
    fun setContent(place: Place, placeRess: ResourcePlace, language: String?) {

        Log.e(LOG_TAG,"setContent ResourcePlace - $placeRess")
        currentPlaceRess = placeRess
        setContent(place, language)

    }

    /**
     * Leaves currentPlaceRess as it was, so a resource set earlier still applies.
     */
    fun setContent(place: Place, language: String?) {
        this.currentPlace = place
        this.lang = language
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not kept after the view is destroyed.
        _binding = null
    }
}
