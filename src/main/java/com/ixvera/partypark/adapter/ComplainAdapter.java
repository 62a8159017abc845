/*
 * Shows report reasons as rows with a title and a check image, where at most one row is checked at
 * a time. The chosen row is kept as an index in lastClickPosition, which changes only through
 * singleChoose; each bind compares its position against that index. Taps on the check image go to
 * the inherited item listener with the position and item.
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

/**
 * 投诉理由 适配器
 */
public class ComplainAdapter extends AFinalRecyclerViewAdapter<ReportBean.ListBean> {
    /**
     * -1 means no row is chosen, since adapter positions start at 0.
     */
    private int lastClickPosition = -1;

    public ComplainAdapter(Activity mContext) {
        super(mContext);

    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.complain_item_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindCustomerViewHolder(holder, position);
        ((MyHolder) holder).setContent(position, getItem(position));
    }

    /**
     * Redraws every row so the previously chosen one loses its check. For example, singleChoose(2)
     * then singleChoose(5) leaves only row 5 selected.
     */
    public void singleChoose(int p) {
        lastClickPosition = p;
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
            // The selected state is derived only from lastClickPosition on every bind, so a
            // recycled holder never keeps the state of the row it showed before.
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
            // The click handler only redraws the icon from the current selected state and does not
            // change that state; the checked row moves only when singleChoose is called.
            ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ivCheck.isSelected()) {
                        ivCheck.setImageResource(R.mipmap.ic_agree_selected_blue);
                    } else {
                        ivCheck.setImageResource(R.mipmap.icon_select_no);
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, item);
                    }
                }
            });

        }
    }
}
