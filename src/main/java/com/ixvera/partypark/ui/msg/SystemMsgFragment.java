package com.ixvera.partypark.ui.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.MsgListAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.MsgBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.ui.home.MsgDetailActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Shows the message categories with their unread counts and opens the matching list screen on tap.
 */
public class SystemMsgFragment extends LazyBaseFragments {

    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    private MsgListAdapter myAdapter;
    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not applied here.
        View view = inflater.inflate(R.layout.fragment_system_msg, null);
        return view;
    }
    @Override
    public void initView() {
        // 初始化Adapter
        initAdapter();
    }
    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        rvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rvMsg.setAdapter(myAdapter = new MsgListAdapter(mContext));
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume so the list and unread badge reflect messages read on the pages
        // this one opens.
        getData();
    }

    @Override
    public void initData() {

    }
    public void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INSTATION_MESSAGE).get()
                .build().enqueue(mContext, new StringBaseCallBack());
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }


    private class MyOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<MsgBean> {
        @Override
        public void onItemClick(View view, int position, MsgBean data) {
            // Type 1 opens the detail page; every other type opens SystemClassesActivity, which
            // reads the "title" and "type" extras set here.
            if (data.getMsg_type()==1){
                Bundle bundle = new Bundle();
                bundle.putInt("type", data.getMsg_type());
                MyApplication.openActivity(mContext, MsgDetailActivity.class, bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("title", data.getName());
                bundle.putInt("type", data.getMsg_type());
                MyApplication.openActivity(mContext, SystemClassesActivity.class, bundle);
            }


        }

        @Override
        public void onItemLongClick(View view, int position, MsgBean data) {

        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            List<MsgBean> msgBeans = JSONUtils.jsonString2Beans(data, MsgBean.class);
            myAdapter.refreshList(msgBeans);
            getMsgAll(msgBeans);

        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
        }
    }

    /**
     * Sums the unread counts of all categories and skips those without new_msg, e.g. counts 2,
     * none and 5 give 7. The host activity must be MainActivity, or the cast throws.
     */
    private void getMsgAll(List<MsgBean> msgBeans) {
        int count=0;
        for (MsgBean msgBean : msgBeans) {
            if (msgBean.getNew_msg()!=null){
                count+=msgBean.getNew_msg().getCount();
            }
        }
        ((MainActivity)getActivity()).setSysNum(count);
    }
}
