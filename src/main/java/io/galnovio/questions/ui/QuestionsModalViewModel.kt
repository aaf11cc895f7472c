/*
 * Fetches questions and posts answers through a repository built from a URL, and passes the
 * results to a view. setUrlRepository must run before any other call, because the repository is
 * only created there. Each request starts on the main thread and observes the repository's
 * LiveData with the view as lifecycle owner. It then switches the view's progress indicator and
 * posts results into entries or responses. addObserver connects those two LiveData to the view:
 * each question becomes its own modal, and each answer list goes to a popup.
 */
package io.galnovio.questions.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.questions.model.AnswerResponseData
import io.galnovio.questions.model.QuestionData
import io.galnovio.questions.repository.QuestionsRepository
import io.galnovio.questions.repository.ws.QuestionsWebServices
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuestionsModalViewModel: ViewModel(), QuestionsModalContract.ViewModel {

    /**
     * Reading this before setUrlRepository throws UninitializedPropertyAccessException.
     */
    private lateinit var repository: QuestionsRepository
    /**
     * Shared by getQuestion and getQuestions, so whichever posts last decides what addObserver
     * shows.
     */
    private val entries = MutableLiveData<List<QuestionData>>()

    /**
     * Written only by postAnswers.
     */
    private val responses = MutableLiveData<List<AnswerResponseData>>()

    companion object {
        val LOG_TAG: String = QuestionsModalViewModel::class.java.simpleName
    }

    /////////////////////////////////////////////////////////////////////
    // MANDATORY MODEL FUNCTIONS
    /////////////////////////////////////////////////////////////////////
    override fun setUrlRepository(url: String) {
        repository =
            QuestionsRepository(QuestionsWebServices(url))
    }
    override fun getQuestion(view: QuestionsModalContract.View, token: String, questionDS: GenericDS, idQuestion: String) {
        // LiveData.observe must be called on the main thread, which is why the coroutine uses
        // Dispatchers.Main.
        viewModelScope.launch(Dispatchers.Main) {
            repository.getQuestion(token, questionDS, idQuestion)
                .observe((view as LifecycleOwner), { resource ->
                    when (resource.status) {
                        Status.ERROR -> {
                            // An empty list makes the loop in addObserver run zero times, so no
                            // modal appears.
                            entries.postValue(ArrayList())
                            view.showProgress(false)
                            Log.e(LOG_TAG, "Get question with id $idQuestion error: ${resource.errorCode}")
                        }
                        Status.SUCCESS -> {
                            view.showProgress(false)
                            // If a success arrives with null data, nothing is posted: progress is
                            // hidden and entries keeps its previous value.
                            resource.data?.let {
                                // The single question is wrapped in a one-element list so it goes
                                // through the same loop as getQuestions, which means one
                                // showQuestionsModal call.
                                entries.postValue(ArrayList<QuestionData>().apply { add(it)})
                            }
                        }
                        else -> {
                            // Any status other than ERROR or SUCCESS, such as loading, is logged
                            // at error level and shows the progress indicator.
                            Log.e(LOG_TAG, "loading question with id $idQuestion: ${resource.errorCode}")
                            view.showProgress(true)
                        }
                    }
                })
        }
    }
    override fun getQuestions(view: QuestionsModalContract.View, token: String, questionDS: GenericDS) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.getQuestions(token, questionDS)
                .observe((view as LifecycleOwner), { resource ->
                    when (resource.status) {
                        Status.ERROR -> {
                            view.showProgress(false)
                            entries.postValue(ArrayList())
                            Log.e(LOG_TAG, "Get questions error: ${resource.errorCode}")
                        }
                        Status.SUCCESS -> {
                            view.showProgress(false)
                            resource.data?.let { entries.postValue(it) }
                        }
                        else -> {
                            view.showProgress(true)
                            Log.e(LOG_TAG, "loading questions: ${resource.errorCode}")
                        }
                    }
                })
        }
    }

    override fun postAnswers(view: QuestionsModalContract.View, token: String, questionDS: GenericDS, idQuestion: String, answers: List<String>) {
        // Unlike the two getters, this method never changes the view's progress indicator.
        viewModelScope.launch(Dispatchers.Main) {
            repository.postAnswers(token, questionDS, idQuestion, answers)
                .observe((view as LifecycleOwner), { resource ->
                    when (resource.status) {
                        Status.ERROR -> {
                            responses.postValue(ArrayList())
                            Log.e(LOG_TAG, "Get response error: ${resource.errorCode}")
                        }
                        Status.SUCCESS -> {
                            // The data is posted as received, so a null here reaches
                            // showResponsePopup.
                            responses.postValue(resource.data)
                        }
                        else -> {
                            Log.e(LOG_TAG, "loading response: ${resource.errorCode}")
                        }
                    }
                })
        }
    }

    /**
     * Each call registers one more observer on each LiveData, tied to the view's lifecycle, and
     * the observers are removed when that lifecycle is destroyed.
     */
    override fun addObserver(view: QuestionsModalContract.View) {
        entries.observe((view as LifecycleOwner), {
            // Every question in the posted list gets its own showQuestionsModal call, in list
            // order.
            it.forEach { questionData ->
                view.showQuestionsModal(questionData)
            }
        })

        responses.observe((view as LifecycleOwner), {
            view.showResponsePopup(it)
        })
    }
}
