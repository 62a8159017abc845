/*
 * Displays VipBean plans as a single-choice list in which the chosen row gets its own background
 * and text colours. The selected index is held in lastClickPosition. singleChoose changes it and
 * rebinds every row, and setContent compares each row's position with it to set the container's
 * selected flag and choose the styling. A row tap restyles the row from that flag and passes
 * position and bean to the base adapter's listener. The selection itself moves only through
 * singleChoose.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.VipBean;

/**
 * Describe:套餐
 */
public class SetMealAdapter extends AFinalRecyclerViewAdapter<VipBean> {

    /**
     * Starts at 0, so the first plan is shown as selected before any singleChoose call.
     */
    private int lastClickPosition;

    public SetMealAdapter(Activity context) {
        super(context);
    }

    /**
     * Rebinds all rows so the previous choice loses its styling. For example, singleChoose(1)
     * after 0 restyles row 0 with white text on add_dynamics_bg and gives row 1 the selected look.
     */
    public void singleChoose(int clickPosition) { // 描述：在单选时添加
        lastClickPosition = clickPosition;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new SViewHolder(m_Inflater.inflate(R.layout.item_set_meal,
                parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        SViewHolder sviewHolder = (SViewHolder) holder;
        sviewHolder.setContent(getItem(position), position);
    }


    protected class SViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_feedback)
        LinearLayout tvFeedback;

        public SViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final VipBean mBean, final int position) {

            // The selected flag on tvFeedback is the only per-row selection state. It is
            // recomputed here because a recycled row keeps the flag from its previous item.
            if (position == lastClickPosition) {
                tvFeedback.setSelected(true);
            } else {
                tvFeedback.setSelected(false);
            }
            // Selected rows use the shape_40radius_res_address background, text_color for the
            // texts and money_color for the price. Other rows use add_dynamics_bg with all four
            // texts white.
            if (tvFeedback.isSelected()){
                tvFeedback.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.shape_40radius_res_address));
                tvName.setTextColor(m_Activity.getResources().getColor(R.color.text_color));
                tvYear.setTextColor(m_Activity.getResources().getColor(R.color.text_color));
                tvPrice.setTextColor(m_Activity.getResources().getColor(R.color.money_color));
                tvMoney.setTextColor(m_Activity.getResources().getColor(R.color.text_color));
            }else {
                tvFeedback.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.add_dynamics_bg));
                tvName.setTextColor(m_Activity.getResources().getColor(R.color.white));
                tvYear.setTextColor(m_Activity.getResources().getColor(R.color.white));
                tvPrice.setTextColor(m_Activity.getResources().getColor(R.color.white));
                tvMoney.setTextColor(m_Activity.getResources().getColor(R.color.white));
            }
            tvName.setText(mBean.getName());
            // Value and suffix are joined as strings. For example, a time_month of 12 becomes "12"
            // followed by the item_set_meal_text_3 string.
            tvYear.setText(mBean.getTime_month() + m_Activity.getResources().getString(R.string.item_set_meal_text_3));
            tvPrice.setText(mBean.getPrice() + m_Activity.getResources().getString(R.string.item_set_meal_text_5));
            tvMoney.setText(mBean.getDescription());

            // The tap applies the same styling as the bind for the current flag and does not
            // change the flag, so a tap alone does not move the highlight. The listener, read at
            // tap time, receives the bound position and bean.
            itemView.setOnClickListener(v -> {
                if (tvFeedback.isSelected()){
                    tvFeedback.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.shape_40radius_res_address));
                    tvName.setTextColor(m_Activity.getResources().getColor(R.color.text_color));
                    tvYear.setTextColor(m_Activity.getResources().getColor(R.color.text_color));
                    tvPrice.setTextColor(m_Activity.getResources().getColor(R.color.money_color));
                    tvMoney.setTextColor(m_Activity.getResources().getColor(R.color.text_color));
                }else {
                    tvFeedback.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.add_dynamics_bg));
                    tvName.setTextColor(m_Activity.getResources().getColor(R.color.white));
                    tvYear.setTextColor(m_Activity.getResources().getColor(R.color.white));
                    tvPrice.setTextColor(m_Activity.getResources().getColor(R.color.white));
                    tvMoney.setTextColor(m_Activity.getResources().getColor(R.color.white));
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, mBean);
                }
            });
        }
    }

}
