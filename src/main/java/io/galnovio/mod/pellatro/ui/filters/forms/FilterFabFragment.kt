/*
 * Shows a reachability's search elements as a kformmaster form inside a bottom sheet and keeps a
 * FilterRes of StateFilter entries in step with what the user edits. setFilters fills
 * listValuesFilters first, and onViewCreated then builds one form element per visible filter
 * through initForms. Each form element's tag is its search element's order, and that tag ties
 * together the elements list, the StateFilter list and listenerFilter. User edits flow from
 * listenerFilter into the StateFilters. updateFilter pushes StateFilter state back into the form;
 * it runs after the FilterRes is replaced, after the add dialog closes and after a swipe delete.
 */
package io.galnovio.mod.pellatro.ui.filters.forms

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnovio.genericui.utils.StylesUtils
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.listener.OnFormElementValueChangedListener
import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormButtonElement
import com.thejuki.kformmaster.model.FormSegmentedElement
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement
import com.thejuki.kformmaster.model.FormSwitchElement

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.SearchElement
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.ui.view.search.FilterRes
import io.galnovio.mod.pellatro.ui.view.search.StateFilter
import io.galnovio.utils.Log

/**
 * Bottom sheet displaying the search filters of a reachability as an editable form
 */
class FilterFabFragment(private val section: Section) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "FilterFabFragment"
        /**
         * The section goes straight to the constructor; no arguments Bundle is used.
         */
        fun newInstance(section: Section): FilterFabFragment {
            return FilterFabFragment(section)
        }

        /**
         * Tag of the add button element; updateFilter finds the button by this tag, so no search
         * element's order may equal it.
         */
        private const val TAG_BUTTON: Int = 123

        private val LOG_TAG = FilterFabFragment::class.java.simpleName

    }


    /**
     * Replacing the whole FilterRes reapplies its state to the existing form elements; changing
     * its filters list in place does not trigger this.
     */
    var listValuesFilters: FilterRes = FilterRes()
        set(value) {
            field = value

            updateFilter()
        }

    /**
     * The Reachability given to setFilters, read for the sheet title and the add-criteria label;
     * it is null until setFilters runs.
     */
    private var filters: Reachability? = null
    var advancedMode = false

    // Callbacks
    var callbacks: Callbacks? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * When the dialog is shown, this finds the Material bottom sheet frame and registers a
     * callback. Dragging the sheet fully hidden then reports "swiped_down" and dismisses the
     * fragment. If the frame is not found, no callback is registered.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { di: DialogInterface? ->
                val bottomSheetDialog: BottomSheetDialog = di as BottomSheetDialog
                val layout: View? =
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behaviour: BottomSheetBehavior<*>? =
                    if (layout == null) null else
                        BottomSheetBehavior.from(layout)
                if (behaviour != null) {
                    behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                callbacks?.onResult("swiped_down")
                                this@FilterFabFragment.dismiss()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })
                }
            }
        }
    }

    /**
     * Replaces the touch-outside handler so that tapping the dimmed area reports the same
     * "swiped_down" result as dragging the sheet away, then dismisses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val touchOutsideView: View? =
            dialog?.window?.decorView?.findViewById(com.google.android.material.R.id.touch_outside)
        touchOutsideView?.setOnClickListener {
                callbacks?.onResult("swiped_down")
                dismiss()

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is inflated unattached because the dialog adds it to its own container.
        return inflater.inflate(
            R.layout.filter_fragment_view,
            container,
            false
        )
    }

    private var grippableView: View? = null
    private var topBgView: View? = null
    private var filtersRecyclerView: RecyclerView? = null
    private var titleFilterTextView: TextView? = null
    private var formBuilder: FormBuildHelper? = null

    /**
     * Resolved once at construction from the section's pellaTroId; it stays null when that id or
     * its lookup is null. getRealValue substitutes it into transparent filters.
     */
    private var universeId: String? = section.pellaTroId?.let { Injection.provideQuickDataAccess().getDSPellaTro(it) }?.universId

    override fun onViewCreated(anchor: View, savedInstanceState: Bundle?) {
        super.onViewCreated(anchor, savedInstanceState)
        // A transparent window background lets the layout's own top drawable and rounded shape
        // show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        grippableView = anchor.findViewById(R.id.filter_fragment_grippable_view)
        topBgView = anchor.findViewById(R.id.filter_fragment_top_view)
        val buttonsLayout: ConstraintLayout = anchor.findViewById(R.id.filter_fragment_buttons_layout)
        filtersRecyclerView = anchor.findViewById(R.id.filter_fragment_filters_recycler_view)
        titleFilterTextView = anchor.findViewById(R.id.filter_fragment_title_filter_text_view)
        // color
        val colorNav = StylesUtils.getGalnovioColor(
            section,
            ElementNameEnum.COLOR_NAVBAR_BACK
        )
        // Tints the top bar's background with the section's navbar colour.
        topBgView?.background?.setTint(colorNav)
        topBgView?.visibility=View.VISIBLE

        buttonsLayout.findViewById<View>(R.id.filter_fragment_done_button).setOnClickListener {
            onValidate()
        }
        // The refresh button is hidden, so Done is the only button that acts.
        buttonsLayout.findViewById<View>(R.id.filter_fragment_refresh_button).visibility = View.GONE



        isCancelable = true

        // listenerFilter receives every user edit. The ReachabilityElement binder must be
        // registered before setItems in initForms renders the list.
        formBuilder = FormBuildHelper(requireContext(), listenerFilter).apply {
            attachRecyclerView(requireContext(),filtersRecyclerView )
            registerCustomViewBinder(ReachabilityViewBinder(this).viewBinder)
        }

        filtersRecyclerView?.let {
            // The swipe helper is only attached if attachRecyclerView has already given the
            // RecyclerView an adapter.
            if(it.adapter != null) {
                val swipeHelper: SwipeToDeleteCallback =
                    SwipeToDeleteCallback(requireContext(), deleteFilterListener)
                val swipeItem = ItemTouchHelper(swipeHelper)
                swipeItem.attachToRecyclerView(it)
                // start swipe programmatically
                it.findViewHolderForLayoutPosition(0)?.let { holder ->
                    swipeItem.startSwipe(holder)
                }
            }
        }

        initForms()
    }


    /**
     * Element kind depends on the element type: "Boolean" gives a switch and "Enum" gives a
     * segmented choice. Any other type with zero or one operator gives a text field. More
     * operators give a ReachabilityElement that combines an operator choice with a typed value.
     */
    private fun initForms() {
        titleFilterTextView?.text = filters?.title

        // add filter
        val filtersList = listValuesFilters.filters.filter { !it.element.transparent }
        filtersList.forEach { filter ->
            val f: BaseFormElement<out Any?>? = if (filter.element.type == "Boolean") {
                FormSwitchElement<String>(filter.element.order).apply {
                    title = filter.element.title


                    // Only a single operator supplies a default; "true" turns the switch on, and
                    // anything else, null included, sets "false".
                    if (filter.element.operators.size == 1) {
                        val isTrue = filter.element.operators[0].defaultValue == "true"

                        if (isTrue) {
                            Log.e(LOG_TAG, "Default value boolean : true")
                        }
                        value = if (isTrue) "true" else "false"
                    }

                    onValue = "true"
                    offValue = "false"
                }

            } else if (filter.element.type == "Enum") {
                FormSegmentedElement<ItemOperator>(filter.element.order).apply {
                    title = filter.element.title
                    fillSpace = true
                    // Each option is inserted at its operator's order, so orders must run from 0
                    // without gaps. For example, orders 0,1,2 give [op0,op1,op2], while a first
                    // order of 1 throws IndexOutOfBoundsException on the empty list.
                    options = ArrayList<ItemOperator>().apply {
                        filter.element.operators.forEach { op ->
                            add(op.order.toInt(), ItemOperator(op.id, op.order, op.title, op.defaultValue))
                        }
                    }
                }
            } else if(filter.element.operators.size <=1) {
                // The sole operator's default prefills the field, "Number" switches to a numeric
                // keyboard, and the hint repeats the title.
                FormSingleLineEditTextElement(filter.element.order).apply {
                    title = filter.element.title
                    if(filter.element.operators.size == 1) {
                        value = filter.element.operators[0].defaultValue
                    }

                    if(filter.element.type == "Number") {
                        this.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    hint = title
                }
            } else {

                ReachabilityElement<ItemOperator>(filter.element.order).apply {
                    title = filter.element.title
                    fillSpace = true
                    options = ArrayList<ItemOperator>().apply {
                        filter.element.operators.forEach { op ->
                            add(op.order.toInt(), ItemOperator(op.id, op.order, op.title, op.defaultValue))
                        }
                    }

                    if(filter.element.type == "Number") {
                        this.inputType = InputType.TYPE_CLASS_NUMBER
                    }

                    // Whenever the chosen operator is set, the typed value resets to that
                    // operator's default, or to "" when the operator is null.
                    valueObservers.add { operator, baseform ->
                        (baseform as ReachabilityElement<ItemOperator>).valueFilter = operator?.defaultValue ?: ""
                    }
                }




            }
            // Elements of filters not in use are still added, only hidden, so later updates just
            // toggle visibility.
            f?.let {
                it.isVisible = filter.inUse

                addElement(it)
            }

        }


        // add button 'add' filter
        val buttonForm = FormButtonElement(TAG_BUTTON).apply {
            // The label is addCriteriaTitle, falling back to "+". A press reaches
            // onButtonAddClicked through the element's value observers.
            value = filters?.addCriteriaTitle ?: "+"
            valueObservers.add { _, _ ->
                onButtonAddClicked()
            }
            isVisible = true // always

        }
        addElement(buttonForm)

        // State is applied before setItems so the first render already shows the right values and
        // visibility.
        updateFilter()


        formBuilder?.setItems()
    }

    // on enlève/mets les filtres qui ont été choisis
    fun updateFilter() {
        // Walks the non-transparent filters and copies visibility and values into the matching
        // elements. The last visible element gets IME "Done" and the others get "Next". The add
        // button shows only while some filter is unused. When no element matches a filter, for
        // example before initForms, only the flags are computed.
        Log.d(LOG_TAG, "updateFilter")
        val filtersList = listValuesFilters.filters.filter { !it.element.transparent }
        // This latches false at the first filter not in use, so it ends true only if every filter
        // is in use. For example, inUse [true,false,true] leaves it false, and the button is
        // shown.
        var atLeastOneFilterInUse = true
        var lastView: BaseFormElement<out Any?>? = null

        filtersList.forEach { filter ->
            if (atLeastOneFilterInUse) atLeastOneFilterInUse = filter.inUse

            val view = elements.firstOrNull { it.tag == filter.element.order }
            view?.isVisible = filter.inUse
            // Keeps the last visible element, so hidden trailing filters never receive the Done
            // action.
            lastView = if (filter.inUse) view else lastView
            Log.d(
                LOG_TAG,
                "updateFilter ${filter.element.order} state=${filter} view=${view} nbView=${elements.size}"
            )
            if (view is ReachabilityElement<*>) {
                val operator =
                    filter.element.operators.firstOrNull { op -> op.id == filter.operatorIdUsed }
                if (operator != null) {
                    // Setting value runs the element's observer, which resets valueFilter to the
                    // operator default. valueFilter is therefore assigned afterwards so the saved
                    // value wins.
                    val newOp = ItemOperator(operator.id, operator.order, operator.title, operator.defaultValue)
                    (view as ReachabilityElement<ItemOperator>).value = newOp
                }

                view.valueFilter = filter.value
                Log.d(
                    LOG_TAG,
                    "updateFilter filtre=${filter.value} operator=${operator?.id}"
                )

            } else if (view is FormSwitchElement<*>) {
                (view as FormSwitchElement<String>).value = filter.value
            } else if(view?.value is String) {
                (view as BaseFormElement<String>).value = filter.value
            }

            view?.imeOptions = EditorInfo.IME_ACTION_NEXT
        }

        lastView?.imeOptions = EditorInfo.IME_ACTION_DONE

        // filtre restantes ?
        val button = elements.firstOrNull { it.tag == TAG_BUTTON }
        button?.isVisible = !atLeastOneFilterInUse

        // Visibility and value changes are made on the models, so the whole list must be rebound
        // to show them.
        filtersRecyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * The form builder gets elements in the same order as this list, and deleteFilterListener
     * indexes this list by swipe position.
     */
    private fun addElement(aElement: BaseFormElement<*>) {
        elements += aElement
        formBuilder?.addFormElement(aElement)
    }

    private val elements = mutableListOf<BaseFormElement<*>>()

    private fun onButtonAddClicked() {
        Log.d(LOG_TAG, "onButtonAddClicked")
        // Lists the titles of the non-transparent filters not in use, and picking one marks its
        // filter in use by element id. The dismiss listener calls updateFilter after either a pick
        // or a cancel, which shows the chosen element and may hide the button.
        val alert = AlertDialog.Builder(requireContext()).apply {
            filters?.addCriteriaTitle?.let {
                setTitle(it)
            }
            var list = mutableListOf<SearchElement>()

            listValuesFilters.filters.forEach {
                val addIfNotInUse = if(!it.inUse && !it.element.transparent) it.element else null

                if(addIfNotInUse != null) list.add(addIfNotInUse)

            }
            setItems(list.map { it.title }.toTypedArray()) { dialog, which ->
                val item = list[which]
                listValuesFilters.filters.firstOrNull { it.element.id == item.id }?.inUse = true

            }
        }.create()

        alert.setOnDismissListener {
            updateFilter()
        }
        alert.show()
    }

    // SET DATA

    fun getElements() : MutableList<BaseFormElement<*>> = elements

    /**
     * Must run before the view is created, because initForms reads the StateFilters it adds. It
     * appends to the existing filters list rather than replacing it, and it clears the query. A
     * filter starts in use if it is shown by default or transparent.
     */
    fun setFilters(listFilters: Reachability?) {
        this.filters = listFilters

        listValuesFilters.idReachability = listFilters?.id
        listValuesFilters.query = null

        filters?.elements?.forEach {
            listValuesFilters.filters.add(StateFilter(it).apply {
                this.positionList = it.order
                this.inUse = it.defaultDisplay || it.transparent

                // Transparent filters never appear in the form, so their first operator and
                // resolved default are fixed here to stay applied.
                if(this.element.transparent) {
                    this.element.operators.firstOrNull()?.let {
                        this.operatorIdUsed = it.id
                        this.value = getRealValue(it.defaultValue)
                    }
                }
            })
        }
    }

    /**
     * Only the exact placeholder string is replaced, by universeId, which may be null. Other
     * strings pass through unchanged, and null stays null.
     */
    private fun getRealValue(defaultValue: String?): String? = if(defaultValue != null) when(defaultValue) {
        "\$universeId\$" -> universeId
        else -> defaultValue
    } else null

    /**
     * Finds the StateFilter whose element order equals the element's tag; elements with no match,
     * like the add button, are ignored. A ReachabilityElement stores its operator id and typed
     * value. A segmented element stores the operator id and that operator's default. A switch
     * stores "true" or "false", and any other element stores its value as a string.
     */
    private val listenerFilter = object : OnFormElementValueChangedListener {
        override fun onValueChanged(formElement: BaseFormElement<*>) {
            Log.d(LOG_TAG, "valeur changé pour tag=${formElement.tag} title=${formElement.title} value=${formElement.value}")
            listValuesFilters.filters.firstOrNull { filter -> filter.element.order == formElement.tag }?.let { filter ->

                if (formElement is ReachabilityElement<*>) {
                    // If no operator is chosen, nothing is stored, so the filter keeps its
                    // previous operator and value.
                    if (formElement.value != null) {
                        val op = formElement.value as ItemOperator
                        filter.operatorIdUsed = op.id
                        filter.value = formElement.valueFilter
                        Log.d(
                            LOG_TAG,
                            "valeur changé pour tag=${formElement.tag} title=${formElement.title} value=${formElement.value} valueFilter=${formElement.valueFilter}"
                        )
                    }
                } else if (formElement is FormSegmentedElement<*>) {
                    if (formElement.value != null) {
                        val op = formElement.value as ItemOperator
                        filter.operatorIdUsed = op.id
                        filter.value = op.defaultValue
                        Log.d(
                            LOG_TAG,
                            "valeur changé pour tag=${formElement.tag} title=${formElement.title} value=${formElement.value} valueFilter=${filter.value}"
                        )
                    }
                } else if (formElement is FormSwitchElement<*>) {

                    filter.value = if(formElement.isOn) "true" else "false"
                    Log.d(LOG_TAG, "valeur changé pour tag=${formElement.tag} title=${formElement.title} isOn=${formElement.isOn}")

                } else {
                    filter.value = formElement.valueAsString
                }

            }
        }
    }
    private val deleteFilterListener = object : SwipeToDeleteCallback.IDeleteListener {
        // Swiping only marks the filter unused and hides its element. Its value stays in the
        // StateFilter, so adding it back later restores what was entered.
        override fun wantToDelete(position: Int){
            val element = elements[position]

            val filterFound = listValuesFilters.filters.firstOrNull { filter -> filter.element.order == element.tag }

            filterFound?.inUse = false

            updateFilter()
        }

        // The add button cannot be swiped away.
        override fun canDelete(position: Int) = elements[position] !is FormButtonElement

    }


    /**
     * Done only closes the sheet and sends no onResult itself.
     */
    private fun onValidate() {

        dismiss()
    }

    /**
     * In this class the only result sent is "swiped_down", from the hidden-sheet path and the
     * outside-tap path.
     */
    interface Callbacks {
        fun onResult(result: Any?)
    }

}
