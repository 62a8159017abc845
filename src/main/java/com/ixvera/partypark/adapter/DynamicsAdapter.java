/*
 * Shows feed posts in a RecyclerView, with one row per DynamicsListBean.DataBean. Each MyHolder
 * builds its own four-column picture grid once, and setContent then fills text, icons and
 * visibility on every bind. It also wires click listeners that pass the clicked view, position and
 * item to the adapter's shared mOnItemClickListener. Picture taps open CoustomPhotoActivity, and
 * the listener given to RecyclerMarginClickHelper opens DynamicsDetailActivity; neither goes
 * through that shared listener. Comparing the item's user id with the stored user id decides
 * whether the operate icon or the delete icon is shown.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.DynamicsListBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.ui.home.DynamicsDetailActivity;
import com.ixvera.partypark.utils.CoustomPhotoActivity;
import com.ixvera.partypark.utils.GridItemDecoration;
import com.ixvera.partypark.utils.RecyclerMarginClickHelper;
import com.ixvera.partypark.utils.Util;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class DynamicsAdapter extends AFinalRecyclerViewAdapter<DynamicsListBean.DataBean> {
    /**
     * Divider size in pixels for every holder's picture grid. It is computed once per adapter.
     */
    private final int padding;

    public DynamicsAdapter(Activity context) {
        super(context);
        // Screen width minus 344 dp, split three ways with integer division. For example, a 1080
        // px screen at density 3 gives 344 dp = 1032 px, so padding = (1080 - 1032) / 3 = 16. A
        // screen narrower than 344 dp gives a negative value.
        padding = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 344.0F)) / 3;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.dynamics_item_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder h, final int position) {
        super.onBindCustomerViewHolder(h, position);
        MyHolder holder = (MyHolder) h;
        // position is final so that the listeners created in setContent can capture it. They
        // report the position the row had when it was bound.
        final DynamicsListBean.DataBean item = getItem(position);
        holder.setContent(position, item);
    }

    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.rv_pic)
        RecyclerView recyclerView;
        @BindView(R.id.iv_operate)
        ImageView iv_operate;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.iv_header)
        RoundedImageView iv_header;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_label)
        TextView tv_label;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;//动态发表时间
        @BindView(R.id.tv_content)
        TextView tv_content;//动态内容
        @BindView(R.id.tv_agree)
        TextView tv_agree;//动态点赞数
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.fl_video)
        FrameLayout fl_video;
        @BindView(R.id.iv_cover)
        RoundedImageView iv_cover;
        @BindView(R.id.iv_rainbow)
        ImageView iv_rainbow;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;//vip标记
        //删除
        @BindView(R.id.iv_del)
        ImageView iv_del;
        /**
         * One picture adapter per holder. It is created in the constructor and reused across
         * binds, and setContent only refreshes its list.
         */
        private DynamicsPicAdapter myAdapter;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Grid setup runs once per holder rather than on each bind, because RecyclerView keeps
            // every added item decoration and repeated adds would stack them.
            setPicAdapter();
        }

        private void setPicAdapter() {
            // Four columns, with the divider height below taken from the screen-based padding.
            recyclerView.setLayoutManager(new GridLayoutManager(m_Context, 4));
            GridItemDecoration itemDecoration = new GridItemDecoration(1);
            itemDecoration.dividerColor(m_Context.getResources().getColor(R.color.transparent));
            itemDecoration.dividerHeight(padding);
            recyclerView.addItemDecoration(itemDecoration);
            myAdapter = new DynamicsPicAdapter(m_Context);
            recyclerView.setAdapter(myAdapter);
        }

        public void setContent(int position, DynamicsListBean.DataBean item) {
            // Images take priority over video. A non-empty image list shows the grid and hides the
            // video frame. Otherwise the grid is hidden, and the frame shows only when a video URL
            // exists: no images plus a URL shows the frame and loads its cover.
            if (Util.noEmpty(item.getImages())) {
                recyclerView.setVisibility(View.VISIBLE);
                fl_video.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.getVideo_url())) {
                    fl_video.setVisibility(View.GONE);
                } else {
                    fl_video.setVisibility(View.VISIBLE);
                    ImageUtils.getPic(item.getVideo_image(), iv_cover, m_Context, R.mipmap.banner_default);
                }
            }
            // On the user's own post, the rainbow icon follows the embedded user's
            // sex_orientation; on other posts it follows the item's sex field. In both branches
            // only the values 3 and 4 show it.
            if (item.getUser_id().equals(MyApplication.mPreferenceProvider.getUId())) {// 自己动态
                if (item.getUser().getSex_orientation() == 3 || item.getUser().getSex_orientation() == 4) {
                    iv_rainbow.setVisibility(View.VISIBLE);
                } else {
                    iv_rainbow.setVisibility(View.GONE);
                }
            } else {
                if (item.getSex() == 3 || item.getSex() == 4) {
                    iv_rainbow.setVisibility(View.VISIBLE);
                } else {
                    iv_rainbow.setVisibility(View.GONE);
                }
            }

            if (Util.isCurrentUserVip(item.getUser().getVip_last_time())) {
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            //仅防止用户自己举报
            String u_id = MyApplication.mPreferenceProvider.getUId();
            // The operate and delete icons never show together: own posts get delete, and everyone
            // else's posts get operate.
            iv_operate.setVisibility(u_id.equals(item.getUser_id()) ? View.GONE : View.VISIBLE);
            //区别用户自己是否显示删除
            iv_del.setVisibility(u_id.equals(item.getUser_id()) ? View.VISIBLE : View.GONE);
            //头像
            ImageUtils.getPic(item.getUser().getHead_img(), iv_header, m_Context, R.mipmap.banner_default);
            //名称
            tv_name.setText(item.getUser().getUser_nickname());
            int is_send = item.getIs_like();
            //点赞
            if (is_send != 20) {
                Util.setTextLiftIcon(m_Context, R.mipmap.agree_icon_confirm, tv_agree, 10);
            } else {
                Util.setTextLiftIcon(m_Context, R.mipmap.click_great, tv_agree, 10);
            }
            int is_real_person = item.getUser().getIs_real_person();//是否真人认证
            // is_god == 1 wins even when is_real_person is also 1. The label is hidden only when
            // neither is 1.
            if (item.getUser().getIs_god() == 1) {//女神标签优先
                tv_label.setBackgroundResource(R.drawable.god_bg_shape);
                tv_label.setText(m_Context.getString(R.string.god_txt));
                tv_label.setVisibility(View.VISIBLE);
            } else if (is_real_person == 1) {
                tv_label.setBackgroundResource(R.drawable.real_person_bg_shape);
                tv_label.setText(m_Context.getString(R.string.activity_main_user_text_1));//真人
                tv_label.setVisibility(View.VISIBLE);
            } else {
                tv_label.setVisibility(View.GONE);
            }
            //发表时间
            tv_timestamp.setText(item.getCreate_time());
            //动态内容
            tv_content.setText(item.getContent());
            //图片展示
            myAdapter.refreshList(item.getImages());
            //点赞数
            tv_agree.setText(item.getZan_count());
            // The comment count shows only when is_comment is 1; any other value shows the
            // already_close string.
            if (item.getIs_comment() == 1) {
                tv_comment.setText(item.getComment_count());
            } else {
                tv_comment.setText(R.string.already_close);
            }

            // Sex 1 gets the male icon, and every other value, including 0, gets the girl icon.
            iv_sex.setImageResource(item.getUser().getSex() == 1 ? R.mipmap.male_icon_small : R.mipmap.sex_girl);

            //点击事件
            iv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This calls mOnItemClickListener with no null check, so a listener must be
                    // set before this icon is tapped.
                    mOnItemClickListener.onItemClick(iv_operate, position, item);
                }
            });
            // A view keeps only its last click listener, so the tv_comment listener set further
            // down replaces this one.
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(tv_comment, position, item);
                }
            });

            myAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, int picPosition, String picUrl) {
                    // 查看大图浏览
                    Intent intentLook = new Intent(m_Activity, CoustomPhotoActivity.class);
                    intentLook.putExtra(Constants.EXTRA_ENLARGE_INDEX, picPosition);
                    // The cast requires getImages() to return an ArrayList. The whole list is sent
                    // along with the tapped index so the viewer can open at that picture.
                    intentLook.putStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO, (ArrayList<String>) item.getImages());
                    intentLook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    m_Activity.startActivity(intentLook);
                }

                @Override
                public void onItemLongClick(View view, int picPosition, String picUrl) {
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reads getItem(position) at tap time, not the captured item, so the
                        // listener gets whatever the list holds at that position now.
                        mOnItemClickListener.onItemClick(tv_agree, position, getItem(position));
                    }
                }
            });
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(tv_comment, position, getItem(position));
                    }
                }
            });
            iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(iv_header, position, getItem(position));
                    }
                }
            });
            fl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(fl_video, position, getItem(position));
                    }
                }
            });
            //动态删除
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Passes v, which is iv_del itself, so the receiver can tell delete taps
                        // apart by view.
                        mOnItemClickListener.onItemClick(v, position, getItem(position));
                    }
                }
            });
            // Opens DynamicsDetailActivity with the post id and author id under the keys "id" and
            // "user_id", using request code 1001. m_Context is cast to Activity, so it must be
            // one.
            RecyclerMarginClickHelper.setOnMarginClickListener(recyclerView, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //跳转到动态详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putString("user_id", item.getUser_id());
                    MyApplication.openActivityForResult((Activity) m_Context, DynamicsDetailActivity.class, bundle, 1001);
                }
            });

        }
    }
}
