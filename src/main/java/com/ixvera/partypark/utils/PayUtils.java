/*
 * Starts a payment through WeChat or Alipay from order data sent by the server. getInstance stores
 * the caller as a static context and activity, which both payment paths and the result handler
 * use, so it must run before pay. WeChat payments go out as a PayReq, and WeChat hands back the
 * result outside this class. Alipay runs on a worker thread and posts its result map to a Handler,
 * which shows a toast and reports success, cancel or error to PayListenerUtils.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ixvera.partypark.bean.WeChatPayBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtils {
    /**
     * Static, and replaced on every getInstance call, so the latest caller is the one payments
     * use.
     */
    private static Activity mActivity;
    private static Context mContext;


    private PayUtils() {

    }

    private static PayUtils instance;

    public static PayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayUtils();
        }
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity)context;
        return instance;
    }

    /**
     * ALi pay
     */
    public static final int PAY_TYPE_ALI = 2;//支付宝支付

    public static final int PAY_TYPE_WX = 1;//微信支付
    /** The WeChat app id the API is created with, here and in WXPayEntryActivity. */
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static String TAG = "PayUtils";

    public static void pay(int payType, String data) {
        // Any other payType value is ignored, with no toast and no callback.
        switch (payType) {
            case PAY_TYPE_WX:
                toWXPay(data);
                break;
            case PAY_TYPE_ALI:
                toAliPay(data);
                break;
        }
    }

    /**
     * payInfo must be JSON matching WeChatPayBean. The request's appId comes from that JSON, not
     * from the value used to create the API. WeChat hands the result to WXPayEntryActivity.
     */
    private static void toWXPay(String payInfo) {
        Log.i("tag",payInfo);
        Gson gson =new Gson();
        // payInfo must be JSON that maps onto WeChatPayBean.
        WeChatPayBean wxPayBean = gson.fromJson(payInfo, WeChatPayBean.class);
        IWXAPI api;
        String appID = WX_APP_ID;
        // The API is created with WX_APP_ID, but the request's appId comes from the parsed JSON.
        api = WXAPIFactory.createWXAPI(mActivity, appID, false);
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();//微信开放平台审核通过的应用APPID
        request.partnerId = wxPayBean.getPartnerid();//微信支付分配的商户号
        request.prepayId = wxPayBean.getPrepayid();//微信返回的支付交易会话ID
        request.packageValue = "Sign=WXPay";//暂填写固定值Sign=WXPay
        request.nonceStr = wxPayBean.getNoncestr();//8位以上随机字符串
        request.timeStamp = wxPayBean.getTimestamp()+"";//时间戳，10位数字
        request.sign = wxPayBean.getSign();//根据微信官方规则算出的签名
        request.checkArgs();
        api.sendReq(request);
    }

    private static void toAliPay(final String orderNo){
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map goes
        // back through mHandler rather than being used on that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                //拿集合
                Map<String, String> result = alipay.payV2(orderNo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
                Log.i(TAG,"aliresult--->"+result);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    static final int SDK_PAY_FLAG = 1001;
    /**
     * Built with no Looper argument, so it delivers on the thread that first loaded PayUtils. The
     * toasts and listener calls happen there.
     */
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status 9000 counts as success and 6001 as cancel. Every other status,
                    // including a missing one, is reported as an error.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔交易是否真实成功，需要服务端验证
                        showMessage("支付成功");
                        PayListenerUtils.getInstance(mContext).addSuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showMessage("取消");
                        PayListenerUtils.getInstance(mContext).addCancel();
                    } else {
                        // 该笔交易是否真实成功，需要服务端验证
                        showMessage("支付失败");
                        PayListenerUtils.getInstance(mContext).addError();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private static void showMessage(String message){
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

}
