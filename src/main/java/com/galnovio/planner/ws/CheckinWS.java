/*
 * Sends the check-in web service calls. Each public method builds a request from its arguments,
 * adds the token and the project and version ids from the ConfigCheckin given to the constructor
 * as headers, and enqueues the call on the Retrofit service built once in the constructor, so the
 * answer reaches the CBResultWS through MyCallBack. setCheckin and forceCheckin pass no context
 * and no signature to their signature variants, which send a JSON part plus an optional image
 * part.
 */
package com.galnovio.planner.ws;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.galnovio.planner.ConfigCheckin;
import com.galnovio.planner.data.entity.BeaconCheckin;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.CheckinStatus;
import com.galnovio.planner.data.utils.RealmParserUtil;
import com.galnovio.planner.ws.request.ForceCheckin;
import com.galnovio.planner.ws.request.RequestCheckin;
import com.galnovio.planner.ws.request.SetCheckinRequest;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.planner.ws.response.EmptyResponse;
import com.galnovio.planner.ws.response.SetCheckinResponse;
import com.galnovio.planner.ws.utils.MyCallBack;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckinWS {

    private static final String LOG_TAG = "CheckinWS";

    /**
     * Built once in the constructor against the config's base URL and shared by every call of this
     * instance.
     */
    private final Retrofit retrofit;
    private final ICheckinWSRetrofit mCService;

    private ConfigCheckin mConfig;

    /**
     * The context argument is not kept; only the config is stored, and its URL, project id and
     * version id are read on every call.
     */
    public CheckinWS(Context context, ConfigCheckin config) {
        mConfig = config;

        // The converter uses the Gson from RealmParserUtil, so response bodies are parsed with its
        // settings rather than a plain Gson.
        Gson gson = RealmParserUtil.getGson();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both read and connect wait up to 30 seconds before the call fails.
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();

        retrofit = new Retrofit.Builder()
                .baseUrl(mConfig.getUrlMS())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        mCService = retrofit.create(ICheckinWSRetrofit.class);
    }

    /**
     * Each date and the time slot id is copied onto the request only when non-null, so absent
     * values stay unset in the JSON body.
     */
    public void getCheckins(String token, Date dateStartDate, Date dateEndDate, String timeSlotID,
                            final CBResultWS<BaseResponse<Checkin[]>> cb) {
        Log.d(false, LOG_TAG, "getCheckins end=" + dateEndDate + " Token=" + token);

        RequestCheckin requestCheckin = new RequestCheckin();

        if (dateStartDate != null) {
            requestCheckin.setStartDate(dateStartDate);
        }

        // A missing end date is only logged and the request is still sent without it.
        if (dateEndDate != null) {
            requestCheckin.setEndDate(dateEndDate);
        } else {
            Log.e(LOG_TAG, "Le paramètre end est obligatoire");
        }

        if (timeSlotID != null) {
            requestCheckin.setPlanningId(timeSlotID);
        }

        // enqueue runs the call asynchronously, so this method returns before cb is invoked.
        mCService.getCheckins(token,
                mConfig.getProjectId(),
                mConfig.getVersionId(),
                requestCheckin).enqueue(new MyCallBack<BaseResponse<Checkin[]>>(cb));
    }


    /**
     * Unlike the other calls, userID and timeSlotID go as form fields rather than as a JSON body.
     */
    public void getCheckin(String token, String userID, String timeSlotID,
                           final CBResultWS<BaseResponse<Checkin[]>> cb) {
        Log.d(false, LOG_TAG, "getCheckin userId=" + userID + " timeslotId=" + timeSlotID);

        mCService.getCheckin(token,
                mConfig.getProjectId(),
                mConfig.getVersionId(),
                userID, timeSlotID).enqueue(new MyCallBack<BaseResponse<Checkin[]>>(cb));
    }

    /**
     * With a null Uri the signature branch below is skipped, so the null context is never read.
     */
    public void setCheckin(String token, String idUser, String idTimeSlot, List<BeaconCheckin> listBeacon,
                           String status, final CBResultWS<BaseResponse<SetCheckinResponse>> cb) {
        Log.d(false, LOG_TAG, "setCheckin");

        setCheckinSignature(null, token, idUser, idTimeSlot, listBeacon, status, null, false, cb);
    }

    /**
     * When uriSignature is non-null, context must be non-null too, because its content resolver
     * supplies the file's media type.
     */
    public void setCheckinSignature(@Nullable  Context context, String token, String idUser, String idTimeSlot, List<BeaconCheckin> listBeacon,
                           String status, @Nullable  Uri uriSignature, boolean bForce, final CBResultWS<BaseResponse<SetCheckinResponse>> cb) {
        Log.d(false, LOG_TAG, "setCheckinSignature");

        SetCheckinRequest request = new SetCheckinRequest(idUser, idTimeSlot, listBeacon, status, bForce);
        RequestBody body;

        MultipartBody.Part body2 = null;

        // body2 stays null when there is no signature, so only the check-in JSON part is built.
        if (uriSignature != null) {
            File file = new File(uriSignature.getPath());
            // If the resolver reports no type, the part falls back to image/jpeg.
            String mediaType = context.getContentResolver().getType(uriSignature);
            body = RequestBody.create(MediaType.parse((TextUtils.isEmpty(mediaType) ? "image/jpeg" : mediaType)), file);

            // MultipartBody.Part is used to send also the actual file name
            body2 = MultipartBody.Part.createFormData("signature", file.getName(), body);
        }


        // A plain Gson, not the one from RealmParserUtil, serializes the request into the
        // checkinInfo part.
        Gson gson = new Gson();
        String value = gson.toJson(request);
        // The JSON text is sent as a part typed multipart/form-data, not application/json.
        RequestBody body1 = RequestBody.create(MultipartBody.FORM, value);

        mCService.setCheckin(token,
                mConfig.getProjectId(),
                mConfig.getVersionId(),
                body1, body2).enqueue(new MyCallBack<BaseResponse<SetCheckinResponse>>(cb));
    }

    /**
     * Same date handling as getCheckins, but the time slot filter is an array set only when
     * non-null.
     */
    public void getStatusCheckin(String token, Date dateStartDate, Date dateEndDate, String[] timeSlotsId,
                                 final CBResultWS<BaseResponse<CheckinStatus[]>> cb) {
        Log.d(false, LOG_TAG, "getStatusCheckin");

        RequestCheckin requestCheckin = new RequestCheckin();

        if (dateStartDate != null) {
            requestCheckin.setStartDate(dateStartDate);
        }

        if (dateEndDate != null) {
            requestCheckin.setEndDate(dateEndDate);
        } else {
            Log.e(LOG_TAG, "Le paramètre end est obligatoire");
        }

        if (timeSlotsId != null) {
            requestCheckin.setTimeslotsId(timeSlotsId);
        }

        mCService.getCheckinsStatus(token,
                mConfig.getProjectId(),
                mConfig.getVersionId(),
                requestCheckin).enqueue(new MyCallBack<BaseResponse<CheckinStatus[]>>(cb));
    }

    /**
     * Delegates with a null context and null Uri, so no signature part is built.
     */
    public void forceCheckin(String token, String idTimeSlot, String idUser, boolean status, String reason,
                             final CBResultWS<BaseResponse<EmptyResponse>> cb) {
        Log.d(false, LOG_TAG, "forceCheckin");

        forceCheckinSignature(null, token, idTimeSlot, idUser, status, reason, null, cb);
    }

    public void forceCheckinSignature(@Nullable Context context, String token, String idTimeSlot, String idUser, boolean status, String reason, @Nullable Uri uriSignature,
                             final CBResultWS<BaseResponse<EmptyResponse>> cb) {
        Log.d(false, LOG_TAG, "forceCheckinSignature");

        // status maps to the checked flag and reason is sent as given; the time slot and user ids
        // are set first, in reverse order of the parameters.
        ForceCheckin request = new ForceCheckin();
        request.setTimeslotsId(idTimeSlot);
        request.setUserId(idUser);
        request.setChecked(status);
        request.setReason(reason);
        RequestBody body;

        MultipartBody.Part body2 = null;

        // Same signature handling as setCheckinSignature: a non-null Uri requires a non-null
        // context.
        if (uriSignature != null) {
            File file = new File(uriSignature.getPath());
            String mediaType = context.getContentResolver().getType(uriSignature);
            body = RequestBody.create(MediaType.parse((TextUtils.isEmpty(mediaType) ? "image/jpeg" : mediaType)), file);

            // MultipartBody.Part is used to send also the actual file name
            body2 = MultipartBody.Part.createFormData("signature", file.getName(), body);
        }


        // Serialized with a plain Gson and sent as the checkinInfo part, like the set check-in
        // request.
        Gson gson = new Gson();
        String value = gson.toJson(request);
        RequestBody body1 = RequestBody.create(MultipartBody.FORM, value);

        mCService.forceCheckin(token,
                mConfig.getProjectId(),
                mConfig.getVersionId(),
                body1, body2).enqueue(new MyCallBack<BaseResponse<EmptyResponse>>(cb));
    }
}
