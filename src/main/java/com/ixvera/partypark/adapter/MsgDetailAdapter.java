/*
 * Shows MsgListBean.DataBean items as rows of title and creation time built from
 * R.layout.item_msg_detail through the AFinalRecyclerViewAdapter hooks. onCreateCustomerViewHolder
 * inflates the layout into a MyHolder. onBindCustomerViewHolder runs the base step and then passes
 * the item at that position to setContent. setContent fills both texts and installs a row click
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
import com.ixvera.partypark.bean.MsgListBean;

public class MsgDetailAdapter extends AFinalRecyclerViewAdapter<MsgListBean.DataBean> {
    public MsgDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyHolder(m_Inflater.inflate(R.layout.item_msg_detail, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The base class's bind step runs before this row's own content is written.
        super.onBindCustomerViewHolder(holder, position);
        ((MyHolder) holder).setContent(getItem(position),position);
    }

    @SuppressWarnings("all")
    class MyHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind installs a new listener that captures this position and bean, so a recycled
         * row reports its current item. The null check runs on every click, so a listener set
         * after binding still receives clicks.
         */
        public void setContent(final MsgListBean.DataBean mBean,final int position) {
            tvContent.setText(mBean.getTitle());
            tvTime.setText(mBean.getCreate_time());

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
