package io.galnovio.questions

import android.content.Context

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.questions.model.QuestionData
import io.galnovio.questions.repository.QuestionsRepository
import io.galnovio.questions.repository.ws.QuestionsWebServices
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.observeSuccess
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class QuestionsModule : ModuleGalnovio() {

    /**
     * Stays null until start loads it, so isEnabled reports false before then, and also when the
     * loaded list is empty.
     */
    private var config: List<GenericDS>? = null
    /**
     * Replaced for each config entry inside the fetch loop; after the loop, only the last entry's
     * repository remains.
     */
    lateinit var repository: QuestionsRepository
    lateinit var context: Context
    private var alreadyStarted = false
    private val eventManager = EventManager

    init {
        Log.d(false, LOG_TAG, "start module QuestionsModule")
        eventManager.registerModule(this)
    }

    companion object {
        internal val LOG_TAG: String = QuestionsModule::class.java.simpleName
        public const val MODULE_NAME = "QUESTIONS"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun getActionManager(): ModuleActionManager {
        return QuestionsActionManager()
    }

    override fun isEnabled(ctx: Context): Boolean {
        return config?.isNotEmpty() ?: false
    }

    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start module QuestionsModule")
        context = aContext
        // Without a user id nothing loads and alreadyStarted stays false, so a later start can
        // still fetch.
        if (Injection.requireAppConfig().userId != null) {
            if (!alreadyStarted) {
                config = QuickDataAccess.getInstance().getGenericDS(MODULE_NAME)
                getQuestions(config)
                alreadyStarted = true
            }
        }
    }

    private fun getQuestions(questions: List<GenericDS>?) {
        val jwtToken = "Galnovio " + Injection.requireAppConfig().tokenJwt
        GlobalScope.launch(Dispatchers.Main) {
            if (questions == null) return@launch
            for (dsQuestion in questions) {
                // Each entry gets its own web services, built from that entry's urlMS.
                repository = QuestionsRepository(QuestionsWebServices(dsQuestion.urlMS))
                // Get questions
                val request = repository.getQuestions(jwtToken, dsQuestion)
                // Only successful results reach postQuestions.
                request.observeSuccess {
                    postQuestions(this@QuestionsModule, it)
                }
            }
        }
    }

    private fun postQuestions(module: QuestionsModule, it: Resource<out Any?>) {
        val data = it.data as List<QuestionData>? ?: return
        for (question in data) {
            Log.d(LOG_TAG, "Post questions success with " + question.question)
            val action = "gamo://MS/" + module.getName() + "/" + question.apiKey + "/" + question.id
            // Post questions
            val appId = Injection.requireAppConfig().appId
            ModuleManager.getGenericActionBuilder()?.launchAction(context, appId, action)
        }
    }

    @Subscribe
    fun onEvent(event: ActionMSMessage) {
        // Only events addressed to "QUESTIONS" are handled, and a null action returns before
        // parseAndRun is called.
        if (event.ms == getName()) {
            Log.d(false, LOG_TAG, "onEvent : ActionQuestion : " + event.action + " instance=" + this)
            val actionManager = getActionManager()
            actionManager.parseAndRun(context, event.action ?: return)
        }
    }
}
