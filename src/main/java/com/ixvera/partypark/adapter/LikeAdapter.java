/*
 * Lists BrowseBean.DataBean users, one like_item row each, on AFinalRecyclerViewAdapter. The base
 * class provides the inflater, the context, getItem and the shared click listener. setContent
 * fills the avatar, nickname, city, age with constellation, work and a relative last-login time.
 * It also toggles the apply and god badges from their numeric flags. A tap anywhere on the row
 * reports the position and bean to mOnItemClickListener when one is set.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.BrowseBean;
import com.ixvera.partypark.utils.Util;

public class LikeAdapter extends AFinalRecyclerViewAdapter<BrowseBean.DataBean> {

    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.like_item, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((SViewHolder)holder).setContent(getItem(position),position);
    }
    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_constellation)
        TextView tvConstellation;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.tv_occupation)
        TextView tvOcc;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.tv_god)
        TextView tvGod;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final BrowseBean.DataBean mBean,final int position) {

            ImageUtils.getPic(mBean.getHead_img(), ivHeader,m_Context,R.mipmap.iv_head);
            tvName.setText(mBean.getUser_nickname());
            tvCity.setText(mBean.getCity());
            // Age 24 and constellation Leo give "24", then the age_txt string, then "-Leo". The
            // dash is added even when the constellation is empty.
            tvConstellation.setText(mBean.getAge()+m_Context.getString(R.string.age_txt)+"-"+mBean.getConstellation());
            tvOcc.setText(mBean.getWork());
            // Any nonzero is_browse shows the apply badge, and only 0 hides it. Both branches set
            // visibility on every bind, so a recycled row never keeps an old state; the god badge
            // below follows the same pattern.
            if (mBean.getIs_browse()==0){
                tvApply.setVisibility(View.GONE);
            }else {
                tvApply.setVisibility(View.VISIBLE);
            }
            if (mBean.getIs_god()==0){
                tvGod.setVisibility(View.GONE);
            }else {
                tvGod.setVisibility(View.VISIBLE);
            }
            // The last login time is in epoch seconds and is shown as a relative time.
            tvOnline.setText(Util.getStandardDate(m_Context, mBean.getLast_login_time()*1000));

            // The listener is recreated on each bind so that it captures this bind's position and
            // bean rather than those of a recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(v,position,mBean);
                    }
                }
            });


        }
    }
}
