/*
 * Routes safety module action strings: the first parameter of an action picks what to do, and
 * named arguments such as apiKey, idCrise, idQuestion and minBattery supply the data.
 * isActionForNewScreen and getScreenForAction decide whether an ACTION_SHOW_MODAL action opens a
 * SaftyModalFragment. parseAndRun handles background actions by loading the matching SafetyConfig
 * list from SafetyModule.getConfig and passing it to the modal manager, the GPS manager or the
 * repository. All three methods read the action through the two private String extensions at the
 * end of the file, so a change in how ModuleActionManager splits actions affects every branch
 * here.
 */
package io.galnovio.safety

import android.content.Context

import io.galnovio.safety.gps.SafetyGPSManager
import io.galnovio.safety.modal.SafetyModalManager
import io.galnovio.safety.repository.SafetyRepoImpl
import io.galnovio.safety.ui.SaftyModalFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment

class SafetyActionManager : ModuleActionManager() {

    /**
     * Returns true only when the first parsed parameter is exactly ACTION_SHOW_MODAL, compared
     * case-sensitively. An action with no parameters gives false. No argument is checked here, so
     * a true result can still lead getScreenForAction to return null.
     */
    override fun isActionForNewScreen(typeMS: String, action: String): Boolean {
        val tabActions = action.params
        val bParse =
            tabActions.size > 0 && "ACTION_SHOW_MODAL" == tabActions[0]
        Log.d(false, LOG_TAG, "isActionForNewScreen : $action => $bParse")
        return bParse
    }

    /**
     * Builds the modal fragment only for ACTION_SHOW_MODAL with non-empty apiKey, idCrise and
     * idQuestion. Any other first parameter, a missing argument or an empty parameter list yields
     * null, and an error is logged only in the missing-argument case.
     */
    override fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : $action")
        val tabActions = action.params
        val args = action.args
        var frag: ModuleBaseFragment? = null


        if (tabActions.size > 0) {
            val typeAction = tabActions[0]
            if ("ACTION_SHOW_MODAL" == typeAction) {
                val apiKey = args["apiKey"]
                val idCrise = args["idCrise"]
                val idQuestion = args["idQuestion"]
                if (!apiKey.isNullOrEmpty() && !idCrise.isNullOrEmpty() && !idQuestion.isNullOrEmpty()) {
                    Log.d(false, LOG_TAG, "On doit afficher une modale : $typeAction")
                    frag = SaftyModalFragment.newInstance(apiKey, idCrise, idQuestion)
                } else {
                    Log.e(
                        LOG_TAG,
                        "Erreur avec les paramètres de l'action de modal : $typeAction"
                    )
                }
            } else {
                Log.d(false, LOG_TAG, "Pas d'écran pour cette action : $typeAction")
            }
        }

        return frag
    }

    /**
     * Parsing de l'action : affichage de la modale de crise, remontée de la position GPS ou nettoyage des données
     */
    override fun parseAndRun(context: Context, action: String) {
        Log.d(false, LOG_TAG, "parseAndRun : $action")
        context ?: return

        // Index 0 of the parameters is the action type; the values needed by each branch are read
        // from the named arguments, not from later parameters.
        val tabActions = action.params
        val args = action.args
        if (tabActions.size > 0) {
            val typeAction = tabActions[0]
            // Dispatch is by exact string match on the action type; an unrecognised value is only
            // logged and nothing runs.
            when (typeAction) {
                "CRISE_ALERT" -> {
                    if (tabActions.isNotEmpty()) {
                        val apiKey = args["apiKey"]
                        val idCrise = args["idCrise"]
                        val idQuestion = args["idQuestion"]
                        // On récupère la configuration Safety depuis la dataSource.
                        val configs = SafetyModule.getConfig(context, apiKey)
                        // getConfig with a null or empty apiKey returns every safety config,
                        // otherwise only those whose apiKey matches ignoring case. The modal is
                        // shown only if at least one config matched and all three identifiers are
                        // present, and the whole matched list goes to SafetyModalManager.
                        if (configs.isNotEmpty() && !apiKey.isNullOrEmpty() && !idCrise.isNullOrEmpty() && !idQuestion.isNullOrEmpty()) {
                            SafetyModalManager(context, configs).showNotificationModal(
                                idCrise,
                                idQuestion
                            )
                        } else {
                            Log.e(
                                LOG_TAG,
                                "Erreur (1) avec les paramètres de l'action de modal : $typeAction"
                            )
                        }
                    } else {
                        Log.e(
                            LOG_TAG,
                            "Erreur (2) avec les paramètres de l'action de modal : $typeAction"
                        )
                    }

                }
                "UPDATE_SENSORS" -> {
                    Log.d(false, LOG_TAG, "parseAndRun : ask GPS")
                    if (tabActions.isNotEmpty()) {
                        val apiKey = args["apiKey"]
                        val minBattery = args["minBattery"]
                        // On récupère la configuration Safety depuis la dataSource.
                        val configs = SafetyModule.getConfig(context, apiKey)
                        // apiKey is not required here: without it every config is used, and only
                        // minBattery must be present.
                        if (configs.isNotEmpty() && !minBattery.isNullOrEmpty()) {
                            Log.d(
                                false,
                                LOG_TAG,
                                "On doit remonter la position GPS : $typeAction"
                            )
                            // Integer.decode accepts decimal, 0x hexadecimal and leading-zero
                            // octal forms, so 20, 0x14 and 024 all give 20. Text it cannot parse
                            // throws NumberFormatException, which nothing in this method catches.
                            val minBatteryInt = Integer.decode(minBattery)
                            // The created manager is not stored; the call is made only to
                            // construct it with the configs and the battery threshold.
                            SafetyGPSManager(context, configs, minBatteryInt)
                        } else {
                            Log.e(
                                LOG_TAG,
                                "Erreur (3) avec les paramètres de l'action de modal : $typeAction"
                            )
                        }
                    } else {
                        Log.e(
                            LOG_TAG,
                            "Erreur avec les paramètres de l'action du refresh  : $typeAction"
                        )
                    }

                }
                "CLEAN_ALL" -> {
                    Log.d(false, LOG_TAG, "parseAndRun : CLEAN_ALL")
                    if (tabActions.isNotEmpty()) {
                        val apiKey = args["apiKey"]
                        // On récupère la configuration Safety depuis la dataSource.
                        val configs = SafetyModule.getConfig(context, apiKey)
                        // An absent apiKey clears the stored data of every config, using one new
                        // SafetyRepoImpl per config; a given key clears only the configs that
                        // match it.
                        if (configs.isNotEmpty()) {
                            configs.forEach { config ->
                                SafetyRepoImpl().clear(context, config)
                            }
                        } else {
                            Log.e(
                                LOG_TAG,
                                "Erreur (4) avec les paramètres de l'action de modal : $typeAction"
                            )
                        }
                    } else {
                        Log.e(
                            LOG_TAG,
                            "Erreur avec les paramètres de l'action du refresh  : $typeAction"
                        )
                    }

                }
                else -> {
                    Log.e(
                        LOG_TAG,
                        "Action inconnu pour le safety : $typeAction"
                    )
                }
            }
        }
    }

    companion object {
        private val LOG_TAG = SafetyActionManager::class.java.simpleName
    }
}

/**
 * Splits the raw action string into its ordered parameters through ModuleActionManager; the
 * callers above only ever read index 0.
 */
private val String.params get() = ModuleActionManager.getParams(this)

/**
 * Named arguments of the action, looked up by key. The callers treat an absent and an empty value
 * alike through isNullOrEmpty.
 */
private val String.args get() = ModuleActionManager.getArguments(this)
