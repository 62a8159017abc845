/*
 * Collects a new user's profile (nickname, birthday with its derived constellation, city, hobbies,
 * expected partner types, occupation, height, weight, introduction and an uploaded avatar) and
 * submits it together with the sex and orientation passed in the launching intent. Values arrive
 * by several paths: picker dialogs and popups write fields directly, onActivityResult handles the
 * city, occupation and photo screens, and an EventBus subscriber fills hobby or expectation
 * depending on the type field set by the last click. On start the activity also reports the device
 * location to the server, again after each successful report. After a successful submit it stores
 * the returned user info, logs into the chat client with the returned account, and opens
 * MainActivity.
 */
package com.ixvera.partypark.ui.regist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ChooseCityBean;
import com.ixvera.partypark.bean.HobbyBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.bean.UserInfoBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.HobbyPopup;
import com.ixvera.partypark.pop.StaturePopup;
import com.ixvera.partypark.ui.login.OccupationActivity;
import com.ixvera.partypark.ui.mine.activity.AddressActivity;
import com.ixvera.partypark.ui.mine.activity.CustomerActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.LoginCheckUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.btn_city_next)
    Button btnCityNext;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_nick)
    EditText tvNick;

    /**
     * Photos returned by the last camera or album result; cleared and refilled before each upload.
     */
    List<Photo> mSelected = new ArrayList<>();
    /**
     * Coordinates from the most recent accepted location callback, replaced by the saved ones when
     * the latitude comes back as Double.MIN_VALUE or 0.
     */
    private double latitude;
    private double longitude;
    private MyBDLocationListener myBDLocationListener;
    /**
     * Set only from the address screen result; an empty cityId blocks submission in means(), and
     * cityName is only displayed.
     */
    private String cityId = "";
    private String cityName = "";
    /**
     * Server id of the uploaded avatar, filled by uploudImg; submission requires it to be
     * non-empty.
     */
    private String head_img = "";
    /**
     * Comma-joined ids built by getHobby, for example "3,7"; hobby is sent as hobby and
     * expectation under the key class.
     */
    private String hobby = "";
    private String expectation = "";
    /**
     * Both are read from the launching intent in initData and sent unchanged with the profile.
     */
    private String sex;
    private String sexualOrientation;
    @BindView(R.id.rl_hobby)
    RelativeLayout rlHobby;
    @BindView(R.id.rl_expect_object)
    RelativeLayout rlExpectObject;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_expect_object)
    TextView tvExpectObject;
    /**
     * Selects which field getHobby fills: 30 for hobby, 20 for expectation, set just before the
     * matching popup opens. While it is still 0, selection events change nothing.
     */
    private int type = 0;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.tv_stature)
    TextView tvStature;
    @BindView(R.id.rl_stature)
    RelativeLayout rlStature;
    @BindView(R.id.et_weight)
    TextView etWeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.rl_occupation)
    RelativeLayout rlOccupation;
    /**
     * Avatar URL returned by the upload, used only to load the header preview.
     */
    private String path;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.rl_constellation)
    RelativeLayout rlConstellation;
    /**
     * Occupation id from the occupation screen; 0 means none chosen and blocks submission.
     */
    private int work;
    /**
     * Set only from the stature popups' confirm callbacks; they stay null until confirmed and are
     * not validated before sending.
     */
    private String height;
    private String weight;
    private EasePreferencesUtils preferencesUtils;
    /**
     * Gates the location listener: only a callback seen while this is true is processed, it is
     * cleared there, and it is set back only when the position upload succeeds, so repeated fixes
     * do not each start a request.
     */
    private boolean isLocationFirst = true;

    @Override
    protected String getActTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Subscribes the activity to EventBus here so getHobby can receive selections; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_select_city;
    }

    @Override
    protected void initData() {
        preferencesUtils = new EasePreferencesUtils(mContext);
        Intent intent = getIntent();
        // means() calls isEmpty on both values, so the launching intent is expected to supply sex
        // and sexualOrientation.
        sex = intent.getStringExtra("sex");
        sexualOrientation = intent.getStringExtra("sexualOrientation");
        myBDLocationListener = new MyBDLocationListener();
        // Starts location updates; results arrive in MyBDLocationListener.
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }

    /**
     * 定位
     */
    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isLocationFirst) {
                isLocationFirst = false;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Only a real fix (latitude neither Double.MIN_VALUE nor 0) is saved to
                // preferences, as floats converted through a string; otherwise the earlier saved
                // values remain for updateUserPos to fall back on.
                if (latitude != Double.MIN_VALUE && latitude != 0) {
                    MyApplication.mPreferenceProvider.setLatitude(Float.valueOf(latitude + ""));
                    MyApplication.mPreferenceProvider.setLongitude(Float.valueOf(longitude + ""));
                }
                Log.d("----log----", (latitude + ":" + longitude));

                int locType = location.getLocType();
                if (locType != BDLocation.TypeServerError && locType != BDLocation.TypeNetWorkException) {
                    location.getLocType();
                }
                // Called whether or not the fix was valid; updateUserPos substitutes the saved
                // coordinates when needed.
                updateUserPos();
            }
        }
    }

    private void updateUserPos() {
        // A missing fix is replaced by the last saved coordinates, converted back from float to
        // double through a string.
        if (latitude == Double.MIN_VALUE || latitude == 0) {
            latitude = Double.valueOf(MyApplication.mPreferenceProvider.getLatitude() + "");
            longitude = Double.valueOf(MyApplication.mPreferenceProvider.getLongitude() + "");
        }
        // Sends lat and lon without a loading dialog; errors and failures are ignored.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOCATION)
                .addParam("lat", latitude)
                .addParam("lon", longitude)
                .post()
                .build()
                .enqueueNoDialog(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        // Re-arms the listener so the next location callback uploads again.
                        isLocationFirst = true;
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        //设置 状态栏背景颜色
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
    }

    /**
     * Single click handler for every bound row and button. Rows either open a popup or picker that
     * writes a field directly, or start another screen whose result is handled in onActivityResult
     * under the matching request code.
     */
    @OnClick({R.id.btn_city_next,
            R.id.img_back,
            R.id.iv_header,
            R.id.rl_birthday,
            R.id.rl_hobby,
            R.id.rl_stature,
            R.id.rl_weight,
            R.id.rl_occupation,
            R.id.rl_constellation,
            R.id.rl_expect_object,
            R.id.rl_address,
            R.id.tv_privacy,
            R.id.tv_user_por})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_stature:
                // The confirmed value is stored in height; the popup also receives tvStature to
                // work with.
                StaturePopup staturePopup = new StaturePopup(mContext, tvStature, 10, "cm");
                staturePopup.showPopupWindow();
                staturePopup.setOnConfirmListener(new StaturePopup.OnConfirmListener() {
                    @Override
                    public void confirm(String value, int type) {
                        height = value;
                    }
                });
                break;
            case R.id.rl_weight:
                // Same popup as stature but bound to etWeight with "kg"; the confirmed value goes
                // to weight.
                StaturePopup weightPopup = new StaturePopup(mContext, etWeight, 20, "kg");
                weightPopup.showPopupWindow();
                weightPopup.setOnConfirmListener(new StaturePopup.OnConfirmListener() {
                    @Override
                    public void confirm(String value, int type) {
                        weight = value;
                    }
                });
                break;
            case R.id.rl_birthday:
                getTime();
                break;
            case R.id.btn_city_next:
                means();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_header:
                //选择并上传头像
                showDilogUpload();
                break;
            case R.id.rl_address:
                Intent it = new Intent(mContext, AddressActivity.class);
                // Request code 1001; onActivityResult also requires result code 1000 for this
                // screen.
                startActivityForResult(it, 1001);
                break;
            case R.id.rl_hobby:
                // type must be set before the popup shows, because getHobby reads it when the
                // selection event arrives.
                type = 30;
                HobbyPopup hobbyPopup = new HobbyPopup(mContext, type);
                hobbyPopup.showPopupWindow();
                break;
            case R.id.rl_expect_object:
                type = 20;
                HobbyPopup objectPopup = new HobbyPopup(mContext, type);
                objectPopup.showPopupWindow();
                break;
            case R.id.rl_constellation:
                // Opens the same date picker as the birthday row, since the constellation is
                // derived from the chosen date.
                getTime();
                break;
            case R.id.rl_occupation:
                Intent occupationIntent = new Intent(mContext, OccupationActivity.class);
                // Request code 1002 pairs with the occupation branch of onActivityResult.
                startActivityForResult(occupationIntent, 1002);
                break;
            case R.id.tv_privacy:
                openPro(R.string.platform_user_rule, "privacy_agreement");
                break;
            case R.id.tv_user_por:
                openPro(R.string.user_pro, "user_agreement");
                break;
            default:
                break;
        }
    }

    /**
     * Opens CustomerActivity with the resolved title text under "string" and the agreement key
     * under "content".
     */
    private void openPro(int resId, String string) {
        Bundle bundle = new Bundle();
        bundle.putString("string", mContext.getString(resId));
        bundle.putString("content", string);
        MyApplication.openActivity(mContext, CustomerActivity.class, bundle);
    }

    private void means() {
        // Checks run in a fixed order and stop at the first missing value with a toast; height,
        // weight and the introduction are not checked.
        String userName = tvNick.getText().toString().trim();
        String birthday = tvBirthday.getText().toString();
        String height = this.height;
        String weight = this.weight;
        String introduce = etIntroduce.getText().toString().trim();
        String constellation = tvConstellation.getText().toString();
        if (userName.isEmpty()) {
            toast(getString(R.string.nick_name_not_null));
            return;
        }
        if (birthday.isEmpty()) {
            toast(getString(R.string.birth_not_null));
            return;
        }
        if (constellation.isEmpty()) {
            toast(getString(R.string.constellation_not_null));
            return;
        }
        if (sex.isEmpty()) {
            toast(getString(R.string.ple_back_top_choose_sex));
            return;
        }
        if (sexualOrientation.isEmpty()) {
            toast(getString(R.string.ple_back_top_choose_sex));
            return;
        }
        if (cityId.isEmpty()) {
            toast(getString(R.string.plea_choose_city));
            return;
        }
        if (hobby.isEmpty()) {
            toast(getString(R.string.ple_choose_hobby));
            return;
        }
        if (expectation.isEmpty()) {
            toast(getString(R.string.ple_choose_hope_object));
            return;
        }
        if (TextUtils.isEmpty(head_img)) {
            toast(getString(R.string.str_please_select_head_photo));
            return;
        }
        if (work == 0) {
            toast(getString(R.string.ple_choose_work));
            return;
        }
        // work is sent as a string, and the expectation ids go under the key class.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEANS_AMEND)
                .addParam("head_img", head_img)
                .addParam("user_nickname", userName)
                .addParam("sex", sex)
                .addParam("birthday", birthday)
                .addParam("city_id", cityId)
                .addParam("hobby", hobby)
                .addParam("class", expectation)
                .addParam("work_id", work + "")
                .addParam("height", height)
                .addParam("weight", weight)
                .addParam("autograph", introduce)
                .addParam("sex_orientation", sexualOrientation)
                .addParam("constellation", constellation)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // On success the returned user is saved as the login session, its avatar
                        // and nickname are stored for the chat UI, and the chat login in onHXLogin
                        // then decides whether MainActivity opens.
                        toast(msg);
                        UserInfoBean userInfoBean = JSONUtils.jsonString2Bean(data, UserInfoBean.class);
                        MyApplication.mPreferenceProvider.setRceiver("10");
                        LoginCheckUtils.saveLoginInfo1(userInfoBean);

                        preferencesUtils.setChatHeadUrl(userInfoBean.getHead_img());
                        preferencesUtils.setUserName(userInfoBean.getUser_nickname());

                        onHXLogin(userInfoBean.getIm());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures show a generic service error instead of a server
                        // message.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });

    }

    /**
     * 时间选择器,设置点击最外面不关闭
     */
    public void getTime() {
        // The selectable range runs from 1 January 1940 to the current moment, and the picker
        // opens on today.
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero based, so 0 here is January.
        startDate.set(1940, 0, 1);
        //时间选择器
        com.bigkoo.pickerview.view.TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String dataStr = DateUtils.dateToString(date, "yyyy-MM-dd");
                tvBirthday.setText(dataStr);
                // For a pick of 1995-03-10 the parts are 1995, 03 and 10, so getAstro receives
                // month 3 and day 10.
                String[] split = dataStr.split("-");
                String azstro = getAstro(Integer.valueOf(split[1]), Integer.valueOf(split[2]));
                tvConstellation.setText(azstro);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getResources().getString(R.string.cancel))                         //取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))                        //确认按钮文字
                .setTitleSize(20)                                             //标题文字大小
                .setTitleText(getString(R.string.time_txt))                                             //标题文字
                .setOutSideCancelable(false)                                  //点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)                                               //是否循环滚动
                .setTitleColor(Color.BLACK)                                 //标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_color))                                //确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_C2C2C2))                                //取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)                                //标题背景颜色
                .setBgColor(Color.WHITE)                                  //滚轮背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))
                .setDate(calendar)                //默认选中
                .setRangDate(startDate, endDate)                                             //起始终止年月日设定
                .setLabel(getString(R.string.year_txt), getString(R.string.month_txt), getString(R.string.day_txt), getString(R.string.hours), getString(R.string.minute_unit_txt), getString(R.string.second_txt))                           //年月日时分秒的单位文字
                .setLineSpacingMultiplier(2)//行间距
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)                                              //是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Shows a bottom sheet with camera, album and cancel choices. The camera starts with request
     * code 1 and the album with 2, which onActivityResult matches to start the upload.
     */
    private void showDilogUpload() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewDialog = inflater.inflate(R.layout.item_dialog_uploud, null);
        TextView tvCamer = viewDialog.findViewById(R.id.tv_mobile_take);
        TextView tvPhoto = viewDialog.findViewById(R.id.tv_mobile_photo);
        TextView tvClose = viewDialog.findViewById(R.id.tv_mobile_cansel);

        final Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        alertDialog.setContentView(viewDialog);
        Window dialogWindow = alertDialog.getWindow();
        //添加动画
        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        //设置窗口高度为195dp
        lp.height = DensityUtil.dip2px(mContext, 195);
        //将属性设置给窗体
        alertDialog.getWindow().setAttributes(lp);
        //显示对话框
        alertDialog.setCancelable(true);
        alertDialog.show();
        tvCamer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照上传
                EasyPhotos.createCamera((Activity) mContext)
                        .setFileProviderAuthority("com.ixvera.partypark.fileprovider")//需要和manifest中定义的provider一致
                        .start(1);

                // The dialog closes right after the picker is launched, whatever the picker later
                // returns.
                alertDialog.dismiss();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyPhotos.createAlbum((Activity) mContext, false, GlideEngine.getInstance())
                        .start(2);

                alertDialog.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Each branch checks its own request and result codes, so results from different screens never
     * mix; a null data intent ends early for all of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 1000 && requestCode == 1001) {
            // Only the first chosen city is used; an empty or missing list leaves the earlier city
            // in place.
            List<ChooseCityBean> list = (List<ChooseCityBean>) data.getSerializableExtra("choose_city");
            if (list != null && list.size() > 0) {
                cityId = list.get(0).getCity_id();
                cityName = list.get(0).getName();
                tvAddress.setText(cityName + "");
            }
        }
        // Camera and album results are handled the same way: the returned photos replace mSelected
        // and are uploaded at once.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        }
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The occupation screen returns its label under the key choose_city and its id under
            // id, which defaults to 0.
            String choose = data.getStringExtra("choose_city");
            work = data.getIntExtra("id", 0);
            tvOccupation.setText(choose);
        }
    }

    /**
     * Maps a month from 1 to 12 and a day to one of 13 string entries: the index starts at the
     * month and drops by one when the day falls before that month's split day in DayArr. For month
     * 3, day 10, DayArr[2] is 21, so the index becomes 2. For month 12, day 25, DayArr[11] is 22,
     * so the index stays 12, the same resource as index 0. Also writes the result into
     * tvConstellation.
     */
    private String getAstro(int month, int day) {
        String[] starArr = {getString(R.string.mojie), getString(R.string.shuiping),
                getString(R.string.shuangyu), getString(R.string.baiyang), getString(R.string.jinniu), getString(R.string.shuangzi), getString(R.string.juxie), getString(R.string.shizi),
                getString(R.string.zhunv), getString(R.string.tianping), getString(R.string.tianxie), getString(R.string.sheshou), getString(R.string.mojie)};
        int[] DayArr = new int[]{20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};// 两个星座分割日
        int index = month;
        // 所查询日期在分割日之前，索引-1，否则不变
        if (day < DayArr[month - 1]) {
            index = index - 1;
        }
        // 返回索引指向的星座string
        tvConstellation.setText(starArr[index]);
        return starArr[index];
    }

    /**
     * 上传图片
     */
    private void uploudImg() {
        // A loading dialog is shown here, and each callback below dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDPIC);
        File file = null;
        List<File> list = new ArrayList<>();
        List<String> fileName = new ArrayList<>();
        // Builds parallel lists of files and their names from the selected photo paths for the
        // multipart field file[].
        for (int i = 0; i < mSelected.size(); i++) {
            file = new File(mSelected.get(i).path);
            list.add(file);
            fileName.add(file.getName());
        }

        for (int i = 0; i < mSelected.size(); i++) {
            file = new File(mSelected.get(i).path);
            list.add(file);
            fileName.add(file.getName());
        }
        builder.addFiles("file[]", fileName, list);
        // module and dir are sent with the files so the server stores them under the user avatar
        // area.
        builder.addParam("module", "user");
        builder.addParam("dir", "user_avatar");
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<UploadImageBean> uploadImageBeen = JSONUtils.jsonString2Beans(data, UploadImageBean.class);
                // Only the first returned image is used: its id becomes head_img, which means()
                // requires, and its path is loaded into the header view.
                head_img = uploadImageBeen.get(0).getId();
                path = uploadImageBeen.get(0).getPath();
                Glide.with((Activity) mContext).load(path).into(ivHeader);

            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));

            }
        });
    }


    /**
     * Receives a selection list posted on the EventBus, on the main thread, and writes it into
     * hobby or expectation according to type. Ids and names are joined with commas and no trailing
     * comma: ids 3 and 7 with names A and B give "3,7" and "A,B". An empty list yields empty
     * strings, which means() rejects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHobby(ArrayList<HobbyBean> list) {
        if (type == 30) {
            hobby = "";
            String newStr = "";
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    hobby = hobby + list.get(i).getId() + ",";
                    newStr = newStr + list.get(i).getName() + ",";
                } else {
                    hobby = hobby + list.get(i).getId();
                    newStr = newStr + list.get(i).getName();
                }
            }
            tvHobby.setText(newStr);
        } else if (type == 20) {
            expectation = "";
            String objectStr = "";
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    expectation = expectation + list.get(i).getId() + ",";
                    objectStr = objectStr + list.get(i).getName() + ",";
                } else {
                    expectation = expectation + list.get(i).getId();
                    objectStr = objectStr + list.get(i).getName();
                }
            }
            tvExpectObject.setText(objectStr);
        }
    }

    /**
     * Resumes JPush, then logs into the chat client with the account id returned by the server.
     * Both callbacks switch to the UI thread before touching views; success loads groups and
     * conversations, opens MainActivity and closes this screen.
     */
    private void onHXLogin(String im) {
        JPushInterface.resumePush(mContext);
        EMClient.getInstance().login(im, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 加载会话列表
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LogUtils.e("main", "登录聊天服务器成功！");

                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                Log.i("tag", code + ":" + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error code 200 is reported as already logged in and any other code as a
                        // connection failure; in both cases the user stays on this screen.
                        if (code == 200) {
                            toast(getString(R.string.user_already_login));
                        } else {
                            toast(getString(R.string.connect_sever_fail));
                        }
                    }
                });
            }
        });
    }
}
