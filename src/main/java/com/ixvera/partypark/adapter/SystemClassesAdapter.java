/*
 * Shows a list of message items in a RecyclerView, with one row layout and one display mode chosen
 * when the adapter is built. onCreateCustomerViewHolder inflates the row and builds a MyHolder
 * whose fields ButterKnife fills. onBindCustomerViewHolder fetches the item at the position and
 * hands it to MyHolder.setContent. setContent picks the avatar, review controls, tag and delete
 * icon from the adapter's type and the item's application fields. It then sets the title and date
 * and routes taps on four views to the shared item click listener.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.MsgListBean;
import com.ixvera.partypark.utils.Util;
import com.makeramen.roundedimageview.RoundedImageView;

public class SystemClassesAdapter extends AFinalRecyclerViewAdapter<MsgListBean.DataBean> {

    /**
     * Display mode fixed for the adapter's life; setContent treats 5 and 6 specially and handles
     * every other value the same way.
     */
    private int type;

    public SystemClassesAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.item_sys_classes, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindCustomerViewHolder(holder, position);
        MsgListBean.DataBean item = getItem(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setContent(item, position);
    }

    /**
     * Row holder; its view fields are package-visible rather than private so the binding class can
     * assign them.
     */
    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_header)
        RoundedImageView ivHeader;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.ll_album_check)
        LinearLayout ll_album_check;
        @BindView(R.id.tv_pass)
        TextView tv_pass;
        @BindView(R.id.tv_refuse)
        TextView tv_refuse;
        @BindView(R.id.tv_tag)
        TextView tv_tag;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * ll_album_check, ivDel and tv_tag get an explicit visibility on every branch, so a reused
         * holder never keeps the review controls from a row bound earlier.
         */
        public void setContent(MsgListBean.DataBean item, int position) {
            Log.d("----log----", type + "");
            // Mode 5 shows a fixed icon and hides the description without reading item.getUser();
            // every other mode calls item.getUser(), so its items need a user.
            if (type == 5) {
                ivHeader.setImageResource(R.mipmap.msg_5);
                tvDesc.setVisibility(View.GONE);
            } else {
                ImageUtils.getPic(item.getUser().getHead_img(), ivHeader, m_Context, R.mipmap.banner_default);
                // The VIP badge becomes INVISIBLE rather than GONE, so it keeps its space in the
                // row when the user is not a VIP.
                iv_vip.setVisibility(Util.isCurrentUserVip(item.getUser().getVip_last_time()) ? View.VISIBLE : View.INVISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
            }
            // Review controls can appear only in mode 6, when is_my_app is 20 and the application
            // type is 20 or 10; both type branches act the same. For example, status 0 shows
            // ll_album_check and hides the delete icon and tag, status 1 shows the pass text plus
            // the delete icon, and any other status shows the refuse text.
            if (type == 6) {
                if (item.getApplication().getIs_my_app() == 20) {
                    if (item.getApplication().getType() == 20) {
                        if (item.getApplication().getStatus() == 0) {
                            //待审核
                            ll_album_check.setVisibility(View.VISIBLE);
                            ivDel.setVisibility(View.GONE);
                            tv_tag.setVisibility(View.GONE);
                        } else {
                            tv_tag.setVisibility(View.VISIBLE);
                            if (item.getApplication().getStatus() == 1) {
                                tv_tag.setText(m_Context.getString(R.string.pass_txt));
                            } else {
                                tv_tag.setText(m_Context.getString(R.string.refuse));
                            }
                            ll_album_check.setVisibility(View.GONE);
                            ivDel.setVisibility(View.VISIBLE);
                        }


                    } else if (item.getApplication().getType() == 10) {
                        if (item.getApplication().getStatus() == 0) {
                            //待审核
                            ll_album_check.setVisibility(View.VISIBLE);
                            ivDel.setVisibility(View.GONE);
                            tv_tag.setVisibility(View.GONE);
                        } else {
                            tv_tag.setVisibility(View.VISIBLE);
                            if (item.getApplication().getStatus() == 1) {
                                tv_tag.setText(m_Context.getString(R.string.pass_txt));
                            } else {
                                tv_tag.setText(m_Context.getString(R.string.refuse));
                            }
                            ll_album_check.setVisibility(View.GONE);
                            ivDel.setVisibility(View.VISIBLE);
                        }
                    } else{
                        ll_album_check.setVisibility(View.GONE);
                        ivDel.setVisibility(View.VISIBLE);
                        tv_tag.setVisibility(View.GONE);
                    }

                } else {
                    ll_album_check.setVisibility(View.GONE);
                    ivDel.setVisibility(View.VISIBLE);
                    tv_tag.setVisibility(View.GONE);
                }
            } else {
                ll_album_check.setVisibility(View.GONE);
                ivDel.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.GONE);
            }
            tvName.setText(item.getTitle());

            // The shown date comes from Util.severalTime, given the raw create time and the
            // pattern yyyy-MM-dd HH:mm:ss.
            tvDate.setText(Util.severalTime(m_Context, item.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
            // The listeners are replaced on every bind and capture this bind's position and item.
            // Each passes the tapped view itself, so the receiver tells delete, avatar, pass and
            // refuse apart by the view it gets. With no listener set, taps do nothing.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(ivDel, position, item);
                    }
                }
            });
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(ivHeader, position, item);
                    }
                }
            });
            tv_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(tv_pass, position, item);
                    }
                }
            });
            tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(tv_refuse, position, item);

                    }
                }
            });
        }
    }

}
