/*
 * Lets the user pick WeChat or Alipay and pay for a product whose id and price text come from the
 * launching intent. Confirm posts product_id to ORDER; the returned order_sn is then posted to the
 * chosen provider's endpoint, and that response goes to PayUtils.pay with 1 for WeChat or 2 for
 * Alipay. The activity registers itself as a pay listener in initData and unregisters in
 * onDestroy, finishing itself when a payment succeeds.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.PayListenerUtils;
import com.ixvera.partypark.utils.PayResultListener;
import com.ixvera.partypark.utils.PayUtils;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyActivity extends BaseActivity implements PayResultListener {

    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.rlyt_wx)
    RelativeLayout rlytWx;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rlyt_alipay)
    RelativeLayout rlytAlipay;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Defaults to 0 when the intent has no "id" extra.
     */
    private int id;  //商品id
    /**
     * A missing extra leaves money null, which money + "" renders as the text null.
     */
    private String money;
    /**
     * Default provider; initData sets the icons to match it, and each row tap changes it.
     */
    private String pay_type = "wxpay";

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        money = getIntent().getStringExtra("money");
        tvMoney.setText(money + "");

        ivAlipay.setImageResource(R.mipmap.icon_select_no);
        ivWx.setImageResource(R.mipmap.ic_agree_selected_blue);
        // Paired with the removal in onDestroy so the pay listener registry does not keep this
        // activity after it is destroyed.
        PayListenerUtils.getInstance(mContext).addListener(this);

    }

    @Override
    protected void onDestroy() {
        PayListenerUtils.getInstance(mContext).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onPaySuccess() {
        // Only success closes the screen; cancel and error leave it open with no action.
        finish();
    }

    @Override
    public void onPayCancel() {
    }

    @Override
    public void onPayError() {
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.wallet_recharge);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy;
    }


    @OnClick({R.id.rlyt_wx, R.id.rlyt_alipay, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyt_wx:
                ivAlipay.setImageResource(R.mipmap.icon_select_no);
                ivWx.setImageResource(R.mipmap.ic_agree_selected_blue);
                pay_type = "wxpay";
                break;
            case R.id.rlyt_alipay:
                ivWx.setImageResource(R.mipmap.icon_select_no);
                ivAlipay.setImageResource(R.mipmap.ic_agree_selected_blue);
                pay_type = "alipay";
                break;
            case R.id.btn_confirm:

                // The order callback reads pay_type when the response arrives, so the provider is
                // the one selected at that moment, not at the tap.
                rechargeGo();
                break;
        }
    }

    /**
     * 充值
     */
    private void rechargeGo() {
        // Step one of payment: create an order for the product, then hand its order number to the
        // selected provider.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER)
                .addParam("product_id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getString throws JSONException when order_sn is absent, which the
                            // catch below only prints; an empty order_sn skips payment silently.
                            String order_sn = jsonObject.getString("order_sn");
                            if (!order_sn.isEmpty()) {
                                //微信支付
                                if (pay_type.equals("wxpay")) {
                                    diaoWeChat(order_sn);
                                } else if (pay_type.equals("alipay")) {
                                    //支付宝支付
                                    diaoAlapay(order_sn);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures show a generic server message rather than the exception
                        // text.
                        toast(getString(R.string.server_wrong));
                    }
                });
    }

    /**
     * Step two for WeChat: asks the server for payment parameters for the order.
     */
    private void diaoWeChat(String order_sn) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.WECHATPAY)
                .addParam("order_sn", order_sn)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        // getInstance is called with the context just before the static pay call;
                        // its returned instance is not used here.
                        PayUtils.getInstance(mContext);
                        // 1 selects the WeChat path, and the whole response json is passed
                        // through.
                        PayUtils.pay(1, json);
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toast(getString(R.string.server_wrong));
                    }
                });
    }

    /**
     * Step two for Alipay: asks the server for payment parameters for the order.
     */
    private void diaoAlapay(String order_sn) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ALAPAY)
                .addParam("order_sn", order_sn)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        PayUtils.getInstance(mContext);
                        // 2 selects the Alipay path, and the whole response json is passed
                        // through.
                        PayUtils.pay(2, json);
                    }

                    @Override
                    public void onError(int code, String message) {
                        toast(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });

    }
}
