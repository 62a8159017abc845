/*
 * Shows one activity post (a "dynamic") in detail and lets the viewer like it, sign up, comment,
 * unlock the contact, report or block the author, or delete their own post. Every action goes
 * through BaseOkHttpClient or RequestUtils, and most success callbacks call getData again. getData
 * runs on every onResume and fetches the post by the id taken from the intent. Its callback parses
 * the reply into the shared item field and calls setData, which fills all views and re-attaches
 * the click listeners. Listeners that read item directly therefore always see the latest loaded
 * post.
 */
package com.ixvera.partypark.ui.dynamics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.DynamicsPicAdapter;
import com.ixvera.partypark.adapter.SignUpAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.DynamicsDetailBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.pop.InputCommentsPop;
import com.ixvera.partypark.pop.LookLadyPop;
import com.ixvera.partypark.pop.ReportPopup;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.mine.activity.EventActivity;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vansz.universalimageloader.UniversalImageLoader;

import java.io.IOException;

import okhttp3.Call;

public class ActDetailActivity extends BaseActivity {

    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_comments)
    TextView tv_comments;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_expect_object)
    TextView tv_expect_object;
    @BindView(R.id.iv_header)
    RoundedImageView iv_header;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_operate)
    ImageView iv_operate;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.tv_timestamp)
    TextView tv_timestamp;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.rv_sign)
    RecyclerView rv_sign;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.ll_content_txt)
    LinearLayout ll_content_txt;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_rainbow)
    ImageView iv_rainbow;

    @BindView(R.id.ll_theme)
    LinearLayout ll_theme;//主题
    @BindView(R.id.tv_theme)
    TextView tv_theme;//主题

    /**
     * Post id read from the intent in initData; used by getData, likes and comments.
     */
    private String id;
    private DynamicsPicAdapter myAdapter;
    private SignUpAdapter signUpAdapter;
    /**
     * Id of the signed-in user. It is compared with the post's user_id to tell the author's own
     * view from a visitor's.
     */
    private String uId;
    /**
     * Last post parsed by DynamicsAgreeBaseCallBack. It stays null until the first successful
     * load, so handlers that can fire earlier must check it.
     */
    private DynamicsDetailBean item;

    @Override
    protected String getActTitle() {
        return getString(R.string.act_detail);
    }

    @Override
    protected void initData() {
        id = this.getIntent().getStringExtra("id");
        uId = MyApplication.mPreferenceProvider.getUId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the page each time it comes back to the front, for example
        // after real-person auth or the report screen.
        getData();
    }

    @Override
    public void initAdapter() {
        // Extra horizontal space left over by a 344dp layout, split over the three gaps of a
        // four-column grid. For example, a 1080px screen at density 3 gives 1080 - 1032 = 48px, so
        // each gap is 16px, which is passed to Util.addGrid converted back to dp.
        int space = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 344)) / 3;
        rv_pic.setLayoutManager(new GridLayoutManager(mContext, 4));
        Util.addGrid(mContext, rv_pic, R.color.transparent, 10, ScreenUtils.px2dip(mContext, space));
        myAdapter = new DynamicsPicAdapter(mContext);
        rv_pic.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new StringOnItemClickListener());

        initCommentAdapter();

    }

    private void initCommentAdapter() {
        rv_sign.setLayoutManager(new LinearLayoutManager(mContext));
        Util.addVertical(mContext, rv_sign, R.color.white_10, 0.5f);
        signUpAdapter = new SignUpAdapter(mContext);
        rv_sign.setAdapter(signUpAdapter);
    }

    /**
     * GET of the post detail by id. Only DynamicsAgreeBaseCallBack.onSuccess changes the UI;
     * errors leave the current views as they are.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DYNAMICS_DETAIL)
                .addParam("id", id)
                .get()
                .build().enqueue(mContext, new DynamicsAgreeBaseCallBack());
    }

    /**
     * Binds every view from item and sets the click listeners again. It must run only after item
     * is non-null. Calling it on each reload replaces the earlier listeners instead of stacking
     * them.
     */
    @SuppressLint("SetTextI18n")
    private void setData() {
        // The real contact is shown to the author, to VIP users, or when is_by is 1; everyone else
        // sees a masked value. An empty contact leaves only the label.
        if (uId.equals(item.getUser_id())) {
            tv_connect.setText("联系方式： " + (!TextUtils.isEmpty(item.getContact_details()) ? item.getContact_details() : ""));
        } else if (Util.isVip()) {
            tv_connect.setText("联系方式： " + (!TextUtils.isEmpty(item.getContact_details()) ? item.getContact_details() : ""));
        } else if (item.getIs_by() == 1) {
            tv_connect.setText("联系方式： " + (!TextUtils.isEmpty(item.getContact_details()) ? item.getContact_details() : ""));
        } else {
            tv_connect.setText("联系方式： ***********");
        }


        ll_theme.setVisibility(TextUtils.isEmpty(item.getTheme()) ? View.GONE : View.VISIBLE);
        tv_theme.setText(item.getTheme());

        // For the author's own post the rainbow icon follows the embedded user's sex_orientation;
        // for others it follows the post's own sex field. Either way it shows only for values 3 or
        // 4.
        if (item.getUser_id().equals(MyApplication.mPreferenceProvider.getUId())) {
            iv_rainbow.setVisibility(item.getUser().getSex_orientation() == 3 || item.getUser().getSex_orientation() == 4 ? View.VISIBLE : View.GONE);
        } else {
            iv_rainbow.setVisibility(item.getSex() == 3 || item.getSex() == 4 ? View.VISIBLE : View.GONE);
        }

        iv_vip.setVisibility(Util.isCurrentUserVip(item.getUser().getVip_last_time()) ? View.VISIBLE : View.GONE);

        ll_content_txt.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);

        tv_content.setText(item.getDescription());
        iv_sex.setImageResource(item.getUser().getSex() == 1 ? R.mipmap.male_icon_small : R.mipmap.sex_girl);
        ImageUtils.getPic(item.getUser().getHead_img(), iv_header, mContext, R.mipmap.banner_default);
        tv_name.setText(item.getUser().getUser_nickname());

        // The report menu and the delete icon exclude each other: the author gets delete, visitors
        // get report/block.
        iv_operate.setVisibility(uId.equals(item.getUser_id()) ? View.GONE : View.VISIBLE);
        iv_del.setVisibility(uId.equals(item.getUser_id()) ? View.VISIBLE : View.GONE);

        int isRealPerson = item.getUser().getIs_real_person();
        int isGod = item.getUser().getIs_god();

        // The icon is chosen from is_like. setOnClick treats 20 as the state in which a tap sends
        // a like, so 20 shows click_great.
        if (item.getIs_like() != 20) {
            Util.setTextLiftIcon(mContext, R.mipmap.agree_icon_confirm, tv_agree, 10);
        } else {
            Util.setTextLiftIcon(mContext, R.mipmap.click_great, tv_agree, 10);
        }

        // God status takes priority over real-person status when choosing the badge, so a user
        // flagged as both shows only the god label.
        if (isGod == 1) {
            tv_label.setBackgroundResource(R.drawable.god_bg_shape);
            tv_label.setText(mContext.getString(R.string.god_txt));
            tv_label.setVisibility(View.VISIBLE);
        } else if (isRealPerson == 1) {
            tv_label.setBackgroundResource(R.drawable.real_person_bg_shape);
            tv_label.setText(mContext.getString(R.string.real_person_txt));
            tv_label.setVisibility(View.VISIBLE);
        } else {
            tv_label.setVisibility(View.GONE);
        }
        if(item.getIs_comment()==1){
            tv_comments.setText(item.getComment_count());
        }else {
            tv_comments.setText(R.string.already_close);
        }
        tv_timestamp.setText(item.getCreate_time());
        tv_agree.setText(item.getZan_count());
        tv_comments.setText(item.getComment_count());
        myAdapter.refreshList(item.getImages());
        tv_tag.setText(item.getCate_name());
        tv_date.setText(item.getTime());
        // Shows the label with the count appended in brackets, e.g. a count of 3 gives label +
        // "(3)".
        tvApply.setText(mContext.getString(R.string.sign_up_num) + "(" + item.getSign_up_num() + ")");

        // Starts from the prefix string and appends the class names joined by "/". For names A, B
        // and C the result is prefix + "A/B/C". If Util.noEmpty rejects the list, only the prefix
        // is shown.
        String expect_object = mContext.getResources().getString(R.string.expect_object_1);
        if (Util.noEmpty(item.getClassX())) {
            for (int i = 0; i < item.getClassX().size(); i++) {
                if (i != item.getClassX().size() - 1) {
                    expect_object = expect_object + item.getClassX().get(i).getName() + "/";
                } else {
                    expect_object = expect_object + item.getClassX().get(i).getName();
                }
            }
        }
        tv_expect_object.setText(expect_object);
        signUpAdapter.refreshList(item.getSign_up());
        // This check runs after the unconditional set above, so it decides what tv_comments
        // finally shows: the count when comments are open, the closed text otherwise.
        if(item.getIs_comment()==1){
            tv_comments.setText(item.getComment_count());
        }else {
            tv_comments.setText(R.string.already_close);
        }
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_sign_up of 20 means a tap submits a sign-up; any other value cancels the
                // existing one.
                if (item.getIs_sign_up() == 20) {
                    signUp();
                } else {
                    cancelSignUp();
                }
            }
        });


        tv_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_comment 2 blocks commenting outright. Otherwise the viewer must be VIP, have
                // real-person status 2, or have god status 1 before the input popup opens.
                if(item.getIs_comment()==2){
                    ToastUtils.show(ActDetailActivity.this,getString(R.string.str_comment_closed));
                }else {
                    if (!Util.isVip() && MyApplication.mPreferenceProvider.getRealPerson() != 2 && MyApplication.mPreferenceProvider.getGod() != 1) {
                        ToastUtils.show(ActDetailActivity.this, "VIP 或者已实名认证，或者颜值才可以评论哦");
                        return;
                    }
                    InputCommentsPop inputCommentsPop = new InputCommentsPop(mContext);
                    inputCommentsPop.setPopupGravity(Gravity.BOTTOM);
                    inputCommentsPop.showPopupWindow();
                    inputCommentsPop.setOnclickListener(new InputCommentsPop.OnclickListener() {
                        @Override
                        public void send(String content) {
                            sendComments(content);
                        }
                    });
                }

            }
        });

        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the system settings for the author first; SysSettingBaseCallBack then
                // decides whether to open the profile. The current item is captured as the
                // callback's model at tap time.
                RequestUtils.getSystemSetting(mContext, new SysSettingBaseCallBack(item), item.getUser_id());
            }
        });

        iv_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportPopup reportPopup = new ReportPopup(mContext);
                reportPopup.showPopupWindow(iv_operate);
                // The listener is given the author's user id, so report and block both act on the
                // author rather than on the post.
                reportPopup.setOnOperateListener(new MyOnOperateListener(item.getUser_id()));
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del(item.getId());
            }
        });
        tv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only non-VIP viewers send an unlock request; for VIP viewers the tap does
                // nothing, since setData already shows them the contact.
                if (!Util.isVip()) {
                    toUnlock(item.getUser().getId());
                }
            }
        });
    }

    /**
     * Asks for access to the author's contact. On success it reloads, so setData can reveal the
     * contact if the server now reports it as unlocked; errors are only shown as a toast.
     */
    private void toUnlock(final String id) {
        RequestUtils.applyConnect(mContext, id, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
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
     * Called from the delete icon with the post's id. On success the activity closes, because
     * there is nothing left to show.
     */
    private void del(String userId) {
        RequestUtils.del_dynamics(mContext, userId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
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
     * Blocks the given user with a POST of type 30. AddBackCallBack reloads the post on success.
     */
    private void addBlackList(String browseId) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADD_BLACK)
                .post()
                .addParam("type", 30)
                .addParam("browse_id", browseId)
                .build().enqueue(mContext, new AddBackCallBack());
    }

    private class AddBackCallBack extends BaseCallBack {
        @Override
        public void onSuccess(Object o, String msg) {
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
     * item is null until the first load completes, so taps before then are ignored instead of
     * failing on getIs_like.
     */
    @OnClick({R.id.tv_agree})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                if (item == null) break;
                if (item.getIs_like() == 20) {
                    clickAgree();
                } else {
                    cancelAgree();
                }
                break;
        }
    }

    /**
     * Like and sign-up share the same two endpoints and differ only by type: 10 for likes, 20 for
     * sign-ups.
     */
    private void clickAgree() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build().enqueue(mContext, new AgreeBaseCallBack());
    }

    private void cancelAgree() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 10)
                .addParam("dynamic_id", id)
                .post()
                .build().enqueue(mContext, new CancelAgreeBaseCallBack());
    }

    /**
     * Only users whose stored real-person status is 2 can submit directly. Others get a dialog
     * whose confirm button leads to Util.toAuth, and no sign-up is sent.
     */
    private void signUp() {
        if (MyApplication.mPreferenceProvider.getRealPerson() == 2) {
            signUpSubmit(item.getId());
        } else {
            new AlertDialog(mContext).builder().setGone().setTitle("").setMsg(getString(R.string.by_real_person_sign_up)).setNegativeButton(getString(R.string.cancel_txt), null)
                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Util.toAuth(mContext);
                        }
                    }).show();
        }
    }

    /**
     * The id parameter shadows the field; the caller passes item.getId().
     */
    private void signUpSubmit(String id) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CLICK_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", id)
                .post()
                .build().enqueue(mContext, new SignUpBaseCallBack());
    }

    /**
     * Uses item.getId() rather than the intent id, the same value signUpSubmit receives.
     */
    private void cancelSignUp() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_AGREE)
                .addParam("type", 20)
                .addParam("dynamic_id", item.getId())
                .post()
                .build().enqueue(mContext, new CancelSignUpBaseCallBack());
    }

    private class CancelSignUpBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String o, String msg) {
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

    private class SignUpBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String o, String msg) {
            // Reloads first so the button shows the new sign-up count and state, then offers to
            // jump to EventActivity.
            getData();
            new AlertDialog(mContext).builder().setGone().setTitle("").setMsg(getString(R.string.sign_up_succ)).setNegativeButton(getString(R.string.cancel_txt), null)
                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyApplication.openActivity(mContext, EventActivity.class);
                        }
                    }).show();
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class AgreeBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String s, String msg) {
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

    private class CancelAgreeBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String s, String msg) {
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
     * Handles the detail GET despite its name. A reply that fails to parse keeps the previous item
     * and views.
     */
    private class DynamicsAgreeBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String s, String msg) {
            DynamicsDetailBean bean = JSONUtils.jsonString2Bean(s, DynamicsDetailBean.class);
            if (bean == null) return;
            // item is replaced before setData so that it and all listeners read the new post.
            item = bean;
            setData();
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }


    private class StringOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<String> {
        @Override
        public void onItemClick(View itemView, int position, String model) {
            // Opens the full-screen viewer over all of the post's images, starting at the tapped
            // position.
            Transferee.getDefault(mContext).apply(
                    TransferConfig.build()
                            .setImageLoader(UniversalImageLoader.with(mContext))
                            .setSourceUrlList(item.getImages())
                            .setNowThumbnailIndex(position)
                            .create()
            ).show();

        }

        @Override
        public void onItemLongClick(View itemView, int position, String model) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_act;
    }

    /**
     * Holds the author's id captured when the menu opened, so its actions are not affected by
     * later reloads of item.
     */
    private class MyOnOperateListener implements ReportPopup.OnOperateListener {
        private final String id;

        public MyOnOperateListener(String id) {
            this.id = id;
        }

        @Override
        public void report() {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            MyApplication.openActivity(mContext, ReportActivity.class, bundle);
        }

        @Override
        public void black() {
            addBlackList(id);
        }
    }

    /**
     * POSTs the comment text for the post in id. CommentsBaseCallBack shows the server message and
     * reloads so the comment count updates.
     */
    private void sendComments(String content) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DYNAMICS_COMMENTS).post()
                .addParam("dynamic_id", id)
                .addParam("content", content)
                .build().enqueue(mContext, new CommentsBaseCallBack());
    }

    private class SysSettingBaseCallBack extends BaseCallBack<String> {
        private final DynamicsDetailBean model;

        public SysSettingBaseCallBack(DynamicsDetailBean model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String string, String msg) {
            SystemSettingBean bean = JSONUtils.jsonString2Bean(string, SystemSettingBean.class);
            if (bean == null) return;
            // When the stored sex of the current user is "1" and the author's sex is 2, the
            // LookLadyPop is shown with the settings. The profile then opens only if
            // my_view_user_num is above zero; in all other cases the profile opens directly.
            if (MyApplication.mPreferenceProvider.getSex().equals("1") && model.getUser().getSex() == 2) {
                LookLadyPop lookLadyPop = new LookLadyPop(mContext, bean);
                lookLadyPop.setPopupGravity(Gravity.CENTER);
                lookLadyPop.showPopupWindow();
                if (bean.getMy_view_user_num() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", model.getUser_id());
                    // lat and lon are turned into strings by string concatenation, because
                    // UserMainActivity receives them as string extras.
                    bundle.putString("lat", model.getLat() + "");
                    bundle.putString("lon", model.getLon() + "");
                    MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getUser_id());
                bundle.putString("lat", model.getLat() + "");
                bundle.putString("lon", model.getLon() + "");
                MyApplication.openActivity(mContext, UserMainActivity.class, bundle);
            }
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class CommentsBaseCallBack extends BaseCallBack {
        @Override
        public void onSuccess(Object o, String msg) {
            // The server message is shown on success as well as on error, and the reload then
            // updates the comment count.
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

}
