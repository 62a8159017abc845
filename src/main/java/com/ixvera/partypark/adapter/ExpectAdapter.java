/*
 * Shows HobbyBean names in a RecyclerView, one text row per item, on top of
 * AFinalRecyclerViewAdapter. The base class supplies the inflater, item lookup and the shared item
 * click listener. Each bind writes the name and installs a tap handler that reports the row's
 * position and bean.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.HobbyBean;

public class ExpectAdapter extends AFinalRecyclerViewAdapter<HobbyBean> {
    public ExpectAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the RecyclerView, not this call, adds the row to its parent.
        return new SViewHolder(m_Inflater.inflate(R.layout.item_expect, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((SViewHolder) holder).setContent(getItem(position),position);
    }

    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        TextView textView;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final HobbyBean mBean, final int position) {
            textView.setText(mBean.getName());
            // Holders are reused, so a new listener is set on every bind; it captures this bind's
            // position and bean, and does nothing while no listener is registered.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, mBean);
                    }
                }
            });
        }
    }
}
