/*
 * Shows StatureBean values with a unit suffix in item_hobby rows and colours each row by the
 * bean's own isSelector flag. Row taps are forwarded, with position and bean, to the base
 * adapter's listener. Selection state is kept in the beans, so changing it means updating the
 * beans and rebinding.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.StatureBean;

/**
 * Describe:身高
 */

public class StatureAdapter extends AFinalRecyclerViewAdapter<StatureBean> {
    /**
     * Appended to every name, so a name of 170 with unit cm shows as 170cm. A null unit would show
     * as the text null.
     */
    private final String unit;

    public StatureAdapter(Context context, String unit) {
        super(context);
        this.unit = unit;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_hobby,
                parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        SViewHolder sviewHolder = (SViewHolder) holder;
        sviewHolder.setContent(getItem(position), position);
    }


    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        TextView textView;


        public SViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final StatureBean mBean, final int position) {
            textView.setText(mBean.getName() + unit);
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, mBean);
                }
            });

            // Both branches set a colour, so a recycled row never keeps the colour of its previous
            // bean. Selected rows use text_color and the others use color_999999.
            if (mBean.isSelector()) {
                textView.setTextColor(m_Context.getResources().getColor(R.color.text_color));
            } else {
                textView.setTextColor(m_Context.getResources().getColor(R.color.color_999999));
            }
        }
    }
}
