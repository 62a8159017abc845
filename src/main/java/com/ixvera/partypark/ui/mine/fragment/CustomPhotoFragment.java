/*
 * Shows one picture in a zoomable view, built from the url stored in the fragment's arguments.
 * Tapping the picture finishes the host activity. tv_save loads the same url again as a bitmap and
 * inserts it into the device gallery, with a toast reporting the result.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.luck.picture.lib.photoview.PhotoView;

import butterknife.BindView;

/**
 * One zoomable picture; a tap closes the host, tv_save stores the picture in the gallery.
 */
public class CustomPhotoFragment extends LazyBaseFragments {
    @BindView(R.id.iv_image)
    PhotoView ivImage;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * The url travels in the arguments Bundle, which stays with the fragment when the system
     * recreates it.
     */
    public static CustomPhotoFragment getInstance(String url) {
        CustomPhotoFragment fragment = new CustomPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_custom_photo, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The full url is built once and used both to show the picture and to save it, so the
        // saved image is the one shown.
        String url = NetUrlUtils.createPhotoUrl(getArguments().getString("url"));
        ImageUtils.getPic(url, ivImage, mContext, R.mipmap.banner_default);
        // A tap anywhere on the picture closes the whole host activity, not only this page.
        ivImage.setOnViewTapListener((view, x, y) -> getActivity().finish());
        // Glide fetches the bitmap again, tied to this fragment's lifecycle, and the save happens
        // only when it is ready.
        tvSave.setOnClickListener(v -> Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // insertImage returns null when the insert fails, which picks the failure toast.
                // The url serves as the image title.
                String saved = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, url, null);
                toast(saved != null ? R.string.save_succ_txt : R.string.save_fail_txt);
            }
        }));
    }

    @Override
    public void initData() {
    }
}
