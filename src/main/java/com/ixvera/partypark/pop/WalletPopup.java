/*
 * Shows a popup listing recharge options fetched from the server, headed by the given amount plus
 * a fixed suffix. The constructor binds the views, attaches a WalletAdapter and immediately calls
 * getDate, and the refresh icon calls getDate again. Each load clears the list and requests the
 * RECHARGE endpoint. On success it fills the adapter and installs an item click handler that opens
 * BuyActivity for the chosen option, then closes both the popup and its host activity.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.WalletAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.WalletBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.mine.activity.BuyActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class WalletPopup extends BasePopupWindow implements View.OnClickListener {

    private final Context context;
    private final WalletAdapter adapter;
    private final RecyclerView rclEvaluate;
    private final TextView tvNum;
    private final ImageView ivRefresh;


    public WalletPopup(Context context, String num) {
        super(context);
        this.context = context;

        rclEvaluate = (RecyclerView) findViewById(R.id.rcl_evaluate);
        tvNum = (TextView) findViewById(R.id.tv_num);
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        // Both the count text and the refresh icon report to onClick, but only the refresh icon
        // has an action there.
        setViewClickListener(this, tvNum, ivRefresh);
        rclEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));


        adapter = new WalletAdapter(getContext());
        rclEvaluate.setAdapter(adapter);

        // num is concatenated as given, so a null num shows the text "null" before the suffix.
        tvNum.setText(num + getContext().getString(R.string.wallet_popup_text_4));
        getDate();
    }

    public void getDate() {
        // Clearing first leaves the list empty while the request is in flight, and also if it
        // fails, because onError and onFailure only show a toast.
        adapter.clear();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.RECHARGE).addParam("group", 0).get().build().enqueue(getContext(), new BaseCallBack<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                List<WalletBean> list = JSONUtils.jsonString2Beans(data, WalletBean.class);
                adapter.refreshList(list);
                // The click listener is installed on every successful load rather than once in the
                // constructor.
                adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<WalletBean>() {
                    @Override
                    public void onItemClick(View view, int position, WalletBean walletBean) {
                        int id = walletBean.getId();
                        String money = walletBean.getMoney();
                        Intent intent = new Intent(getContext(), BuyActivity.class);
                        // BuyActivity receives the option's id as an int extra and its money as a
                        // String extra, under the keys "id" and "money".
                        intent.putExtra("id", id);
                        intent.putExtra("money", money);
                        getContext().startActivity(intent);
                        // The popup is dismissed before the host activity is finished, so the
                        // purchase screen started above remains in its place.
                        dismiss();
                        getContext().finish();
                    }

                    @Override
                    public void onItemLongClick(View view, int position, WalletBean walletBean) {

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // The msg from the callback is shown as is; code is not used.
                ToastUtils.show(getContext(), msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures show a generic service-error string instead of the
                // exception text.
                ToastUtils.show(getContext(), getContext().getString(R.string.toast_service_error));
            }

        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.wallet_popup);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_refresh) {
            getDate();

        }
    }
}
