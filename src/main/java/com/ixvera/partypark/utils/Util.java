/*
 * Static helpers shared by the app's screens: they decorate RecyclerViews and TextViews, switch
 * the UI language, check membership, verification and balance, open chat and other screens, and
 * turn timestamps into text. No state lives in the class itself; the gate methods read the
 * logged-in user's sex, VIP expiry, verification status and balance from
 * MyApplication.mPreferenceProvider. The language path starts in updateResources, which rebuilds
 * the Configuration and then calls setRefreshLang so that the pull-to-refresh labels, held in
 * library-wide static fields, match the chosen language. The gate methods (isRealPerson, isGod,
 * isRealName, isBeVip, isTipsVip) return true when the user lacks the status, after showing a
 * prompt, so callers stop on true.
 */
package com.ixvera.partypark.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.PreferenceProvider;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.MsgBean;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.bean.UserMainBean;
import com.ixvera.partypark.pop.AlertDialog;
import com.ixvera.partypark.pop.TipsCommentsPop;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.ui.mine.activity.AuthenticationActivity;
import com.ixvera.partypark.ui.mine.activity.CustomerActivity;
import com.ixvera.partypark.ui.mine.activity.GodAuthActivity;
import com.ixvera.partypark.ui.mine.activity.VipActivity;
import com.ixvera.partypark.ui.mine.activity.WalletActivity;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.tools.SPUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {

    /**
     * Adds a vertical-list divider whose colour comes from a colour resource id and whose height
     * is given in dp and converted to pixels; each call adds one more decoration, so calling it
     * twice on one list stacks two dividers.
     */
    public static void addVertical(Context context, RecyclerView recyclerView, int color, float hieight) {
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(LinearLayoutManager.VERTICAL);
        linearItemDecoration.dividerColor(context.getResources().getColor(color));
        linearItemDecoration.dividerHeight(ScreenUtils.dip2px(context, hieight));
        recyclerView.addItemDecoration(linearItemDecoration);
    }

    /**
     * Same as addVertical but for a horizontal list, so the "height" value sets the divider
     * thickness between columns.
     */
    public static void addHor(Context context, RecyclerView recyclerView, int color, float hieight) {
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(LinearLayoutManager.HORIZONTAL);
        linearItemDecoration.dividerColor(context.getResources().getColor(color));
        linearItemDecoration.dividerHeight(ScreenUtils.dip2px(context, hieight));
        recyclerView.addItemDecoration(linearItemDecoration);
    }

    /**
     * Grid divider for a vertical grid; hor and ver are separate dp sizes, each converted to
     * pixels before being passed on.
     */
    public static void addGrid(Context context, RecyclerView recyclerView, int color, int hor, int ver) {
        GridItemDecoration gridItemDecoration = new GridItemDecoration(LinearLayoutManager.VERTICAL);
        gridItemDecoration.dividerColor(context.getResources().getColor(color));
        gridItemDecoration.dividerHeight(ScreenUtils.dip2px(context, hor), ScreenUtils.dip2px(context, ver));
        recyclerView.addItemDecoration(gridItemDecoration);
    }

    /**
     * Resolves a colour resource id to its packed ARGB int.
     */
    public static int getColor(Context context, int color) {
        return context.getResources().getColor(color);
    }


    /**
     * Shows an unread badge: zero or negative hides it entirely; 1–9 uses the small round
     * background; 10–99 shows the number on the wider background; 100 or more shows "99+" on that
     * same wider background, e.g. 150 → "99+".
     */
    public static void setNumStyle(TextView textView, int count) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count + "");
            if (count > 9) {
                if (count > 99) {
                    textView.setText("99+");
                }
                textView.setBackgroundResource(R.drawable.red_point_2_shape);
            } else {
                textView.setBackgroundResource(R.drawable.red_point_shape);
            }
        } else {
            textView.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a locale-specific resource name and looks up its id; for string "banner" under a
     * Chinese default locale the name is "banner_cn", otherwise "banner_eng". getIdentifier
     * returns 0 when no such resource of that type exists.
     */
    public static int getResourcesId(Context context, String string, String type) {
        String languag = "";
        //判断当前语言
        String language = Locale.getDefault().getLanguage();
        // contains rather than equals, so any language code that includes "zh" counts as Chinese.
        boolean contains = language.contains("zh");
        if (contains) {
            languag = string + "_cn";
        } else {
            languag = string + "_eng";
        }
        return context.getResources().getIdentifier(languag, type, context.getPackageName());
    }


    /**
     * 中英文切换
     */
    public static void shiftLanguage(String languages, Context context) {
        // The argument is the current language: "zh" switches to English, and any other value,
        // including "en", switches to Chinese.
        if (languages.equals("zh")) {//转换成英文
            Locale.setDefault(Locale.ENGLISH);
            final Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = Locale.ENGLISH;
            //更新配置
            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());
        } else {
            Locale.setDefault(Locale.CHINESE);
            final Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = Locale.CHINESE;
            //更新配置
            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Restarts the app: closes MainActivity through AppManager, starts the launcher intent, then
     * kills the current process.
     */
    public static void refreshSelf(Activity activity) {
        AppManager.getInstance().finishActivity(MainActivity.class);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The launch intent is handed to the system before the process is killed, so the relaunch
        // is already queued when this process ends.
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * The language comes from the "is_english" flag and is only ever "en" or "zh". Callers must
     * use the returned context, because createConfigurationContext does not change the one passed
     * in. updateConfiguration also applies the locale to the original Resources.
     */
    public static Context updateResources(Context context) {
        // Only "en" or "zh" can result, chosen by the stored is_english boolean.
        String languages = "";
        if (SPUtils.getInstance().getBoolean("is_english")) {
            languages = "en";
        } else {
            languages = "zh";
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = new Locale(languages);
        // On API 24+ the locale list also becomes the process-wide default list.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = LocaleList.forLanguageTags(languages);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else {
            config.locale = locale;
        }
        // Set after the branch on every API level, so config.locale and setLocale hold the new
        // locale whichever path ran.
        config.locale = locale;
        config.setLocale(locale);
        context = context.createConfigurationContext(config);
        resources.updateConfiguration(config, dm);
        // Uses the new configuration context so the English labels are read from resources in the
        // chosen locale.
        setRefreshLang(context, languages);
        return context;
    }

    /**
     * Writes the label text of the refresh library's classic header and footer; these are static
     * fields, so the change applies process-wide to headers and footers that read them afterwards.
     */
    private static void setRefreshLang(Context context, String languages) {
        boolean isEnglish = "en".equals(languages);
        if (isEnglish) {
            // In English the labels come from string resources in the localized context.
            ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.srl_header_pulling);
            ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.srl_header_refreshing);
            ClassicsHeader.REFRESH_HEADER_LOADING = context.getString(R.string.srl_footer_loading);
            ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.srl_header_release);
            ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.srl_header_finish);
            ClassicsHeader.REFRESH_HEADER_FAILED = context.getString(R.string.srl_header_failed);

            ClassicsHeader.REFRESH_HEADER_SECONDARY = context.getString(R.string.srl_header_secondary);
            ClassicsHeader.REFRESH_HEADER_UPDATE = context.getString(R.string.srl_header_update);

            ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.srl_footer_pulling);
            ClassicsFooter.REFRESH_FOOTER_RELEASE = context.getString(R.string.srl_footer_release);
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = context.getString(R.string.srl_header_refreshing);
            ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.srl_footer_loading);
            ClassicsFooter.REFRESH_FOOTER_FINISH = context.getString(R.string.srl_footer_finish);
            ClassicsFooter.REFRESH_FOOTER_FAILED = context.getString(R.string.srl_footer_failed);
            ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.srl_footer_nothing);
        } else {
            // In Chinese the labels are fixed literals in this method rather than resources.
            ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
            ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新…";
            ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载…";
            ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
            ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
            ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
            ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";
            // This label holds a date pattern ("M-d HH:mm"), not plain text.
            ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
            ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
            ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新…";
            ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载…";
            ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
            ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        }
    }

    /**
     * Null or empty numbers are ignored.
     */
    public static void callPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        //创建打电话的意图
        Intent intent = new Intent(Intent.ACTION_DIAL);
        //为意图设置数据  tel：电话号码
        intent.setData(Uri.parse("tel:" + phone));
        //开启打电话的意图
        activity.startActivity(intent);
    }

    /**
     * True for null as well as for a list with no elements, so callers need no separate null
     * check.
     */
    public static <T> boolean isEmpty(List<T> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    public static <T> boolean noEmpty(List<T> list) {
        return !isEmpty(list);
    }


    /**
     * Copies value to the clipboard as plain text through the older ClipboardManager.setText API.
     */
    public static void setClipboard(Context mContext, String value, String mark) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(value);

    }


    //隐藏软键盘
    public static void isHideInput(Context context) {
        // Requires an Activity context: the cast below throws ClassCastException for an
        // application or service context.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS asks to hide the keyboard unless the user explicitly forced it open.
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    public static void setTextLiftIcon(Context context, int res, TextView textView, int dip) {
        Drawable drawable = context.getResources().getDrawable(res);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds must be set
        // first; here they are the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        //图片放在左面
        textView.setCompoundDrawables(drawable, null, null, null);
        // Gap between icon and text, given in dp and converted to pixels.
        textView.setCompoundDrawablePadding(ScreenUtils.dip2px(context, dip));
    }

    /**
     * Same as setTextLiftIcon, but puts the icon in the right compound slot.
     */
    public static void setTexRightIcon(Context context, int res, TextView textView, int dip) {
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        //图片放在右面
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(ScreenUtils.dip2px(context, dip));
    }

    /**
     * Input is metres as a numeric string; above 1000 it is divided into km, e.g. "1500" → "1.5km"
     * and "2000" → "2.0km", while "1000" stays "1000m". A non-numeric string makes Double.valueOf
     * throw NumberFormatException.
     */
    public static String distanceFormat(String distance) {

        Double ceil = Double.valueOf(distance);
        if (ceil > 1000) {
            return ceil / 1000 + "km";
        } else {
            return distance + "m";
        }

    }


    public static String getManyDay(long createTime) {
        //得到当前系统时间戳
        long time = System.currentTimeMillis();
        //计算时间差（createTime 为秒级时间戳）
        int day = (int) ((time - (createTime * 1000)) / 1000 / 60 / 60 / 24);
        // Less than one full day is reported as "1", so the count is never 0.
        if (day == 0) {
            return "1";
        } else {
            return day + "";
        }

    }

    /**
     * 1 means male; any other value, including 0, gives the female text.
     */
    public static String getSexText(Context context, int sex) {
        return context.getResources().getString(sex == 1 ? R.string.male_txt : R.string.female_txt);

    }

    /**
     * Picks the verification screen from the stored sex: "1" opens AuthenticationActivity, any
     * other value opens GodAuthActivity.
     */
    public static void toAuth(Context context) {
        if (MyApplication.mPreferenceProvider.getSex().equals("1")) {
            MyApplication.openActivity(context, AuthenticationActivity.class);
        } else {
            MyApplication.openActivity(context, GodAuthActivity.class);
        }


    }

    /**
     * The stored VIP expiry is in seconds; multiplying by 1000L does the product in long
     * arithmetic. The user counts as VIP while the expiry is at or after now, so a stored 0 is
     * always false.
     */
    public static boolean isVip() {
        long vip = MyApplication.mPreferenceProvider.getVip_login_time() * 1000L;
        long currentTimeMillis = System.currentTimeMillis();
        if (vip >= currentTimeMillis) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same test as isVip, but for an expiry in seconds passed in, such as another user's.
     */
    public static boolean isCurrentUserVip(long userVip) {
        long vip = userVip * 1000L;
        long currentTimeMillis = System.currentTimeMillis();
        if (vip >= currentTimeMillis) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Status 2 means verified and returns false with no UI; any other status shows a prompt whose
     * confirm button opens verification, and returns true so the caller stops. The second
     * parameter, named context, is the message text.
     */
    public static boolean isRealPerson(Context mContext, String context) {
        if (MyApplication.mPreferenceProvider.getRealPerson() != 2) {
            new AlertDialog(mContext).builder().setGone().setTitle("").setMsg(context)
                    .setNegativeButton(mContext.getString(R.string.cancel_txt), null)
                    .setPositiveButton(mContext.getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.toAuth(mContext);
                        }
                    }).show();
            return true;
        } else {
            return false;
        }

    }

    public static boolean isGod(Context mContext, String context) {
        // Checks the separate god status against 2, but confirming still goes to toAuth, which
        // picks the screen by sex.
        if (MyApplication.mPreferenceProvider.getGod() != 2) {
            new AlertDialog(mContext).builder().setGone().setTitle("").setMsg(context)
                    .setNegativeButton(mContext.getString(R.string.cancel_txt), null)
                    .setPositiveButton(mContext.getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.toAuth(mContext);
                        }
                    }).show();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same gate as isRealPerson, but with a fixed message from resources instead of caller text.
     */
    public static boolean isRealName(Context mContext) {
        if (MyApplication.mPreferenceProvider.getRealPerson() != 2) {
            new AlertDialog(mContext).builder().setGone().setTitle("").setMsg(mContext.getString(R.string.not_real_name_auth))
                    .setNegativeButton(mContext.getString(R.string.cancel_txt),
                            null)
                    .setPositiveButton(mContext.getString(R.string.confirm_txt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Util.toAuth(mContext);
                        }
                    }).show();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Shows the centred VIP tip popup and returns true when the user is not VIP; returns false
     * with no UI when they are.
     */
    public static boolean isBeVip(Context context) {
        if (!Util.isVip()) {
            TipsCommentsPop tipsCommentsPop = new TipsCommentsPop(context);
            tipsCommentsPop.setPopupGravity(Gravity.CENTER);
            tipsCommentsPop.showPopupWindow();
            return true;
        }
        return false;
    }

    /**
     * Like isBeVip, but sets the popup title to the given text before showing it.
     */
    public static boolean isTipsVip(Context context, String string) {
        if (!Util.isVip()) {
            TipsCommentsPop tipsCommentsPop = new TipsCommentsPop(context);
            tipsCommentsPop.setPopupGravity(Gravity.CENTER);
            tipsCommentsPop.setTitle(string);
            tipsCommentsPop.showPopupWindow();
            return true;
        }
        return false;
    }


    public static void beVip(Context context) {
        MyApplication.openActivity(context, VipActivity.class);
    }

    public static void setMsgHead(MsgBean msgBean, RoundedImageView iv_head_icon) {
        // The default label sits on case 1 and shares its body, so any unknown message type shows
        // the msg_1 icon.
        switch (msgBean.getMsg_type()) {
            default:
            case 1:
                iv_head_icon.setImageResource(R.mipmap.msg_1);
                break;
            case 2:
                iv_head_icon.setImageResource(R.mipmap.msg_2);
                break;
            case 3:
                iv_head_icon.setImageResource(R.mipmap.msg_3);
                break;
            case 4:
                iv_head_icon.setImageResource(R.mipmap.msg_4);
                break;
            case 5:
                iv_head_icon.setImageResource(R.mipmap.msg_5);
                break;
            case 6:
                iv_head_icon.setImageResource(R.mipmap.msg_6);
                break;
            case 7:
                iv_head_icon.setImageResource(R.mipmap.msg_7);
                break;
            case 8:
                iv_head_icon.setImageResource(R.mipmap.msg_8);
                break;
        }

    }

    /**
     * Decodes the Base64 data and writes it to a new file in a "partypark" folder under external
     * storage, returning its absolute path. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, and I/O errors propagate to the caller.
     */
    public static String decoderBase64File(String base64Code) throws Exception {
        StringBuilder appDir = new StringBuilder();
        appDir.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        appDir.append(File.separator);
        appDir.append("partypark");
        File pathFile = new File(appDir.toString());
        if (!pathFile.exists()) {
            // mkdir creates only this last folder level.
            pathFile.mkdir();
        }
        long currentTimeMillis = System.currentTimeMillis();
        //本地路径
        File myCaptureFile = new File(appDir.toString(), currentTimeMillis + ".jpg");
        byte[] bytes = Base64.decode(base64Code, Base64.DEFAULT);

        FileOutputStream out = new FileOutputStream(myCaptureFile.getAbsolutePath());
        // The finally block closes the stream even when write throws.
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return myCaptureFile.getAbsolutePath();
    }

    /**
     * Opens CustomerActivity with a title resolved from the resource id under "string" and the
     * text body under "content".
     */
    public static void openPro(Context context, int resource, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("string", context.getString(resource));
        bundle.putString("content", content);
        MyApplication.openActivity(context, CustomerActivity.class, bundle);
    }


    /**
     * Same screen as openPro, but passes a url under "url" instead of content.
     */
    public static void openUrl(Context context, int resource, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("string", context.getString(resource));
        bundle.putString("url", url);
        MyApplication.openActivity(context, CustomerActivity.class, bundle);
    }

    /**
     * Compares the price with the stored balance, both parsed as floats, and offers a recharge
     * only when the price is strictly greater; e.g. charge "10" with balance "10" shows nothing.
     * Empty charge returns early, and a non-numeric value makes parseFloat throw
     * NumberFormatException.
     */
    public static void balanceNotEnough(Context context, String charge) {
        if (TextUtils.isEmpty(charge)) {
            return;
        }
        String userMoney = MyApplication.mPreferenceProvider.getUser_money();
        float balance = Float.parseFloat(userMoney);
        float charges = Float.parseFloat(charge);
        if (charges > balance) {
            new AlertDialog(context).builder().setGone().setTitle("")
                    .setMsg(context.getString(R.string.party_coin_no_enough_ple_charge))
                    .setNegativeButton(context.getString(R.string.cancel_txt), null)
                    .setPositiveButton(context.getString(R.string.to_recharge), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The balance string read above goes to WalletActivity under "money".
                            bundle.putString("money", userMoney);
                            MyApplication.openActivity(context, WalletActivity.class, bundle);
                        }
                    }).show();

        }


    }

    /**
     * Requires an AppCompatActivity context because of the cast; confirming opens LoginActivity.
     */
    public static void toLogin(Context context) {

        MessageDialog.show((AppCompatActivity) context, context.getString(R.string.tips),
                context.getString(R.string.account_login_other_place), context.getString(R.string.confirm_txt), context.getString(R.string.cancel_txt))
                .setOnOkButtonClickListener((dialog, v) -> {
                    MyApplication.openActivity(context, LoginActivity.class);
                    return false;
                })
                .show();
    }

    /**
     * The chat screen's other-party header is saved to EasePreferencesUtils before the activity
     * starts. A non-empty remark name takes precedence over the nickname for both display name and
     * bean.
     */
    public static void toGoChat(Context context, UserMainBean user) {
        EasePreferencesUtils preferencesUtils = new EasePreferencesUtils(context);
        preferencesUtils.setChatOppositeHeadUrl(user.getHead_img());
        if (user.getRemarks() != null && !user.getRemarks().isEmpty()) {
            preferencesUtils.setChatOppositeName(user.getRemarks());
        } else {
            preferencesUtils.setChatOppositeName(user.getUser_nickname());
        }

        ReferHealthBean propaganda = new ReferHealthBean();
        propaganda.setAvatar(user.getHead_img());
        propaganda.setEchat_id(user.getIm());
        propaganda.setId(user.getId() + "");
        if (user.getRemarks() != null && !user.getRemarks().isEmpty()) {
            propaganda.setRealname(user.getRemarks());
            propaganda.setNickname(user.getRemarks());
        } else {
            propaganda.setRealname(user.getUser_nickname());
            propaganda.setNickname(user.getUser_nickname());
        }

        // Chat type 1 is stored before the chat screen opens.
        new PreferenceProvider(context).setChatType(1);
        Intent chat1 = new Intent(context, EmChatActivity.class);
        chat1.putExtra("data_key", propaganda);
        // Extras: type 3, the peer's sex, a customer_service value and is_mike; this overload
        // alone sends is_mike.
        chat1.putExtra("type", 3);
        chat1.putExtra("sex", user.getSex());
        chat1.putExtra("customer_service", "asd");
        chat1.putExtra("is_mike", user.getIs_mike());
        context.startActivity(chat1);
        //进入到聊天界面，将未读消息全部已读
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(propaganda.getEchat_id());
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }

    }

    /**
     * Variant taking raw fields: remarks is used as the name without falling back to a nickname,
     * and no is_mike extra is sent.
     */
    public static void toGoChat(Context context, String head_img, String remarks, String im, String id, int sex) {
        EasePreferencesUtils preferencesUtils = new EasePreferencesUtils(context);
        preferencesUtils.setChatOppositeHeadUrl(head_img);
        preferencesUtils.setChatOppositeName(remarks);
        ReferHealthBean propaganda = new ReferHealthBean();
        propaganda.setAvatar(head_img);
        propaganda.setEchat_id(im);
        propaganda.setId(id + "");
        propaganda.setRealname(remarks);
        propaganda.setNickname(remarks);

        new PreferenceProvider(context).setChatType(1);
        Intent chat1 = new Intent(context, EmChatActivity.class);
        chat1.putExtra("data_key", propaganda);
        chat1.putExtra("type", 3);
        chat1.putExtra("sex", sex);
        chat1.putExtra("customer_service", "asd");
        context.startActivity(chat1);
        //进入到聊天界面，将未读消息全部已读
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(propaganda.getEchat_id());
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }

    }


    /**
     * 去往聊天
     */
    public static void toChat(Context context, String head_img, String remarks, String user_nickname, String im, String id, int sex) {
        EasePreferencesUtils preferencesUtils = new EasePreferencesUtils(context);
        preferencesUtils.setChatOppositeHeadUrl(head_img);
        ReferHealthBean user = new ReferHealthBean();
        if (TextUtils.isEmpty(remarks)) {
            preferencesUtils.setChatOppositeName(user_nickname);
            user.setRealname(user_nickname);
            user.setNickname(user_nickname);
        } else {
            preferencesUtils.setChatOppositeName(remarks);
            user.setRealname(remarks);
            user.setNickname(remarks);
        }

        user.setAvatar(head_img);
        user.setEchat_id(im);
        user.setId(id);

        new PreferenceProvider(context).setChatType(1);
        Intent chat1 = new Intent(context, EmChatActivity.class);
        chat1.putExtra("data_key", user);
        chat1.putExtra("type", 3);
        chat1.putExtra("sex", sex);
        chat1.putExtra("customer_service", "asd");
        context.startActivity(chat1);
        //进入到聊天界面，将未读消息全部已读
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(user.getEchat_id());
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }


    /**
     * 把string型日期转换成时间戳
     */
    public static long getStringToDate(String strTime,String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        Date date = new Date();
        try {
            date = format.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timestamp = date.getTime();
        return timestamp;
    }

    /**
     * Parses then formats as a relative time; an unparseable string yields the current time, which
     * getStandardDate shows as recent_txt.
     */
    public static String severalTime(Context context, String dateStr, String formatStr) {
        long stringToDate = getStringToDate(dateStr, formatStr);
        return getStandardDate(context, stringToDate);
    }

    /**
     * 获取刚刚、***钟前、**小时前、**天前
     */
    public static String getStandardDate(Context context, long timeStr) {
        StringBuffer sb = new StringBuffer();
        long time = System.currentTimeMillis() - timeStr;
        long mill = (long) Math.ceil(time / 1000);//秒前
        long minute = (long) Math.ceil(time / 60 / 1000.0f);// 分钟前
        long hour = (long) Math.ceil(time / 60 / 60 / 1000.0f);// 小时
        long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000.0f);// 天前
        // A branch runs only when its rounded-up unit exceeds 1; 30,000 ms gives minute 1 and hour
        // 1, so it falls to seconds: "30" plus second_txt.
        if (day - 1 > 0) {
            sb.append(day + context.getString(R.string.day_txt));
        } else if (hour - 1 > 0) {
            // Reached when day is at most 1 but hour is above 1; hour reaches 24 only just under a
            // full day, and that case shows one_day instead of "24 hours".
            if (hour >= 24) {
                sb.append(context.getString(R.string.one_day));
            } else {
                sb.append(hour + context.getString(R.string.hours_txt));
            }

        } else if (minute - 1 > 0) {
            // 60 rounded-up minutes means between 59 and 60 minutes, shown as "1" hour.
            if (minute == 60) {
                sb.append("1" + context.getString(R.string.hours_txt));
            } else {
                sb.append(minute + context.getString(R.string.minute_txt));
            }

        } else if (mill - 1 > 0) {
            // mill is exactly 60 from 60,000 ms up to just under 61,000 ms, shown as "1" minute.
            if (mill == 60) {
                sb.append("1" + context.getString(R.string.minute_txt));
            } else {
                sb.append(mill + context.getString(R.string.second_txt));
            }

        } else {
            // One second or less, or a time in the future, gives recent_txt.
            sb.append(context.getString(R.string.recent_txt));
        }
        // Every result except recent_txt gets the ago_txt suffix.
        if (!sb.toString().equals(context.getString(R.string.recent_txt))) {
            sb.append(context.getString(R.string.ago_txt));
        }
        return sb.toString();
    }

    public static boolean isFemale() {
        // "2" is compared first, so a null stored sex returns false instead of throwing.
        if ("2".equals(MyApplication.mPreferenceProvider.getSex())) {
            return true;
        } else {
            return false;
        }

    }
}
