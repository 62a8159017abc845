/*
 * Lets the user pick a place by running Baidu POI keyword searches inside a city and listing the
 * hits, then passes the chosen entry on. The city comes from a Baidu location fix or from the city
 * picker opened by tapping the city label. Each edit in the text box starts a new search in that
 * city. Results go into a single adapter whose list is replaced on each non-empty answer. Tapping
 * a row either opens the event-issuing screen or returns the row's name to the caller, depending
 * on the type extra, and then closes this screen.
 */
package com.ixvera.partypark.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ChooseCityBean;
import com.ixvera.partypark.ui.dynamics.IssueEventActivity;
import com.ixvera.partypark.ui.mine.activity.AddressActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseActivity extends BaseActivity {
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_city)
    TextView tv_city;


    /**
     * Coarse and fine location are both requested at start-up, on Android 6.0 and later only.
     */
    private String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private MyBDLocationListener myBDLocationListener;
    private PoiSearch poiSearch;
    /**
     * City used by every search. It is set by a location fix or by the picker, and is null until
     * one of them arrives.
     */
    private String city;
    private AddressSearchAdapter myAdapter;
    /**
     * Extras read from the launching intent. name is also the first search keyword after a
     * location fix, and both name and id are forwarded when type is 1.
     */
    private String id;
    private String name;
    /**
     * Overwritten in initLocation from the type extra, which gives -1 when absent. Only 1 selects
     * the event-issuing path.
     */
    private int type = 0;

    @Override
    protected String getActTitle() {
        return getString(R.string.ple_choose_activity_add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initData() {
        // One PoiSearch instance is shared by all searches and released in onDestroy.
        poiSearch = PoiSearch.newInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求定位权限
            ActivityCompat.requestPermissions(this, PERMISSIONS, 123);
        }
        et_address.addTextChangedListener(new MyTextWatcher());
        initLocation();
    }

    @Override
    public void initAdapter() {
        rv_address.setLayoutManager(new LinearLayoutManager(mContext));
        Util.addVertical(mContext, rv_address, R.color.white_10, 0.5f);
        // Starts with an empty list, and searchAdd later swaps in result lists.
        rv_address.setAdapter(myAdapter = new AddressSearchAdapter(R.layout.item_search_address, new ArrayList<PoiInfo>()));
        myAdapter.setOnItemClickListener(new MyOnItemClickListener());
    }

    private void initLocation() {
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
        name = getIntent().getStringExtra("string");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", -1);
    }

    private void searchAdd(String keyword) {
        // A fresh listener is built on each call and replaces the previous one on the shared
        // PoiSearch, so only the latest registration receives answers.
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                List<PoiInfo> allPoi = poiResult.getAllPoi();
                // An empty or missing result list returns early, so the rows from the previous
                // search stay on screen.
                if (Util.isEmpty(allPoi)) {
                    return;
                }
                myAdapter.setNewData(allPoi);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        };
        poiSearch.setOnGetPoiSearchResultListener(listener);

        // Searches the current city for the keyword and asks for the first page (index 0) of at
        // most 20 hits.
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(city);
        option.keyword(keyword);
        option.pageNum(0);
        option.pageCapacity(20);
        poiSearch.searchInCity(option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in case the shared search object was never created.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_city})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_city:
                // Request code 1001 is matched in onActivityResult together with result code 1000.
                startActivityForResult(new Intent(mContext, AddressActivity.class), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code 1000 counts, so any other result leaves the city as it
        // was.
        if (resultCode == 1000 && requestCode == 1001) {
            List<ChooseCityBean> list = (List<ChooseCityBean>) data.getSerializableExtra("choose_city");
            // The first chosen city is used both as the label and as the search keyword. For
            // example, picking a city named X searches for X inside X.
            city = list.get(0).getName();
            tv_city.setText(city);
            searchAdd(city);
        }
    }

    private class MyBDLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every successful location fix overwrites city, including one picked by hand, and
            // reruns the search with the name extra.
            int locType = location.getLocType();
            // Server errors, network errors and fixes without a city name are ignored, leaving the
            // city and the list unchanged.
            if (locType == BDLocation.TypeServerError || locType == BDLocation.TypeNetWorkException
                    || location.getCity() == null) {
                return;
            }
            city = location.getCity();
            tv_city.setText(city);
            searchAdd(name);
        }
    }

    /**
     * Binds each POI to a row, with its name as the title and its address as the detail.
     */
    private class AddressSearchAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

        public AddressSearchAdapter(int layoutResId, List<PoiInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiInfo item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_detail = helper.getView(R.id.tv_detail);
            tv_title.setText(item.getName());
            tv_detail.setText(item.getAddress());
        }
    }

    private class MyOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Type 1 passes the tapped POI's address, plus the name and id extras, to
            // IssueEventActivity. Any other type returns the POI's name with RESULT_OK under the
            // key string.
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("string", myAdapter.getItem(position).getAddress());
                bundle.putString("name", name);
                bundle.putString("id", id);
                MyApplication.openActivity(mContext, IssueEventActivity.class, bundle);
            } else {
                Intent intent = new Intent();
                intent.putExtra("string", myAdapter.getItem(position).getName());
                setResult(RESULT_OK, intent);
            }
            // Both paths close this screen.
            finish();
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit triggers a search with the full current text, so typing runs one search
            // per keystroke.
            searchAdd(editable.toString());
        }
    }
}
