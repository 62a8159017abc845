/*
 * Loads the type-10 complaint reasons into a single-choice list, with the instruction text, as
 * soon as the screen starts. Tapping a row marks it and remembers its id. Submit checks that a
 * reason was picked and text was entered, then posts the reason id, the complaint type and the
 * text, and closes on success.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.ComplainAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ReportBean;
import com.ixvera.partypark.http.BaseOkHttpClient;

/**
 * Complaints and suggestions to the platform: a reason from COMPLAIN_TYPE and a text, sent to
 * COMPLAIN. Type 10 is the complaint, as 20 is the report in ReportActivity.
 */
public class ComplainActivity extends BaseActivity {
    @BindView(R.id.tv_instruct)
    TextView tvInstruct;
    @BindView(R.id.rcl_complain)
    RecyclerView rclComplain;
    @BindView(R.id.et_content)
    EditText etContent;
    private ComplainAdapter complainAdapter;
    /**
     * Null until a row is tapped; the submit check relies on that.
     */
    private String reasonId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.complain_suggest_txt);
    }

    @Override
    protected void initData() {
        rclComplain.setLayoutManager(new LinearLayoutManager(mContext));
        complainAdapter = new ComplainAdapter(mContext);
        rclComplain.setAdapter(complainAdapter);
        complainAdapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<ReportBean.ListBean>() {
            @Override
            public void onItemClick(View view, int position, ReportBean.ListBean data) {
                complainAdapter.singleChoose(position);
                reasonId = data.getId();
            }

            @Override
            public void onItemLongClick(View view, int position, ReportBean.ListBean data) {
            }
        });
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COMPLAIN_TYPE)
                .addParam("type", 10)
                .post().build().enqueue(mContext, new ToastCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                ReportBean reportBean = JSONUtils.jsonString2Bean(data, ReportBean.class);
                // A reply that does not parse leaves the list empty. No reason can then be chosen,
                // so submit keeps asking for one.
                if (reportBean == null) {
                    return;
                }
                tvInstruct.setText(reportBean.getText());
                complainAdapter.refreshList(reportBean.getList());
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Trimmed, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        // The reason is checked before the text, so when both are missing only the choose prompt
        // shows.
        if (reasonId == null) {
            toast(R.string.ple_choose);
            return;
        }
        if (content.isEmpty()) {
            toast(R.string.content_not_null);
            return;
        }
        // type carries the chosen reason id, while complaint_type holds the fixed 10 that was also
        // used to load the reasons.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COMPLAIN)
                .addParam("type", reasonId)
                .addParam("complaint_type", 10)
                .addParam("body", content)
                .post().build().enqueue(mContext, new ToastCallBack() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                finish();
            }
        });
    }
}
