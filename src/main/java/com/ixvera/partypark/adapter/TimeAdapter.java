/*
 * Shows selectable time options as text rows from item_hobby and reports row taps. Each bind
 * passes the item at the position to SViewHolder.setContent. setContent sets the name, colours it
 * by the item's isSelector flag and attaches a click listener to the whole row.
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
import com.ixvera.partypark.bean.TimeBean;

public class TimeAdapter extends AFinalRecyclerViewAdapter<TimeBean> {

    public TimeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {

        return new SViewHolder(m_Inflater.inflate(R.layout.item_hobby, parent, false));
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

        private void setContent(TimeBean mBean, int position) {
            tvName.setText(mBean.getName());
            // Selected items use text_color and others a fixed gray; the colour is set in both
            // cases because holders are reused.
            tvName.setTextColor(mBean.isSelector() ? m_Context.getResources().getColor(R.color.text_color) : Color.parseColor("#999999"));
            // The listener receives the row view, plus the position and item captured at this
            // bind; with no listener set, a tap does nothing. This adapter never changes
            // isSelector itself, so both updating the selection and redrawing it happen in the
            // listener's owner.
            itemView.setOnClickListener(new View.OnClickListener() {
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
