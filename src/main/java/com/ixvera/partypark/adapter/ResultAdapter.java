/*
 * Lists TagBean names in item_result rows and reports a row tap, with its position and bean, to
 * the base adapter's item listener. Each bind sets the name text and replaces the row's click
 * handler.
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

public class ResultAdapter extends AFinalRecyclerViewAdapter<TagBean> {

    public ResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_result,
                parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        SViewHolder sviewHolder = (SViewHolder) holder;
        sviewHolder.setContent(getItem(position), position);
    }


    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public SViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final TagBean mBean, final int position) {
            tv_name.setText(mBean.getName());

            // Setting the handler again on each bind stops a recycled row from reporting an
            // earlier item's position and bean. The listener field is read at tap time, so a null
            // listener simply ignores taps.
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, mBean);
                }
            });
        }
    }
}
