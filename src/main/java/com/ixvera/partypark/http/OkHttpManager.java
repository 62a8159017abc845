/*
 * Sends HTTP requests through one shared OkHttp client and turns each JSON reply into a
 * BaseCallBack call on the main thread. request and requestNoDialog both enqueue the Request built
 * by a BaseOkHttpClient. OkHttp answers on its own thread, where the body's code field selects
 * onSuccess, onError or onFailure. Every callback is posted through mHandler, which is bound to
 * the main looper, so callers may touch views inside it. request also shows a progress dialog
 * before sending, hides it when the answer arrives, and shows a toast on failures.
 */
package com.ixvera.partypark.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.scrollrunner.OnceRunnable;
import com.ixvera.partypark.utils.LoginCheckUtils;
import com.ixvera.partypark.utils.ProgressUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManager
{

    private static OkHttpManager mInstance;

    /**
     * Built once in initOkHttp and reused for every call, so all requests share one connection
     * pool and the same 30-second timeouts.
     */
    private OkHttpClient mClient;
    /**
     * Bound to the main looper; every callback and the -201 login handling are posted through it.
     */
    private Handler mHandler;


    /**
     * synchronized so two threads calling at the same moment cannot both create an instance; the
     * first call builds the client and the handler.
     */
    public static synchronized OkHttpManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new OkHttpManager();
        }
        return mInstance;

    }

    /**
     * 私有化
     */
    private OkHttpManager()
    {
        // The handler is bound to the main looper explicitly, so the instance can be created from
        // any thread.
        initOkHttp();
        //  在主线程执行回调
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化 okHttp
     */
    private void initOkHttp()
    {
        // BASIC level logs only the request line and response status, without headers or bodies.
        mClient = new OkHttpClient()
                .newBuilder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                //拦截数据
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
    }


    /**
     * 对外暴露 发起网络请求
     */
    public void request(Activity activity, BaseOkHttpClient client, final BaseCallBack callback) {
        // Fails at once with NullPointerException, before any dialog or request, because every
        // reply path calls methods on callback.
        Objects.requireNonNull(callback, " callback is null");
        try {
            // The dialog is shown via runOnUiThread so request may be called from a background
            // thread; an exception here is only printed, and the request is still sent.
            activity.runOnUiThread(new OnceRunnable() {
                @Override
                public void onRun() {
                    ProgressUtils.showDialog(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // buildRequest runs on the calling thread; enqueue returns at once, and OkHttp later
        // invokes exactly one of onFailure or onResponse on its own thread.
        Call mcall = mClient.newCall(client.buildRequest());
        mcall.enqueue(new Callback()
        {
            // Transport failure such as a timeout or no connection: hide the dialog, log, toast
            // the generic server error, then pass the original IOException to callback.onFailure.
            @Override
            public void onFailure(Call call, IOException e)
            {
                try {
                    ProgressUtils.dissDialog();
                } catch (Exception es) {
                    es.printStackTrace();
                }
                LogUtils.e("TAG", "************ FailureMessage1 =" + e.getMessage() + client.toString());

                activity.runOnUiThread(() -> ToastUtils.show(activity, activity.getString(R.string.server_wrong)));

                sendOnFailureMessage(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The dialog is hidden before the status is checked, so it is gone on every
                // outcome.
                try {
                    ProgressUtils.dissDialog();
                } catch (Exception es) {
                    es.printStackTrace();
                }
                // isSuccessful covers HTTP statuses 200 to 299; any other status goes to the else
                // branch without reading the body.
                if(response.isSuccessful())
                {
                    // The whole body is read into one string; trim makes a whitespace-only body
                    // count as empty below.
                    String resultJson = response.body().string().trim();
                    LogUtils.e("TAG", "************ ResultJson =" + resultJson);
                    try {
                        if (!StringUtils.isEmpty(resultJson)) {
                            String code = JSONUtils.getNoteJson(resultJson, "code");
                            String msg = JSONUtils.getNoteJson(resultJson, "msg");
                            String data = JSONUtils.getNoteJson(resultJson, "data");
                            // Example: {"code":"1","msg":"ok","data":...} posts onSuccess with the
                            // data text and "ok".
                            if ("1".equals(code)) {//成功
                                sendOnSuccessMessage(callback, data, msg);

                            } else if ("400".equals(code)) {
                                // 400 takes the same path as 1, so its data and msg reach the
                                // caller through onSuccess rather than onError.
                                sendOnSuccessMessage(callback, data, msg);
                            } else if ("-201".equals(code)) {
                                // Clears the stored user and shows the login dialog, on the main
                                // thread. onError gets the HTTP status (e.g. 200), not -201.
                                mHandler.post(() -> {
                                    LoginCheckUtils.clearUserInfo(activity);
                                    LoginCheckUtils.checkLoginShowDialog(activity);
                                });
                                sendOnErrorMessage(callback, response.code(), msg);

                            } else if ("0".equals(code) || "2".equals(code) || "3".equals(code) || "-999".equals(code) || "-900".equals(code) || "555".equals(code) || "-203".equals(code)) {
                                // The listed code becomes the onError code, e.g. "-999" becomes
                                // -999; every listed value is numeric, so parseInt succeeds.
                                sendOnErrorMessage(callback, Integer.parseInt(code), msg);
                            }
                        }
                    }catch (Exception e){
                        // Any exception while parsing is reported as a generic failure: a toast, a
                        // log line, and onFailure with a new IOException that has no message.
                        activity.runOnUiThread(() -> ToastUtils.show(activity, activity.getString(R.string.server_wrong)));
                        LogUtils.e("TAG", "************ FailureMessage2 =" + e.getMessage());
                        sendOnFailureMessage(callback,call,new IOException());
                    }

                    if(response.body() != null)
                    {
                        response.body().close();
                    }
                }else
                {
                    // For a non-2xx status the status is only logged; the callback gets a fresh,
                    // message-less IOException, so it cannot see which status came back.
                    activity.runOnUiThread(() -> ToastUtils.show(activity, activity.getString(R.string.server_wrong)));
                    LogUtils.e("TAG", "************ FailureCode =" + response.code());
                    if(response.body() != null)
                    {
                        response.body().close();
                    }
                    sendOnFailureMessage(callback,call,new IOException());
                }
            }
        });
    }


    /**
     * 对外暴露 发起网络请求 无 提示框
     */
    public void requestNoDialog(Activity activity, BaseOkHttpClient client, final BaseCallBack callback) {
        // Uses the same parsing and dispatch as request, but shows no dialog and no toasts;
        // activity is used only for the -201 login handling.
        Objects.requireNonNull(callback, " callback is null");

        Call mcall = mClient.newCall(client.buildRequest());
        mcall.enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                    LogUtils.e("TAG", "************ FailureMessage1 =" + e.getMessage() + client.toString());

                sendOnFailureMessage(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if(response.isSuccessful())
                {
                    String resultJson = response.body().string().trim();
                    LogUtils.e("TAG", "************ ResultJson =" + resultJson);
                    try {
                        if (!StringUtils.isEmpty(resultJson)) {
                            String code = JSONUtils.getNoteJson(resultJson, "code");
                            String msg = JSONUtils.getNoteJson(resultJson, "msg");
                            String data = JSONUtils.getNoteJson(resultJson, "data");
                            if ("1".equals(code)) {//成功
                                sendOnSuccessMessage(callback, data, msg);


                            } else if ("400".equals(code)) {
                                sendOnSuccessMessage(callback, data, msg);
                            } else if ("-201".equals(code)) {
                                // Even without a dialog, -201 clears the stored user and prompts
                                // for login on the main thread.
                                mHandler.post(() -> {
                                    LoginCheckUtils.clearUserInfo(activity);
                                    LoginCheckUtils.checkLoginShowDialog(activity);
                                });
                                sendOnErrorMessage(callback, response.code(), msg);

                            } else if ("0".equals(code) || "2".equals(code) || "3".equals(code) || "-999".equals(code) || "-900".equals(code) || "555".equals(code)) {
                                // The listed codes become onError with the numeric code; this list
                                // has no -203 entry.
                                sendOnErrorMessage(callback, Integer.parseInt(code), msg);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e("TAG", "************ FailureMessage2 =" + e.getMessage());
                        sendOnFailureMessage(callback, call, new IOException());
                    }
                    if (response.body() != null) {
                        response.body().close();
                    }
                }else
                {
                    LogUtils.e("TAG", "************ FailureCode =" + response.code());
                    if (response.body() != null) {
                        response.body().close();
                    }
                    sendOnFailureMessage(callback, call, new IOException());
                }
            }
        });
    }


    /**
     * Posts to the main looper, so onSuccess runs on the UI thread; result is the data string from
     * JSONUtils.
     */
    private void sendOnSuccessMessage(final BaseCallBack callback, Object result,String msg)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onSuccess(result,msg);
            }
        });
    }

    /**
     * Delivers onFailure on the main thread together with the Call that failed.
     */
    private void sendOnFailureMessage(final BaseCallBack callback, Call call, IOException e)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onFailure(call,e);
            }
        });
    }

    /**
     * Delivers onError on the main thread; code is either a numeric code from the JSON or, for
     * -201, the HTTP status.
     */
    private void sendOnErrorMessage(final BaseCallBack callback, int code, String msg)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onError(code, msg);
            }
        });
    }

}
