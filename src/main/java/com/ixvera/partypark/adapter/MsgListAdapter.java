/*
 * Lists MsgBean conversations with an avatar, a name, the latest message title, a relative time
 * and a count badge. onCreateCustomerViewHolder inflates R.layout.msg_item_layout into MyHolder,
 * and onBindCustomerViewHolder hands the item straight to setContent without calling the base bind
 * step. setContent reads the nested new-message object through Util helpers and attaches a click
 * that reports to the inherited mOnItemClickListener.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.MsgBean;
import com.ixvera.partypark.utils.Util;
import com.makeramen.roundedimageview.RoundedImageView;

public class MsgListAdapter extends AFinalRecyclerViewAdapter<MsgBean> {
    public MsgListAdapter(Context context) {
        super(context);
    }
    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.msg_item_layout, parent, false));
    }
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ((MyHolder) holder).setContent(getItem(position), position);
    }
    @SuppressWarnings("all")
    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_header)
        RoundedImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The adapter can call this private method because Java lets an outer class reach private
         * members of its inner classes. Both branches write the title, time and badge, so a
         * recycled row with no new message drops the previous item's values.
         */
        private void setContent(final MsgBean mBean, final int position) {
            tvName.setText(mBean.getName());
            Util.setMsgHead(mBean, ivHeader);
            if (mBean.getNew_msg()!=null) {
                tvContent.setText(mBean.getNew_msg().getTitle());
                // Util.severalTime takes the create time together with the pattern yyyy-MM-dd
                // HH:mm:ss and the context, and its result becomes the displayed time.
                tvTime.setText(Util.severalTime(m_Context, mBean.getNew_msg().getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
                Util.setNumStyle(tvNum, mBean.getNew_msg().getCount());
            }else {
                tvContent.setText("");
                tvTime.setText("");
                // A count of 0 goes through the same badge helper as real counts, so
                // Util.setNumStyle decides how zero looks.
                Util.setNumStyle(tvNum, 0);
            }
            // The listener captures the bound position and bean, and rebinding replaces it with a
            // fresh one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, mBean);
                    }
                }
            });
        }
    }
}
