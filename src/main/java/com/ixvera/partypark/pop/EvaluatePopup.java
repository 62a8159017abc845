/*
 * Shows a three-column grid of comment tags for a user, lets the viewer pick tags and posts the
 * picks to the comment endpoint. The constructor fills the grid from the given list and switches
 * to a read-only view when the id is empty. Item clicks toggle the selector flag on beans from
 * that same list and mirror the choice in selectTag. getTag joins selectTag into the tag_id
 * parameter that submit sends. A successful response shows the server message and closes the
 * popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.EvaluateAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.CommentListBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class EvaluatePopup extends BasePopupWindow implements View.OnClickListener  {

    private final RecyclerView rclEvaluate;
    private final Context ctx;
    private final ImageView ivClose;
    private final TextView tv_report;
    private final EvaluateAdapter adapter;
    private final Button btnAnonymity;
    /**
     * Beans picked by the viewer, in tap order; the item click listener keeps this list in step
     * with each bean's selector flag, and only getTag reads it.
     */
    private final List<CommentListBean> selectTag = new ArrayList<>();
    private final List<CommentListBean> commentListBeans;
    private final String id;
    private final TextView tv_title;

    /**
     * id       用户id
     */
    public EvaluatePopup(Context context, int sex, List<CommentListBean> commentListBeans, String id) {
        super(context);

        this.id = id;
        this.ctx = context;
        this.commentListBeans = commentListBeans;
        rclEvaluate = findViewById(R.id.rcl_evaluate);
        btnAnonymity = findViewById(R.id.btn_anonymity);
        ivClose = findViewById(R.id.iv_close);
        tv_report = findViewById(R.id.tv_report);
        tv_title = findViewById(R.id.tv_title);

        // The title is the sex-dependent prefix plus the true-comments text; the self-view branch
        // below overwrites it.
        tv_title.setText(Util.getSexText(context,sex) + context.getString(R.string.true_comments));
        // Besides hiding both actions here, an empty id also makes item clicks do nothing, so no
        // tag can be selected.
        if(TextUtils.isEmpty(id)){
            //自己查看自己    无举报无提交
            tv_report.setVisibility(View.GONE);
            btnAnonymity.setVisibility(View.GONE);
            tv_title.setText(context.getString(R.string.you_true_comments));
        }

        setViewClickListener(this, btnAnonymity, ivClose,tv_report);
        rclEvaluate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        Util.addGrid(context, rclEvaluate, R.color.transparent,0, 27);
        adapter = new EvaluateAdapter(getContext());
        rclEvaluate.setAdapter(adapter);
        // The same bean list goes to the adapter; clicks later change those beans and call
        // notifyDataSetChanged to redraw them.
        adapter.refreshList(commentListBeans);
        adapter.setOnItemClickListener(new CommentListBeanOnItemClickListener());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.evaluate_popup);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_anonymity:
                submit();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_report:
                //举报
                Bundle bundle = new Bundle();
                // The report screen receives the viewed user's id under the key id.
                bundle.putString("id",id);
                MyApplication.openActivity(getContext(),ReportActivity.class,bundle);
                break;
        }
    }

    private void submit() {
        // Builds a comma string of every bean's is_comment value. For example, values 0 and 1 give
        // "0,1,", which contains "1", so submit stops with a toast. All zeros, such as "0,0,", go
        // on to the tag check.
        String isComment = "";
        for (int i = 0; i < commentListBeans.size(); i++) {
            isComment = isComment + commentListBeans.get(i).getIs_comment() + ",";
        }
        if (isComment.contains("1")) {
            ToastUtils.show(getContext(), ctx.getString(R.string.ple_choose_comment_tag1));
            return;
        }
        String tag = getTag();
        if (TextUtils.isEmpty(tag)) {
            ToastUtils.show(ctx, ctx.getString(R.string.ple_choose_comment_tag));
            return;
        }

        // Posts class_id as the viewed user's id and tag_id as the joined selection, without a
        // loading dialog; StringBaseCallBack handles the outcome.
        BaseOkHttpClient
                .newBuilder()
                .url(NetUrlUtils.COMMENT_PERSON)
                .post()
                .addParam("class_id", id)
                .addParam("tag_id", tag)
                .build()
                .enqueueNoDialog(getContext(), new StringBaseCallBack());
    }

    /**
     * Joins the selected ids with commas and no trailing comma, e.g. ids 3 then 7 give "3,7"; with
     * nothing selected it returns an empty string, which submit treats as no choice.
     */
    private String getTag() {
        String tagId = "";
        if (Util.isEmpty(selectTag)) {
            return tagId;
        }
        for (int i = 0; i < selectTag.size(); i++) {
            if (i != selectTag.size() - 1) {
                tagId = tagId + selectTag.get(i).getId() + ",";
            } else {
                tagId = tagId + selectTag.get(i).getId();
            }
        }
        return tagId;
    }

    private class CommentListBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<CommentListBean> {
        @Override
        public void onItemClick(View view, int position, CommentListBean o) {
            if(TextUtils.isEmpty(id)){
                //自己查看自己
                return;
            }
            // The bean is read by position from the constructor's list, not from the passed item;
            // only beans whose is_comment is 0 toggle, and taps on others are ignored.
            CommentListBean bean = commentListBeans.get(position);
            if (bean.getIs_comment() == 0) {
                if (bean.isSelector()) {
                    bean.setSelector(false);
                    selectTag.remove(bean);
                } else {
                    bean.setSelector(true);
                    selectTag.add(bean);
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemLongClick(View view, int position, CommentListBean o) {

        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Shows the server message and closes the popup; onError shows the message but leaves
            // the popup open.
            ToastUtils.show(EvaluatePopup.this.getContext(), msg);
            EvaluatePopup.this.dismiss();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(EvaluatePopup.this.getContext(), msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // On a network failure the popup stays open, so the user can submit again.
            ToastUtils.show(EvaluatePopup.this.getContext(), ctx.getString(R.string.toast_service_error));
        }
    }
}
