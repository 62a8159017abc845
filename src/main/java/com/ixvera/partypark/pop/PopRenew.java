/*
 * Renewal popup for a running call. It loads the purchasable durations for the call identified by
 * id, lets the user pick one, and on confirm buys that time. The caller passes in its current
 * CountDownTimer along with the row and TextView that display it. A successful unlock cancels that
 * timer and starts a new one that writes into the same TextView and ends the call at zero. time
 * holds the chosen minutes; it stays null until options load, and confirm sends nothing while it
 * is null.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.RenewListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.RenewBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.hyphenate.exceptions.EMNoActiveCallException;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 续费弹窗
 */
public class PopRenew extends BasePopupWindow implements View.OnClickListener {

    private String name;
    /**
     * Identifier sent as the id parameter to both the duration list request and the unlock
     * request.
     */
    private String id;
    private final TextView tvMoney;
    private final RenewListAdapter adapter;
    private final RecyclerView rlFenzhong;
    private final TextView tvFen;
    /**
     * Chosen duration in minutes, boxed so that null means no option has loaded yet.
     */
    private Integer time;
    /**
     * Caller's countdown; it is cancelled only after a successful unlock, so it stops before the
     * replacement starts writing to tvTime.
     */
    private CountDownTimer mCountDownTimer;
    private TextView tvTime;
    private LinearLayout llyt;
    /**
     * Replacement countdown created on a successful unlock; events 289 and 293 also cancel it.
     */
    private CountDownTimer timer;

    public PopRenew(Context context, String name, String id, CountDownTimer countDownTimer, LinearLayout llyt, TextView tvTime) {
        super(context);
        this.name = name;
        this.id = id;
        this.mCountDownTimer = countDownTimer;
        this.tvTime = tvTime;
        this.llyt = llyt;
        findViewById(R.id.disagree_discount).setOnClickListener(this);
        findViewById(R.id.consent_discount).setOnClickListener(this);
        tvMoney = findViewById(R.id.tv_money);
        rlFenzhong = findViewById(R.id.rl_fenzhong);
        rlFenzhong.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RenewListAdapter(getContext());
        rlFenzhong.setAdapter(adapter);
        tvFen = findViewById(R.id.tv_fenzhong);
        tvFen.setOnClickListener(this);
        getDate();
    }


    /**
     * 获取到数据
     */
    private void getDate() {
        // Fetches the duration options for this call; the first option's minutes become the
        // default, so confirm works without opening the list.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CONNECT_TIME)
                .addParam("id", id)
                .get()
                .build()
                .enqueueNoDialog(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        List<RenewBean> renewBeans = JSONUtils.jsonString2Beans(data, RenewBean.class);
                        if (!renewBeans.isEmpty()) {
                            time = renewBeans.get(0).getTime();
                        }
                        adapter.refreshList(renewBeans);
                        // The item listener is attached only after a successful load. Picking an
                        // option copies its price and minutes into the labels, stores the minutes
                        // for the request, and collapses the list.
                        adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<RenewBean>() {
                            @Override
                            public void onItemClick(View itemView, int position, RenewBean myData) {
                                String price = myData.getPrice();
                                time = myData.getTime();
                                tvMoney.setText(price + "个");
                                tvFen.setText(String.valueOf(time) + "分钟");
                                rlFenzhong.setVisibility(View.GONE);
                            }

                            @Override
                            public void onItemLongClick(View itemView, int position, RenewBean myData) {

                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Without options there is nothing to renew, so both load errors and
                        // network failures just close the popup.
                        dismiss();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismiss();
                    }
                });
    }


    /**
     * 续费解锁通话时长
     */
    private void goToGift() {
        // Posts the chosen minutes for this call; unlike the list request, it uses the
        // dialog-showing enqueue.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.UNLOCK)
                .addParam("id", id)
                .addParam("time", time)
                .post()
                .build()
                .enqueue(getContext(), new BaseCallBack<String>() {


                    @Override
                    public void onSuccess(String data, String message) {
                        // Stops the caller's countdown first so two timers do not update tvTime at
                        // once.
                        mCountDownTimer.cancel();
                        String end_time = JSONUtils.getNoteJson(data, "end_time");
                        // The first ten digits of the millisecond clock are whole seconds, so the
                        // difference with end_time is in seconds. Example: if end_time is 600
                        // seconds ahead, i is 600 and the timer below runs 600,000 ms in 1,000 ms
                        // ticks.
                        String now_time = String.valueOf(System.currentTimeMillis()).substring(0, 10);

                        int i = Integer.valueOf(end_time) - Integer.valueOf(now_time);
                        // Shows the caller's countdown row, which the new timer keeps updated.
                        llyt.setVisibility(View.VISIBLE);
                        timer = new CountDownTimer(1000 * Long.valueOf(i), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Each tick formats the remaining whole seconds through
                                // DateUtils.FormatSec.
                                String timeLeft = DateUtils.FormatSec((int) (millisUntilFinished / 1000));
                                tvTime.setText(timeLeft);
                            }

                            @Override
                            public void onFinish() {

                                //倒计时结束挂断通话
                                try {
                                    // When time runs out the call is ended; if no call is active,
                                    // endCall throws, the trace is printed and the cancel on the
                                    // next line is skipped.
                                    EMClient.getInstance().callManager().endCall();
                                    timer.cancel();
                                } catch (EMNoActiveCallException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        timer.start();
                        // Event type 289 is posted after the new timer has started.
                        EventBusUtils.post(new EventMessage(289));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed purchase closes the popup and ends the call; an
                        // EMNoActiveCallException from endCall is only printed.
                        try {
                            dismiss();
                            EMClient.getInstance().callManager().endCall();
                        } catch (EMNoActiveCallException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            dismiss();
                            EMClient.getInstance().callManager().endCall();
                        } catch (EMNoActiveCallException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_renew);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.disagree_discount:

                dismiss();
                break;
            case R.id.consent_discount:

                // Sends no unlock request without a chosen duration, but the popup closes either
                // way; the request callbacks still run after dismissal.
                if (time != null) {
                    goToGift();
                }
                dismiss();

                break;
            case R.id.tv_fenzhong:
                // Reopens the option list, which an item tap hides again.
                rlFenzhong.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs on the main thread; events 289 and 293 both stop the replacement countdown. The null
     * checks cover events that arrive before any unlock has succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {

        switch (event.getType()) {
            case 289:
                if (timer != null) {
                    timer.cancel();
                }
                break;
            case 293:
                if (timer != null) {
                    timer.cancel();
                }
                break;
        }
    }
}
