/*
 * Runs a one-minute verification-code countdown on a TextView and offers static helpers for a
 * six-digit random code and for formatting epoch seconds. Start the countdown through timers,
 * since onTick reads string resources from the activity that timers stores.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixvera.partypark.R;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TimerUtil {
    private TextView tv;
    private Activity mContext;

    public TimerUtil(TextView tv) {
        this.tv = tv;
    }

    /**
     * 验证码计时器
     */
    public CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override  //时间一秒减
        public void onTick(long millisUntilFinished) {
            tv.setEnabled(false);
            // Shows whole seconds left plus the seconds suffix, so 59999 ms shows 59. The view
            // stays disabled until onFinish.
            tv.setText(millisUntilFinished / 1000 + mContext.getString(R.string.second_txt));
        }

        @Override
        public void onFinish() {
            tv.setEnabled(true);
            tv.setText(R.string.get_check_code);
        }
    };

    public void timers(Activity con) {
        mContext = con;
        timer.start();//开启验证码计时器
    }

    /**
     * 产生6位随机验证码
     */
    public static String getNum() {
        StringBuilder builder = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < 6; i++) {// 想要多少位数的验证码，改这里就可以了
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    //时间戳(秒)转时间格式
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        Long lcc = Long.valueOf(time);
        // Parsing as int means input beyond int range throws NumberFormatException. Seconds become
        // milliseconds as a long, so 1700000000 maps to 1700000000000 without overflow.
        int i = Integer.parseInt(time);
        String res = sdr.format(new Date(i * 1000L));
        return res;
    }
}
