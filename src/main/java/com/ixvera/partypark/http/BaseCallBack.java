package com.ixvera.partypark.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * Reply handler for BaseOkHttpClient. OkHttpManager calls it on the main thread: onSuccess with
 * the envelope's data and msg, onError with an error code and msg, onFailure when no usable reply
 * came.
 */
public abstract class BaseCallBack<T> {
    public abstract void onSuccess(T data, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
