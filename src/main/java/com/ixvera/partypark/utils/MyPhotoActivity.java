/*
 * Pages through a list of album photos passed in the intent and lets the user delete the one
 * shown, through a server request. initData builds one MyPhotoFragment per photo and feeds them to
 * the ViewPager through SimpleFragmentAdapter. As pages scroll it updates the "n/total" title and
 * the current photo. Pressing the right title runs delPhoto, which refuses to remove the user's
 * last own photo and otherwise posts the delete. The screen closes when the server reports
 * success.
 */
package com.ixvera.partypark.utils;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.mine.fragment.MyPhotoFragment;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyPhotoActivity extends BaseActivity {

    @BindView(R.id.preview_pager)
    PreviewViewPager previewPager;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    /**
     * Index of the page shown. It starts from the intent and follows page scrolls.
     */
    private int mIndex = 0;
    private ArrayList<PersonageBean.AlbumListBean> mPhotos = new ArrayList<>();
    private SimpleFragmentAdapter mAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private String album_id;
    private int count = 0;
    /**
     * The photo the delete acts on. Only onPageScrolled assigns it, so it stays null until the
     * pager reports a scroll.
     */
    private PersonageBean.AlbumListBean albumBean;

    @Override
    protected void initData() {
        rightTitle.setText(R.string.del_txt);
        rightTitle.setTextColor(getResources().getColor(R.color.text_color));
        // The intent must carry the photo list under EXTRA_ENLARGE_PHOTO. The title shows a
        // one-based position, so index 2 of 5 photos reads 3/5.
        mIndex = getIntent().getIntExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
        mPhotos = (ArrayList<PersonageBean.AlbumListBean>) getIntent().getSerializableExtra(Constants.EXTRA_ENLARGE_PHOTO);
        center_title.setText(mIndex + 1 + "/" + mPhotos.size());
        for (int i = 0; i < mPhotos.size(); i++) {
            // Each fragment gets the whole list and its own position as well as its URL.
            fragments.add(MyPhotoFragment.getInstance(mPhotos.get(i).getAlbum_url(), mPhotos, i));
        }
        previewPager.setAdapter(mAdapter = new SimpleFragmentAdapter(getSupportFragmentManager()));
        previewPager.setCurrentItem(mIndex);
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The title, albumBean and mIndex follow the page index that onPageScrolled
                // reports during a drag.
                center_title.setText(i + 1 + "/" + mPhotos.size());
                albumBean = mPhotos.get(i);
                mIndex = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative index closes the screen instead of deleting.
                if (mIndex < 0) {
                    finish();
                    return;
                }
                delPhoto();
            }
        });
    }

    private void delPhoto() {
        // count is reset on each call, so it holds the number of own photos (is_myself == 1) in
        // the current list.
        count = 0;
        if (albumBean == null) return;
        for (int i = 0; i < mPhotos.size(); i++) {
            if (mPhotos.get(i).getIs_myself() == 1) count++;//判断自己的相册有几张
        }
        // Example: with four photos of which one has is_myself == 1, count is 1. Deleting that
        // photo is refused with a toast, while the other three can still be deleted.
        if (albumBean.getIs_myself() == 1 && count == 1) {
            toast(getString(R.string.real_img_not_del));
            return;
        }
        // Sends albumBean's album_id as album_ids in a POST. The result arrives in
        // DelImgBaseCallBack.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEL_PHOTO)
                .addParam("album_ids", albumBean.getAlbum_id())
                .post()
                .build()
                .enqueue(mContext, new DelImgBaseCallBack());
    }

    @Override
    protected void setFlag() {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }


    private void initUI() {
        if (mIndex==0)finish();
        Log.d("----index----", mIndex + "-----");
        if (mIndex > 0) {
            mPhotos.remove(mIndex);
            fragments.clear();
            for (int i = 0; i < mPhotos.size(); i++) {
                fragments.add(MyPhotoFragment.getInstance(mPhotos.get(i).getAlbum_url(), mPhotos, i));
            }
            previewPager.setAdapter(mAdapter = new SimpleFragmentAdapter(getSupportFragmentManager()));
            mIndex--;
            albumBean = mPhotos.get(mIndex);
            previewPager.setCurrentItem(mIndex);
        }
        center_title.setText(mIndex + 1 + "/" + mPhotos.size());
    }

    /**
     * 标题相关信息
     */
    @Override
    protected String getActTitle() {
        return null;
    }

    /**
     * 布局 Layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_photo;
    }

    /**
     * Serves pages straight from the fragments list, so the list must be filled before the adapter
     * is set.
     */
    public class SimpleFragmentAdapter extends FragmentPagerAdapter {

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    private class DelImgBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // On success the server message is shown and the screen closes. mPhotos is not changed
            // here.
            toast(msg);
            finish();
        }

        @Override
        public void onError(int code, String msg) {
            // An error code only shows the server message, and the screen stays open. A network
            // failure in onFailure shows nothing.
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
