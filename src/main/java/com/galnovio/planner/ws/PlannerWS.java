/*
 * Sends the planner web service calls. The constructor builds one Retrofit service from the
 * ConfigPlanner's base URL with 30 second timeouts and the RealmParserUtil Gson, and each method
 * enqueues a call carrying the token and the config's project and version ids, handing the result
 * to the CBResultWS through MyCallBack. getDetailsPlanners builds its filter from the given
 * planner ids, falling back to the planner id stored in the config.
 */
package com.galnovio.planner.ws;

import android.content.Context;

import com.google.gson.Gson;
import com.galnovio.planner.ConfigPlanner;
import com.galnovio.planner.data.entity.FakeTabPlanner;
import com.galnovio.planner.data.entity.Planner;
import com.galnovio.planner.data.utils.RealmParserUtil;
import com.galnovio.planner.ws.request.FilterPlanner;
import com.galnovio.planner.ws.request.RequestPlanner;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.planner.ws.utils.MyCallBack;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlannerWS {

    private static final String LOG_TAG = "PlannerWS";

    private final Retrofit retrofit;
    /**
     * Created in the constructor and used by both calls; it is not reassigned anywhere here.
     */
    private IPlannerWSRetrofit mPService;

    private static final boolean MOCKUP = false;

    private ConfigPlanner mConfig;

    public PlannerWS(Context context, ConfigPlanner config) {
        this.mConfig = config;

        Gson gson = RealmParserUtil.getGson();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();
        Log.d(false, LOG_TAG, "urlMSPlanner=" + config.getUrlMS());

        retrofit = new Retrofit.Builder()
                .baseUrl(config.getUrlMS())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        mPService = retrofit.create(IPlannerWSRetrofit.class);
    }

    /**
     * Dates are set only when non-null, and a missing end date is only logged before the request
     * is still sent.
     */
    public void getDetailsPlanners(String token, String[] plannersId,
                                   Date startDate, Date endDate,
                                   final CBResultWS<BaseResponse<FakeTabPlanner[]>> cb) {
        Log.d(false, LOG_TAG, "getDetailsPlanners");

        RequestPlanner requestPlanner = new RequestPlanner();

        if (startDate != null) {
            requestPlanner.setStartDate(startDate);
        }

        if (endDate != null) {
            requestPlanner.setEndDate(endDate);
        } else {
            Log.e(LOG_TAG, "Le paramètre end est obligatoire");
        }

        // The planner filter is always attached, even when its id list ends up empty.
        FilterPlanner filters = new FilterPlanner();
        List<String> plannersIdList = new ArrayList<>();
        // Explicit ids win: for plannersId ["A","B"] the filter is ["A","B"] whatever the config
        // holds.
        if (plannersId != null && plannersId.length > 0) {
            plannersIdList.addAll(Arrays.asList(plannersId));
        } else if (TextUtils.isNotEmpty(mConfig.getPlannerId())) {
            plannersIdList.add(mConfig.getPlannerId());
        }

        filters.setPlannerId(plannersIdList);
        requestPlanner.setFilters(filters);

        mPService.getDetailsPlanners(token,
                mConfig.getProjectId(),
                mConfig.getVersionId(),
                requestPlanner).enqueue(new MyCallBack<BaseResponse<FakeTabPlanner[]>>(cb));
    }

    /**
     * The listing takes no filter, so only the token and the config's project and version ids
     * reach the server.
     */
    public void getListPlanners(String token, final CBResultWS<BaseResponse<Planner[]>> cb) {
        Log.d(false, LOG_TAG, "getListPlanners");

        mPService.getListPlanners(token,
                mConfig.getProjectId(),
                mConfig.getVersionId()).enqueue(new MyCallBack<BaseResponse<Planner[]>>(cb));
    }
}
