/*
 * Shows a list of RenewBean rows. Each row displays the bean's time followed by the suffix 分钟, and
 * row taps go to the item listener held by the base adapter. Rows are inflated from
 * item_renew_list, wrapped in SViewHolder and filled on every bind.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.RenewBean;

public class RenewListAdapter extends AFinalRecyclerViewAdapter<RenewBean> {

    public RenewListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_renew_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        super.onBindCustomerViewHolder(holder, position);
        SViewHolder sviewHolder = (SViewHolder) holder;
        sviewHolder.setContent(getItem(position), position);
    }


    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;

        public SViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final RenewBean mBean, final int position) {
            // A time of 30 is shown as 30分钟.
            tvTime.setText(mBean.getTime() + "分钟");
            // The handler is replaced on every bind, so a recycled view reports the position and
            // bean of its latest bind. The listener field is read when the tap happens, so a
            // listener set after binding still fires.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, mBean);
                }
            });
        }
    }
}
