/*
 * Publishes an activity through the publish menu, the category popup, the address search and the
 * activity form, then checks the row stored in the backend. openIssue is shared by both tests and
 * returns the form once the chosen place has been carried into it. One test fills every field,
 * removes one of three photos and confirms the price. The other shows the order in which empty
 * fields are rejected and that a short coin balance stores nothing.
 */
package com.ixvera.partypark.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.dynamics.IssueEventActivity;
import com.ixvera.partypark.ui.home.AddressChooseActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IssueEventTest extends DynamicsSteps {

    /** Publish → activity → category → a place found by the POI search. */
    static IssueEventActivity openIssue(MainActivity main, String category, String place) {
        View tab = dynamicsTab(main);
        RecyclerView classes = tab.findViewById(R.id.rv_classes);
        // Categories must have arrived before the publish menu is used, since a category is picked
        // from a popup next.
        await(() -> classes.getAdapter().getItemCount() > 0);
        click(tab.findViewById(R.id.right_title));
        click(popup().findViewById(R.id.llyt_unlimited));
        tapRow(popup(), category);
        // Typing the place into the address screen runs the POI search, whose results fill
        // rv_address.
        AddressChooseActivity address = follow(main, AddressChooseActivity.class);
        ((EditText) address.findViewById(R.id.et_address)).setText(place);
        RecyclerView found = address.findViewById(R.id.rv_address);
        await(() -> found.getAdapter().getItemCount() > 0);
        tapRow(found, place);
        // Tapping a result starts the form, and the place's address appears in tv_city as
        // publishActivity checks.
        return follow(address, IssueEventActivity.class);
    }

    /**
     * Throws ClassCastException if the view with this id is not an EditText.
     */
    static void setText(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void publishActivity() {
        IssueEventActivity a = openIssue(signIn("13800000002"), "运动", "三里屯太古里");
        assertEquals("北京市朝阳区三里屯路19号", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
        setText(a.getWindow().getDecorView(), R.id.et_theme, "周末羽毛球");
        click(a.findViewById(R.id.rl_authentication));
        tapRow(popup(), "美食");
        click(popup().findViewById(R.id.tv_confirm));
        // rl_setting confirms a date dialog, rcl_black_list picks the part of day and rcl_privacy
        // picks the tags; publishChecks shows that the date check passes after the rl_setting
        // dialog.
        click(a.findViewById(R.id.rl_setting));
        click(withText(dialog(), "确定"));
        click(a.findViewById(R.id.rcl_black_list));
        tapRow(popup(), "下午");
        click(popup().findViewById(R.id.tv_confirm));
        click(a.findViewById(R.id.rcl_privacy));
        await(() -> popup().findViewById(R.id.rcl_list) != null);
        tapRow(popup().findViewById(R.id.rcl_list), "真诚");
        tapRow(popup().findViewById(R.id.rcl_list), "幽默");
        click(popup().findViewById(R.id.tv_confirm));
        // The tag list keeps only the last tap, so 幽默 replaces 真诚 and one tag is stored.
        assertEquals("single choice", "幽默", ((TextView) a.findViewById(R.id.tv_activity)).getText().toString());
        click(a.findViewById(R.id.iv_add_pic));
        pickPhotos(a, image("p1.png"), image("p2.png"), image("p3.png"));
        settle();
        RecyclerView pics = a.findViewById(R.id.rl_price);
        // Removing the first of three photos leaves two images in the stored activity.
        click(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_location));
        click(a.findViewById(R.id.switch_comment));
        click(a.findViewById(R.id.switch_hidden));
        setText(a.getWindow().getDecorView(), R.id.et_desc, "两小时，自带球拍");
        setText(a.getWindow().getDecorView(), R.id.edt_connect, "微信 zy02");
        settle();
        click(a.findViewById(R.id.tv_confirm));
        // The price dialog comes first, and confirming it publishes and replaces it with the
        // success dialog.
        assertEquals("发布活动将消耗10金币", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());
        click(dialog().findViewById(R.id.found_alert_pos));
        settle();
        assertEquals("发布成功", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());

        JSONObject act = backend.find("activities", "theme", "周末羽毛球");
        assertEquals("1", act.getString("cate_id"));
        assertEquals("北京市朝阳区三里屯路19号", act.getString("address"));
        // The stored time is today's date in yyyy-MM-dd form from the default time zone, a space,
        // and the chosen part of day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 下午", act.getString("time"));
        assertEquals(1, act.getJSONArray("class").size());
        assertEquals("幽默", act.getJSONArray("class").getJSONObject(0).getString("name"));
        assertEquals(2, act.getJSONArray("images").size());
        // After one tap each, switch_comment stores is_comment 2 and switch_hidden stores
        // is_hidden 1.
        assertEquals(2, act.getIntValue("is_comment"));
        assertEquals(1, act.getIntValue("is_hidden"));
        assertEquals("微信 zy02", act.getString("contact_details"));
        // User 2's balance reads "40" after publishing.
        assertEquals("40", backend.user(2).getString("user_money"));
    }

    @Test
    public void publishChecks() {
        IssueEventActivity a = openIssue(signIn("13800000040"), "美食", "三里屯太古里");
        // Empty fields are checked in order: theme, date, then description, and each confirm stops
        // at the first one missing.
        click(a.findViewById(R.id.tv_confirm));
        assertEquals("请输入活动主题", lastToast());
        setText(a.getWindow().getDecorView(), R.id.et_theme, "火锅");
        click(a.findViewById(R.id.tv_confirm));
        assertEquals("请选择日期", lastToast());
        click(a.findViewById(R.id.rl_setting));
        click(withText(dialog(), "确定"));
        click(a.findViewById(R.id.tv_confirm));
        assertEquals("请输入活动描述", lastToast());
        setText(a.getWindow().getDecorView(), R.id.et_desc, "AA");
        settle();
        click(a.findViewById(R.id.tv_confirm));
        // User 40 cannot pay: confirming the price gives a toast and a second dialog, and no
        // activity with this theme is stored.
        click(dialog().findViewById(R.id.found_alert_pos));
        settle();
        assertEquals("金币不足，请充值", lastToast());
        assertEquals("金币不足，请先充值", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());
        assertNull(backend.find("activities", "theme", "火锅"));
    }
}
