/*
 * Adds one row layout, item_channel_list, to AFinalRecyclerViewAdapter and binds each
 * ChannelBean.DataBean through MyHolder.setContent. It sets no listeners of its own, so taps and
 * long presses come from the base adapter.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.ChannelBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Video channels: cover, title, owner and price per row. A row tap is reported by the base class.
 */
public class ChannelListAdapter extends AFinalRecyclerViewAdapter<ChannelBean.DataBean> {

    public ChannelListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.item_channel_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((MyHolder) holder).setContent(getItem(position));
    }

    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_image)
        RoundedImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_head)
        RoundedImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(ChannelBean.DataBean bean) {
            // The cover and the head pass different default images, banner_default and iv_head, to
            // ImageUtils.getPic.
            ImageUtils.getPic(bean.getImg(), ivImage, m_Context, R.mipmap.banner_default);
            tvTitle.setText(bean.getTitle());
            // Expects the nested user to be set, since it is read here without a check.
            ImageUtils.getPic(bean.getUser().getHead_img(), ivHead, m_Context, R.mipmap.iv_head);
            tvName.setText(bean.getUser().getUser_nickname());
            String price = bean.getPrice();
            // Example: a price of "12.50" shows "12.50" followed by coin_txt. An empty price or
            // the literal text "null" shows "0.00" plus coin_txt.
            tvPrice.setText((TextUtils.isEmpty(price) || "null".equals(price) ? "0.00" : price) + m_Context.getString(R.string.coin_txt));
        }
    }
}
