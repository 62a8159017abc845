/*
 * Lists tag names as rows inflated from item_result, with no selection state and no click
 * handling. Binding runs the base bind step, fetches the item at the position and passes the tag
 * to SViewHolder.setContent, which only sets the text.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.TagBean;

public class TagExpectAdapter extends AFinalRecyclerViewAdapter<TagBean> {

    public TagExpectAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {

        return new SViewHolder(m_Inflater.inflate(R.layout.item_result, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindCustomerViewHolder(holder, position);
        TagBean mBean = getItem(position);
        SViewHolder mholder = (SViewHolder) holder;
        mholder.setContent(mBean, position);

    }


    protected class SViewHolder extends BaseRecyclerViewHolder {
        public SViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_name)
        TextView tv_name;

        private void setContent(TagBean mBean, int position) {
            // Unlike TagAdapter, this never reads isSelect, so every row keeps the text colour set
            // in the layout.
            tv_name.setText(mBean.getName());

        }

    }
}
