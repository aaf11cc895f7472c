/*
 * Implements the planner service interface by reading canned JSON from the app's assets instead of
 * the network. Each call reads a fixed asset file, parses it with the shared Gson from
 * RealmParserUtil into the typed response, and hands it to the Retrofit BehaviorDelegate. The
 * delegate returns a Call that behaves like a real one, with the delegate's network behavior
 * applied. Request arguments are passed through to the delegate but do not change the data
 * returned.
 */
package com.galnovio.planner.ws.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.reflect.TypeToken;
import com.galnovio.planner.data.entity.FakeTabPlanner;
import com.galnovio.planner.data.entity.Planner;
import com.galnovio.planner.data.utils.RealmParserUtil;
import com.galnovio.planner.ws.IPlannerWSRetrofit;
import com.galnovio.planner.ws.request.RequestPlanner;
import com.galnovio.planner.ws.response.BaseResponse;

import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.mock.BehaviorDelegate;

public class MockWSPlanner implements IPlannerWSRetrofit {

    private static final String LOG_TAG = MockWSPlanner.class.getSimpleName();

    /**
     * The delegate, which we use to return mock responses. The delegate can be obtained
     * from a {@link retrofit2.mock.MockRetrofit} object. Note that the delegate returns
     * {@link Call} objects, which is the same interface as non-mocked calls.
     */
    private final BehaviorDelegate<IPlannerWSRetrofit> delegate;
    private final Context mContext;

    /**
     * The delegate decides timing and failure of each returned Call; the context is used only to
     * reach the asset manager.
     */
    public MockWSPlanner(BehaviorDelegate<IPlannerWSRetrofit> service, Context context) {
        this.delegate = service;
        this.mContext = context;
    }

    @Override
    public Call<BaseResponse<Planner[]>> getListPlanners(@Header("x-application-token") String token, @Header("x-client-id") String clientId) {
        String jsonPlanners = getJson(mContext.getAssets(), "getListPlanners.json");
        // The anonymous TypeToken subclass keeps the generic type BaseResponse<Planner[]> at
        // runtime, which Gson needs to build the nested array. If the asset could not be read,
        // jsonPlanners is null and Gson returns null.
        BaseResponse<Planner[]> planners = RealmParserUtil.getGson().fromJson(jsonPlanners, new TypeToken<BaseResponse<Planner[]>>() {
        }.getType());
        // returningResponse fixes the body; calling the same method on the delegate's proxy then
        // yields the Call the caller enqueues or executes.
        return delegate.returningResponse(planners).getListPlanners(token, clientId);
    }

    @Override
    public Call<BaseResponse<FakeTabPlanner[]>> getDetailsPlanners(@Header("x-application-token") String token,
                                        @Header("x-client-id") String clientId,
                                        @Body RequestPlanner requestPlanner) {
        // Same pattern as the planner list, but from a different asset file and parsed to
        // FakeTabPlanner arrays.
        String jsonTabPlanners = getJson(mContext.getAssets(), "getDetailsPlanners.json");
        BaseResponse<FakeTabPlanner[]> detailsPlanners = RealmParserUtil.getGson().fromJson(jsonTabPlanners, new TypeToken<BaseResponse<FakeTabPlanner[]>>(){}.getType());
        return delegate.returningResponse(detailsPlanners).getDetailsPlanners(token, clientId, requestPlanner);

    }

    /**
     * Reads a whole asset into a UTF-8 string. Returns null and prints the stack trace when
     * opening or reading throws.
     */
    private static String getJson(AssetManager assetManager, String fileName) {
        String json = null;
        try {
            InputStream is = assetManager.open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
