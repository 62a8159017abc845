/*
 * Full-screen viewer for one photo from an album list, shown blurred by default. getInstance puts
 * the index and list into the arguments; initView reads them back, loads that photo through Glide
 * as a bitmap, keeps the original in resource and shows a radius-100 blurred copy. Holding the
 * photo shows it at radius 1, and lifting the finger blurs it again at 100 and hides the progress,
 * burn and member panels; a tap closes the hosting activity. All blurring goes through filter,
 * which works on a background thread and applies only the latest request.
 */
package com.ixvera.partypark.ui.mine.fragment;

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

import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.ui.mine.activity.VipActivity;
import com.ixvera.partypark.utils.ImageFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyEnlargePhotoFragment extends LazyBaseFragments {


    @BindView(R.id.iv_image)
    PhotoView ivImage;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_burn)
    LinearLayout llBurn;
    @BindView(R.id.ll_be_member)
    LinearLayout llBeMember;
    @BindView(R.id.tv_be_member)
    TextView tv_be_member;

    public static final String PATH = "path";
    private CountDownTimer timer;
    private CountDownTimer cacheTime;
    private int pos;
    /**
     * The unblurred bitmap from Glide; every filter call starts from it, so blurs never stack on
     * each other.
     */
    private Bitmap resource;
    /**
     * Counts filter calls; only the result of the most recent call is shown.
     */
    private int filterSeq;


    private List<PersonageBean.AlbumListBean> mPhotos = new ArrayList<>();

    /**
     * The list is cast to Serializable to go into the Bundle, so the caller has to pass a
     * Serializable list such as an ArrayList or the cast throws ClassCastException.
     */
    public static MyEnlargePhotoFragment getInstance(int index, List<PersonageBean.AlbumListBean> photos) {
        MyEnlargePhotoFragment enlagePhotoFragment = new MyEnlargePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.EXTRA_ENLARGE_INDEX, index);
        bundle.putSerializable(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) photos);
        enlagePhotoFragment.setArguments(bundle);
        return enlagePhotoFragment;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_enlager_photo, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Reads back the list stored by getInstance; pos must be a valid index into it, as it is
        // used right away.
        mPhotos = (List<PersonageBean.AlbumListBean>) getArguments().getSerializable(Constants.EXTRA_ENLARGE_PHOTO);
        pos = getArguments().getInt(Constants.EXTRA_ENLARGE_INDEX);
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(ivImage);
        // Loads at a 480x800 target size, and the first image shown is already the radius-100
        // blur, never the raw bitmap.
        Glide.with(getActivity())
                .asBitmap()
                .load(NetUrlUtils.createPhotoUrl(mPhotos.get(pos).getAlbum_url()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>(480, 800) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        resource = bitmap;
                        filter(bitmap, 100);
                        mAttacher.update();
                    }
                });

        mAttacher.setOnViewTapListener(new MyOnViewTapListener());
        tvSave.setOnClickListener(new MyOnClickListener(pos));
        rl_root.setOnTouchListener(new MyOnTouchListener());

        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press shows the photo at radius 1; returning false leaves the press
                // unconsumed.
                filter(resource, 1);
                return false;
            }
        });

        mAttacher.setOnTouchEvent(new PhotoViewAttacher.OnTouchEvent() {
            @Override
            public void touch(MotionEvent event) {
                // ACTION_UP ends the hold: any timer is cancelled, the photo is blurred back to
                // 100 and the overlay panels are hidden.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    filter(resource, 100);
                    tvProgress.setVisibility(View.GONE);
                    llBeMember.setVisibility(View.GONE);
                    llBurn.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Blurs bitmap at radius on a new thread and posts the result to ivImage; seq is taken before
     * the thread starts, e.g. a long press (seq 5) and a quick release (seq 6) can finish in
     * either order, and if seq 5 finishes last its sharp image is dropped because filterSeq is
     * then 6.
     */
    private void filter(Bitmap bitmap, int radius) {
        final int seq = ++filterSeq;
        // Captured so the posted runnable sets the bitmap on the PhotoView that was current when
        // the blur started.
        final PhotoView view = ivImage;
        new Thread(new Runnable() {

            @Override
            public void run() {
                final Bitmap finalBitmap = ImageFilter.doBlur(bitmap, radius, false);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == filterSeq) {
                            view.setImageBitmap(finalBitmap);
                        }
                    }
                });
            }
        }).start();
    }


    private class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Logs each touch action and returns false, so rl_root's own touch handling still
            // runs.
            Log.d("----log----", event.getAction() + "");
            return false;
        }
    }


    @Override
    public void initData() {

    }

    private class MyOnViewTapListener implements OnViewTapListener {
        @Override
        public void onViewTap(View view, float x, float y) {
            // Either branch finishes the hosting activity.
            if (getActivity() instanceof PicturePreviewActivity) {
                getActivity().finish();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    protected void loadData() {

    }

    private class MyOnClickListener implements View.OnClickListener {
        private int pos;

        public MyOnClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Bound by the ViewBinding through a debounced click listener; opens the VIP screen.
     */
    @OnClick(R.id.tv_be_member)
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.tv_be_member:
                MyApplication.openActivity(getActivity(), VipActivity.class);
                break;
        }
    }
}
