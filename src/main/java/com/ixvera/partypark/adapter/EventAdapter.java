/*
 * Binds DynamicsClassesBean entries to item_event rows. Each row loads the bean's image into a
 * CircleImageView, with banner_default as placeholder, and shows the bean's name. A tap anywhere
 * on a row reaches the adapter's mOnItemClickListener with the row view, position and bean.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.DynamicsClassesBean;

public class EventAdapter extends AFinalRecyclerViewAdapter<DynamicsClassesBean> {
    public EventAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new EventAdapter.SViewHolder(m_Inflater.inflate(R.layout.item_event, parent, false));
    }

    /**
     * The cast holds because onCreateCustomerViewHolder creates only SViewHolder rows.
     */
    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((SViewHolder) holder).setContent(getItem(position), position);
    }

    class SViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.civ)
        CircleImageView civ;

        public SViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setContent(DynamicsClassesBean mBean, int position) {
            ImageUtils.getPic(mBean.getImg(), civ, m_Context, R.mipmap.banner_default);
            tv_name.setText(mBean.getName());

            // Set on itemView, so the whole row is the tap target. It is replaced on each bind so
            // it captures the current bean and position, and a tap does nothing while no listener
            // is set.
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
