/*
 * Tests an activity's detail screen reached from the 美食 category. It covers unlocking the contact,
 * liking, signing up and cancelling, commenting, reporting and blocking. It also covers the
 * refusals for the owner, for an unverified user without coins and for closed comments. openDetail
 * is the shared entry, and the device verification flag is set before the detail opens so the
 * screen reads it.
 */
package com.ixvera.partypark.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.dynamics.ActDetailActivity;
import com.ixvera.partypark.ui.dynamics.DynamicsClassesActivity;
import com.ixvera.partypark.ui.dynamics.ReportActivity;

import org.junit.Test;

public class ActDetailTest extends DynamicsSteps {

    /** From the category "美食", the detail of this activity. */
    ActDetailActivity openDetail(MainActivity main, String id) {
        // Goes through the category list, then waits until the theme matches the backend row,
        // which shows the detail data has loaded.
        DynamicsClassesActivity list = DynamicsClassesTest.openCategory(main, "美食");
        RecyclerView rv = list.findViewById(R.id.rv);
        await(() -> DynamicsClassesTest.ids(rv).contains(id));
        click(DynamicsClassesTest.row(rv, id));
        ActDetailActivity a = follow(list, ActDetailActivity.class);
        await(() -> text(a, R.id.tv_theme).equals(backend.find("activities", "id", id).getString("theme")));
        return a;
    }

    static String text(ActDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unlockLikeSignUpCommentReportBlock() {
        MainActivity main = signIn("13800000001");
        verifiedOnDevice(true);
        ActDetailActivity a = openDetail(main, "502");
        assertEquals("联系方式： ***********", text(a, R.id.tv_connect));

        // Unlocking reveals the publisher's WeChat contact and charges 20 coins, taking user 1
        // from 100 to 80.
        click(a.findViewById(R.id.tv_connect));
        await(() -> text(a, R.id.tv_connect).equals("联系方式： 微信 guyan40"));
        assertEquals("80", backend.user(1).getString("user_money"));

        click(a.findViewById(R.id.tv_agree));
        await(() -> text(a, R.id.tv_agree).equals("1"));

        // The apply button toggles: the first tap signs up, shows the success dialog and lists 林小满
        // among the sign-ups, and the second cancels, bringing the count back to 0.
        click(a.findViewById(R.id.tv_apply));
        await(() -> text(a, R.id.tv_apply).equals("报名人数(1)"));
        assertEquals("报名成功", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());
        withText(a.findViewById(R.id.rv_sign), "林小满");
        click(a.findViewById(R.id.tv_apply));
        await(() -> text(a, R.id.tv_apply).equals("报名人数(0)"));

        click(a.findViewById(R.id.tv_comments));
        ((EditText) popup().findViewById(R.id.et_content)).setText("算我一个");
        click(popup().findViewById(R.id.tv_confirm));
        await(() -> text(a, R.id.tv_comments).equals("1"));
        assertNotNull(backend.find("comments", "content", "算我一个"));

        click(a.findViewById(R.id.iv_operate));
        click(popup().findViewById(R.id.llyt_report));
        // Reporting opens ReportActivity with id 40, the publisher of activity 502, not the
        // activity id.
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("40", report.getStringExtra("id"));

        click(a.findViewById(R.id.iv_operate));
        click(popup().findViewById(R.id.llyt_add_black));
        // Blocking changes nothing on screen, so the backend's browses table is checked for a row
        // from user 1 to user 40 with type 30.
        settle();
        assertTrue(backend.table("browses").stream().map(o -> (com.alibaba.fastjson.JSONObject) o).anyMatch(r ->
                r.getIntValue("user_id") == 1 && r.getIntValue("browse_id") == 40 && r.getIntValue("type") == 30));
    }

    @Test
    public void ownActivityCannotBeJoinedButDeleted() {
        MainActivity main = signIn("13800000001");
        verifiedOnDevice(true);
        ActDetailActivity a = openDetail(main, "501");
        assertEquals("联系方式： 微信 linxm0501", text(a, R.id.tv_connect));
        // The owner sees the contact unmasked, and signing up for their own activity is refused.
        click(a.findViewById(R.id.tv_apply));
        settle();
        assertEquals("不能报名自己发布的活动", lastToast());
        click(a.findViewById(R.id.iv_del));
        await(a::isFinishing);
        assertNull(backend.find("activities", "id", 501));
    }

    @Test
    public void refusalsWithoutCoinsVerificationOrVip() {
        MainActivity main = signIn("13800000040");
        verifiedOnDevice(false);
        ActDetailActivity a = openDetail(main, "501");
        click(a.findViewById(R.id.tv_connect));
        settle();
        assertEquals("金币不足，请充值", lastToast());
        assertEquals("联系方式： ***********", text(a, R.id.tv_connect));
        // Counts log lines containing type=20 before the taps, so the final comparison shows no
        // new sign-up request was sent.
        long signUps = backend.log.stream().filter(l -> l.contains("type=20")).count();
        click(a.findViewById(R.id.tv_apply));
        // With the device unverified, the refusal comes as a dialog on the tap itself.
        assertEquals("通过真人认证后才可以报名", ((TextView) dialog().findViewById(R.id.found_alert_msg)).getText().toString());
        click(a.findViewById(R.id.tv_comments));
        assertEquals("VIP 或者已实名认证，或者颜值才可以评论哦", lastToast());
        settle();
        assertEquals(signUps, backend.log.stream().filter(l -> l.contains("type=20")).count());
    }

    @Test
    public void vipSeesContactAndClosedComments() {
        // User 4 sees 503's phone contact without unlocking; its comment button reads closed and
        // only toasts when tapped.
        ActDetailActivity a = openDetail(signIn("13800000004"), "503");
        assertEquals("联系方式： 电话 13800000041", text(a, R.id.tv_connect));
        assertEquals("评论已关闭", text(a, R.id.tv_comments));
        click(a.findViewById(R.id.tv_comments));
        assertEquals("评论已关闭", lastToast());
    }
}
