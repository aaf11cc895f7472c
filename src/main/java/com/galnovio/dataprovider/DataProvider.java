/*
 * A process-wide singleton that builds one RetrofitManager for web calls and one DatabaseAccess
 * cache, and passes both to a DSDataProvider. init must run before the other calls. It stores the
 * Context and Config, configures the Retrofit client, then reinitialises the DSDataProvider.
 * reinit later switches the app id and reinitialises it again. userUpdateSetting checks
 * connectivity inside an AsyncTask, then forwards to RetrofitManager and turns its result into a
 * SimpleCallBack status code.
 */
package com.galnovio.dataprovider;

import android.content.Context;
import android.os.AsyncTask;

import com.galnovio.dataprovider.exception.DataException;

import io.galnovio.dataprovider.Config;
import io.galnovio.dataprovider.Injection;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.ws.request.UpdateUserSettingsRequest;
import io.galnovio.utils.Log;
import io.galnovio.utils.NetUtils;

/**
 * Classe de récupération des data provenant de l'API GALNOVIO.
 */
@Deprecated
public class DataProvider extends BaseDataProvider {

    private static final String LOG_TAG = DataProvider.class.getSimpleName();

    private Config mConfig;

    private RetrofitManager mWSService = null;

    private DatabaseAccess mCacheService = null;

    private DSDataProvider dsProvider = null;

    public DSDataProvider getDSProvider() {
        return getDsProvider();
    }

    // Singleton
    private static class InstanceHolder {
        /**
         * Class initialisation runs once, so the instance is created on first access to
         * InstanceHolder and never again.
         */
        private static final DataProvider instance = new DataProvider();
    }

    /**
     * The collaborators are built here, but the RetrofitManager has no service until init calls
     * mWSService.init.
     */
    private DataProvider() {
        mWSService = new RetrofitManager();
        mCacheService = Injection.INSTANCE.provideQuickDataAccess();
        dsProvider = new DSDataProvider(mWSService,mCacheService);
    }

    public static synchronized DataProvider getInstance() {
        return  InstanceHolder.instance;
    }

    public boolean init(Context aContext, Config aConfig) {
        // mContext is inherited from BaseDataProvider; reinit and userUpdateSetting both read it,
        // so they depend on this call.
        this.mContext = aContext;
        this.mConfig = aConfig;

        Log.e(LOG_TAG, "init appId=" + mConfig.getAppId());
        Log.e(LOG_TAG, "Environnement DataProvider=" + mConfig.getEnv());

        mWSService.init(mContext,mConfig);
        getDsProvider().reinit(mContext);

        return true;
    }

    public void reinit(long aAppId) {
        Log.d(LOG_TAG, "reinit appId=" + aAppId);
        // This only changes the app id in the Config shared with RetrofitManager. The token
        // interceptor reads it on every request, so the client is not rebuilt.
        mWSService.reinitAppId(aAppId);
        getDsProvider().reinit(this.mContext);
    }

    public void userUpdateSetting(final UpdateUserSettingsRequest data, final SimpleCallBack<Boolean> cb) {

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Test si acces internet et si c'est OK
                if (NetUtils.INSTANCE.hasActiveInternetConnection(mContext) == false) {
                    // With no connection the callback gets ERROR_NO_INTERNET with null data, and
                    // no web call is made.
                    if (cb != null ) { cb.onFinish(SimpleCallBack.ERROR_NO_INTERNET, null); }
                } else {

                    // Call webservice
                    mWSService.userUpdateSetting(data, new RetrofitManager.MACallback<Boolean>() {
                        @Override
                        public void success(Boolean isOK) {
                            if ( cb != null ) { cb.onFinish(SimpleCallBack.NO_ERROR, isOK); }
                        }

                        @Override
                        public void failure(DataException e) {
                            Log.e(LOG_TAG, "Failure while userUpdateSetting : " +e.getResponse()+ " message="+e.getMessage());
                            if ( cb != null ) { cb.onFinish(SimpleCallBack.ERROR_OTHER, null); }
                        }
                    });

                }
                return null;
            }
        }.execute((Object[])null);
    }

    public DSDataProvider getDsProvider() {
        return dsProvider;
    }

}
