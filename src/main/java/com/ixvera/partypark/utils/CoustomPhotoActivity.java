/*
 * Full-screen pager over a list of picture URLs that opens at a given index. getUrls, showPhoto
 * and onPhotoTap are protected hooks; EnlargePhotoActivity overrides all three. initData calls
 * getUrls exactly once and stores the result. The adapter then creates one PhotoView per page and
 * calls showPhoto to fill it. A page counter in the form "n/total" follows the pager.
 */
package com.ixvera.partypark.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.config.Constants;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * Pages through the picture urls of EXTRA_ENLARGE_PHOTO from EXTRA_ENLARGE_INDEX; a tap closes.
 */
public class CoustomPhotoActivity extends BaseActivity {
    /**
     * Set once in initData and read by the adapter, the page listener and showPhoto. Positions
     * index straight into this list.
     */
    private List<String> urls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coustom_photo;
    }

    @Override
    protected String getActTitle() {
        return null;
    }

    /**
     * The default source is a string list extra. Subclasses may return URLs built from other
     * extras.
     */
    protected List<String> getUrls() {
        return getIntent().getStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO);
    }

    protected void showPhoto(PhotoView photoView, int position) {
        ImageUtils.getPic(urls.get(position), photoView, mContext, R.mipmap.banner_default);
    }

    protected void onPhotoTap(int position) {
        finish();
    }

    @Override
    protected void initData() {
        urls = getUrls();
        TextView tvIndex = findViewById(R.id.tv_index);
        ViewPager vpPhoto = findViewById(R.id.vp_photo);
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the PhotoView itself, so the identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(mContext);
                showPhoto(photoView, position);
                // position is captured per page, so every tap reports the page it was made on.
                photoView.setOnViewTapListener((view, x, y) -> onPhotoTap(position));
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Called when the pager drops a page that is no longer near the current one; the
                // view is recreated if the user comes back to it.
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so with 5 pictures the third page shows "3/5".
                tvIndex.setText(position + 1 + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
        // Set directly because setCurrentItem only fires onPageSelected when the page actually
        // changes. With index 0 the label would otherwise stay empty.
        tvIndex.setText(index + 1 + "/" + urls.size());
        vpPhoto.setCurrentItem(index);
    }
}
