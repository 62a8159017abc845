/*
 * Variant of the photo pager for a user's album entries. getUrls also stores the entry list, so
 * the later hooks can read type, is_burn and album_id at the same position as each URL. Entries of
 * any type other than 1 fall back to the parent: they load normally, and a tap finishes the
 * screen.
 */
package com.ixvera.partypark.utils;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvera.partypark.bean.UserMainBean;
import com.ixvera.partypark.config.Constants;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a user's album. Burn-after-reading photos (type 1) stay blurred, as in the album
 * grid; a tap opens them in ReadPhotoActivity, where is_burn 1 counts as burned ("10").
 */
public class EnlargePhotoActivity extends CoustomPhotoActivity {
    private List<UserMainBean.AlbumListBean> photos;

    @Override
    protected List<String> getUrls() {
        // The base initData calls this before any page exists, so photos is filled before
        // showPhoto or onPhotoTap runs. The URLs are added in the same order, so the indices
        // match.
        photos = (List<UserMainBean.AlbumListBean>) getIntent().getSerializableExtra(Constants.EXTRA_ENLARGE_PHOTO);
        List<String> urls = new ArrayList<>();
        for (UserMainBean.AlbumListBean photo : photos) {
            urls.add(photo.getAlbum_url());
        }
        return urls;
    }

    @Override
    protected void showPhoto(PhotoView photoView, int position) {
        if (photos.get(position).getType() != 1) {
            super.showPhoto(photoView, position);
            return;
        }
        // Loaded as a Bitmap at a fixed 480x800 target size, then blurred before display, so the
        // sharp image is never shown here.
        Glide.with(this).asBitmap().load(photos.get(position).getAlbum_url()).into(new SimpleTarget<Bitmap>(480, 800) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                photoView.setImageBitmap(ImageFilter.doBlur(resource, 100, false));
            }
        });
    }

    @Override
    protected void onPhotoTap(int position) {
        UserMainBean.AlbumListBean photo = photos.get(position);
        if (photo.getType() != 1) {
            super.onPhotoTap(position);
            return;
        }
        Intent intent = new Intent(mContext, ReadPhotoActivity.class);
        intent.putExtra("url", photo.getAlbum_url());
        // Example: is_burn 1 sends "10", 0 sends "0", and 2 sends "2".
        intent.putExtra("fire_status", photo.getIs_burn() == 1 ? "10" : "" + photo.getIs_burn());
        intent.putExtra("fire_status_id", photo.getAlbum_id());
        // The pager stays open underneath, unlike the parent's tap, which finishes it.
        startActivity(intent);
    }
}
