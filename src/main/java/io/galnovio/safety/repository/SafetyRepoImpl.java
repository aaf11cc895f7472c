/*
 * Repository for safety data. Each method builds a new DBManager for the config's datasource id
 * and API key, so every id and key pair has its own local Realm file. getQuestion reads the cache
 * first: it returns a stored question when one exists, and otherwise fetches it through SafetyWS,
 * stores any returned data and then forwards the response. Persistant actions and clearing work
 * only on the local database.
 */
package io.galnovio.safety.repository;

import android.content.Context;

import io.galnovio.safety.SafetyConfig;
import io.galnovio.safety.model.PersistantAction;
import io.galnovio.safety.model.Question;
import io.galnovio.safety.repository.db.DBManager;
import io.galnovio.safety.repository.network.CBResultWS;
import io.galnovio.safety.repository.network.SafetyWS;
import io.galnovio.safety.repository.network.response.BaseResponse;
import com.galnovio.utils.Debug;
import io.galnovio.utils.Log;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SafetyRepoImpl {

    private static final String LOG_TAG = SafetyRepoImpl.class.getSimpleName();

    public List<PersistantAction> getPersistantActions(Context context,SafetyConfig config) {
        DBManager dbManager = new DBManager();
        dbManager.init(context,config.getIdDS(),config.getApiKey());
        List<PersistantAction> actions = dbManager.getPersistantAction();
        // getPersistantAction leaves its Realm instance open, so it is closed here; the returned
        // list holds copies from copyFromRealm that stay readable after close.
        dbManager.close();
        return actions;
    }

    public void storePersistantAction(Context context, SafetyConfig config, PersistantAction action) {
        DBManager dbManager = new DBManager();
        dbManager.init(context,config.getIdDS(),config.getApiKey());
        // DBManager.storePersistantAction opens and closes its own instance, so no close call is
        // needed here; removePersistantAction does the same.
        dbManager.storePersistantAction(action);
    }

    public void removePersistantAction(Context context, SafetyConfig config, String idQuestion) {
        DBManager dbManager = new DBManager();
        dbManager.init(context,config.getIdDS(),config.getApiKey());
        dbManager.removePersistantAction(idQuestion);
    }

    private Question getLocalQuestion(Context context, SafetyConfig config, String idCrise, String idQuestion) {
        DBManager dbManager = new DBManager();
        dbManager.init(context,config.getIdDS(),config.getApiKey());
        Question question = dbManager.getQuestion(idCrise,idQuestion);
        // DBManager.getQuestion also leaves its instance open; the question it returns is a copy
        // or null.
        dbManager.close();
        return question;
    }

    private void storeQuestion(Context context, SafetyConfig config, Question question) {
        DBManager dbManager = new DBManager();
        dbManager.init(context,config.getIdDS(),config.getApiKey());
        dbManager.storeQuestion(question);
    }

    public void clear(Context context, SafetyConfig config) {
        // Logging happens only while DEBUG_CLEAN_ALL is false, and DEBUG_SAFETY is passed along to
        // Log.d.
        if (!Debug.DEBUG_CLEAN_ALL)
            Log.d(Debug.DEBUG_SAFETY,  LOG_TAG, "clean local data config:"+config.getApiKey());
        DBManager dbManager = new DBManager();
        dbManager.init(context, config.getIdDS(), config.getApiKey());
        // Deletes every object in the Realm file for this config's id and key only; files for
        // other pairs are left as they are.
        dbManager.clear();
    }

    public void getQuestion(final Context context, final SafetyConfig config, final String idCrise, final String idQuestion, final CBResultWS<BaseResponse<Question>> onResult) {
        // A cache hit calls onResult.onSuccess directly on the caller's thread, before this method
        // returns; a miss calls it later from the SafetyWS callback. onResult may be null, and
        // every path checks for that.
        Question localQuestion = getLocalQuestion(context,config,idCrise,idQuestion);
        if (localQuestion == null) {
            SafetyWS service = new SafetyWS(context,config);
            service.getQuestion(idCrise, idQuestion, new CBResultWS<BaseResponse<Question>>() {
                @Override
                public void onSuccess(@NotNull BaseResponse<Question> response) {
                    // Only non-null data is stored, but the response is forwarded to onResult even
                    // when its data is null.
                    if (response.getData() != null) {
                        storeQuestion(context,config,response.getData());
                    }
                    if (onResult != null) onResult.onSuccess(response);
                }

                @Override
                public void onError(int codeError, @NotNull String msgError) {
                    if (onResult != null) onResult.onError(codeError,msgError);
                }
            });
        } else {
            if (onResult != null) {
                BaseResponse<Question> response = new BaseResponse<>();
                response.setData(localQuestion);
                response.setSuccess(true);
                // Marks the response with SRC_CACHE, which sets it apart from a response that came
                // from SafetyWS.
                response.setSource(BaseResponse.Companion.getSRC_CACHE());
                onResult.onSuccess(response);
            }
        }
    }
}
