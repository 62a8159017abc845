package com.ixvera.partypark.adapter;

import android.content.Context;

/**
 * Blocked users, shown in the same rows as LikeAdapter (like_item).
 */
public class BlackListAdapter extends LikeAdapter {

    public BlackListAdapter(Context context) {
        super(context);
    }
}
