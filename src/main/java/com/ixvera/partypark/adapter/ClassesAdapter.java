/*
 * Shows each DynamicsClassesBean as a row with its name, greyed out unless the bean reports itself
 * selected. Row taps go to the listener inherited from the base adapter, together with the bound
 * position and bean.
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
import com.ixvera.partypark.bean.DynamicsClassesBean;

/**
 * 动态分类item
 */
public class ClassesAdapter extends AFinalRecyclerViewAdapter<DynamicsClassesBean> {

	public ClassesAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
		return new SViewHolder(m_Inflater.inflate(R.layout.item_classes, parent, false));
	}

	@Override
	protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
		((SViewHolder) holder).setContent(getItem(position), position);
	}

	protected class SViewHolder extends BaseRecyclerViewHolder {
		@BindView(R.id.tv_name)
		TextView tvName;
		public SViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		private void setContent(DynamicsClassesBean mBean, int position) {
			tvName.setText(mBean.getName());

			// Both branches set a colour, so a recycled row last drawn as selected is reset to
			// grey when it shows an unselected bean.
			if (mBean.isSelector()){
				tvName.setTextColor(m_Context.getResources().getColor(R.color.text_color));
			}else {
				tvName.setTextColor(Color.parseColor("#999999"));
			}
			// A fresh listener is attached on every bind so the position and bean it reports are
			// those of the latest bind. The null check makes taps do nothing when no listener is
			// registered.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(v, position, mBean);
					}
				}
			});

		}
	}
}
