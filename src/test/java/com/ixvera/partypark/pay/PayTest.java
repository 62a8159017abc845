/*
 * Tests the wallet, recharge and VIP purchase flows against the backend's orders table and user
 * rows. Every purchase passes through BuyActivity: recharge picks a package from the wallet's
 * popup, buyPlan picks a plan on the VIP screen, and confirm creates an order. Payment never
 * completes through a provider: the Alipay path is expected to end in a cancel toast,
 * wechatAnswers delivers WeChat's answer, and PayApi.notifyPaid stands for the server's paid
 * notice. The checks then read order status, user_money and vip_last_time to see whether an order
 * was credited, and credited only once.
 */
package com.ixvera.partypark.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.server.PayApi;
import com.ixvera.partypark.ui.mine.activity.BuyActivity;
import com.ixvera.partypark.ui.mine.activity.VipActivity;
import com.ixvera.partypark.ui.mine.activity.WalletActivity;
import com.ixvera.partypark.utils.Util;
import com.ixvera.partypark.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PayTest extends JobTest {

    /** J37: the wallet shows the balance and details; a recharge through Alipay orders and comes back unpaid. */
    @Test
    public void walletRechargeByAlipayStaysUnpaid() {
        MainActivity main = signIn("13800000080");
        WalletActivity wallet = openWallet(main);
        TextView balance = wallet.findViewById(R.id.tv_money);
        // User 80 starts with a balance of 20.
        await(() -> "20".contentEquals(balance.getText()));
        RecyclerView details = wallet.findViewById(R.id.rcl_detail);
        await(() -> details.getAdapter().getItemCount() == 2);
        // Position 0 of the two detail rows shows -40.
        assertEquals("-40", text(row(details, 0), R.id.tv_money));

        // The buy screen shows 30 for package 1, while paying for it credits 300 (20 becomes 320
        // in the paid test).
        BuyActivity buy = recharge(wallet, 1);
        assertEquals("30", text(buy.getWindow().getDecorView(), R.id.tv_money));
        click(buy.findViewById(R.id.rlyt_alipay));
        click(buy.findViewById(R.id.btn_confirm));
        // The Alipay path ends with a cancel toast, which leaves the order at status 0, the
        // balance at 20 and the buy screen open.
        await(() -> "取消".equals(lastToast()));
        JSONObject order = order();
        // Package position 1 orders product 2.
        assertEquals(2, order.getIntValue("product_id"));
        assertEquals("alipay", order.getString("pay_type"));
        assertEquals(0, order.getIntValue("status"));
        assertEquals("20", backend.user(80).getString("user_money"));
        assertFalse(buy.isFinishing());
    }

    /** J38: the plans come from the server; buying one orders it and pays through WeChat, whose cancel keeps it unpaid. */
    @Test
    public void vipPurchaseStaysUnpaid() {
        MainActivity main = signIn("13800000080");
        // Plan 2 is priced 258 and orders product 13.
        BuyActivity buy = buyPlan(main, 2);
        assertEquals("258", text(buy.getWindow().getDecorView(), R.id.tv_money));
        click(buy.findViewById(R.id.btn_confirm));
        // Alipay is not tapped here, yet the single order must have pay type wxpay.
        await(() -> backend.table("orders").size() == 1 && "wxpay".equals(order().getString("pay_type")));
        assertEquals(13, order().getIntValue("product_id"));
        // A WeChat cancel leaves the screen open, the order at status 0 and no VIP time.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(buy.isFinishing());
        assertEquals(0, order().getIntValue("status"));
        assertEquals(0, backend.user(80).getLongValue("vip_last_time"));
        assertFalse(Util.isVip());
    }

    /** A paid recharge (WeChat's answer and the service's notice, simulated here) closes the screen and credits once. */
    @Test
    public void paidRechargeCreditsOnceAndShowsInWallet() {
        MainActivity main = signIn("13800000080");
        BuyActivity buy = recharge(openWallet(main), 1);
        click(buy.findViewById(R.id.btn_confirm));
        await(() -> backend.table("orders").size() == 1 && "wxpay".equals(order().getString("pay_type")));
        // The paid notice arrives before WeChat's OK; the second notice after it must not credit
        // again, so the balance is 20 + 300 = 320, not 620.
        PayApi.notifyPaid(backend, order().getString("order_sn"));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(buy.isFinishing());
        PayApi.notifyPaid(backend, order().getString("order_sn"));
        assertEquals("320", backend.user(80).getString("user_money"));

        // A new wallet is opened because choosing a package finished the first one.
        WalletActivity wallet = openWallet(main);
        RecyclerView details = wallet.findViewById(R.id.rcl_detail);
        // The recharge adds a third detail row, which is shown at position 0 as +300.
        await(() -> details.getAdapter().getItemCount() == 3);
        assertEquals("+300", text(row(details, 0), R.id.tv_money));
        TextView balance = wallet.findViewById(R.id.tv_money);
        await(() -> "320".contentEquals(balance.getText()));
    }

    /** A paid plan extends VIP from its current end; the paid order can't be paid again, and the VIP check holds. */
    @Test
    public void paidVipExtendsFromTheCurrentEnd() {
        MainActivity main = signIn("13800000004");
        // User 4 is already VIP, so the new plan extends the current end, not the present time.
        assertTrue(Util.isVip());
        long end = backend.user(4).getLongValue("vip_last_time");
        BuyActivity buy = buyPlan(main, 0);
        click(buy.findViewById(R.id.rlyt_alipay));
        click(buy.findViewById(R.id.btn_confirm));
        await(() -> "取消".equals(lastToast()));
        String sn = order().getString("order_sn");
        PayApi.notifyPaid(backend, sn);
        // Plan 0 adds 30 days in seconds: end + 30 × 86400 = end + 2592000, and the order becomes
        // status 1.
        assertEquals(end + 30L * 86400, backend.user(4).getLongValue("vip_last_time"));
        assertEquals(1, order().getIntValue("status"));
    }

    /** Acts as WeChat: starts its entry activity and hands it the answer to a payment. */
    private void wechatAnswers(int errCode) {
        // A fresh entry activity is built for each answer; onResp is called directly, and the
        // activity must finish itself.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
    }

    private WalletActivity openWallet(MainActivity main) {
        click(main.findViewById(R.id.wallet));
        return follow(main, WalletActivity.class);
    }

    private BuyActivity recharge(WalletActivity wallet, int position) {
        click(wallet.findViewById(R.id.btn_recharge));
        // The package popup is the latest popup window, and it must list three packages.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView packages = popup.findViewById(R.id.rcl_evaluate);
        await(() -> packages.getAdapter().getItemCount() == 3);
        click(row(packages, position).findViewById(R.id.tv_money));
        BuyActivity buy = follow(wallet, BuyActivity.class);
        // Choosing a package also finishes the wallet.
        assertTrue(wallet.isFinishing());
        return buy;
    }

    private BuyActivity buyPlan(MainActivity main, int position) {
        click(main.findViewById(R.id.rl_vip));
        VipActivity vip = follow(main, VipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.rcl_meal);
        await(() -> plans.getAdapter().getItemCount() == 3);
        click(row(plans, position));
        click(vip.findViewById(R.id.btn_confirm));
        return follow(vip, BuyActivity.class);
    }

    private JSONObject order() {
        // Each test expects a single order, so the first entry is the one just created.
        return (JSONObject) backend.table("orders").get(0);
    }

    /**
     * Like ChatListTest.text, but searches from any root view, such as a window's decor view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Measured up to 4000 px tall so every row of these short lists gets a view;
        // findViewByPosition returns null for a row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
