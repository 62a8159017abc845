/*
 * Binds the eight view fields of ChannelDetailsActivity by id and clears them again. The
 * one-argument constructor binds against the activity's window decor view, and the two-argument
 * one looks up each id in the given view and casts it to the field's type. unbind nulls every
 * field and the stored target, so a second call throws IllegalStateException.
 */
package com.ixvera.partypark.ui.service;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChannelDetailsActivity_ViewBinding implements Unbinder {
    private ChannelDetailsActivity target;

    public ChannelDetailsActivity_ViewBinding(ChannelDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChannelDetailsActivity_ViewBinding(ChannelDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails instead of leaving a field null when an id is missing from
        // source, and the quoted field name appears in that failure message.
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        ChannelDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCall = null;
        target.centerTitle = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.rlBack = null;
        target.ivHead = null;
        target.ivImage = null;
    }
}
