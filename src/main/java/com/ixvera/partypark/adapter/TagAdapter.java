/*
 * Lists tags as plain text rows, coloured by whether each is selected. Each row inflates
 * item_tag_list into an SViewHolder that ButterKnife binds. On bind, the item at the position goes
 * to setContent, which writes the name and the colour. The adapter attaches no click listener of
 * its own.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.TagBean;

public class TagAdapter extends AFinalRecyclerViewAdapter<TagBean> {

    public TagAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {

        return new SViewHolder(m_Inflater.inflate(R.layout.item_tag_list, parent, false));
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
            tv_name.setText(mBean.getName());
            // Selected tags use the app's text_color resource and unselected ones a fixed gray;
            // both cases set a colour, so a recycled row never keeps the previous one.
            tv_name.setTextColor(mBean.isSelect() ? m_Context.getResources().getColor(R.color.text_color) : Color.parseColor("#999999"));

        }

    }
}
