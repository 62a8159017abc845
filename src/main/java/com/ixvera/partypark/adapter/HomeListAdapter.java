/*
 * Renders a mixed home feed in a RecyclerView whose items are plain Objects. HomeListBean.DataBean
 * entries become user cards, and BottomBean entries become a footer row. getItemViewType inspects
 * each item's class, onCreateCustomerViewHolder inflates the matching layout, and
 * onBindCustomerViewHolder casts the item back and fills the holder. The isVisible flag, set
 * through isVisibleChat, is read at bind time to decide whether chat icons may appear.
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

public class HomeListAdapter extends AFinalRecyclerViewAdapter<Object> {
    private boolean isVisible;

    /**
     * This only stores the flag; rows already on screen keep their chat icon until they are bound
     * again.
     */
    public void isVisibleChat(boolean b) {
        isVisible = b;
    }

    public HomeListAdapter(Context mContext) {
        super(mContext);
    }

    private static final int CONTENT_TYPE = 6;

    private static final int BOTTOM_TYPE = 5;


    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {

        if (viewType == BOTTOM_TYPE) {
            return new MyBottomHolder(m_Inflater.inflate(R.layout.bottom_match_layout, parent, false));
        } else if(viewType == CONTENT_TYPE){
            return new MyHolder(m_Inflater.inflate(R.layout.home_item_layout, parent, false));
        }
        // Any other view type produces no holder, so the list must contain only the two bean
        // types.
        return null;
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The base bind runs first; then the holder's view type decides which cast and which
        // setContent apply.
        super.onBindCustomerViewHolder(holder, position);
        if (holder.getItemViewType() == CONTENT_TYPE) {
            ((MyHolder) holder).setContent(position, (HomeListBean.DataBean) getItem(position));
        }else if (holder.getItemViewType() == BOTTOM_TYPE) {
            ((MyBottomHolder) holder).setContent(position, getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        List<Object> mList = getList();
        // Util.noEmpty guards the lookup. Items of any other class, and the case where the guard
        // fails, fall back to the base class's type.
        if (Util.noEmpty(mList)) {
            Object object = mList.get(position);
            if (object instanceof BottomBean) {
                return BOTTOM_TYPE;
            }else if (object instanceof HomeListBean.DataBean) {
                return CONTENT_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    class MyHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_header)
        RoundedImageView iv_header;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.iv_rainbow)
        ImageView iv_rainbow;
        @BindView(R.id.iv_chat)
        ImageView iv_chat;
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

        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setContent(final int position, final HomeListBean.DataBean item) {
            // The rainbow badge shows only when getSex_orientation() returns 3 or 4. The VIP badge
            // depends on Util.isCurrentUserVip applied to getVip_last_time().
            iv_rainbow.setVisibility(item.getSex_orientation() == 3 || item.getSex_orientation() == 4 ? View.VISIBLE : View.GONE);
            boolean currentUserVip = Util.isCurrentUserVip(item.getVip_last_time());
            iv_vip.setVisibility(currentUserVip ? View.VISIBLE : View.GONE);

            // The net effect of this block is that the chat icon is visible only when isVisible is
            // true and getIs_mike() is 1; otherwise it is gone.
            iv_chat.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                iv_chat.setVisibility(View.VISIBLE);
                if (item.getIs_mike() == 1) {
                    iv_chat.setVisibility(View.VISIBLE);
                } else {
                    iv_chat.setVisibility(View.GONE);
                }
            } else {
                iv_chat.setVisibility(View.GONE);
            }

            ImageUtils.getPic(item.getHead_img(), iv_header, m_Context, R.mipmap.banner_default);
            tv_name.setText(item.getUser_nickname());
            int is_real_person = item.getIs_real_person();

            // The god label takes precedence over the real-person label, and a user with neither
            // flag at 1 gets no label. Both shown branches set the background and the text because
            // holders are reused.
            if (item.getIs_god() == 1) {
                tv_god.setBackgroundResource(R.drawable.god_bg_shape);
                tv_god.setText(m_Context.getString(R.string.god_txt));
                tv_god.setVisibility(View.VISIBLE);
            } else {
                if (is_real_person == 1) {
                    tv_god.setBackgroundResource(R.drawable.real_person_bg_shape);
                    tv_god.setText(m_Context.getString(R.string.activity_main_user_text_1));
                    tv_god.setVisibility(View.VISIBLE);
                } else {
                    tv_god.setVisibility(View.GONE);
                }
            }

            tv_city.setText(item.getCity());
            // The text is the age, then the age suffix, then a dash and the constellation only
            // when one is present. Age 25 with constellation Leo gives 25, the suffix, then -Leo;
            // with an empty constellation it is just 25 and the suffix.
            tv_constellation.setText(item.getAge() + m_Context.getString(R.string.age_txt) + (TextUtils.isEmpty(item.getConstellation()) ? "" : ("-" + item.getConstellation())));
            tv_tag.setText(item.getWork());
            // The work tag hides itself when the work text is empty or null.
            tv_tag.setVisibility(TextUtils.isEmpty(item.getWork()) ? View.GONE : View.VISIBLE);
            tv_distance.setVisibility(item.getIs_distance() == 1 ? View.VISIBLE : View.GONE);
            tv_online.setVisibility(item.getIs_online_time() == 1 ? View.VISIBLE : View.GONE);
            //格式化距离
            tv_distance.setText(Util.distanceFormat(item.getDistance() + ""));

            // Online users show the online text. For everyone else, the last login value is
            // multiplied by 1000 as a long before Util.getStandardDate formats it; for example, 60
            // becomes 60000.
            if (item.getIs_online() == 1) {
                tv_online.setText(m_Context.getString(R.string.online_txt));
            } else {
                long last_login_time = item.getLast_login_time();
                tv_online.setText(Util.getStandardDate(m_Context, last_login_time * 1000));
            }
            int is_browse = item.getIs_browse(); //0未约见颜，1已约见颜
            tv_apply.setVisibility(is_browse == 1 ? View.VISIBLE : View.GONE);
            // The apply and chat listeners pass their own view as the clicked view, so the shared
            // listener can tell which control fired; both capture this bind's position and item.
            tv_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(tv_apply, position, item);
                    }
                }
            });
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(iv_chat, position, item);
                    }
                }
            });
        }
    }

    class MyBottomHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_user_match)
        TextView tv_user_match;

        @BindView(R.id.iv_match_condition)
        ImageView iv_match_condition;

        public MyBottomHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void setContent(final int position,final Object item) {
            // INVISIBLE, unlike GONE, hides the match text but keeps its space in the layout; its
            // click listener is still set below.
            tv_user_match.setVisibility(View.INVISIBLE);

            // Unlike the card row, these handlers call mOnItemClickListener directly, so a
            // listener must be registered before the footer is tapped.
            iv_match_condition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(iv_match_condition, position, item);
                }
            });
            tv_user_match.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(tv_user_match, position, item);
                }
            });
        }


    }
}
