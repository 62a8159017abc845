/*
 * Lists wallet entries, each row showing the entry's add_money count and its money price, and
 * reports taps on the price. Rows inflate item_wallet into an SViewHolder. Binding passes the item
 * at the position to setContent, which fills both texts and sets the price's click listener.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.WalletBean;

public class WalletAdapter extends AFinalRecyclerViewAdapter<WalletBean> {

    public WalletAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_wallet, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        SViewHolder mholder = (SViewHolder) holder;
        mholder.setContent(getItem(position), position);

    }


    protected class SViewHolder extends BaseRecyclerViewHolder {
        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        private void setContent(WalletBean mBean, int position) {
            // The add_money value is shown with a fixed suffix appended, and the money value is
            // shown after a currency sign.
            tvName.setText(mBean.getAdd_money() + "个");
            tvMoney.setText("￥"+mBean.getMoney());
            // Only the price text takes taps, not the whole row. The listener gets that view plus
            // the position and item from this bind, and with no listener set, taps do nothing.
            tvMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null!=mOnItemClickListener){
                        mOnItemClickListener.onItemClick(v,position,mBean);
                    }

                }
            });
        }

    }
}
