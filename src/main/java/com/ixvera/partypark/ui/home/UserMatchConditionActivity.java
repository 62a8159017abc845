/*
 * Collects matching conditions and opens UserMatchActivity with them in a Bundle: a sex code, an
 * age range, chosen tag ids and a map location. initView wires the widgets, requests the tag list
 * and sets up the Baidu map, then starts a device locate that only places a marker. The submitted
 * coordinates come from two places, and both write latitude, longitude and tvLocation. One is
 * reverse geocoding the map centre each time a map movement finishes. The other is a type-8 event
 * received after the user picks a place in EaseBaiduMapActivity. submit reads whatever those
 * fields hold when the save title is tapped.
 */
package com.ixvera.partypark.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.TagBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.TagPopup;
import com.ixvera.partypark.utils.Util;
import com.ixvera.partypark.widget.RangeSeekBar01;
import com.hyphenate.easeui.adapter.BaiduMapUtilByRacer;
import com.hyphenate.easeui.adapter.LocationBean;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.MyLocationBean;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class UserMatchConditionActivity extends BaseActivity {

    @BindView(R.id.right_title)
    TextView right_title;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.edt_start_age)
    EditText edt_start_age;
    @BindView(R.id.edt_end_age)
    EditText edt_end_age;
    @BindView(R.id.tv_object)
    TextView tv_object;
    @BindView(R.id.rb_seekbar)
    RangeSeekBar01 rb_seekbar;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.llyt_location)
    LinearLayout llytLocation;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private TextView tvShowLocation;
    private Button btMapZoomIn, btMapZoomOut;
    private ImageButton ibMLLocate;
    private BaiduMap mBaiduMap;

    /**
     * Stays at 1 until the radio group reports a known id, and is sent as the int extra "sex".
     */
    private int sex = 1;//性别 1=男生，2=女生 3=双男 4=双女
    /**
     * The span 1 to 100 is submitted unless the seek bar reports a range; the two EditText age
     * fields are not read by submit.
     */
    private String startAge = "1";
    private String endAge = "100";
    private TagPopup popup3;
    /**
     * Tags confirmed in the popup; used for both the shown names and the submitted id list.
     */
    private List<TagBean> objectBean;
    /**
     * Full tag list filled by ListBaseCallBack; it stays null until a request succeeds.
     */
    private List<TagBean> tagBeans;
    /**
     * Both coordinates stay 0.0 until a reverse geocode or a location event sets them, so submit
     * can send "0.0".
     */
    private double latitude;
    private double longitude;



    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_condition_match_user;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.match_condition);
    }

    @Override
    public void initView() {
        tvShowLocation = (TextView) findViewById(R.id.tvShowLocation);
        btMapZoomIn = (Button) findViewById(R.id.btMapZoomIn);
        btMapZoomOut = (Button) findViewById(R.id.btMapZoomOut);
        ibMLLocate = (ImageButton) findViewById(R.id.ibMLLocate);

        right_title.setText(R.string.save);
        right_title.setTextColor(getResources().getColor(R.color.color_2CB7C9));
        rg_sex.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        // The request is started here so the list is usually loaded before tv_object is tapped.
        getConfig();
        rb_seekbar.setOnRangeChangedListener(new RangeSeekBar01.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float leftValue, float rightValue) {
                // intValue truncates toward zero, so a left value of 24.7 becomes "24".
                startAge = "" + new Double(leftValue).intValue();
                endAge = "" + new Double(rightValue).intValue();
            }
        });

        BaiduMapUtilByRacer.goneMapViewChild(mMapView, true, false);
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //删除缩放按钮
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);

        // Asynchronous; it only draws a marker and does not change latitude or longitude.
        locate();


        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        // After each finished pan or zoom, the map centre is reverse geocoded and becomes the
        // selected location.
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        mBaiduMap.setOnMapClickListener(mapOnClickListener);

        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(true);//地图 支持 多手势 缩放设置


    }


    /**
     * Requests a fix with the argument 1000. On success it removes the previous marker if there is
     * one, otherwise it clears the whole map, and then draws a new point marker. Failure and
     * progress callbacks do nothing, so no marker appears.
     */
    public void locate() {
        BaiduMapUtilByRacer.locateByBaiduMap(mContext, 1000, new BaiduMapUtilByRacer.LocateListener() {
            @Override
            public void onLocateSucceed(LocationBean bits) {
                if (mMarker != null) {
                    mMarker.remove();
                } else {
                    mBaiduMap.clear();
                }

                mMarker = BaiduMapUtilByRacer
                        .showMarkerByResource(bits.getLatitude(), bits.getLongitude(), R.drawable.point, mBaiduMap, 0, true);



            }

            @Override
            public void onLocateFiled() {

            }

            @Override
            public void onLocating() {

            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Maps each radio id to a sex code; any other id leaves sex as it was.
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.rb_male:
                    sex = 1;
                    break;
                case R.id.rb_female:
                    sex = 2;
                    break;
                case R.id.rb_double_male:
                    sex = 3;
                    break;
                case R.id.rb_double_female:
                    sex = 4;
                    break;
            }
        }
    }

    /**
     * One handler serves the three views bound with click listeners; it dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.right_title, R.id.tv_object, R.id.llyt_location})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                submit();
                break;
            case R.id.tv_object:
                // Opening the picker needs the tag list from getConfig(). While that list is null
                // or empty the tap requests it again.
                if (Util.isEmpty(tagBeans)) {
                    getConfig();
                    return;
                }
                // A new popup is built on each tap, and its confirm callback replaces objectBean.
                popup3 = new TagPopup(mContext, tagBeans, true, true, "期望对象");
                popup3.setOnClickConfirmListener(new MyOnClickConfirmListener());
                popup3.showPopupWindow();
                break;
            case R.id.llyt_location:
                //更改位置
                startActivity(new Intent(mContext, EaseBaiduMapActivity.class));
                break;

        }
    }

    private class MyOnClickConfirmListener implements TagPopup.OnClickConfirmListener {
        @Override
        public void onConfirm(List<TagBean> userLabel) {
            // The confirmed list replaces the previous selection rather than merging with it.
            objectBean = userLabel;
            tv_object.setText(getObjectString());
        }
    }

    /**
     * A successful response replaces tagBeans, and a server error shows its message. A network
     * failure is ignored, so tagBeans keeps its previous value, possibly null.
     */
    private class ListBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String s, String msg) {
            tagBeans = JSONUtils.jsonString2Beans(s, TagBean.class);
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {
        }
    }

    /**
     * Each call queues a new GET with type 20; the latest successful reply overwrites tagBeans.
     */
    private void getConfig() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.GET_LIST).addParam("type", 20).get().build().enqueue(mContext, new ListBaseCallBack());
    }

    /**
     * Joins the names with "/", so names A, B, C give "A/B/C"; a null or empty selection gives "".
     */
    private String getObjectString() {
        if (Util.isEmpty(objectBean)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < objectBean.size(); i++) {
                if (i != objectBean.size() - 1) {
                    builder.append(objectBean.get(i).getName() + "/");
                } else {
                    builder.append(objectBean.get(i).getName());
                }
            }
            return builder.toString();

        }
    }

    /**
     * Joins the ids with ",", so ids 3 and 7 give "3,7"; with no selection the "id" extra is "".
     */
    private String getObjectId() {
        if (Util.isEmpty(objectBean)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < objectBean.size(); i++) {
                if (i != objectBean.size() - 1) {
                    builder.append(objectBean.get(i).getId() + ",");
                } else {
                    builder.append(objectBean.get(i).getId());
                }
            }
            return builder.toString();

        }
    }

    /**
     * Nothing is validated here; the values are packed as they stand and UserMatchActivity is
     * opened.
     */
    private void submit()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("sex", sex);
        bundle.putString("start_age", startAge);
        bundle.putString("end_age", endAge);
        bundle.putString("id", getObjectId());
        // String concatenation uses Double.toString, so 116.4 is sent as "116.4".
        bundle.putString("lon", "" + longitude);
        bundle.putString("lat", "" + latitude);
        MyApplication.openActivity(mContext, UserMatchActivity.class, bundle);
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        super.onReceiveEvent(event);
        // Only events of type 8 are handled; their data must be a MyLocationBean or the cast
        // throws.
        if (event.getType() == 8) {
            MyLocationBean location = (MyLocationBean) event.getData();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            tvLocation.setText("" + location.getAdress());
            BaiduMapUtilByRacer.moveToTarget(latitude, longitude, mBaiduMap);
        }
    }

    /**
     * A map tap only logs the coordinate; it does not change the selected location.
     */
    BaiduMap.OnMapClickListener mapOnClickListener = new BaiduMap.OnMapClickListener() {
        /**
         * 地图单击事件回调函数
         */
        @Override
        public void onMapClick(LatLng latLng) {
            Log.e("UserMatchCondition", "LatLng:" + latLng);
        }

        /**
         * 地图内 Poi 单击事件回调函数
         */
        @Override
        public void onMapPoiClick(MapPoi mapPoi) {


        }

    };


    /**
     * While true, each finished map movement triggers a reverse geocode; when false, one finish is
     * skipped and the flag returns to true.
     */
    private boolean isCanUpdateMap = true;


    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         *
         * @param mapStatus 地图状态改变开始时的地图状态
         */
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {


        }

        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         *
         * @param mapStatus 地图状态改变开始时的地图状态
         * @param i         地图状态改变的原因
         */
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        /**
         * 地图状态变化中
         *
         * @param mapStatus 当前地图状态
         */
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        /**
         * 地图状态改变结束
         *
         * @param mapStatus - 地图状态改变结束后的地图状态
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (isCanUpdateMap) {
                LatLng latLng = new LatLng(mapStatus.target.latitude,
                        mapStatus.target.longitude);

                reverseGeoCode(latLng, true);
            } else {
                isCanUpdateMap = true;
            }
        }
    };

    /**
     * Marker for the latest device fix; locate replaces it on each successful fix.
     */
    Marker mMarker = null;

    /**
     * Takes the first POI returned near the point and uses its address and its own coordinates,
     * not latLng, as the selection. An empty or null list leaves the previous selection unchanged.
     */
    public void reverseGeoCode(LatLng latLng, final boolean isClean) {
        //根据经纬度取地址
        BaiduMapUtilByRacer.getPoisByGeoCode(latLng.latitude, latLng.longitude, new BaiduMapUtilByRacer.GeoCodePoiListener() {
            @Override
            public void onGetSucceed(List<PoiInfo> poiList) {
                if (poiList != null && poiList.size() > 0) {
                    tvLocation.setText(poiList.get(0).getAddress() + "");//显示位置
                    latitude = poiList.get(0).getLocation().latitude;
                    longitude = poiList.get(0).getLocation().longitude;
                    Log.e("UserMatchCondition", "poiList:" + poiList.get(0).getAddress() + ",latitude" + latitude + ",longitude" + longitude);
                }
            }

            @Override
            public void onGetFailed() {
                // On failure only a toast is shown, and the earlier coordinates and address stay
                // in place.
                Toast.makeText(mContext, R.string.sorry_no_look_result, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
