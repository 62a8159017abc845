/*
 * Renders PopuBean options with BaseQuickAdapter. convert writes each option's name into tv_value
 * and colors it by its checked flag. The constructor registers rl_charm_value as a child view, so
 * the library reports its clicks to a child click listener.
 */
package com.ixvera.partypark.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.PopuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PopuAdapter extends BaseQuickAdapter<PopuBean, BaseViewHolder> {
    public PopuAdapter(int layoutResId, List<PopuBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.rl_charm_value);
    }

    @Override
    protected void convert(BaseViewHolder holder, PopuBean o) {
        TextView tv_value = holder.getView(R.id.tv_value);
        holder.setText(R.id.tv_value,o.getName());
        if (o.isChecked()) {
            // Checked options use the text_color resource, and unchecked ones use a fixed gray.
            tv_value.setTextColor(getContext().getResources().getColor(R.color.text_color));
        }else{
            tv_value.setTextColor(Color.parseColor("#A0A0A5"));
        }
    }
}
