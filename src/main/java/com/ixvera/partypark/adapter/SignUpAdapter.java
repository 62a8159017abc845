/*
 * Lists the members signed up for a dynamic. Each row shows a nickname, a formatted timestamp and
 * a head image passed to ImageUtils.getPic. Rows are display-only: setContent sets no click
 * handler, so this adapter never invokes the base adapter's item listener.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.DynamicsDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describe:动态报名
 */

public class SignUpAdapter extends AFinalRecyclerViewAdapter<DynamicsDetailBean.SignUpBean> {

    /**
     * One formatter is built per adapter and shared by all its rows. It formats in the device's
     * default time zone and locale.
     */
    private final SimpleDateFormat simpleDateFormat;

    public SignUpAdapter(Context context) {
        super(context);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.item_sign_up_member, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, final int position) {
        super.onBindCustomerViewHolder(holder, position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setContent(getItem(position), position);
    }

    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(DynamicsDetailBean.SignUpBean bean, final int position) {

            tv_name.setText(bean.getUser_nickname());
            // vip_last_time is treated as seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, so 60 becomes 60000 ms, one minute after the epoch.
            tv_time.setText(simpleDateFormat.format(new Date(bean.getVip_last_time()*1000L)));
            ImageUtils.getPic(bean.getHead_img(), iv_head, m_Context, R.mipmap.banner_default);

        }
    }

}
