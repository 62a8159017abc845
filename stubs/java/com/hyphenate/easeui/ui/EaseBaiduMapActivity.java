// Stands in for the app's modified EaseUI map screen (com.hyphenate.easeui.ui.EaseBaiduMapActivity): starts at this
// device's location fix, lets the user move the map (a tap centres it there), shows the address of the map's centre,
// and on confirm posts it as EventMessage type 8 with a MyLocationBean.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.hyphenate.easeui.adapter.BaiduMapUtilByRacer;
import com.hyphenate.easeui.adapter.LocationBean;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.MyLocationBean;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.ixvera.partypark.R;

import java.util.List;

public class EaseBaiduMapActivity extends AppCompatActivity {
    private BaiduMap baiduMap;
    private TextView addressView;
    private PoiInfo picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_baidu_map);
        addressView = findViewById(R.id.ease_address);
        baiduMap = ((MapView) findViewById(R.id.ease_map_view)).getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                showAddress(status.target);
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                BaiduMapUtilByRacer.moveToTarget(point.latitude, point.longitude, baiduMap);
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }
        });
        findViewById(R.id.ease_btn_confirm).setOnClickListener(v -> {
            if (picked == null) {
                Toast.makeText(this, R.string.ease_location_none, Toast.LENGTH_SHORT).show();
                return;
            }
            EventBusUtils.post(new EventMessage<>(8, new MyLocationBean(picked.getLocation().latitude, picked.getLocation().longitude, picked.getAddress())));
            setResult(RESULT_OK);
            finish();
        });
        BaiduMapUtilByRacer.locateByBaiduMap(this, 1000, new BaiduMapUtilByRacer.LocateListener() {
            @Override
            public void onLocateSucceed(LocationBean location) {
                BaiduMapUtilByRacer.moveToTarget(location.getLatitude(), location.getLongitude(), baiduMap);
            }

            @Override
            public void onLocateFiled() {
                Toast.makeText(EaseBaiduMapActivity.this, R.string.ease_location_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLocating() {
                addressView.setText(R.string.ease_locating);
            }
        });
    }

    private void showAddress(LatLng point) {
        BaiduMapUtilByRacer.getPoisByGeoCode(point.latitude, point.longitude, new BaiduMapUtilByRacer.GeoCodePoiListener() {
            @Override
            public void onGetSucceed(List<PoiInfo> poiList) {
                if (!poiList.isEmpty()) {
                    picked = poiList.get(0);
                    addressView.setText(picked.getAddress());
                }
            }

            @Override
            public void onGetFailed() {
                addressView.setText(R.string.ease_location_none);
            }
        });
    }
}
