/*
 * Lists TagBean items, each as a row showing only its name inflated from item_common_config. A tap
 * on a row reports the view, position and bean to the inherited item listener, if one is set.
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

/**
 * 通用列表
 */
public class CommonListAdapter extends AFinalRecyclerViewAdapter<TagBean> {

	public CommonListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
		return new SViewHolder(m_Inflater.inflate(R.layout.item_common_config, parent, false));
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

		private void setContent(TagBean mBean, int position) {
			tvName.setText(mBean.getName());
			// The listener is replaced on each bind so a recycled row reports the item it
			// currently shows rather than the one it showed before.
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
