/*
 * Shows one zoomable photo that stays blurred until the user long-presses it, then counts down a
 * few seconds of near-clear viewing. The factory packs an image URL, a status code, an image id
 * and a user id into the arguments; initView reads them back, loads the bitmap through Glide and
 * picks the starting layout. Blurring runs on a worker thread through filter, and a sequence
 * counter lets only the newest request update the view. When the countdown reaches zero, burn
 * posts the image id to the server; a release after that, or the timer finishing, blurs the photo
 * again and shows the membership prompt.
 */
package com.ixvera.partypark.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.mine.activity.VipActivity;
import com.ixvera.partypark.utils.ImageFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;

import java.io.IOException;

import okhttp3.Call;

public class EnlargeReadPhotoFragment extends LazyBaseFragments {
    @BindView(R.id.iv_image)
    PhotoView ivImage;
    @BindView(R.id.ll_burn)
    LinearLayout llBurn;
    @BindView(R.id.tv_be_member)
    TextView tvBeMember;
    @BindView(R.id.ll_be_member)
    LinearLayout llBeMember;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Set once the countdown reports zero; after that, long presses are ignored and lifting the
     * finger ends viewing.
     */
    private boolean isLong = false;
    /**
     * Seconds of viewing left; each tick stores the remaining whole seconds, so a restarted
     * countdown resumes from there rather than from 5.
     */
    private int time = 5;
    private CountDownTimer timer;
    /**
     * The unblurred bitmap from Glide, kept as the source for every later blur at a different
     * radius.
     */
    private Bitmap resource;
    /**
     * Incremented on the UI thread by each filter call; a blur result is shown only if no newer
     * call has started since.
     */
    private int filterSeq;
    private String fire_status_id;
    private String userId;

    /**
     * These argument keys must match the ones initView reads back; fire_status_id becomes the
     * img_id that burn sends.
     */
    public static EnlargeReadPhotoFragment getInstance(String url, String fire_status, String fire_status_id, String userId) {
        EnlargeReadPhotoFragment sf = new EnlargeReadPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EXTRA_ENLARGE_INDEX, url);
        bundle.putString("fire_status", fire_status);
        bundle.putString("fire_status_id", fire_status_id);
        bundle.putString("user_id", userId);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_enlarge_read_photo, null);
        return rootView;
    }

    @Override
    public void initView() {
        tvBeMember.setVisibility(View.INVISIBLE);
        ivImage.setZoomable(true);
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(ivImage);
        mAttacher.setOnViewTapListener(new MyOnViewTapListener());
        String url = getArguments().getString(Constants.EXTRA_ENLARGE_INDEX);
        String status = getArguments().getString("fire_status");
        fire_status_id = getArguments().getString("fire_status_id");
        userId = getArguments().getString("user_id");
        // The bitmap arrives asynchronously at a 480x800 target size, so resource stays null until
        // onResourceReady runs.
        Glide.with(getActivity())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        resource = bitmap;
                        // Radius 100 is the obscured state, the same one restored whenever viewing
                        // ends.
                        filter(bitmap, 100);
                        mAttacher.update();
                    }
                });

        // Status "10" starts the photo in its finished state: no countdown, the membership prompt
        // shown, and long presses ignored below.
        if (status.equals("10")) {
            tvProgress.setVisibility(View.GONE);
            llBeMember.setVisibility(View.VISIBLE);
            llBurn.setVisibility(View.GONE);
        }
        rlRoot.setOnTouchListener(new MyOnTouchListener());
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press starts viewing only while status is not "10" and the countdown has
                // not yet hit zero; radius 1 shows the image almost clear, and both branches
                // return false.
                if (isLong || status.equals("10")) {
                    return false;
                } else {
                    filter(resource, 1);
                    countdown();
                }
                return false;
            }
        });

        mAttacher.setOnTouchEvent(new PhotoViewAttacher.OnTouchEvent() {
            @Override
            public void touch(MotionEvent event) {
                // A release before isLong is set does nothing here, so the countdown keeps
                // running; once isLong is set, a release cancels the timer and blurs the photo at
                // once.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isLong) {
                        return;
                    } else {
                        if (timer != null) {
                            timer.cancel();
                        }
                        filter(resource, 100);
                        tvProgress.setVisibility(View.GONE);
                        llBeMember.setVisibility(View.VISIBLE);
                        llBurn.setVisibility(View.GONE);
                        setAlreadyBurn();
                    }
                }
            }
        });

    }

    /**
     * Blurs on a new thread and posts the result to the UI thread. If calls overlap, only the
     * latest call sets the image.
     */
    private void filter(Bitmap resource, int blurRadius) {
        // The sequence is taken before the thread starts. If calls 1 and 2 overlap and call 1
        // finishes last, then seq 1 != filterSeq 2 and its result is dropped.
        final int seq = ++filterSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap filter = ImageFilter.doBlur(resource, blurRadius, false);
                // The fragment may have been detached while blurring; then there is no activity to
                // post to and the result is discarded.
                final android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // unbind sets ivImage to null, so this check avoids touching a released
                        // view.
                        if (ivImage != null && seq == filterSeq) {
                            ivImage.setImageBitmap(filter);
                        }
                    }
                });
            }
        }).start();
    }

    private void countdown() {
        // Cancelling any running timer first keeps two timers from ticking onto the same label.
        if (timer != null) {
            timer.cancel();
        }
        llBurn.setVisibility(View.GONE);
        // With time 5 this runs 5000 ms in 1 s ticks; integer division turns, for example, 3999 ms
        // left into 3, which is shown and saved to time.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                tvProgress.setText(second + "");
                time = second;
                tvProgress.setVisibility(View.VISIBLE);

                // Only a tick reporting under one whole second left marks the photo burnt and
                // notifies the server.
                if (time == 0) {
                    isLong = true;
                    burn();
                }
            }

            @Override
            public void onFinish() {
                // Leaves the same end state as a release after burning: the countdown hidden, the
                // prompt shown and the photo blurred again.
                tvProgress.setVisibility(View.GONE);
                llBeMember.setVisibility(View.VISIBLE);
                llBurn.setVisibility(View.GONE);
                filter(resource, 100);
                setAlreadyBurn();
            }
        }.start();
    }

    private void burn() {
        // Posts the image id without a progress dialog; success is ignored, server errors show
        // their message and network failures show a generic service-error toast.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BURN)
                .addParam("img_id", fire_status_id)
                .post()
                .build()
                .enqueueNoDialog(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.show(getContext(), getContext().getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {

    }

    private class MyOnViewTapListener implements OnViewTapListener {
        @Override
        public void onViewTap(View view, float x, float y) {
        }
    }

    private class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("----log----", event.getAction() + "");

            return false;
        }
    }

    private void setAlreadyBurn() {
    }

    private class BurnBaseCallBack extends BaseCallBack {

        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onSuccess(Object data, String msg) {
            ToastUtils.show(getActivity(), msg);
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    /**
     * The binding class routes clicks on the membership button here, which opens VipActivity.
     */
    @OnClick({R.id.tv_be_member})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.tv_be_member:
                MyApplication.openActivity(getActivity(), VipActivity.class);
                break;
        }
    }
}
