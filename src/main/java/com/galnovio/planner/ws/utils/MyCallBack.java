/*
 * Adapts a Retrofit callback to the app's CBResultWS, so callers see one success path and one
 * error path carrying a code and a message. With a null result handler every outcome is ignored,
 * except that failures are still logged.
 */
package com.galnovio.planner.ws.utils;

import com.galnovio.planner.ws.CBResultWS;
import com.galnovio.utils.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCallBack<I> implements Callback<I> {

    private static final String LOG_TAG = MyCallBack.class.getSimpleName();

    private final CBResultWS<I> onResult;

    public MyCallBack(CBResultWS<I> onResult) {
        this.onResult = onResult;
    }

    @Override
    public void onResponse(Call<I> call, Response<I> response) {
        if (onResult != null) {
            // isSuccessful covers HTTP 2xx codes; the body can still be null, for example on a
            // 204.
            if (response.isSuccessful()) {
                onResult.onSuccess(response.body());
            } else {
                // Starts empty so onError still gets a string when reading the error body throws.
                String errorBody = "";
                try {
                    errorBody = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                onResult.onError(response.code(), errorBody);
            }
        }
    }

    @Override
    public void onFailure(Call<I> call, Throwable t) {
        Log.e(LOG_TAG, "Call WS onFailure : " + t.getMessage());
        if (onResult != null) {
            Log.e(LOG_TAG, "Call WS onFailure : onResult" + onResult.toString());
            // The value -1 marks a failure with no HTTP response, such as a network error, and
            // t.getMessage() may itself be null.
            onResult.onError(-1, t.getMessage());
        }
    }
}
