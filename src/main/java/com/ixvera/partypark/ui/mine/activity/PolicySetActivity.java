/*
 * Shows whether the app holds each of five runtime permission groups (storage, phone, location,
 * camera, microphone) and lets the user change them. A group's ImageView is selected only when
 * every permission in its array is granted. refreshState recomputes all five on first load and on
 * each resume, so a change made in the system settings shows up when the user returns. Tapping a
 * row either requests the missing permissions through EasyPermissions with a per-group request
 * code or, if the group is already granted, opens the app's system settings page, where the user
 * can withdraw it.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PolicySetActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.sw_storage)
    ImageView cbStorage;
    @BindView(R.id.sw_phone)
    ImageView cbPhone;
    @BindView(R.id.sw_location)
    ImageView cbLocation;
    @BindView(R.id.sw_camera)
    ImageView swCamera;
    @BindView(R.id.sw_micro)
    ImageView cbMicro;

    /**
     * EasyPermissions.hasPermissions is true only if every entry in the array is granted. For the
     * phone and location groups, one missing permission leaves the icon unselected, and a tap
     * requests the whole group again.
     */
    String[] camera_permission = new String[] {
            Manifest.permission.CAMERA
    };
    String[] storage_permission = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String[] phone_permission = new String[] {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };
    String[] micro_permission = new String[] {
            Manifest.permission.RECORD_AUDIO
    };
    String[] location_permission = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * These request codes tie an asynchronous grant callback back to its row. They must stay
     * distinct, or onPermissionsGranted would update the wrong icon.
     */
    static final int CODE_CAMERA = 1;
    static final int CODE_STORAGE = 2;
    static final int CODE_PHONE = 3;
    static final int CODE_AUDIO = 4;
    static final int CODE_LOCATION = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_set;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.str_policy_set);
    }

    @Override
    protected void initData() {
        refreshState();
    }

    /**
     * Uses each icon's selected state as its on/off display. It reads the live permission state,
     * so it overrides anything set earlier by onPermissionsGranted.
     */
    private void refreshState(){
        cbStorage.setSelected(EasyPermissions.hasPermissions(this, storage_permission));
        cbPhone.setSelected(EasyPermissions.hasPermissions(this, phone_permission));
        cbLocation.setSelected(EasyPermissions.hasPermissions(this, location_permission));
        swCamera.setSelected(EasyPermissions.hasPermissions(this, camera_permission));
        cbMicro.setSelected(EasyPermissions.hasPermissions(this, micro_permission));
    }

    /**
     * Re-reads the permission state after returning from the system settings page, where the user
     * may have granted or revoked permissions outside this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    @OnClick({R.id.rl_storage, R.id.rl_phone, R.id.rl_location, R.id.rl_camera, R.id.rl_micro})
    public void onClickEvent(View view) {
        // Each case follows the same rule: a fully granted group opens settings; otherwise the app
        // requests the group with its rationale string and request code. For example, tapping
        // rl_phone with READ_PHONE_STATE granted but CALL_PHONE not sends a request with code 3
        // for both permissions.
        switch (view.getId()) {
            case R.id.rl_storage:
                if (EasyPermissions.hasPermissions(this, storage_permission)) {
                    gotoSystemSetting();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.str_storage_need_permission), CODE_STORAGE, storage_permission);
                }
                break;
            case R.id.rl_phone:
                if (EasyPermissions.hasPermissions(this, phone_permission)) {
                    gotoSystemSetting();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.str_phone_need_permission), CODE_PHONE, phone_permission);
                }
                break;
            case R.id.rl_location:
                if (EasyPermissions.hasPermissions(this, location_permission)) {
                    gotoSystemSetting();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.str_location_need_permission), CODE_LOCATION, location_permission);
                }
                break;
            case R.id.rl_camera:
                if (EasyPermissions.hasPermissions(this, camera_permission)) {
                    gotoSystemSetting();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.str_camera_need_permission), CODE_CAMERA, camera_permission);
                }
                break;
            case R.id.rl_micro:
                if (EasyPermissions.hasPermissions(this, micro_permission)) {
                    gotoSystemSetting();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.str_audio_need_permission), CODE_AUDIO, micro_permission);
                }
                break;
            default:
                break;
        }
    }

    // Opens this app's page in the system settings
    private void gotoSystemSetting(){
        Intent localIntent = new Intent();
        // Builds a package URI from this app's package name, which the details-settings action
        // uses to choose the app's page. Errors from startActivity, such as no activity handling
        // the intent, are caught and only logged.
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        try {
            mContext.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the request code back to its icon and marks it selected; a code outside 1 to 5 matches
     * no case and changes nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case CODE_STORAGE:
                cbStorage.setSelected(true);
                break;
            case CODE_PHONE:
                cbPhone.setSelected(true);
                break;
            case CODE_LOCATION:
                cbLocation.setSelected(true);
                break;
            case CODE_CAMERA:
                swCamera.setSelected(true);
                break;
            case CODE_AUDIO:
                cbMicro.setSelected(true);
                break;
        }
    }

    /**
     * Left empty, so a denial changes no icon here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {}
}
