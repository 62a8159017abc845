/*
 * Renders a single-choice list of ReportBean.ListBean titles, each with a check icon. The selected
 * row is the one whose position equals lastClickPosition. singleChoose changes that index and
 * redraws all rows, and each bind derives the icon from it. Taps on the icon are passed, with
 * position and item, to the base adapter's listener.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.ReportBean;

public class ReportAdapter extends AFinalRecyclerViewAdapter<ReportBean.ListBean> {

    /**
     * -1 matches no position, so no row shows as checked until singleChoose is called.
     */
    private int lastClickPosition = -1;

    public ReportAdapter(Activity context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.complain_item_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        super.onBindCustomerViewHolder(holder, position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setContent(position, getItem(position));
    }

    /**
     * Rebinds every row, not just the old and new ones. For example, singleChoose(3) after 1
     * leaves only position 3 with the selected icon. A position outside the list leaves no row
     * checked.
     */
    public void singleChoose(int clickPosition) { // 描述：在单选时添加
        lastClickPosition = clickPosition;
        notifyDataSetChanged();
    }

    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(final int position, final ReportBean.ListBean item) {
            if (position == lastClickPosition) {
                ivCheck.setSelected(true);
            } else {
                ivCheck.setSelected(false);
            }
            if (ivCheck.isSelected()) {
                ivCheck.setImageResource(R.mipmap.ic_agree_selected_blue);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_select_no);
            }
            tvName.setText(item.getTitle());
            // Only the icon is clickable, not the whole row. The handler never flips the selected
            // flag, so the icon stays as bound until singleChoose causes a rebind.
            ivCheck.setOnClickListener(v -> {
                if (ivCheck.isSelected()) {
                    ivCheck.setImageResource(R.mipmap.ic_agree_selected_blue);
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_select_no);
                }

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }

}
