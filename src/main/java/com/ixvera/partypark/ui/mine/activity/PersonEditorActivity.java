/*
 * Loads the signed-in user's profile from the server, lets the user edit it, and posts the changes
 * back. On start a GET to NetUrlUtils.MEANS fills the views and the id strings (hobby,
 * expectation, cityId, work, height, weight) that the save request needs. Pickers change that
 * shared state: popups for height, weight, hobbies and expectations, child activities for city and
 * occupation, a date picker for birthday and constellation, and a photo upload for the avatar.
 * Hobby and expectation choices come back as an EventBus post, so the activity stays registered
 * from layout inflation until onDestroy. Confirm runs means(), which checks the required fields
 * and then posts everything to NetUrlUtils.MEANS_AMEND.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ChooseCityBean;
import com.ixvera.partypark.bean.HobbyBean;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.bean.UploadImageBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.pop.HobbyPopup;
import com.ixvera.partypark.pop.StaturePopup;
import com.ixvera.partypark.ui.login.OccupationActivity;
import com.ixvera.partypark.utils.DialogUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息编辑
 */
public class PersonEditorActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_nick)
    EditText tvNick;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;
    @BindView(R.id.tv_expect_object)
    TextView tvExpectObject;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.rl_occupation)
    RelativeLayout rlOccupation;
    @BindView(R.id.rl_expect_object)
    RelativeLayout rlExpectObject;
    @BindView(R.id.rl_hobby)
    RelativeLayout rlHobby;
    @BindView(R.id.rl_stature)
    RelativeLayout rlStature;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.tv_stature)
    TextView tvStature;
    @BindView(R.id.et_weight)
    TextView etWeight;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rl_constellation)
    RelativeLayout rlConstellation;

    /**
     * Empty until the profile loads or a city is picked; means() refuses to save while it is still
     * empty.
     */
    private String cityId = "";
    private String cityName = "";
    private String sex;
    private String sexualOrientation;
    /**
     * Id of the uploaded avatar. It is set only by a successful upload, so a save without a new
     * photo sends an empty head_img.
     */
    private String head_img = "";
    /**
     * Comma-joined hobby ids sent to the server; aihao holds the matching names for display, in
     * the same order.
     */
    private String hobby = "";
    /**
     * Comma-joined expectation ids, sent as the "class" parameter; qiwang holds the matching
     * names.
     */
    private String expectation = "";
    private ArrayList<ChooseCityBean> chooseCityList;
    private String height;
    private String weight;
    /**
     * Occupation id. Zero means nothing is chosen, and means() blocks saving on zero.
     */
    private int work;
    /**
     * Written just before a HobbyPopup opens and read later by getHobby to route the posted list.
     */
    private int type = 0;  //30 兴趣爱好  20 期望类型
    private String aihao = "";
    private String qiwang = "";

    /**
     * Photos returned by the picker. They are replaced on each result and all of them are
     * uploaded.
     */
    private List<Photo> mSelected = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Registers here rather than in onCreate so the subscriber exists before any popup can
        // post; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_person_editor;
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Asynchronous request; StringBaseCallBack fills the form and the id fields when it answers.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS).get().build().enqueue(mContext, new StringBaseCallBack());
    }


    /**
     * One handler for every tappable row. Each case either opens a picker whose result lands in a
     * field or callback, or acts directly (back, save).
     */
    @OnClick({2131297717, R.id.img_back, R.id.iv_header, R.id.tv_confirm, R.id.rl_address, R.id.rl_birthday, R.id.rl_constellation, R.id.rl_occupation
            , R.id.rl_expect_object, R.id.rl_hobby, R.id.rl_stature, R.id.rl_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_weight:
                // The confirmed value is kept in weight as a string, and means() later parses it
                // to an Integer.
                StaturePopup popup1 = new StaturePopup(mContext, etWeight, 20, "kg");
                popup1.showPopupWindow();
                popup1.setOnConfirmListener(new StaturePopup.OnConfirmListener() {
                    @Override
                    public void confirm(String data, int type) {
                        weight = data;
                    }
                });
                break;
            case R.id.rl_stature:
                // Same pattern for height; the value only reaches the server if it is non-empty
                // when saving.
                StaturePopup popup = new StaturePopup(mContext, tvStature, 10, "cm");
                popup.showPopupWindow();
                popup.setOnConfirmListener(new StaturePopup.OnConfirmListener() {
                    @Override
                    public void confirm(String data, int type) {
                        height = data;
                    }
                });
                break;
            case R.id.rl_address:
                Intent intent = new Intent(mContext, AddressActivity.class);
                // The result returns through onActivityResult with request 1001, and the selection
                // is read only if the result code is 1000.
                startActivityForResult(intent, 1001);
                break;
            case R.id.rl_occupation:
                Intent intent1 = new Intent(mContext, OccupationActivity.class);
                startActivityForResult(intent1, 1002);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_header:
                DialogUtils.showDialogUpload(mContext);
                break;
            // Birthday and constellation rows open the same picker, so the constellation is always
            // derived from the chosen birth date.
            case R.id.rl_birthday:
                getTime();
                break;
            case R.id.rl_constellation:
                getTime();
                break;
            case R.id.rl_expect_object:
                // type must be set before the popup opens, because getHobby reads it when the
                // selection arrives on the bus.
                type = 20;
                HobbyPopup hobbyPopup = new HobbyPopup(mContext, type);
                hobbyPopup.showPopupWindow();
                break;
            case R.id.rl_hobby:
                type = 30;
                HobbyPopup hobbyPopup1 = new HobbyPopup(mContext, type);
                hobbyPopup1.showPopupWindow();
                break;
            case R.id.tv_confirm:
                means();
                break;
        }
    }

    /**
     * Validates the form in a fixed order, stopping at the first failure with a toast, then builds
     * and posts the update. On success it shows the server message and closes the screen.
     */
    private void means() {
        String nick = tvNick.getText().toString().trim();
        String birthday = tvBirthday.getText().toString();
        // Local copies shadow the fields; the null and empty checks below read these copies.
        String height = this.height;
        String weight = this.weight;
        String autograph = etIntroduce.getText().toString().trim();
        String constellation = tvConstellation.getText().toString();

        // Checked in this order: nickname, birthday, constellation, city, hobbies, expectations,
        // then occupation.
        if (nick.isEmpty()) {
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
        if (cityId.isEmpty()) {
            toast(getString(R.string.ple_choose_city));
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
        // Zero is the unset value because it is the default both of the field and of the "id"
        // extra read in onActivityResult.
        if (work == 0) {
            toast(getString(R.string.ple_choose_work));
            return;
        }
        // Required values go in first. Optional height and weight are added only when present.
        BaseOkHttpClient.Builder params = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MEANS_AMEND)
                .addParam("head_img", head_img)
                .addParam("user_nickname", nick)
                .addParam("birthday", birthday)
                .addParam("city_id", cityId)
                .addParam("hobby", hobby)
                .addParam("class", expectation)
                .addParam("work_id", work + "");
        // Sent as an Integer, so the string must hold digits only; Integer.valueOf throws
        // NumberFormatException on anything else.
        if (height != null && !height.isEmpty()) {
            params.addParam("height", Integer.valueOf(height));
        }
        if (weight != null && !weight.isEmpty()) {
            params.addParam("weight", Integer.valueOf(weight));
        }

        params.addParam("autograph", autograph)
                .addParam("sex_orientation", sexualOrientation)
                .addParam("constellation", constellation)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                // Closing right after the toast returns the user to the previous screen once the
                // server accepts the change.
                toast(msg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * Opens a year/month/day wheel limited to 1940-01-01 through the current moment, starting at
     * today. A selection fills both the birthday text and the constellation text.
     */
    public void getTime() {
        Calendar now_calendar = Calendar.getInstance();
        Calendar start_calendar = Calendar.getInstance();
        Calendar end_calendar = Calendar.getInstance();
        // Month is zero-based in Calendar, so 0 means January.
        start_calendar.set(1940, 0, 1);
        TimePickerView time = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatted as yyyy-MM-dd so the split below always gives year, month and day at
                // indexes 0, 1 and 2.
                String date_s = DateUtils.dateToString(date, "yyyy-MM-dd");
                tvBirthday.setText(date_s);
                String[] split = date_s.split("-");
                // Example: 1995-03-25 splits to month 3 and day 25, which are passed on to
                // getAstro.
                String astro = getAstro(Integer.valueOf(split[1]), Integer.valueOf(split[2]));
                tvConstellation.setText(astro);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText(getString(R.string.time_txt))
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.text_color))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_C2C2C2))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))
                .setDate(now_calendar)
                .setRangDate(start_calendar, end_calendar)
                .setLabel(getString(R.string.year_txt), getString(R.string.month_txt), getString(R.string.day_txt)
                        , getString(R.string.hours), getString(R.string.minute_unit_txt), getString(R.string.second_txt))
                .setLineSpacingMultiplier(2)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        time.show();
    }

    /**
     * Maps a month (1 to 12) and day to a constellation string. Each DayArr entry is the first day
     * of that month that belongs to the next sign, and the result is also written straight into
     * tvConstellation.
     */
    private String getAstro(int month, int day) {
        // Thirteen entries: index 12 repeats the first resource so late-December dates need no
        // wrap-around.
        String[] starArr = {getString(R.string.mojie), getString(R.string.shuiping), getString(R.string.shuangyu), getString(R.string.baiyang), getString(R.string.jinniu), getString(R.string.shuangzi), getString(R.string.juxie), getString(R.string.shizi), getString(R.string.zhunv),
                getString(R.string.tianping), getString(R.string.tianxie), getString(R.string.sheshou), getString(R.string.mojie)};    //输出结果数组
        int[] DayArr = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};    //判断基准日期数组
        int index = month;    //month为传入的月份(1-12)
        // Example: month 3, day 25 compares against DayArr[2] = 21; 25 is not smaller, so index
        // stays 3. Day 10 would drop it to 2. Month 12, day 25 gives index 12, the repeated first
        // entry.
        if (day < DayArr[month - 1]) {  //判断day(天)是否小于基准日子
            index = index - 1;
        }
        tvConstellation.setText(starArr[index]);
        return starArr[index];
    }


    /**
     * Handles four kinds of result: city selection (1001), photos (requests 1 and 2), and
     * occupation (1002). Each updates the field that means() later sends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely, so a cancelled picker leaves every field
        // unchanged.
        if (data == null) {
            return;
        }
        if (resultCode == 1000 && requestCode == 1001) {
            // Only the first chosen city is used, for both the id and the displayed name.
            chooseCityList = (ArrayList<ChooseCityBean>) data.getSerializableExtra("choose_city");
            cityId = chooseCityList.get(0).getCity_id();
            cityName = chooseCityList.get(0).getName();
            tvAddress.setText("" + cityName);
        }
        // Requests 1 and 2 are handled the same way: replace the selection and upload it right
        // away.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            //返回图片地址
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        }

        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The occupation name arrives under the "choose_city" key and its id under "id", with
            // 0 if the id is missing.
            String occupation = data.getStringExtra("choose_city");
            work = data.getIntExtra("id",0);
            tvOccupation.setText(occupation);
        }

    }

    /**
     * Uploads every photo in mSelected in one multipart POST, with a loading dialog shown until
     * any of the three callbacks runs. On success the first returned image becomes the avatar,
     * both as head_img for saving and in ivHeader.
     */
    private void uploudImg() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOUDPIC);
        List<File> files = new ArrayList<>();
        List<String> fileKeys = new ArrayList<>();
        for (int i = 0; i < mSelected.size(); i++) {
            File file = new File(mSelected.get(i).path);
            files.add(file);
            // Each file's own name is used as its part's file name, under the shared field
            // "file[]".
            fileKeys.add(file.getName());
        }
        builder.addFiles("file[]", fileKeys, files).addParam("module", "user").addParam("dir", "user_avatar");
        builder
                .post()
                .build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                List<UploadImageBean> uploadImageBeanList = JSONUtils.jsonString2Beans(response, UploadImageBean.class);
                // Only the first uploaded image is used, even if several photos were selected.
                head_img=uploadImageBeanList.get(0).getId();
                Glide.with((Activity) mContext).load(uploadImageBeanList.get(0).getPath()).into(ivHeader);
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
     * Receives the chosen HobbyBean list on the main thread. It rebuilds either the hobby ids and
     * names (type 30) or the expectation ids and names (type 20), replacing the earlier selection.
     * Any other type leaves both unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHobby(ArrayList<HobbyBean> orderBean) {
        // Both name buffers are cleared whichever branch runs.
        aihao = "";
        qiwang = "";
        if (type == 30) {
            hobby = "";
            // Commas go only between items. Example: ids 3 and 7 give "3,7"; a single item gives
            // "3"; an empty list gives "".
            for (int i = 0; i < orderBean.size(); i++) {
                if (i != orderBean.size() - 1) {
                    hobby += (orderBean.get(i).getId() + ",");
                    aihao += (orderBean.get(i).getName() + ",");
                } else {
                    hobby += (orderBean.get(i).getId());
                    aihao += (orderBean.get(i).getName());
                }
            }
            tvHobby.setText("" + aihao);
        } else if (type == 20) {
            expectation = "";
            for (int i = 0; i < orderBean.size(); i++) {
                if (i != orderBean.size() - 1) {
                    expectation += (orderBean.get(i).getId() + ",");
                    qiwang += (orderBean.get(i).getName() + ",");
                } else {
                    expectation += (orderBean.get(i).getId());
                    qiwang += (orderBean.get(i).getName());
                }
            }
            tvExpectObject.setText("" + qiwang);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getActTitle() {
        return null;
    }


    /**
     * Handles the profile response. It fills every view and seeds the id fields so that saving
     * without edits resends the loaded values.
     */
    private class StringBaseCallBack extends BaseCallBack<String> {

        @Override
        public void onSuccess(String response, String msg) {
            // Gson maps the whole response onto PersonageBean; the raw JSON is parsed again below
            // for the "class" array.
            PersonageBean personageBean = new Gson().fromJson(response, PersonageBean.class);
            ImageUtils.getPic(personageBean.getHead_img(), ivHeader, mContext, R.mipmap.iv_head);
            tvNick.setText(personageBean.getUser_nickname() + "");
            tvAddress.setText(personageBean.getCity() + "");
            tvConstellation.setText(personageBean.getConstellation() + "");
            tvBirthday.setText("" + personageBean.getBirthday());
            tvOccupation.setText(personageBean.getWork() + "");
            // Appends to hobby and aihao, joining with commas the same way getHobby does, so the
            // saved format matches a fresh selection.
            if (personageBean.getHobby().size() > 0) {
                for (int i = 0; i < personageBean.getHobby().size(); i++) {
                    if (i != personageBean.getHobby().size() - 1) {
                        aihao += (personageBean.getHobby().get(i).getName() + ",");
                        hobby += (personageBean.getHobby().get(i).getId() + ",");
                    } else {
                        aihao += (personageBean.getHobby().get(i).getName());
                        hobby += (personageBean.getHobby().get(i).getId());
                    }
                }
            }
            // String.valueOf turns the loaded id into text so means() can check and send it.
            cityId = String.valueOf(personageBean.getCity_id());
            sexualOrientation = String.valueOf(personageBean.getSex_orientation());
            // The length of the raw "class" array drives the loop, while ids and names come from
            // getClassX() at the same index. Both lists must therefore be the same length, or
            // get(i) throws. A JSONException only skips the expectations; the remaining fields
            // still load.
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray hobbyArray = jsonObject.getJSONArray("class");
                if (hobbyArray != null && hobbyArray.length() > 0) {
                    List<PersonageBean.ClassBean> hobbyBeans = new ArrayList<>();
                    for (int i = 0; i < hobbyArray.length(); i++) {
                        PersonageBean.ClassBean bean = new PersonageBean.ClassBean();
                        String name = new JSONObject(hobbyArray.get(i).toString()).optString("name", "");
                        int id = new JSONObject(hobbyArray.get(i).toString()).optInt("id", 0);
                        if (i != hobbyArray.length() - 1) {
                            expectation += (personageBean.getClassX().get(i).getId() + ",");
                            qiwang += (personageBean.getClassX().get(i).getName() + ",");
                        } else {
                            expectation += (personageBean.getClassX().get(i).getId() + "");
                            qiwang += (personageBean.getClassX().get(i).getName() + "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A missing work_id leaves work at 0, so saving will ask for an occupation.
            if (personageBean.getWork_id() != null) {
                work = personageBean.getWork_id();
            }

            tvHobby.setText("" + aihao);
            tvExpectObject.setText("" + qiwang);
            // A null height or weight stays null and is left out of the save request; a zero value
            // is stored as "0" but not displayed.
            height = personageBean.getHeight() == null ? null : personageBean.getHeight() + "";
            weight = personageBean.getWeight() == null ? null : personageBean.getWeight() + "";
            // The unit suffix is shown only for non-zero values, so an unset weight keeps the
            // view's own text.
            if (personageBean.getWeight() != null && personageBean.getWeight() != 0) {
                etWeight.setText(personageBean.getWeight() + "kg");
            }
            if (personageBean.getHeight() != null && personageBean.getHeight() != 0) {
                tvStature.setText(personageBean.getHeight() + "cm");
            }
            etIntroduce.setText("" + personageBean.getAutograph());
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
