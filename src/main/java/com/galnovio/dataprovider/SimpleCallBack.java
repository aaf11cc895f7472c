package com.galnovio.dataprovider;

/**
 * Interface Callback plus simple et prenant un type de donnée en parametre
 */
public interface SimpleCallBack<T>
{

    /**
     * Status codes passed to onFinish. Only ERROR_NO_INTERNET and ERROR_OTHER signal an error;
     * response is null in both cases.
     */
    int NO_ERROR = 0;
    int ERROR_NO_INTERNET = 100;
    int ERROR_OTHER = 200;

    /**
     *
     * @param statusCode  ERROR_NO_INTERNET / NO_ERROR / ERROR_OTHER
     * @param response retour du webservice
     */
    void onFinish(int statusCode, T response);
}
