/*
 * Shows one question in a modal screen, fetches it from a remote service and posts the chosen
 * answers back. onCreate reads an api key and a question id from the arguments and injects
 * dependencies. onViewCreated picks the matching data source config and asks the view model for
 * the question only when that config has a URL. The view model then calls showQuestionsModal,
 * which fills the list and styles the screen, and later showResponsePopup, which shows a toast and
 * closes the activity. Whether the question is mandatory controls back handling, the ignore button
 * and the host's back button.
 */
package io.galnovio.questions.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galnovio.app.fragment.ms.MSContainerActivity
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.questions.databinding.FragmentQuestionsModalBinding
import io.galnovio.questions.di.DaggerQuestionsComponent
import io.galnovio.questions.model.AnswerData
import io.galnovio.questions.model.AnswerResponseData
import io.galnovio.questions.model.QuestionData
import io.galnovio.questions.ui.response.ResponseViewRow
import io.galnovio.utils.base.DisplayableItem
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.notification.NotifUtils
import javax.inject.Inject

class QuestionsModalFragment : ModuleVMFragment<QuestionsModalContract.ViewModel>(),
    QuestionsModalContract.View, OnResponsesClickListener {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    private var _binding: FragmentQuestionsModalBinding? = null

    private lateinit var questionDS: GenericDS
    private var apiKey = ""
    private var idQuestion = ""
    private var question: QuestionData? = null
    /**
     * Built once when the fragment is constructed, and sent with both the fetch and the post
     * requests.
     */
    private val token = "Galnovio ${Injection.requireAppConfig().tokenJwt}"

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!

    override val viewModel: QuestionsModalContract.ViewModel by lazy {
        ViewModelProvider(this)[QuestionsModalViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments leave both fields as empty strings rather than null.
        arguments?.apply {
            apiKey = getString(ARG_API_KEY).orEmpty()
            idQuestion = getString(ARG_ID_QUESTION).orEmpty()
        }

        // Must run before onViewCreated, which uses databaseAccess, analyticsLogger and
        // fontHandler; these lateinit properties would throw if they were read before injection.
        DaggerQuestionsComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    requireActivity().applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build()
            .inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so events reach this fragment only while it
        // is started.
        EventManager.registerEvent(this)
    }

    override fun onStop() {
        super.onStop()
        EventManager.unregisterEvent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here; the fragment manager adds the returned view itself.
        _binding = FragmentQuestionsModalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun applySectionColor(section: Section) {
        binding.apply {
            title.applySection(section)
            question.applySection(section)
            validateButton.applySection(section)
            ignoreButton.applySection(section)
        }
    }

    override fun onAttachToParentFragment(parent: Fragment?) {
        super.onAttachToParentFragment(parent)
        galnovioListener?.apply {
            // Does nothing when no listener is set.
            setModalMode(true)
        }

    }

    override fun getSection(): Section? = null

    /**
     * False until a question has loaded, then true only for a non-mandatory question;
     * allowBackPressed below treats the not-yet-loaded case the other way.
     */
    override fun canGoBack() = question?.let { !it.mandatory } == true

    override fun isDialog() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The section is used only for its analytics tags; a missing section passes null tags.
        val genericSection = databaseAccess.getSection(parseSectionId())
        analyticsLogger.recordView(genericSection?.analyticTags)

        binding.recyclerView.apply {
            layoutManager= LinearLayoutManager(context).apply { orientation= LinearLayoutManager.VERTICAL }
            // The fragment is passed as the click listener, so answer taps reach onResponseClick.
            adapter = QuestionsModalAdapter(this@QuestionsModalFragment)
        }
        questionDS = getQuestionsConfig(apiKey)
        // With no matching config or an empty URL, no request is sent and the screen stays
        // unfilled.
        if(questionDS.urlMS.isNotEmpty() == true) {
            viewModel.setUrlRepository(questionDS.urlMS)
            viewModel.getQuestion(this@QuestionsModalFragment,token ,questionDS, idQuestion)
        }

        fontHandler.apply {
            applyFont(binding.title)
            applyFont(binding.question)
            applyFont(binding.validateButton)
            applyFont(binding.ignoreButton)
        }
        viewModel.addObserver(this)
    }

    override fun showQuestionsModal(question: QuestionData) {
        // The stored question drives canGoBack, allowBackPressed, onBackPressed and the back
        // callback created in onAttach.
        this.question = question
        // Registers the back callback again, now that the question is known
        onAttach(requireContext())
        NotifUtils.hideNotification(requireContext(), null, 0)
        val backColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_GLOBAL_BACK)
        val titleColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_ITEM_TITLE)
        val textColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_ITEM_INTRODUCTION)
        val buttonBackColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_USER_COLOR_1)
        val buttonTextColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_BUTTON_TEXT)
        val spinnerColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_USER_COLOR_3)

        // The logo loads only if the application structure has one; the placeholder shows while it
        // loads and the error drawable shows on failure.
        val logo = databaseAccess.getApplicationStructure()?.logo
        logo?.let {
            Glide.with(requireContext())
                .load(it.url)
                .apply(RequestOptions().centerInside().placeholder(R.drawable.ic_gallery).error(R.drawable.img_error))
                .into(binding.modalImageView)
        }

        (binding.recyclerView.adapter as QuestionsModalAdapter).apply {
            // Replaces the whole list with one row per answer, in the answers' order.
            setItems(convertAnswerData(question.enumAnswer))
            notifyDataSetChanged()
        }
        binding.apply {
            container.setBackgroundColor(backColor)

            title.apply {
                text = question.title
                setTextColor(titleColor)
            }

            this.question.apply {
                text = question.question
                setTextColor(textColor)
            }

            // With a single answer there is no validate step, so onResponseClick posts as soon as
            // an answer is tapped.
            if (question.numberOfAnswer == 1) {
                validateButton.hide()
            } else {
                validateButton.show()
                validateButton.apply {
                    setBackgroundShape(buttonBackColor)
                    setTextColor(buttonTextColor)
                }
            }
            // A mandatory question hides both the ignore button and the host's back button; the
            // back button is touched only when the host is an MSContainerActivity.
            if (question.mandatory) {
                ignoreButton.hide()
                if(lifecycleActivity is MSContainerActivity){
                    (lifecycleActivity as MSContainerActivity).buttonBack?.let { it.hide() }
                }
            } else {
                if(lifecycleActivity is MSContainerActivity){
                    (lifecycleActivity as MSContainerActivity).buttonBack?.let { it.show() }
                }
                ignoreButton.show()
                ignoreButton.apply {
                    setRoundedCornerBackgroundShape(buttonTextColor, buttonBackColor)
                    setTextColor(buttonBackColor)
                    // Ignoring closes the activity without posting any answer.
                    setOnClickListener {
                        this@QuestionsModalFragment.requireActivity().finish()
                    }
                }
            }


            spinner.indeterminateTintList = ColorStateList.valueOf(spinnerColor)

        }
    }

    override fun showResponsePopup(response: List<AnswerResponseData>) {
        // An empty list counts as a failed submission; in both cases the activity is then closed.
        if(response.isNullOrEmpty())
            Toast.makeText(requireContext(),"Erreur: votre réponse n'a pas été prise en compte",Toast.LENGTH_LONG).show()
        else
            Toast.makeText(requireContext(),"Merci pour votre réponse",Toast.LENGTH_LONG).show()
        requireActivity().finish()
    }

    private fun getQuestionsConfig(apiKey: String): GenericDS {
        // Takes the first "QUESTIONS" data source whose apiKey equals the argument; if there is
        // none, or the lookup returns null, a default GenericDS is used.
        return databaseAccess.getGenericDS("QUESTIONS")
            ?.find {  it.apiKey ==  apiKey} ?: GenericDS()
    }

    /**
     * Copies each answer's label, value and url into a ResponseViewRow; an empty input gives an
     * empty list.
     */
    private fun convertAnswerData(
        answerData: List<AnswerData>
    ): List<DisplayableItem> {
        val returnList = mutableListOf<DisplayableItem>()
        answerData.forEach {
            returnList.add(
                ResponseViewRow(
                    it.label,
                    it.value,
                    it.url
                )
            )
        }
        return returnList
    }

    /**
     * The adapter calls this on each answer click. When the validate button is visible, each click
     * replaces its listener with one that holds the latest listAnswer. For example, clicking three
     * times and then tapping validate posts only the list from the third click. Nothing is posted
     * until validate is tapped. Otherwise the answer is posted at once and the action, which may
     * be null, is sent as an event.
     */
    override fun onResponseClick(listAnswer: List<String>, action: String?) {
        if(binding.validateButton.visibility == View.VISIBLE) {
            binding.validateButton.setOnClickListener{
                viewModel.postAnswers(this@QuestionsModalFragment,token,questionDS, idQuestion, listAnswer)
            }
        }else{
            viewModel.postAnswers(this@QuestionsModalFragment,token,questionDS, idQuestion, listAnswer)
            EventManager.postEvent(GenericActionMessage(action))
        }
    }

    override fun showProgress(toShow: Boolean) {
        // Shows the spinner for true and hides it for false.
        if(toShow) binding.spinner.show()  else binding.spinner.hide()
    }

    /**
     * True while no question is loaded yet; after that, true only for a non-mandatory question.
     */
    override fun allowBackPressed(force: Boolean) = question?.let { !it.mandatory } ?: true

    override fun onBackPressed(force: Boolean) {
        // Uses the same rule as allowBackPressed, so back is ignored for a mandatory question.
        if (question?.let { !it.mandatory } ?: true) {
            super.onBackPressed(force)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled only for a mandatory question. On the first attach the question is still null,
        // so this callback starts disabled. showQuestionsModal calls onAttach again, which adds
        // another callback built with the loaded state. Each call adds a new callback tied to this
        // fragment's lifecycle. An enabled callback calls onBackPressed, which does nothing for a
        // mandatory question, so system back is blocked.
        val enableBackPress = question?.mandatory == true
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(enableBackPress) {
                override fun handleOnBackPressed() {
                    onBackPressed(enableBackPress)
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is destroyed; any later access to binding throws.
        _binding = null
    }

    companion object {
        private const val ARG_API_KEY = "ARG_API_KEY"
        private const val ARG_ID_QUESTION = "ARG_ID_QUESTION"

        /**
         * Stores both values under the keys that onCreate reads back.
         */
        fun newInstance(
            apiKey: String,
            idQuestion: String,
        ): QuestionsModalFragment = QuestionsModalFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_API_KEY,apiKey)
                putString(ARG_ID_QUESTION,idQuestion)
            }
        }
    }
}
