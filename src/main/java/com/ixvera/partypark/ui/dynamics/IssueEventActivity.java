/*
 * Collects the fields of a new event post, uploads the chosen pictures and posts the event to the
 * release endpoint. initData fills the category label, address and category id from intent extras,
 * then starts three background jobs: the category list request, location updates, and the system
 * setting request whose price the confirm step needs. Each picture picked in the album is uploaded
 * in its own request, and every upload response adds ids to picList. The tag, time, category and
 * switch callbacks also store their choices in fields. Confirming runs showPop, which checks the
 * inputs and then calls submit directly or through a dialog, and submit reads all of that shared
 * state at that moment.
 */
package com.ixvera.partypark.ui.dynamics;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.IssueInfoPictureAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.DynamicsClassesBean;
import com.ixvera.partypark.bean.PicImageBean;
import com.ixvera.partypark.bean.SystemSettingBean;
import com.ixvera.partypark.bean.TagBean;
import com.ixvera.partypark.bean.TimeBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.pop.ClassesPopup;
import com.ixvera.partypark.pop.TagPopup;
import com.ixvera.partypark.pop.TimePopup;
import com.ixvera.partypark.ui.home.AddressChooseActivity;
import com.ixvera.partypark.ui.mine.activity.EventActivity;
import com.ixvera.partypark.utils.LocationUtils;
import com.ixvera.partypark.utils.RequestUtils;
import com.ixvera.partypark.utils.Util;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.easeui.utils.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class IssueEventActivity extends BaseActivity {

    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.llyt)
    LinearLayout llyt;
    @BindView(R.id.rcl_privacy)
    RelativeLayout rclPrivacy;
    @BindView(R.id.rcl_black_list)
    RelativeLayout rcl_black_list;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @BindView(R.id.tv_event)
    TextView tvEvent;
    @BindView(R.id.tv_activity)
    TextView tvActivity;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_price)
    RecyclerView rlPrice;

    @BindView(R.id.edt_connect)//联系方式
            EditText edt_connect;

    @BindView(R.id.switch_comment)
    Switch switch_comment;

    @BindView(R.id.switch_hidden)
    Switch switch_hidden;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Set by MyBDLocationListener on each location callback. They stay 0.0 until the first
     * callback arrives, and submit sends whatever values are stored at that moment.
     */
    private double longitude;
    private double latitude;
    private String name;
    private String date;
    private String desc;
    private String address;
    private String theme;
    private String connect;
    private String time;
    /**
     * Time slot chosen in TimePopup, appended to the date in submit's time param. It stays empty
     * until a slot is chosen, so the param then ends with the single space.
     */
    private String timeString = "";
    private IssueInfoPictureAdapter pictureAdapter;
    /**
     * Photos currently chosen, passed back to the album so earlier picks stay selected. Each album
     * result and each delete resets it.
     */
    private ArrayList<Photo> mSelected;
    /**
     * Ids returned by the upload endpoint, in the order the responses arrive. getImgString joins
     * them for submit.
     */
    private List<PicImageBean> picList = new ArrayList<>();
    private String classesId;
    private List<TagBean> tagBeans;
    private TagPopup popup3;
    private List<DynamicsClassesBean> list;
    /**
     * Sent as is_comment: 1 while the comment switch is off, 2 while it is on.
     */
    private int isComment = 1;
    /**
     * Sent as is_hidden: 0 while the hidden switch is off, 1 while it is on.
     */
    private int isHidden = 0;
    private TimePickerView pvTime;
    private TimePopup timePopup;
    private MyBDLocationListener myBDLocationListener;
    private static final int REQUEST_INNER_CODE = 1000;
    /**
     * Passed as the type param of getConfig. The privacy row sets it to 20 just before calling it.
     */
    private int type;
    /**
     * Settings from getSystemSetting. showPop stops while this is null, and its dynamic price
     * feeds the confirm dialog and the balance check.
     */
    private SystemSettingBean bean;
    private ClassesPopup classesPopup;
    /**
     * Tags last confirmed in TagPopup. They are joined into names for display and into ids for
     * submit.
     */
    private List<TagBean> objectBean;

    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.et_desc)
    EditText et_desc;

    @Override
    protected String getActTitle() {
        return getString(R.string.release_activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_event;
    }

    @Override
    protected void initData() {
        // Reads the extras "name", "string" and "id" into the category label, the address and a
        // preset category id. The id stays in use unless the category popup replaces it.
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("string");
        tvCity.setText(address);

        classesId = getIntent().getStringExtra("id");
        tvEvent.setText(name);

        rlPrice.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSelected = new ArrayList<>();

        switch_comment.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        switch_hidden.setOnCheckedChangeListener(new MyHiddenOnCheckedChangeListener());
        // The three requests started here finish later in any order, so nothing in this method can
        // use their results.
        getClasses();
        initLocation();
        RequestUtils.getSystemSetting(mContext,new StringBaseCallBack());

        //设置应用语言
        setLanguage(Locale.SIMPLIFIED_CHINESE);
    }

    private void setLanguage(Locale locale) {
        // Writes the locale into the shared Resources configuration, so strings loaded after this
        // call come from simplified Chinese resources.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        configuration.locale = locale;

        resources.updateConfiguration(configuration, displayMetrics);
    }

    private void initLocation() {
        myBDLocationListener = new MyBDLocationListener();
        LocationUtils.initLocation(mContext, myBDLocationListener);
    }

    /**
     * 查询后台配置，优化和隐私
     */
    private void getConfig() {
       // The reply arrives in ListBaseCallBack, which opens the tag popup, so the popup appears
       // only after a successful response.
       BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.GET_LIST)
                .addParam("type", type)
                .get()
                .build()
                .enqueue(mContext, new ListBaseCallBack());
    }

    /**
     * 获取活动分类数据
     */
    private void getClasses() {
        // Runs from initData, and again from the category row while list is still null. The result
        // is stored by ClassesBaseCallBack.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DYNAMICS_CLASSES)
                .get()
                .build()
                .enqueue(mContext, new ClassesBaseCallBack());
    }

    @OnClick({R.id.rl_back, R.id.iv_add_pic, R.id.tv_confirm, R.id.rcl_privacy, R.id.rcl_black_list, R.id.rl_address, R.id.rl_setting, R.id.rl_authentication})
    public void onViewClicked(View view) {
        // Each view id maps to one action. The privacy row fetches tag options, and the tag popup
        // opens in that request's callback.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_add_pic:
                showDilogUpload();
                break;
            case R.id.tv_confirm:
                showPop();
                break;
            case R.id.rcl_privacy://隐私
                type = 20;
                getConfig();
                break;
            case R.id.rcl_black_list:
                // The time popup is created on the first click and reused afterwards, so its
                // confirm listener is set only once.
                if (timePopup == null) {
                    timePopup = new TimePopup(mContext);
                    timePopup.setOnClickConfirmListener(new MyTimeOnClickConfirmListener());
                }
                timePopup.showPopupWindow();
                break;
            case R.id.rl_address:
                // The address screen answers with REQUEST_INNER_CODE, and onActivityResult copies
                // its "string" extra into tvCity.
                Bundle bundle2 = new Bundle();
                bundle2.putString("string", name);
                MyApplication.openActivityForResult(mContext, AddressChooseActivity.class, bundle2, REQUEST_INNER_CODE);
                break;
            case R.id.rl_setting://日期
                showChooseDate();
                break;
            case R.id.rl_authentication://类别的弹框
                // The popup is built on the first click after ClassesBaseCallBack has stored the
                // list. It is not rebuilt afterwards.
                if (list == null) {
                    getClasses();
                    break;
                }
                if (classesPopup == null) {
                    classesPopup = new ClassesPopup(mContext, list);
                    classesPopup.setPopupGravity(Gravity.CENTER);
                    classesPopup.setOnClickConfirmListener(new MyClassesOnClickConfirmListener());
                }
                classesPopup.showPopupWindow();
                break;
        }
    }

    /**
     * 检测主题，描述
     */
    private void showPop() {
        //街道
        address = tvCity.getText().toString().trim();
        //主题
        theme = et_theme.getText().toString().trim();
        // The checks run in this order: theme, date, description, then settings. Each failed check
        // stops with a toast, except the settings check, which only requests the settings again.
        if (theme.isEmpty()) {
            ToastUtils.show(mContext, "请输入活动主题");
            return;
        }
        // An empty address only shows a toast, and the checks go on.
        if (TextUtils.isEmpty(address)) {
            toast(getString(R.string.ple_get_address));
        }
        connect = edt_connect.getText().toString().trim();
        date = tvDate.getText().toString().trim();
        if (TextUtils.isEmpty(date)) {
            toast(getString(R.string.ple_choose_date));
            return;
        }
        desc = et_desc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            toast(getResources().getString(R.string.ple_input_dynamics_desc));
            return;
        }
        // The price comes from the system setting request. Until it returns, confirming only
        // requests it again and shows nothing.
        if (null == bean) {
            RequestUtils.getSystemSetting(mContext,new StringBaseCallBack());
            return;
        }
        // Female users go straight to submit unless Util.isRealPerson returns true. Other users
        // first see a dialog with the dynamic price, and only its release button submits, through
        // MyOnClickListener.
        if (Util.isFemale()) {
            //女性需要验证
            if (Util.isRealPerson(mContext, mContext.getString(R.string.real_person_chat2))) {
                return;
            }
            submit();
        } else {
            new AlertDialog(mContext).builder().setGone().setTitle("")
                    .setMsg(getString(R.string.release_act_will_use) + bean.getDynamic_price() + "" + getString(R.string.coin_txt)).setNegativeButton(getString(R.string.cancel_txt), null)
                    .setPositiveButton(getString(R.string.release_txt), new MyOnClickListener()).show();
        }
    }

    /**
     * Replaces the category label and classesId, overriding the id taken from the intent.
     */
    private class MyClassesOnClickConfirmListener implements ClassesPopup.OnClickConfirmListener {
        @Override
        public void onConfirm(DynamicsClassesBean bean) {
            tvEvent.setText(bean.getName());
            classesId = bean.getId();
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            submit();
        }
    }

    /**
     * Builds the request from fields set earlier: images and tag ids are comma-joined, time is the
     * date plus a space plus timeString, and lon and lat come from the last location callback.
     * Uploads still in flight are not waited for, so images holds only the ids already in picList.
     */
    private void submit() {
        //图片地址上传--逗号分隔
        String img = getImgString();

        //标签ID
        String s = getObjectId();

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.RELEASE_DYNAMICS)
                .addParam("type", 20)
                .addParam("images", img)
                .addParam("cate_id",classesId)//分类id
                .addParam("is_comment",isComment)//评价
                .addParam("is_hidden",isHidden)//隐藏
                .addParam("address",address)//街道地址
                .addParam("time",date+" "+timeString)//活动时间
                .addParam("lon", longitude)//经度
                .addParam("description",desc )//简介
                .addParam("theme",theme)//主题
                .addParam("lat",latitude)//纬度
                .addParam("class_id",s)//标签
                .addParam("contact_details",connect)//联系方式
                .addParam("content",tvEvent.getText().toString().trim())//活动内容
                .post()
                .build()
                .enqueue(mContext, new SubBaseCallBack());
    }

    /**
     * Joins tag names with "/" for tvActivity. Two tags named A and B give "A/B", and a null or
     * empty list gives an empty string.
     */
    private String getObjectString() {
        if(Util.isEmpty(objectBean)){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objectBean.size(); i++) {
            if(i != objectBean.size() - 1){
                sb.append(objectBean.get(i).getName() + "/");
            }else{
                sb.append(objectBean.get(i).getName());
            }
        }
        return sb.toString();
    }

    /**
     * The same join using ids and commas, for the class_id param. Ids 3 and 7 give "3,7", and a
     * null or empty list gives "".
     */
    private String getObjectId() {
        if(Util.isEmpty(objectBean)){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objectBean.size(); i++) {
            if(i != objectBean.size() - 1){
                sb.append(objectBean.get(i).getId() + ",");
            }else{
                sb.append(objectBean.get(i).getId());
            }
        }
        return sb.toString();
    }

    /**
     * Comma-joins the upload ids. An empty picList gives "", and a single id gives just that id.
     */
    private String getImgString(){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < picList.size(); i++) {
            if(i != picList.size() - 1){
                sb.append(picList.get(i).getId() + ",");
            }else{
                sb.append(picList.get(i).getId());
            }
        }
        return sb.toString();
    }

    /**
     * On success, the dialog's cancel button only closes this screen, while confirm opens
     * EventActivity first and then closes.
     */
    private class SubBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String data, String msg) {
            new AlertDialog(mContext).builder().setGone().setTitle("")
                    .setMsg(getString(R.string.release_success)).setNegativeButton(getString(R.string.cancel_txt), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            })
                    .setPositiveButton(getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyApplication.openActivity(mContext, EventActivity.class);
                            finish();
                        }
                    }).show();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
            // bean is non-null here because showPop returns while it is null, and submit is only
            // reached after that check. The price goes to Util.balanceNotEnough on every server
            // error.
            Util.balanceNotEnough(mContext,bean.getDynamic_price());

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    /**
     * A date-only picker: the flag array turns on the year, month and day wheels and turns off
     * hours, minutes and seconds. The range starts today, and its upper bound is built from
     * nowYear + 100. A pick writes yyyy-MM-dd into tvDate and shows the time row.
     */
    private void showChooseDate() {
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        final Calendar now = Calendar.getInstance();
        final int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        startDate.set(nowYear, nowMonth, nowDay);
        endDate.set(nowYear + 100, 12, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                rcl_black_list.setVisibility(View.VISIBLE);
                String format = "yyyy-MM-dd";
                String time = DateUtils.dateToString(date, format);
                tvDate.setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel_txt))
                .setSubmitText(getString(R.string.confirm_txt))
                .setTitleSize(16)
                .setTitleText(getString(R.string.time_txt))
                .isCyclic(true)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_color))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_C2C2C2))//取消按钮文字颜色
                .setTitleBgColor(-1)//标题背景颜色
                .setBgColor(-1)//滚轮背景颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getString(R.string.year_txt), getString(R.string.month_txt), getString(R.string.day_txt), getString(R.string.hours), getString(R.string.minute), getString(R.string.second_txt))
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();

        //标题中加入可点击的“不限时间”
        TextView tvTitle = (TextView) pvTime.findViewById(R.id.tvTitle);
        // Adds a clickable no-limit span to the title. Tapping it hides the time row, puts the
        // no-limit text into date and tvDate, and closes the picker.
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(getString(R.string.time_txt) + "  " + getString(R.string.not_limit_time));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                date = getString(R.string.not_limit_time);
                rcl_black_list.setVisibility(View.GONE);
                tvDate.setText(getString(R.string.not_limit_time));
                if (pvTime != null) {
                    pvTime.dismiss();
                    tvDate.setText("不限时间");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        }, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(text);
        // The text is set again after the colour span is added, so the title shows both spans.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color)), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive clicks.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvTitle.setText(text);
    }

    private void showDilogUpload() {
        // Opens the album for up to nine pictures with the current selection preset. The result
        // comes back under request code 256.
        EasyPhotos.createAlbum(this,false, GlideEngine.getInstance())
                .setCount(9)
                .setSelectedPhotos(mSelected)
                .start(256);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: mSelected is replaced by the returned photos, the adapter is rebuilt and
        // each photo is uploaded.
        if (256 == requestCode && Activity.RESULT_OK == resultCode) {
            ArrayList<Photo> res = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (mSelected != null && mSelected.size() > 0) {
                mSelected.clear();
            }
            rlPrice.setVisibility(View.VISIBLE);
            mSelected.addAll(res);
            if (mSelected != null && mSelected.size() > 0) {
                rlPrice.setVisibility(View.VISIBLE);
                pictureAdapter = new IssueInfoPictureAdapter(mContext);
                // The adapter gets res with a copy of its first photo appended, so it holds one
                // more entry than mSelected. The delete handler depends on this by skipping the
                // last entry.
                res.add(res.get(0));
                rlPrice.setAdapter(pictureAdapter);
                pictureAdapter.appendToList(res);
                ivAddPic.setVisibility(View.GONE);
                Log.i("tag_img", res.get(0).path);
                pictureAdapter.setOnItemClickListener(new PhotoOnItemClickListener());
                // picList is cleared before uploading, so only ids for this selection remain. The
                // responses add to it as they arrive.
                picList.clear();
                for (Photo photo : mSelected) {
                    File file = new File(photo.path);
                    uploadImg(file);
                }
            }
        } else if (REQUEST_INNER_CODE == requestCode) {
            // Address result: nothing changes when no intent came back. Otherwise its "string"
            // extra replaces tvCity.
            if (data == null) {
                return;
            }
            String string = data.getStringExtra("string");
            tvCity.setText(string);
        }
    }

    /**
     * 图片上传
     *
     * @param file
     */
    private void uploadImg(File file) {
        // Sends one file per request under the field name file[]. UploadBaseCallBack appends the
        // parsed ids to picList.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_IMG)
                .post()
                .addFile("file[]", file.getName(), file)
                .build()
                .enqueue(mContext, new UploadBaseCallBack());
    }

    private class PhotoOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<Photo> {
        @Override
        public void onItemClick(View v, int position, Photo item) {
            switch (v.getId()) {
                // Tapping a picture reopens the album with the current selection.
                case R.id.riv_picture:
                    showDilogUpload();
                    break;
                case R.id.iv_delete_location:
                    // Removes the entry from the adapter, then uploads the remaining photos again
                    // so picList matches them.
                    pictureAdapter.getList().remove(position);
                    pictureAdapter.notifyDataSetChanged();
                    mSelected.clear();
                    ArrayList<Photo> photos = new ArrayList<>();
                    // The loop stops before the last adapter entry, the appended copy, so
                    // mSelected gets only real picks. Example: three photos make four entries;
                    // deleting position 1 leaves three entries, and the loop copies the first two.
                    for (int i = 0; i < pictureAdapter.getList().size() - 1; i++) {
                        photos.add(pictureAdapter.getList().get(i));
                    }
                    mSelected.addAll(photos);
                    photos.clear();
                    picList.clear();
                    for (Photo photo : mSelected) {
                        uploadImg(new File(photo.path));
                    }
                    break;
            }
        }

        @Override
        public void onItemLongClick(View v, int position, Photo item) {

        }
    }


    /**
     * Stores the confirmed tags and shows their names joined by "/".
     */
    private class MyOnClickConfirmListener implements TagPopup.OnClickConfirmListener {
        @Override
        public void onConfirm(List<TagBean> beans) {
            objectBean = beans;
            tvActivity.setText(getObjectString());
        }
    }

    private class UploadBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // One response can carry several ids. They are appended rather than replacing the
            // list, since each picture has its own request.
            List<PicImageBean> beans = JSONUtils.jsonString2Beans(data, PicImageBean.class);
            picList.addAll(beans);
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
     * 后台的配置--优化，隐私
     */
    private class ListBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            tagBeans = JSONUtils.jsonString2Beans(data, TagBean.class);
            // The popup is built from the first successful tag list only. Later replies update
            // tagBeans, but the existing popup is shown.
            if (popup3 == null) {
                popup3 = new TagPopup(mContext, tagBeans, false, true);
                popup3.setOnClickConfirmListener(new MyOnClickConfirmListener());
            }
            popup3.showPopupWindow();
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(mContext, msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class ClassesBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // Stores the categories for the category row. A failed request leaves list null, so
            // the next click on that row requests the list again.
            list = JSONUtils.jsonString2Beans(data, DynamicsClassesBean.class);
        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }

    private class MyBDLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Coordinates are stored from every callback whatever its location type.
            latitude = bdLocation.getLatitude();    //获取纬度信息
            longitude = bdLocation.getLongitude();    //获取经度信息
            Log.d("----log----", latitude + ":" + longitude);
            if (bdLocation.getLocType() != BDLocation.TypeServerError && bdLocation.getLocType() != BDLocation.TypeNetWorkException) {
                bdLocation.getLocType();
            }
        }
    }

    private class MyTimeOnClickConfirmListener implements TimePopup.OnClickConfirmListener {
        @Override
        public void onConfirm(TimeBean bean) {
            // Shows the chosen slot and keeps its name for submit's time param.
            tvTime.setText(bean.getName());
            timeString = bean.getName();
        }
    }

    private class MyHiddenOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isHidden = isChecked ? 1 : 0;
        }
    }

    private class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isComment = isChecked ? 2 : 1;
        }
    }

    private class StringBaseCallBack extends BaseCallBack<String> {
        @Override
        public void onSuccess(String data, String msg) {
            // A null parse leaves bean null, so showPop keeps requesting the settings again.
            // Female users see the real-person text, and other users see the price between the two
            // labels.
            bean = JSONUtils.jsonString2Bean(data, SystemSettingBean.class);
            if (null == bean) return;
            if (Util.isFemale()) {
                tv_money.setText(getString(R.string.real_person_chat2));
            } else {
                tv_money.setText(getString(R.string.vip_free_no_vip) + bean.getDynamic_price() + getString(R.string.park_coin));
            }
        }

        @Override
        public void onError(int code, String msg) {
            toast(msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }
    }
}
