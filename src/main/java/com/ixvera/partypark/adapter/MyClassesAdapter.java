/*
 * Shows DynamicsClassesBean items as a round image above a name, inflating
 * R.layout.classes_item_layout into MyHolder. On each bind the base class's
 * onBindCustomerViewHolder runs first, then setContent loads the image and writes the name. This
 * adapter installs no row click listener of its own.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.DynamicsClassesBean;

public class MyClassesAdapter extends AFinalRecyclerViewAdapter<DynamicsClassesBean> {
    public MyClassesAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.classes_item_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The base step runs before the item at this position is handed to the holder.
        super.onBindCustomerViewHolder(holder, position);
        ((MyHolder) holder).setContent(position,getItem(position));
    }

    @SuppressWarnings("all")
    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.civ)
        CircleImageView civ;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setContent(int position, DynamicsClassesBean bean) {
            // ImageUtils.getPic receives the image URL, the target view, the context and
            // R.mipmap.banner_default as its default resource.
            ImageUtils.getPic(bean.getImg(),civ,m_Context,R.mipmap.banner_default);
            tv_name.setText(bean.getName());

        }
    }
}
