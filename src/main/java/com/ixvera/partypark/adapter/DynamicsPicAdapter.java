/*
 * Binds a list of image URL strings to grid cells, each loading one picture into a
 * RoundedImageView through ImageUtils.getPic, with banner_default as placeholder.
 * DynamicsClassAdapter creates one of these per row holder, refreshes it with the row's images and
 * sets the listener. That listener receives each tap as the image's position and URL.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DynamicsPicAdapter extends AFinalRecyclerViewAdapter<String> {

    public DynamicsPicAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.dynamics_pic_item_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The base bind runs first. The cast holds because onCreateCustomerViewHolder only creates
        // MyHolder cells.
        super.onBindCustomerViewHolder(holder, position);
        ((MyHolder) holder).setContent(position,getItem(position));
    }

    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_pic)
        RoundedImageView iv_pic;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setContent(int position,String s) {
            ImageUtils.getPic(s,iv_pic,m_Context, R.mipmap.banner_default);
            // Replaced on each bind so a recycled cell reports its current position and URL. A tap
            // does nothing while no listener is set.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(iv_pic,position,s);
                    }
                }
            });

        }
    }
}
