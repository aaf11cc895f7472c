/*
 * List adapter that shows question items through two view delegates, NPS and response, which are
 * registered at construction and both report clicks to the same listener passed in.
 */
package io.galnovio.questions.ui

import io.galnovio.questions.ui.nps.NPSViewDelegate
import io.galnovio.questions.ui.response.ResponseViewDelegate
import io.galnovio.utils.base.ListDelegateAdapter

class QuestionsModalAdapter(onResponsesClickListener: OnResponsesClickListener) : ListDelegateAdapter() {

    init {
        delegatesManager.addDelegate( NPSViewDelegate(onResponsesClickListener))
        delegatesManager.addDelegate( ResponseViewDelegate(onResponsesClickListener))
    }

}
