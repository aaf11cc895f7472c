package io.galnovio.questions.ui

import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.questions.model.AnswerResponseData
import io.galnovio.questions.model.QuestionData
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

/**
 * Pairs the questions modal screen with its view model.
 */
class QuestionsModalContract {

    interface View : BaseView<ViewModel> {
        fun showProgress(toShow: Boolean)
        fun showResponsePopup(response : List<AnswerResponseData>)
        fun showQuestionsModal(question: QuestionData)
    }

    interface ViewModel : IViewModel<View> {
        fun setUrlRepository(url: String)
        /**
         * Results are observed on the view's lifecycle, so the view must be a LifecycleOwner.
         */
        fun getQuestions(view : View, token: String ,questionDS: GenericDS)
        fun getQuestion(view : View, token: String ,questionDS: GenericDS, idQuestion : String)
        /**
         * Sends every selected answer for one question in a single call.
         */
        fun postAnswers(view : View, token: String ,questionDS: GenericDS, idQuestion : String, answers : List<String>)
    }
}
