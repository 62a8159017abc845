/*
 * Lists gifts in a RecyclerView with one row marked as chosen. lastClickPosition holds the chosen
 * row, and singleChoose changes it and rebinds every row. Each bind compares its own position
 * against lastClickPosition to set the selected state and the matching background. Taps only
 * forward the row's position and bean to the shared item listener, so the mark moves only through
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

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.GiftListBean;
import com.bumptech.glide.Glide;

public class GiftListAdapter extends AFinalRecyclerViewAdapter<GiftListBean.DataBean> {
    /**
     * Starts at 0, so before any singleChoose call the first row shows as chosen.
     */
    private int lastClickPosition;
    public void singleChoose(int position) {
        this.lastClickPosition = position;
        // A full refresh redraws both the previously chosen row and the new one without having to
        // remember the old index.
        notifyDataSetChanged();
    }

    public GiftListAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int viewType) {
        return new MemberViewHolder(m_Inflater.inflate(R.layout.item_gift_list, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        memberViewHolder.setContent(getItem(position), position);
    }

    protected class MemberViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.llyt)
        LinearLayout linearLayout;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final GiftListBean.DataBean mBean, final int position) {
            if (position == lastClickPosition) {
                linearLayout.setSelected(true);
            } else {
                linearLayout.setSelected(false);
            }

            // The background follows the selected flag just set: llyt_normal for the chosen row
            // and llyt_no for every other row.
            if (linearLayout.isSelected()) {
                linearLayout.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.llyt_normal));
            } else {
                linearLayout.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.llyt_no));
            }


            Glide.with(m_Activity).load(mBean.getImg()).into(ivHeader);
            // Appending an empty string turns a null name into the text null instead of failing.
            tvName.setText(mBean.getName() + "");
            // The price is followed by the money string resource; for example, a price of 10 shows
            // as 10 followed by that suffix.
            tvMoney.setText(mBean.getPrice() + m_Activity.getResources().getString(R.string.money));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler repaints from the current selected flag, which the tap itself
                    // does not change, so the visible mark moves only after singleChoose rebinds
                    // the rows.
                    if (linearLayout.isSelected()) {
                        linearLayout.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.llyt_normal));
                    } else {
                        linearLayout.setBackgroundDrawable(m_Activity.getResources().getDrawable(R.drawable.llyt_no));
                    }

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position, mBean);
                    }
                }
            });
        }
    }
}
