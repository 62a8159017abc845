package com.ixvera.partypark.ui.mine.fragment;

import com.ixvera.partypark.bean.PersonageBean;

import java.util.ArrayList;

/**
 * One page of the own-album viewer: MyEnlargePhotoFragment, which reads the url from the list at
 * index.
 */
public class MyPhotoFragment extends MyEnlargePhotoFragment {

    public static MyEnlargePhotoFragment getInstance(String url, ArrayList<PersonageBean.AlbumListBean> photos, int index) {
        return getInstance(index, photos);
    }
}
