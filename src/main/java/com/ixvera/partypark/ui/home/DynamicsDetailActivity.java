/*
 * Shows one dynamic (post) fetched by the "id" intent extra, reloading it on every resume and
 * after each successful like, unlike, comment, block or connect request, so the views follow the
 * server's latest reply. getData sends the request, DynamicsAgreeBaseCallBack parses the reply
 * into the shared bean field and passes it to setData. setData fills the views, replaces every
 * click listener so each captures the newest item, and flattens comments into the comment list.
 * setData relies on myAdapter and dynamicCommentAdapter, which initAdapter creates.
 */
package com.ixvera.partypark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.DynamicCommentAdapter;
import com.ixvera.partypark.adapter.DynamicsPicAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.DynamicsDetailBean;
import com.ixvera.partypark.bean.ITypeItem;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.InputCommentsPop;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.pop.ReportPopup;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.utils.CoustomPhotoActivity;
import com.ixvera.partypark.utils.GridItemDecoration;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * describe： 动态详情
 */

public class DynamicsDetailActivity extends BaseActivity {

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    /**
     * Opens the report/block popup; setData shows it only for dynamics written by someone other
     * than the current user.
     */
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
    TextView tv_timestamp;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_agree)
    TextView tv_agree;

    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.fl_video)
    FrameLayout fl_video;

    @BindView(R.id.iv_cover)
    RoundedImageView iv_cover;

    @BindView(R.id.iv_rainbow)
    ImageView iv_rainbow;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    /**
     * Delete button; setData shows it only on the current user's own dynamic, the reverse of
     * iv_operate.
     */
    @BindView(R.id.iv_del)
    ImageView iv_del;
    /**
     * setData always hides this view; its click handler sends a connect request only for non-VIP
     * users.
     */
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    private DynamicsPicAdapter myAdapter;
    /**
     * Gap in pixels between picture cells: screen width minus 344dp, split over the 3 gaps between
     * 4 columns. For example, on a 1080px-wide screen where dip2px(344) gives 1032, the gap is
     * (1080 - 1032) / 3 = 16.
     */
    private int padding;
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;

    /**
     * Dynamic id, sent with the detail request and with both kinds of comment request.
     */
    private String id;
    /**
     * Current user's id, read once in initData; the comment-row click handler compares it with the
     * author to allow replies.
     */
    private String uId;
    /**
     * Last successfully parsed detail; null until the first fetch parses, and kept when a later
     * parse fails.
     */
    private DynamicsDetailBean bean;
    private DynamicCommentAdapter dynamicCommentAdapter;

    @Override
    protected String getActTitle() {
        return getString(R.string.dynamics_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_dynamics;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        uId = MyApplication.mPreferenceProvider.getUId();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initData reloads the detail each time the screen comes back
        // to the foreground, for example after the photo viewer or the report screen closes.
        super.onResume();

        getData();
    }

    private void getData() {
        // GET with the dynamic id; the reply is parsed and shown by DynamicsAgreeBaseCallBack.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DYNAMICS_DETAIL)
                .addParam("id", id)
                .get()
                .build()
                .enqueue(mContext, new DynamicsAgreeBaseCallBack());
    }


    @Override
    public void initAdapter() {
        // A negative result is possible on screens narrower than 344dp, which would give a
        // negative divider height.
        padding = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 344)) / 3;
        rv_pic.setLayoutManager(new GridLayoutManager(mContext, 4));
        GridItemDecoration decoration = new GridItemDecoration(1);
        // Transparent divider, so the decoration only adds spacing, sized by padding.
        decoration.dividerColor(mContext.getResources().getColor(R.color.transparent));
        decoration.dividerHeight(padding);
        rv_pic.addItemDecoration(decoration);
        myAdapter = new DynamicsPicAdapter(mContext);
        rv_pic.setAdapter(myAdapter);

        mRvComments.setLayoutManager(new LinearLayoutManager(this));
        dynamicCommentAdapter = new DynamicCommentAdapter(this);
        mRvComments.setAdapter(dynamicCommentAdapter);
        // Only the dynamic's author can reply, and only to a top-level comment (type 0) that has
        // no reply yet; other users' clicks and clicks on reply rows do nothing.
        dynamicCommentAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ITypeItem>() {
            @Override
            public void onItemClick(View itemView, int position, ITypeItem item) {
                if (item == null) {
                    return;
                }
                // bean is set here because the list only gets items inside setData, which runs
                // after bean is assigned.
                if (!TextUtils.equals(bean.getUser_id(), uId)) {
                    return;
                }
                if (item.getType() == 0) {
                    // The cast relies on rows of type 0 being CommentBean objects, as added by
                    // setData.
                    DynamicsDetailBean.CommentBean commentBean = (DynamicsDetailBean.CommentBean) item;
                    // A comment with any reply is not opened again; the host gets one reply per
                    // comment.
                    if (commentBean.getReply() != null && commentBean.getReply().size() > 0) {
                        toast("已回复");
                        return;
                    }
                    // A non-null comment id makes the popup send a reply instead of a top-level
                    // comment.
                    showCommentPop(commentBean.getId());
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position, ITypeItem data) {

            }
        });
    }

    private void setData(DynamicsDetailBean item) {
        // This local copy shadows the field and is re-read from preferences on every refresh; the
        // listeners created below use it.
        String uId = MyApplication.mPreferenceProvider.getUId();
        // Images win over video: the video frame shows only when there are no images and a video
        // URL is present, otherwise both media views are hidden.
        if (Util.noEmpty(item.getImages())) {
            rv_pic.setVisibility(View.VISIBLE);
            fl_video.setVisibility(View.GONE);
        } else {
            rv_pic.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getVideo_url())) {
                fl_video.setVisibility(View.GONE);
            } else {
                this.fl_video.setVisibility(View.VISIBLE);
                ImageUtils.getPic(item.getVideo_image(), iv_cover, mContext, R.mipmap.banner_default);
            }
        }

        // For the user's own dynamic the rainbow icon follows the nested user's sex_orientation;
        // for others it follows the item's sex field. Either way, a value of 3 or 4 shows it.
        if (item.getUser_id().equals(MyApplication.mPreferenceProvider.getUId())) {
            if (item.getUser().getSex_orientation() == 3 ||
                    item.getUser().getSex_orientation() == 4) {
                iv_rainbow.setVisibility(View.VISIBLE);
            } else {
                iv_rainbow.setVisibility(View.GONE);
            }
        } else {
            if (item.getSex() == 3 ||
                    item.getSex() == 4) {
                iv_rainbow.setVisibility(View.VISIBLE);
            } else {
                iv_rainbow.setVisibility(View.GONE);
            }

        }
        iv_vip.setVisibility(Util.isCurrentUserVip(item.getUser().getVip_last_time())? View.VISIBLE:View.GONE);
        // The report menu and the delete button are mutually exclusive, chosen by whether the
        // current user wrote the dynamic.
        iv_operate.setVisibility(uId.equals(item.getUser_id()) ? View.GONE : View.VISIBLE);
        iv_del.setVisibility(uId.equals(item.getUser_id()) ? View.VISIBLE : View.GONE);

        ImageUtils.getPic(item.getUser().getHead_img(), iv_header, mContext, R.mipmap.banner_default);
        tv_name.setText(item.getUser().getUser_nickname());
        int is_real_person = item.getUser().getIs_real_person();
        int is_god = item.getUser().getIs_god();

        // is_like 20 is the state in which a tap sends a like (see the tv_agree listener below);
        // any other value shows the confirmed icon, and a tap cancels the like.
        if (item.getIs_like() != 20) {
            Util.setTextLiftIcon(mContext, R.mipmap.agree_icon_confirm, tv_agree, 10);
        } else {
            Util.setTextLiftIcon(mContext, R.mipmap.click_great, tv_agree, 10);
        }

        // The god badge takes priority: a user with both flags set to 1 shows only the god label.
        if (is_god == 1) {
            tv_label.setBackgroundResource(R.drawable.god_bg_shape);
            tv_label.setText(mContext.getString(R.string.god_txt));
            tv_label.setVisibility(View.VISIBLE);
        } else if (is_real_person == 1) {
            tv_label.setBackgroundResource(R.drawable.real_person_bg_shape);
            tv_label.setText(mContext.getString(R.string.real_person_txt));
            tv_label.setVisibility(View.VISIBLE);
        } else {
            tv_label.setVisibility(View.GONE);
        }
        tv_timestamp.setText(item.getCreate_time());
        tv_content.setText(item.getContent());
        myAdapter.refreshList(item.getImages());
        tv_agree.setText(item.getZan_count());
        // Any value other than 1 shows the closed label, while the click handler only blocks
        // commenting when the value is 2.
        if (item.getIs_comment() == 1) {
            tv_comment.setText(item.getComment_count());
        } else {
            tv_comment.setText(R.string.already_close);
        }

        // Sex 1 gets the male icon; every other value, including unset, gets the female icon.
        ivSex.setImageResource(item.getUser().getSex() == 1 ? R.mipmap.male_icon_small : R.mipmap.sex_girl);
        //举报
        iv_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap; its listener carries the author id captured
                // from this item.
                ReportPopup reportPopup = new ReportPopup(mContext);
                reportPopup.showPopupWindow(iv_operate);
                reportPopup.setOnOperateListener(new MyOnOperateListener(item.getUser_id()));
            }
        });
        //点击图片放大
        myAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, int position, String data) {

                Intent mIntent = new Intent(mContext, CoustomPhotoActivity.class);
                mIntent.putExtra(Constants.EXTRA_ENLARGE_INDEX, position);
                mIntent.putStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO, (ArrayList<String>) item.getImages());
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }

            @Override
            public void onItemLongClick(View itemView, int position, String data) {

            }
        });

        // Like and unlike both reload the detail on success, so the count and icon are redrawn
        // from the server rather than toggled locally.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (item.getIs_like() == 20) {
                    clickAgree(item.getId());
                } else {//取消点赞
                    cancelAgree(item.getId());
                }
            }
        });
        // Commenting is refused when comments are closed (2). Otherwise the author may always
        // comment, and others need VIP, real-person status 2 or god flag 1. For example, a non-VIP
        // with real-person 1 and god 0 gets the toast.
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已关闭评论
                if (item.getIs_comment() == 2) {
                    ToastUtils.show(DynamicsDetailActivity.this, getString(R.string.str_comment_closed));
                    return;
                }
                //自己的动态，或者是VIP或者是实名认证，可以评论
                if(!TextUtils.equals(uId,item.getUser_id())){

                    if(!Util.isVip() && MyApplication.mPreferenceProvider.getRealPerson() !=2 && MyApplication.mPreferenceProvider.getGod() !=1){
                        ToastUtils.show(DynamicsDetailActivity.this, "VIP 或者已实名认证，或者颜值才可以评论哦");
                        return;
                    }
                }
                //进入评论
                showCommentPop(null);
            }
        });
        //进入动态主人的界面
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // Asks for the system settings with the author's id; SysSettingBaseCallBack then
                // decides between the popup and opening the author's page.
                RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(bean), item.getUser_id());

            }
        });
        fl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //视频播放
                Bundle bundle = new Bundle();
                // item is the object passed to setData, so this is the video of the shown
                // dynamic.
                bundle.putString("videoPath", item.getVideo_url());
                MyApplication.openActivity(mContext, PictureVideoPlayActivity.class, bundle);
            }
        });

        // Deleting closes this screen on success.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item.getId());
            }
        });
        //申请连接
        tv_connect.setVisibility(View.GONE);
        tv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Util.isVip()){
                    toUnlock(item.getUser().getId());
                }

            }
        });

        // Reads the field rather than item; they are the same object because the fetch callback
        // passes bean in.
        List<DynamicsDetailBean.CommentBean> comments = bean.getComment();
        if (comments == null || comments.isEmpty()) {
            mRvComments.setVisibility(View.GONE);
        } else {
            mRvComments.setVisibility(View.VISIBLE);
            // Flattens comments so each is followed by at most its first reply. For example, A
            // with two replies and B with none give [A, A's first reply, B].
            List<ITypeItem> list = new ArrayList<>();
            for (DynamicsDetailBean.CommentBean commentBean : comments) {
                list.add(commentBean);
                if (commentBean.getReply() != null && commentBean.getReply().size() > 0) {
                    list.add((ITypeItem) commentBean.getReply().get(0));
                }
            }
            dynamicCommentAdapter.refreshList(list);
        }
    }

    /**
     * An empty or null commentId posts a top-level comment; any other value posts a reply to that
     * comment.
     */
    private void showCommentPop(String commentId) {
        InputCommentsPop inputCommentsPop = new InputCommentsPop(mContext);
        inputCommentsPop.setPopupGravity(Gravity.BOTTOM);
        inputCommentsPop.showPopupWindow();
        inputCommentsPop.setOnclickListener(new InputCommentsPop.OnclickListener() {
            @Override
            public void send(String content) {
                if(TextUtils.isEmpty(commentId)){
                    sendComments(content);

                }else{
                    //评论之中的评论
                    sendCommentsByHost(content,commentId);
                }
            }
        });

    }

    /**
     * Sends a connect request for the given user id; on success it shows the server message and
     * reloads the detail.
     */
    private void toUnlock(String id){
        RequestUtils.applyConnect(mContext, id, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                toast(msg);
                getData();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Deletes the dynamic and finishes the activity on success; errors show the server message,
     * and network failures are silent.
     */
    private void del(String id) {
        RequestUtils.del_dynamics(mContext, id, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Report/block handler bound to the author id captured when setData ran.
     */
    private class MyOnOperateListener implements ReportPopup.OnOperateListener {
        private final String userId;

        public MyOnOperateListener(String userId) {
            super();
            this.userId = userId;
        }

        @Override
        public void report() {
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            MyApplication.openActivity(mContext, ReportActivity.class, bundle);
        }

        @Override
        public void black() {
            addBlackList(userId);
        }
    }

    //取消点赞
    private void cancelAgree(String id) {
        // Uses the same type 10 and dynamic_id parameters as clickAgree, posted to the cancel URL.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build().enqueue(mContext, new CancelAgreeBaseCallBack());
    }

    /*取消点赞的回调*/
    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String result, String msg) {
            getData();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    //拉黑
    private void addBlackList(String id) {
        // Blocks the author: type 30 with the author's id as browse_id.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_BLACK).post()
                .addParam("type", 30)
                .addParam("browse_id", id)
                .build().enqueue(mContext, new AddBackCallBack());
    }

    /**
     * Reloads the detail after a successful block; errors show the server message.
     */
    private class AddBackCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object result, String msg) {
            getData();

        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }


    /**
     * A comment_id of "0" marks a top-level comment on the dynamic.
     */
    private void sendComments(String content) {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DYNAMICS_COMMENTS).post()
                .addParam("dynamic_id", id)
                .addParam("comment_id", "0")
                .addParam("content", content)
                .build()
                .enqueue(mContext, new CommentsBaseCallBack());
    }

    /**
     * Reply from the author to a comment; the comment id is sent so the server attaches it.
     */
    private void sendCommentsByHost(String content, String commentId) {

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DYNAMICS_COMMENTS).post()
                .addParam("dynamic_id", id)
                .addParam("comment_id", commentId)
                .addParam("content", content)
                .build()
                .enqueue(mContext, new CommentsBaseCallBack());
    }

    /**
     * Shared by both comment requests: it shows the server message and reloads, so the new comment
     * or reply appears in the list.
     */
    private class CommentsBaseCallBack extends BaseCallBack {
        @Override
        public void onSuccess(Object result, String msg) {
            toast(msg);
            getData();

        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Posts a like with type 10 for the given dynamic id.
     */
    private void clickAgree(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build()
                .enqueue(mContext, new AgreeBaseCallBack());
    }

    /**
     * Reloads the detail after a like; errors show the server message.
     */
    private class AgreeBaseCallBack extends BaseCallBack {

        @Override
        public void onSuccess(Object result, String msg) {
            getData();

        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Handles the detail fetch. A parse failure keeps the previous bean and skips setData, so the
     * views keep the previous data.
     */
    private class DynamicsAgreeBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String result, String msg) {
            DynamicsDetailBean detail = JSONUtils.jsonString2Bean(result, DynamicsDetailBean.class);
            if (detail == null) {
                return;
            }
            // bean is assigned before setData because setData reads bean.getComment(), and the
            // comment-row and header handlers read bean as well.
            bean = detail;
            setData(bean);
        }

        /**
         * Errors and network failures leave the screen showing the previous data, with no message.
         */
        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * Decides what tapping the author's avatar does, using the detail captured when the tap
     * happened.
     */
    private class SysSettingBaseCallBack extends BaseCallBack<String> {

        private final DynamicsDetailBean model;

        public SysSettingBaseCallBack(DynamicsDetailBean bean) {
            this.model = bean;
        }

        @Override
        public void onSuccess(String result, String msg) {

            SystemSettingBean systemSettingBean = JSONUtils.jsonString2Bean(result, SystemSettingBean.class);
            if (systemSettingBean == null) {
                return;
            }

            // When the viewer's stored sex is "1" and the author's sex is 2, the popup is shown,
            // and the author page opens only if getMy_view_user_num() is above 0. For example, a
            // count of 0 shows only the popup. Every other combination opens the page directly.
            if (MyApplication.mPreferenceProvider.getSex().equals("1")
                    && model.getUser().getSex() == 2) {
                LookLadyPop lookLadyPop = new LookLadyPop(mContext, systemSettingBean);
                lookLadyPop.setPopupGravity(Gravity.CENTER);
                lookLadyPop.showPopupWindow();
                if (systemSettingBean.getMy_view_user_num() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getUser_id());
                    MyApplication.openActivity(mContext, UserMainActivity.class, bundle);

                }

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getUser_id());
                MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
            }
        }

        /**
         * Errors and failures do nothing, so a failed settings request leaves the avatar tap with
         * no effect.
         */
        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
