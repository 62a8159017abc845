/*
 * Lets the user pick a city from a two-level country and city list loaded from the server, and
 * returns the pick to the calling screen. initData starts the request, and StringBaseCallBack
 * builds all three lists once the response arrives: countries, the chosen country's cities, and a
 * horizontal strip of chosen cities. The click listeners share the list, city, chooseCity and
 * proPos fields, flip the check flags and then refresh the adapters. The confirm button sends
 * chooseCity back with result code 1000.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ChooseCityBean;
import com.ixvera.partypark.bean.ForeignLocationBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressActivity extends BaseActivity {

    private ArrayList<ForeignLocationBean> flb;
    /**
     * Countries parsed from the server response, backing the country list; their check flags mark
     * the highlighted country.
     */
    private ArrayList<ForeignLocationBean> list = new ArrayList<>();
    /**
     * Cities of the selected country, backing the city adapter; it is cleared and refilled in
     * place, so the adapter keeps the same list object and only needs notifyDataSetChanged.
     */
    private List<ForeignLocationBean.ChildBean> city = new ArrayList<>();
    /**
     * Current selection, shown as chips and returned on confirm; each click handler clears it
     * before adding, so after any click it holds at most one entry.
     */
    private List<ChooseCityBean> chooseCity = new ArrayList<>();

    /**
     * Index of the selected country, copied into each ChooseCityBean so the chip click can find
     * the city to uncheck.
     */
    private int proPos = 0;
    private String cityJson = "";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_one_level)
    RecyclerView rvOneLevel;
    @BindView(R.id.rv_two_level)
    RecyclerView rvTwoLevel;
    @BindView(R.id.rv_three_level)
    RecyclerView rvThreeLevel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.choose_city)
    RecyclerView chooseCityRv;

    private CountryAdapter countryAdapter;
    private MyCityAdapter cityAdapter;
    private BaseQuickAdapter<ChooseCityBean, BaseViewHolder> chooseAdapter;

    @Override
    protected String getActTitle() {
        return getString(R.string.live_city);
    }

    @Override
    protected void initData() {
        // The adapters are created only in the response callback, so the three lists stay empty
        // until the request succeeds.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CITY_LIST)
                .get().build()
                .enqueue(mContext, new StringBaseCallBack());
    }

    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            // An empty response returns here before any adapter is created, leaving chooseCity
            // empty so confirm shows the toast.
            List<ForeignLocationBean> lists = JSONUtils.jsonString2Beans(data, ForeignLocationBean.class);
            list.clear();
            list.addAll(lists);
            if (Util.isEmpty(list)) {
                return;
            }
            rvTwoLevel.setLayoutManager(new LinearLayoutManager(getContext()));
            Util.addVertical(mContext, rvTwoLevel, R.color.color_white_12, 0.5f);
            countryAdapter = new CountryAdapter(R.layout.item_pop_city, list);
            rvTwoLevel.setAdapter(countryAdapter);
            countryAdapter.setOnItemClickListener(new MyOnItemClickListener());

            // Shows the first country's cities and preselects the first city (proPos is still 0),
            // so confirm has a value even if the user taps nothing.
            city.addAll(list.get(0).getChild());
            rvThreeLevel.setLayoutManager(new LinearLayoutManager(getContext()));
            Util.addVertical(mContext, rvThreeLevel, R.color.color_white_12, 0.5f);
            if (!city.isEmpty()) {
                city.get(0).setCheck(true);
                ChooseCityBean bean = new ChooseCityBean();
                bean.setProPos(proPos);
                bean.setCityPos(0);
                bean.setName(city.get(0).getShortname());
                bean.setCity_id(city.get(0).getId());
                chooseCity.add(bean);
            }
            cityAdapter = new MyCityAdapter(R.layout.item_pop_city, city);
            rvThreeLevel.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new MyCityOnItemClickListener());

            chooseCityRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            Util.addHor(mContext, chooseCityRv, R.color.transparent, 12);
            chooseAdapter = new CityBeanBaseViewHolderBaseQuickAdapter(R.layout.choose_city_layout, chooseCity);
            chooseCityRv.setAdapter(chooseAdapter);
            chooseAdapter.setOnItemClickListener(new MyChooseOnItemClickListener());
        }

        /**
         * Both failure callbacks do nothing, so the screen stays empty and confirm only toasts.
         */
        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }


    private Context getContext() {
        return mContext;
    }

    /**
     * Confirm with an empty selection toasts and stays open; otherwise the selection goes back
     * under the key "choose_city" with result code 1000.
     */
    @OnClick({R.id.rl_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (chooseCity.isEmpty()) {
                    toast(R.string.ple_choose_city);
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("choose_city", (Serializable) chooseCity);
                setResult(1000, intent);
                finish();
                break;
        }
    }

    /**
     * Joins the asset's lines with no separator and trims the result; on an IOException it returns
     * whatever was read before the error, possibly an empty string.
     */
    public String getJson(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        //获得assets资源管理器
        AssetManager assetManager = getContext().getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString().trim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    private class CountryAdapter extends BaseQuickAdapter<ForeignLocationBean, BaseViewHolder> {

        private boolean isClike = false;

        public CountryAdapter(int layoutResId, List<ForeignLocationBean> data) {
            super(layoutResId, data);
        }

        /**
         * A checked item is drawn bold in text_color and any other in grey; rows are rebound after
         * each notifyDataSetChanged, so the check flags alone decide the highlight.
         */
        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean item) {
            helper.setText(R.id.tv_level_name, item.getShortname());
            TextView btn_level_name = helper.getView(R.id.tv_level_name);
            if (item.isCheck()) {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
                btn_level_name.setTextColor(mContext.getResources().getColor(R.color.text_color));
            } else {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
                btn_level_name.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
            }
        }
    }

    private class MyOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The click is ignored while the country list is empty.
            if (Util.isEmpty(list)) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    proPos = i;
                    list.get(i).setCheck(true);
                    city.clear();
                    city.addAll(list.get(position).getChild());
                    // Clears any check flags the incoming cities kept from an earlier visit, so
                    // only the first city ends up checked.
                    for (int j = 0; j < city.size(); j++) {
                        city.get(j).setCheck(false);
                    }
                    // Cleared even when the new country has no cities, which leaves the selection
                    // empty and makes confirm toast.
                    chooseCity.clear();
                    if (!city.isEmpty()) {
                        city.get(0).setCheck(true);
                        ChooseCityBean bean = new ChooseCityBean();
                        bean.setProPos(proPos);
                        bean.setCityPos(0);
                        bean.setName(city.get(0).getShortname());
                        bean.setCity_id(city.get(0).getId());
                        chooseCity.add(bean);
                    }
                    cityAdapter.notifyDataSetChanged();
                    chooseAdapter.notifyDataSetChanged();
                } else {
                    list.get(i).setCheck(false);
                }
            }
            countryAdapter.notifyDataSetChanged();
        }
    }

    private class MyCityAdapter extends BaseQuickAdapter<ForeignLocationBean.ChildBean, BaseViewHolder> {

        private boolean isClike = false;

        public MyCityAdapter(int layoutId, List<ForeignLocationBean.ChildBean> flb) {
            super(layoutId, flb);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean.ChildBean item) {
            helper.setText(R.id.tv_level_name, item.getShortname());
            if (item.isCheck()) {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(true);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.text_color));
            } else {
                ((TextView) helper.getView(R.id.tv_level_name)).getPaint().setFakeBoldText(false);
                ((TextView) helper.getView(R.id.tv_level_name)).setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
            }
        }
    }

    private class MyCityOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (Util.isEmpty(city)) {
                return;
            }
            for (int i = 0; i < city.size(); i++) {
                if (position == i) {
                    city.get(i).setCheck(true);
                    ChooseCityBean bean = new ChooseCityBean();
                    bean.setProPos(proPos);
                    bean.setCityPos(i);
                    bean.setName(city.get(i).getShortname());
                    bean.setCity_id(city.get(i).getId());
                    chooseCity.clear();
                    chooseCity.add(bean);
                    chooseAdapter.notifyDataSetChanged();
                } else {
                    city.get(i).setCheck(false);
                }
            }
            cityAdapter.notifyDataSetChanged();
        }
    }

    private class CityBeanBaseViewHolderBaseQuickAdapter extends BaseQuickAdapter<ChooseCityBean, BaseViewHolder> {

        public CityBeanBaseViewHolderBaseQuickAdapter(int layoutId, List<ChooseCityBean> flb) {
            super(layoutId, flb);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseCityBean item) {
            helper.setText(R.id.tv_city, item.getName());
        }
    }

    private class MyChooseOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ChooseCityBean itembean = chooseCity.get(position);
            chooseCity.remove(position);
            chooseAdapter.notifyDataSetChanged();
            // Only the country matching the chip's proPos is searched, and only its child at
            // cityPos is unchecked.
            for (int i = 0; i < list.size(); i++) {
                if(i==itembean.getProPos()){
                    for (int j=0;j<list.get(i).getChild().size();j++){
                        if(itembean.getCityPos()==j){
                            list.get(i).getChild().get(j).setCheck(false);
                            // Indexing the current city list by cityPos works because every chip
                            // belongs to the current country: a country click clears chooseCity
                            // before adding.
                            city.get(j).setCheck(false);
                        }
                    }
                }
            }
            cityAdapter.notifyDataSetChanged();
        }
    }
}
