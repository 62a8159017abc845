/*
 * Lists RightBean entries by name only, inflating R.layout.item_privilege into SViewHolder. Each
 * bind writes getName into tv_name. Binding skips the base onBindCustomerViewHolder, and this
 * adapter sets no click listener of its own.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.RightBean;

public class PrivilegeAdapter extends AFinalRecyclerViewAdapter<RightBean> {
    public PrivilegeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_privilege, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ((SViewHolder) holder).setContent(getItem(position), position);
    }

    @SuppressWarnings("all")
    protected class SViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * setContent is private, yet onBindCustomerViewHolder can call it because an outer class
         * may access private members of its inner classes. Each bind overwrites the name, so a
         * recycled row shows no stale text.
         */
        private void setContent(RightBean mBean, int position) {
            tv_name.setText(mBean.getName());
        }
    }
}
