package com.ixvera.partypark.ui.msg;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.CommonAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.bean.MsgBean;
import com.ixvera.partypark.bean.TabBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.widget.LazyViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Message centre with two tabs, chat and system messages. Tab index, pager index and badge index
 * must match.
 */
public class MsgFragment extends LazyBaseFragments {

    @BindView(R.id.tl_layout)
    CommonTabLayout tlLayout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.vp_lottery)
    LazyViewPager vpLottery;

    public ChatMsgFragment chatMsgFragment;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_msg, null);
        return mRootView;
    }

    @Override
    public void initView() {
        rl_back.setVisibility(View.GONE);
        center_title.setText(R.string.msg_center);
        initTab();
    }

    @Override
    public void initData() {

    }

    private void initTab() {
        //init tab view pager
        ArrayList<LazyBaseFragments> mListFragments = new ArrayList<>();
        chatMsgFragment = new ChatMsgFragment();
        SystemMsgFragment systemMsgFragment = new SystemMsgFragment();

        // The add order fixes the pager indices. Chat is 0 and system is 1, which the tab listener
        // and setChatNum/setSysNum rely on.
        mListFragments.add(chatMsgFragment);
        mListFragments.add(systemMsgFragment);
        vpLottery.setAdapter(new CommonAdapter(getChildFragmentManager(), mListFragments));
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabBean("1", getString(R.string.chat_txt)));
        tabEntities.add(new TabBean("2", getString(R.string.sys_msg_txt)));
        tlLayout.setTabData(tabEntities);
        tlLayout.setOnTabSelectListener(new MyOnTabSelectListener());
        tlLayout.setIconVisible(false);
        // The badges exist only after setTabData, so they are styled here. Both use the same red
        // fill and no stroke.
        MsgView tab0 = tlLayout.getMsgView(0);
        MsgView tab1 = tlLayout.getMsgView(1);
        tab0.setBackgroundColor(Color.parseColor("#F73623"));
        tab1.setBackgroundColor(Color.parseColor("#F73623"));
        tab0.setStrokeWidth(0);
        tab1.setStrokeWidth(0);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system-message count is refetched on every resume so the badge tracks reads made
        // elsewhere.
        getData();
    }

    public void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INSTATION_MESSAGE).get().build().enqueue(mContext, new StringBaseCallBack());
    }

    /**
     * Sums the new-message counts, with entries lacking new_msg counting as zero, e.g. 3 + none +
     * 2 → 5. The host activity must be MainActivity.
     */
    private void getMsgAll(List<MsgBean> dataBeans) {
        int number = 0;
        for (MsgBean item : dataBeans) {
            if (item.getNew_msg()!=null){
                number += item.getNew_msg().getCount();
            }
        }
        ((MainActivity) getActivity()).setSysNum(number);
    }

    public void setChatNum(int number) {
        // The view may not be bound yet or may already be unbound, so early or late calls are
        // ignored.
        if (tlLayout == null) {
            return;
        }
        // Zero or negative counts hide the badge instead of showing a number.
        if (number > 0) {
            tlLayout.showMsg(0, number);
        } else {
            tlLayout.hideMsg(0);
        }
    }

    public void setSysNum(int number) {
        if (tlLayout == null) {
            return;
        }
        if (number > 0) {
            tlLayout.showMsg(1, number);
        } else {
            tlLayout.hideMsg(1);
        }
    }

    private class MyOnTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            switch (position) {
                case 0:
                    vpLottery.setCurrentItem(0);
                    break;
                case 1:
                    vpLottery.setCurrentItem(1);
                    break;
                default:
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String json, String msg) {
            List<MsgBean> dataBeans = JSONUtils.jsonString2Beans(json, MsgBean.class);
            getMsgAll(dataBeans);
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
}
