/*
 * Runs the screen of a one-to-one call. onCreate reads the extras, wires the buttons, sets the
 * call end listener and places the call. A single CountDownTimer field ends the call with hangUp
 * when it runs out: first the answer window, then, on a channel call, the paid time from connect.
 * Every renewal that PopRenew reports with event 289 makes connect fetch the new end time and
 * replace that timer. Once the call manager reports the end, the timer stops and a score popup
 * opens; the screen finishes when that popup posts the hang_up text.
 */
package com.ixvera.video.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.PopRenew;
import com.ixvera.partypark.pop.PopVideoGift;
import com.ixvera.partypark.pop.ScorePop;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;

import okhttp3.Call;

/**
 * A call with one user (extras: username, user_nick, user_img, isComingCall, and channelId for a paid channel call).
 * The call itself is the call manager's; this screen shows the peer, ends the call when its time runs out (a minute
 * to answer an outgoing call, or on a channel call the paid time that IS_CONNECT answers and a renewal through PopRenew
 * extends), offers gifts, and when the call has ended asks for a score (ScorePop) before closing.
 */
public class VideoCallActivity extends AppCompatActivity {
    /**
     * How long an outgoing call may ring, in ms, before hangUp.
     */
    private static final long ANSWER_TIME = 60_000;
    /**
     * Replaced by connect each time the paid end time is fetched; every path cancels whatever
     * timer is current.
     */
    private CountDownTimer timer;
    private TextView tvStatus;
    private String channelId;
    private LinearLayout llytTime;
    private TextView tvTime;
    private PopRenew popRenew;

    /**
     * Controls the status text and whether the gift button is shown; true here.
     */
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        String username = getIntent().getStringExtra("username");
        channelId = getIntent().getStringExtra("channelId");
        boolean comingCall = getIntent().getBooleanExtra("isComingCall", false);
        tvStatus = findViewById(R.id.call_tv_status);
        // Incoming calls show the talking status at once; outgoing calls show the video or voice
        // status until connect.
        tvStatus.setText(comingCall ? R.string.call_status_talking : isVideo() ? R.string.call_status_video : R.string.call_status_voice);
        ((TextView) findViewById(R.id.call_tv_nick)).setText(getIntent().getStringExtra("user_nick"));
        Glide.with(this).load(NetUrlUtils.createPhotoUrl(getIntent().getStringExtra("user_img")))
                .placeholder(R.drawable.ease_default_avatar).into((ImageView) findViewById(R.id.call_iv_head));

        llytTime = findViewById(R.id.call_llyt_time);
        tvTime = findViewById(R.id.call_tv_time);
        TextView tvGift = findViewById(R.id.call_tv_gift);
        View btnGift = findViewById(R.id.call_btn_gift);
        btnGift.setVisibility(isVideo() ? View.VISIBLE : View.GONE);
        btnGift.setOnClickListener(v -> new PopVideoGift(this, username, tvGift).showPopupWindow());
        View btnRenew = findViewById(R.id.call_btn_renew);
        // Renewal exists only for paid channel calls.
        btnRenew.setVisibility(channelId == null ? View.GONE : View.VISIBLE);
        btnRenew.setOnClickListener(v -> renew(username));
        findViewById(R.id.call_btn_hang_up).setOnClickListener(v -> hangUp());

        EventBusUtils.register(this);
        // Set before makeCall, so an end reported straight after the call starts still has a
        // listener.
        EMClient.getInstance().callManager().setOnCallEndListener(this::onCallEnded);
        EMClient.getInstance().callManager().makeCall(username);
        // The interval equals the total, so onTick does nothing and onFinish fires once, after a
        // minute.
        timer = new CountDownTimer(ANSWER_TIME, ANSWER_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                hangUp();
            }
        };
        // Only outgoing calls are timed out for not being answered.
        if (!comingCall) timer.start();
        // A channel call fetches its paid time right away.
        if (channelId != null) connect();
    }

    /** The channel call is connected: the server answers until when it is paid, and the time left counts down. */
    private void connect() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.IS_CONNECT).addParam("id", channelId).get().build()
                .enqueueNoDialog(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // end_time is in seconds, as is now / 1000: an end_time 300 seconds ahead
                        // gives left 300, a 300 000 ms countdown ticking each second. A left of 0
                        // or less finishes at once and hangs up.
                        long left = Long.parseLong(JSONUtils.getNoteJson(data, "end_time")) - System.currentTimeMillis() / 1000;
                        // Stops the answer window or an older paid countdown, so only one timer
                        // can hang up.
                        timer.cancel();
                        tvStatus.setText(R.string.call_status_talking);
                        llytTime.setVisibility(View.VISIBLE);
                        timer = new CountDownTimer(left * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows the seconds still paid.
                                tvTime.setText(DateUtils.FormatSec((int) (millisUntilFinished / 1000)));
                            }

                            @Override
                            public void onFinish() {
                                hangUp();
                            }
                        }.start();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    /** Registered, PopRenew stops its own countdown when it posts 289; this screen then counts from the new end. */
    private void renew(String username) {
        // A previous PopRenew stops hearing events before a new one is made.
        if (popRenew != null) EventBusUtils.unregister(popRenew);
        // PopRenew gets the timer and time views that are current at this moment.
        popRenew = new PopRenew(this, username, channelId, timer, llytTime, tvTime);
        EventBusUtils.register(popRenew);
        popRenew.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenewed(EventMessage event) {
        // Only type 289 counts; connect then reads the new end time.
        if (event.getType() == 289) connect();
    }

    private void hangUp() {
        try {
            // onCallEnded is what closes the screen in the normal case.
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            // There is no call to end, so the screen closes here instead of waiting on
            // onCallEnded.
            finish();
        }
    }

    private void onCallEnded() {
        // Stops the countdown so it cannot call hangUp on a call that has ended.
        timer.cancel();
        tvStatus.setText(R.string.call_status_ended);
        // The screen stays open until onScoreClosed sees the popup's hang_up text.
        new ScorePop(this).showPopupWindow();
    }

    /** ScorePop closes with the hang_up text. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreClosed(String event) {
        // Any other String posted on the bus is ignored.
        if (getString(R.string.hang_up).equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup works in either order of end: the timer stops, both bus subscribers are removed,
        // and the end listener is cleared so a late end cannot reach this finished screen.
        timer.cancel();
        EventBusUtils.unregister(this);
        if (popRenew != null) EventBusUtils.unregister(popRenew);
        EMClient.getInstance().callManager().setOnCallEndListener(null);
        try {
            // Ends a call still running when the screen goes; the exception only means there was
            // none.
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException ignored) {
        }
        super.onDestroy();
    }
}
