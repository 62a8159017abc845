/*
 * Robolectric tests of the checks that stand between a profile and a voice call or chat: paying
 * coins to unlock, a VIP's free daily quota, refusals, a woman's verification, and the chat icon
 * in the liked-me list. Each test signs in, drives real screens through the HomeSteps helpers, and
 * then checks two things. The first is which screen was started and with what extras. The second
 * is what the fake backend recorded: balances, rows in the unlocks table and the request log.
 */
package com.ixvera.partypark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.mine.activity.HistoryActivity;
import com.ixvera.partypark.ui.mine.fragment.LikeFragment;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.video.activity.VoiceCallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ChatGateTest extends HomeSteps {

    /** The chat screen started last, by its peer's chat id. */
    private static String chatWith(Activity from) {
        // started() waits for the next started intent that has a component and takes it off the
        // shadow's queue, so each call reads a newer start.
        Intent chat = started(from);
        assertEquals(EmChatActivity.class.getName(), chat.getComponent().getClassName());
        // The peer travels as a serialized ReferHealthBean under "data_key". Its chat id is
        // returned so callers can compare it with "park_" plus the user id.
        return ((ReferHealthBean) chat.getSerializableExtra("data_key")).getEchat_id();
    }

    /** J15: a man who is not VIP unlocks 沐晴 with coins once (the call popup), then calls and chats. */
    @Test
    public void unlockWithCoinsThenCallAndChat() {
        // The balances asserted below are read from backend user 2.
        MainActivity main = signIn("13800000002");
        RecyclerView rv = homeTab(main).findViewById(R.id.rv);
        // Advances the main looper 200 ms so the home list's delayed load comes due before waiting
        // for the row.
        later(200);
        await(() -> names(rv).contains("沐晴"));
        click(row(rv, "沐晴"));
        UserMainActivity p = follow(main, UserMainActivity.class);
        // Waits for both the title and the SOMEONE_SETTING request. The voice button's decision
        // depends on those settings, so tapping earlier could test an unloaded profile.
        await(() -> text(p, R.id.center_title).equals("沐晴") && sent(NetUrlUtils.SOMEONE_SETTING).size() > 0);
        settle();

        click(p.findViewById(R.id.chat_voice));
        assertEquals(str(R.string.is_or_not_female_connect_mic), ((TextView) popup().findViewById(R.id.tv_title)).getText().toString());
        // The price label is built from resources around the literal "20". That 20-coin charge is
        // the one that leaves the balance of "30" checked after the call starts.
        assertEquals(str(R.string.unlock_connect_mic) + "20" + str(R.string.coin_txt), ((TextView) popup().findViewById(R.id.tv_report)).getText().toString());
        // In this popup tv_report is the confirm button. Tapping it pays and starts the voice call
        // at once.
        click(popup().findViewById(R.id.tv_report));
        Intent call = started(p);
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("park_20", call.getStringExtra("username"));
        // The call unlock goes through the UNLOCK_ALBUM endpoint with type=10. The logged
        // parameters read in map order as "id=20, type=10".
        assertTrue(last(NetUrlUtils.UNLOCK_ALBUM).contains("id=20, type=10"));
        assertEquals("30", backend.user(2).getString("user_money"));

        // Chat shows a different prompt. After confirming, the balance is still "30", so the one
        // coin unlock also covered chat.
        click(p.findViewById(R.id.tv_chat));
        assertEquals(str(R.string.is_private_female_chat), ((TextView) popup().findViewById(R.id.tv_title)).getText().toString());
        click(popup().findViewById(R.id.tv_report));
        assertEquals("park_20", chatWith(p));
        assertEquals("30", backend.user(2).getString("user_money"));

        // A freshly built profile of the same user opens the chat straight from the tap. chatWith
        // is called with no popup step in between.
        UserMainActivity again = profile("20"); // unlocked now: straight to the chat
        click(again.findViewById(R.id.tv_chat));
        assertEquals("park_20", chatWith(again));
    }

    /** A VIP man chats free within his daily number; the settings tell what is left. */
    @Test
    public void vipChatsFree() {
        signIn("13800000026");
        UserMainActivity p = profile("20");
        click(p.findViewById(R.id.tv_chat));
        assertEquals("park_20", chatWith(p));
        // The toast reports the free chats left, here 4, wrapped in two string resources.
        assertEquals(str(R.string.today_may_check_user1) + 4 + str(R.string.every_lady1), lastToast());
        assertEquals("100", backend.user(26).getString("user_money"));
        // The unlock is recorded with free=1, and the VIP's balance of 100 is untouched.
        assertEquals(1, backend.find("unlocks", "target_id", 20).getIntValue("free"));
    }

    /** No voice when the other turned it off; too few coins unlock nothing; a woman must be verified to chat. */
    @Test
    public void gatesRefuse() {
        signIn("13800000002");
        // The balance drops to 10 coins, too few for the unlock attempted below.
        backend.user(2).put("user_money", "10");
        UserMainActivity voiceOff = profile("24");
        click(voiceOff.findViewById(R.id.chat_voice));
        // User 24 has voice turned off, so the tap only toasts and no payment popup is used.
        assertEquals(str(R.string.user_not_chat_by_voice), lastToast());

        click(voiceOff.findViewById(R.id.tv_chat));
        click(popup().findViewById(R.id.tv_report));
        // The refusal comes back from the backend asynchronously, so the toast is awaited rather
        // than read at once.
        await(() -> "金币不足，请充值".equals(lastToast()));
        // opened() drains every pending start and counts chat screens among them. Zero means the
        // refused unlock did not fall through to the chat.
        assertEquals(0, opened(voiceOff, EmChatActivity.class));
        assertEquals("10", backend.user(2).getString("user_money"));
        assertTrue(backend.find("unlocks", "target_id", 24) == null);
    }

    /** A woman chats without unlocking, once she is verified as a real person. */
    @Test
    public void womanMustBeVerifiedToChat() {
        // Signs in as a woman who opens user 27.
        signIn("13800000024");
        UserMainActivity p = profile("27");
        click(p.findViewById(R.id.tv_chat));
        // A dialog showing, with no chat started, is how the unverified case is told apart here.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, opened(p, EmChatActivity.class));
    }

    /** From "who liked me", the chat icon unlocks and opens the chat with that user's chat id. */
    @Test
    public void likedMeListChatsWithTheRightUser() {
        // Seeds a browses row in which user 20 liked user 2 (type 20, the like code in
        // relation()). create_time is in seconds.
        JSONObject liked = new JSONObject();
        liked.put("id", 9200);
        liked.put("user_id", 20);
        liked.put("browse_id", 2);
        liked.put("type", 20);
        liked.put("create_time", System.currentTimeMillis() / 1000);
        backend.table("browses").add(liked);
        signIn("13800000002");
        // HistoryActivity is built directly, and its LikeFragment is found among the attached
        // fragments.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Fragment like = null;
        // The last LikeFragment found is kept. If there is none, like stays null and the next line
        // throws.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) if (f instanceof LikeFragment) like = f;
        RecyclerView rv = like.getView().findViewById(R.id.rl_like);
        await(() -> names(rv).contains("沐晴"));
        // Taps the chat icon inside the row, not the row itself.
        click(row(rv, "沐晴").findViewById(R.id.iv_chat));
        // The unlock popup appears asynchronously, so its showing state is awaited before tapping
        // confirm.
        await(HomeSteps::showing);
        click(popup().findViewById(R.id.tv_report));
        assertEquals("park_20", chatWith(history));
    }
}
