/*
 * Binds ActivityListBean.DataBean entries to rows inflated from dynamics_classes_item, each
 * holding a nested four-column picture grid backed by DynamicsPicAdapter. The adapter computes one
 * grid padding from the screen width, and each MyHolder builds its grid once in its constructor
 * and refreshes it on every bind in setContent. setContent sets text, icons and visibility from
 * the item and the current user id in MyApplication.mPreferenceProvider. Most taps go to the
 * shared mOnItemClickListener. Picture taps open a Transferee viewer, and taps the margin helper
 * reports on the grid open ActDetailActivity.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.ActivityListBean;
import com.ixvera.partypark.ui.dynamics.ActDetailActivity;
import com.ixvera.partypark.utils.RecyclerMarginClickHelper;
import com.ixvera.partypark.utils.Util;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vansz.universalimageloader.UniversalImageLoader;

/**
 * 动态列表-派对
 */
public class DynamicsClassAdapter extends AFinalRecyclerViewAdapter<ActivityListBean.DataBean> {

    /**
     * Pixel spacing shared by every row's picture grid: one third of the screen width left over
     * after 344dp.
     */
    private int padding;

    public DynamicsClassAdapter(Activity activity) {
        super(activity);
        // Example: a 1080px-wide screen at density 3 turns 344dp into 1032px, so padding = (1080 -
        // 1032) / 3 = 16px. Integer division truncates, and a screen narrower than 344dp gives a
        // negative value.
        padding = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity,344)) / 3;
    }


    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.dynamics_classes_item, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The base bind runs first. The cast that follows holds because onCreateCustomerViewHolder
        // only ever returns MyHolder.
        super.onBindCustomerViewHolder(holder, position);
        ((MyHolder) holder).setContent(position, getItem(position));
    }

    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.rv_pic)
        RecyclerView rv_pic;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.iv_header)
        RoundedImageView iv_header;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_label)
        TextView tv_label;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_expect_object)
        TextView tv_expect_object;
        @BindView(R.id.tv_agree)
        TextView tv_agree;
        @BindView(R.id.tv_comments)
        TextView tv_comments;
        @BindView(R.id.iv_operate)
        ImageView iv_operate;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.ll_content_txt)
        LinearLayout ll_content_txt;
        @BindView(R.id.iv_rainbow)
        ImageView iv_rainbow;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.ll_theme)
        LinearLayout ll_theme;
        @BindView(R.id.tv_theme)
        TextView tv_theme;
        @BindView(R.id.iv_del)
        ImageView iv_del;
        /**
         * Created once per holder and reused as the holder is recycled. Each setContent call
         * replaces its list and its click listener.
         */
        private DynamicsPicAdapter myAdapter;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initAdapter();
        }

        private void initAdapter() {
            rv_pic.setLayoutManager(new GridLayoutManager(m_Context, 4));
            // The px padding is converted back to dp here, so in the 16px example at density 3
            // about 5 is passed to Util.addGrid along with 10. Doing this in the constructor, not
            // in setContent, keeps a recycled holder from repeating the grid setup on every
            // rebind.
            Util.addGrid(m_Context, rv_pic, R.color.transparent, 10, ScreenUtils.px2dip(m_Activity, padding));
            rv_pic.setAdapter(myAdapter = new DynamicsPicAdapter(m_Context));
        }


        /**
         * Runs on every bind, including for recycled holders, so each view state needs a value on
         * both branches. The listeners created here capture this call's position and item and
         * replace those from the previous bind.
         */
        public void setContent(int position, ActivityListBean.DataBean item) {
            ll_theme.setVisibility(TextUtils.isEmpty(item.getTheme()) ? View.GONE : View.VISIBLE);
            tv_theme.setText(item.getTheme());
            // On the current user's own post the rainbow icon follows the nested user's
            // sex_orientation. On other posts it follows the item's sex field. In both cases it
            // shows only for the values 3 or 4.
            if (item.getUser_id().equals(MyApplication.mPreferenceProvider.getUId())) {
                iv_rainbow.setVisibility(item.getUser().getSex_orientation() == 3 || item.getUser().getSex_orientation() == 4 ? View.VISIBLE : View.GONE);
            }else {
                iv_rainbow.setVisibility(item.getSex() == 3 || item.getSex() == 4 ? View.VISIBLE : View.GONE);
            }
            iv_vip.setVisibility(Util.isCurrentUserVip(item.getUser().getVip_last_time()) ? View.VISIBLE : View.GONE);
            ll_content_txt.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
            tv_content.setText(item.getDescription());
            ImageUtils.getPic(item.getUser().getHead_img(), iv_header, m_Context, R.mipmap.banner_default);
            tv_name.setText(item.getUser().getUser_nickname());
            String uid = MyApplication.mPreferenceProvider.getUId();
            // Uses the same ownership test as above. Own posts hide iv_operate and show iv_del,
            // other posts the reverse, so exactly one of the two is visible.
            iv_operate.setVisibility(uid.equals(item.getUser_id()) ? View.GONE : View.VISIBLE);
            iv_del.setVisibility(uid.equals(item.getUser_id()) ? View.VISIBLE : View.GONE);
            int is_real_person = item.getUser().getIs_real_person();
            int is_god = item.getUser().getIs_god();
            // Any is_like other than 20 gets agree_icon_confirm; only 20 gets click_great.
            if (item.getIs_like() != 20){
                Util.setTextLiftIcon(m_Context,R.mipmap.agree_icon_confirm,tv_agree,10);
            }else {
                Util.setTextLiftIcon(m_Context,R.mipmap.click_great,tv_agree,10);
            }
            iv_sex.setImageResource(item.getUser().getSex() == 1 ? R.mipmap.male_icon_small : R.mipmap.sex_girl);
            // is_god wins: a user with both flags at 1 gets only the god label. When neither flag
            // is 1 the label is hidden.
            if (is_god == 1) {
                tv_label.setBackgroundResource(R.drawable.god_bg_shape);
                tv_label.setText(m_Context.getString(R.string.god_txt));
                tv_label.setVisibility(View.VISIBLE);
            } else if (is_real_person == 1) {
                tv_label.setBackgroundResource(R.drawable.real_person_bg_shape);
                tv_label.setText(m_Context.getString(R.string.real_person_txt));
                tv_label.setVisibility(View.VISIBLE);
            } else {
                tv_label.setVisibility(View.GONE);
            }

            // Shows the count only when is_comment is 1; any other value shows the already_close
            // string.
            if (item.getIs_comment() == 1) {
                tv_comments.setText(item.getComment_count());
            } else {
                tv_comments.setText(R.string.already_close);
            }


            tv_timestamp.setText(item.getCreate_time());
            tv_agree.setText(item.getZan_count());
            // Pushes this item's image list into the holder's DynamicsPicAdapter, replacing the
            // images of whatever row was bound before.
            myAdapter.refreshList(item.getImages());
            tv_tag.setText(item.getCate_name());
            tv_date.setText(item.getTime());
            // Example: a sign_up_num of 5 gives the sign_up_num string followed by "(5)".
            tvApply.setText(m_Context.getString(R.string.sign_up_num) + "(" + item.getSign_up_num() + ")");

           // Joins the class names with "/" and no trailing separator, so names A, B, C give
           // "A/B/C". When Util.noEmpty rejects the list, only the expect_object_1 prefix is
           // shown.
           if (Util.noEmpty(item.getClassX())){
               String itemCode = "";
               for (int i = 0; i < item.getClassX().size();i++){
                   if (i != item.getClassX().size() - 1){
                       itemCode = itemCode + item.getClassX().get(i).getName() + "/";
                   }else {
                       itemCode = itemCode + item.getClassX().get(i).getName() ;
                   }
               }
               Log.d("----log----", itemCode + "-------");
               tv_expect_object.setText(m_Context.getResources().getString(R.string.expect_object_1) + itemCode);
           }else {
               tv_expect_object.setText(m_Context.getResources().getString(R.string.expect_object_1));
           }


            // The apply, comment, agree, header, operate and delete taps all reach the same
            // mOnItemClickListener with this row's position and item. The listener tells them
            // apart by the view it receives.
            tvApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, item);
                    }
                }
            });

            tv_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, item);
                    }
                }
            });
            // Here position is the tapped image's index within item.getImages(), hiding the row
            // position. It becomes the viewer's starting thumbnail.
            myAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, int position, String bean) {
                    // Builds a new config on each tap. It loads this item's image list through
                    // UniversalImageLoader and opens at the tapped index.
                    Transferee transferee = Transferee.getDefault(m_Activity);
                    TransferConfig config = TransferConfig.build()
                            .setImageLoader(UniversalImageLoader.with(m_Activity))
                            .setSourceUrlList(item.getImages())
                            .setNowThumbnailIndex(position)
                            .create();
                    transferee.apply(config).show();
                }

                @Override
                public void onItemLongClick(View view, int position, String bean) {

                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(tv_agree, position, item);
                    }
                }
            });
            iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(iv_header, position, item);
                    }
                }
            });
            iv_operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(iv_operate, position, item);
                    }
                }
            });
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, item);
                    }
                }
            });

            // When RecyclerMarginClickHelper reports a click on the picture grid, opens
            // ActDetailActivity with this item's id under the key "id".
            RecyclerMarginClickHelper.setOnMarginClickListener(rv_pic, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    MyApplication.openActivity(m_Context, ActDetailActivity.class,bundle);
                }
            });
        }
    }
}
