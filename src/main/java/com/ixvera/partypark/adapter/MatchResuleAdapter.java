/*
 * Shows a mixed list of match results on AFinalRecyclerViewAdapter<Object>. getItemViewType picks
 * a type from each item's class, onCreateCustomerViewHolder inflates the matching layout, and
 * onBindCustomerViewHolder casts the item back and calls that holder's setContent.
 * HomeListBean.DataBean items become user rows, and BottomBean items become a bottom row with
 * match controls. The isVisible flag set through isVisibleChat is shared by all user rows, but it
 * only affects rows bound after it changes. Clicks from both kinds of row go to
 * mOnItemClickListener with the clicked view, position and item.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.BottomBean;
import com.ixvera.partypark.bean.HomeListBean;
import com.ixvera.partypark.utils.Util;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MatchResuleAdapter extends AFinalRecyclerViewAdapter<Object> {
    /**
     * Read in MyHolder.setContent on every bind to decide whether the chat icon may appear.
     */
    private boolean isVisible;
    private static final int BOTTOM_TYPE = 5;
    private static final int CONTENT_TYPE = 6;

    public MatchResuleAdapter(Context context) {
        super(context);
    }

    public void isVisibleChat(boolean isVisible) {
        this.isVisible = isVisible;
    }
    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BOTTOM_TYPE) {
            return new MyBottomHolder(m_Inflater.inflate(R.layout.bottom_match_layout, parent, false));
        } else if (viewType == CONTENT_TYPE) {
            return new MyHolder(m_Inflater.inflate(R.layout.home_item_layout, parent, false));
        }
        // Any other view type returns no holder. An item that is neither a BottomBean nor a
        // DataBean gets the base class's type, and reaches this line unless that type equals 5 or
        // 6.
        return null;
    }


    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The base bind runs first. The casts below hold because the view type came from the
        // instanceof checks in getItemViewType.
        super.onBindCustomerViewHolder(holder, position);
        if (holder.getItemViewType() == CONTENT_TYPE) {
            ((MyHolder) holder).setContent(position, (HomeListBean.DataBean) getItem(position));
        } else if (holder.getItemViewType() == BOTTOM_TYPE) {
            ((MyBottomHolder) holder).setContent(position, getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        List<Object> list = getList();
        // If Util.noEmpty rejects the list, the base class chooses the type.
        if (Util.noEmpty(list)) {
            // A BottomBean yields BOTTOM_TYPE and a DataBean yields CONTENT_TYPE. Any other object
            // falls through to the base type.
            Object data = list.get(position);
            if (data instanceof BottomBean) {
                return BOTTOM_TYPE;
            } else if (data instanceof HomeListBean.DataBean) {
                return CONTENT_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    class MyBottomHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_user_match)
        TextView tv_user_match;
        @BindView(R.id.iv_match_condition)
        ImageView iv_match_condition;

        public MyBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(int position, Object item) {
            // INVISIBLE keeps the text's space in the layout, and its click listener below is
            // still attached.
            tv_user_match.setVisibility(View.INVISIBLE);
            iv_match_condition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(iv_match_condition, position, item);
                }
            });
            tv_user_match.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(tv_user_match, position, item);
                }
            });
        }
    }

    class MyHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_header)
        RoundedImageView iv_header;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_god)
        TextView tv_god;
        @BindView(R.id.tv_city)
        TextView tv_city;
        @BindView(R.id.tv_constellation)
        TextView tv_constellation;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_online)
        TextView tv_online;
        @BindView(R.id.tv_apply)
        TextView tv_apply;
        @BindView(R.id.iv_chat)
        ImageView iv_chat;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.iv_rainbow)
        ImageView iv_rainbow;



        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(int position, final HomeListBean.DataBean item) {
            // The rainbow icon shows only for sex_orientation 3 or 4; a value of 2, for example,
            // hides it.
            iv_rainbow.setVisibility(item.getSex_orientation()==3||item.getSex_orientation()==4?View.VISIBLE:View.GONE);
            iv_vip.setVisibility(Util.isCurrentUserVip(item.getVip_last_time())?View.VISIBLE:View.GONE);
            iv_chat.setVisibility(isVisible?View.VISIBLE:View.GONE);
            // The is_mike check overrides the earlier assignments. The chat icon ends visible only
            // when isVisible is true and is_mike is 1; isVisible true with is_mike 0 gives GONE.
            if (isVisible){
                //用户是否开启语音链接 1开启
                iv_chat.setVisibility(View.VISIBLE);
                if (item.getIs_mike()==1){
                    iv_chat.setVisibility(View.VISIBLE);
                }else {
                    iv_chat.setVisibility(View.GONE);
                }
            }else {
                iv_chat.setVisibility(View.GONE);
            }
            ImageUtils.getPic(item.getHead_img(), iv_header,m_Context,R.mipmap.banner_default);
            tv_name.setText(item.getUser_nickname());
            int isReal = item.getIs_real_person();//1是
            // God status outranks real-person status. A user with both flags shows only the god
            // badge, and one with neither hides it. The background is reset each time because a
            // recycled row may still carry the other style.
            if (item.getIs_god() == 1) {
                tv_god.setBackgroundResource(R.drawable.god_bg_shape);
                tv_god.setText(m_Context.getString(R.string.god_txt));
                tv_god.setVisibility(View.VISIBLE);
            } else if (isReal == 1) {
                tv_god.setBackgroundResource(R.drawable.real_person_bg_shape);
                tv_god.setText(m_Context.getString(R.string.activity_main_user_text_1));
                tv_god.setVisibility(View.VISIBLE);
            } else {
                tv_god.setVisibility(View.GONE);
            }
            tv_city.setText(item.getCity());
            // The constellation is appended only when non-empty. Age 24 with Leo gives "24",
            // age_txt, then "-Leo"; an empty constellation gives "24" followed by age_txt.
            tv_constellation.setText(item.getAge() + m_Context.getString(R.string.age_txt) + (TextUtils.isEmpty(item.getConstellation()) ? "" : "-" + item.getConstellation()));
            tv_tag.setText(item.getWork());
            tv_tag.setVisibility(TextUtils.isEmpty(item.getWork()) ? View.GONE : View.VISIBLE);
            // These flags only set visibility. The distance and online texts below are filled in
            // either way.
            tv_distance.setVisibility(item.getIs_distance() == 1 ? View.VISIBLE : View.GONE);
            tv_online.setVisibility(item.getIs_online_time() == 1 ? View.VISIBLE : View.GONE);
            // The distance is turned into a string by concatenation, so a distance of 1.5 reaches
            // Util.distanceFormat as "1.5".
            tv_distance.setText(Util.distanceFormat("" + item.getDistance()));
            // When is_online is not 1, last_login_time is multiplied by 1000 before going to
            // Util.getStandardDate, the same conversion LikeAdapter uses.
            if (item.getIs_online() == 1) {
                tv_online.setText(m_Context.getString(R.string.online_txt));
            } else {
                long last_login_time = item.getLast_login_time();
                tv_online.setText(Util.getStandardDate(m_Context,last_login_time * 1000));
            }
            int isBrowse = item.getIs_browse();
            tv_apply.setVisibility(isBrowse==1?View.VISIBLE:View.GONE);
            // The apply and chat listeners are rebuilt on each bind with this row's position and
            // item. Each passes its own view, so the caller can tell which one was tapped.
            tv_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(tv_apply, position, item);
                    }
                }
            });
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(iv_chat, position, item);
                    }
                }
            });

        }
    }
}
