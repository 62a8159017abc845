/*
 * Covers the call screens reached outside the channel detail: a voice call started from a user's
 * profile and a video conference opened by a chat invitation, plus the paid private chat offered
 * from the browse history. Each test signs in as a seeded user, taps through the screens, reads
 * popups from the last one the application showed, and checks the started intent or the backend at
 * the end.
 */
package com.ixvera.partypark.channel;

import static com.ixvera.partypark.channel.ChannelTest.popup;
import static com.ixvera.partypark.channel.ChannelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;


import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.ui.mine.activity.HistoryActivity;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.service.ChannelDetailsActivity;
import com.ixvera.video.EaseChatHelper;
import com.ixvera.video.activity.VideoCallActivity;
import com.ixvera.video.activity.VoiceCallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J26: the call screens as the channel (see ChannelTest), the profile and an incoming invitation start them. */
public class CallTest extends JobTest {

    @Test
    public void profileVoiceCallAndAnIncomingOne() {
        MainActivity main = signIn("13800000002");
        ChannelDetailsActivity details = ChannelTest.open(main, ChannelTest.channelTab(main), "晚上一起聊聊电影");
        click(details.findViewById(R.id.iv_head));
        UserMainActivity profile = follow(details, UserMainActivity.class);
        // The voice button is tapped again on each poll until a popup exists, so a tap made before
        // the profile is ready is retried rather than lost.
        await(() -> {
            click(profile.findViewById(R.id.chat_voice));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        click(popup().findViewById(R.id.tv_report));
        VoiceCallActivity voice = follow(profile, VoiceCallActivity.class);
        assertEquals("陈可", text(voice.findViewById(R.id.call_tv_nick)));
        // Unlike the paid channel call in ChannelTest, this voice call hides both the gift and the
        // renew buttons.
        assertEquals(View.GONE, voice.findViewById(R.id.call_btn_gift).getVisibility());
        assertEquals(View.GONE, voice.findViewById(R.id.call_btn_renew).getVisibility());
        click(voice.findViewById(R.id.call_btn_hang_up));
        click(popup().findViewById(R.id.tv_close));
        assertTrue(voice.isFinishing());

        // a chat message inviting to a video conference (ChatMsgFragment hands it on so)
        EaseChatHelper.getInstance().goConference("park_50", "", "");
        // goConference only starts an activity, so the intent it started is built by hand into a
        // live VideoCallActivity.
        VideoCallActivity incoming = Robolectric.buildActivity(VideoCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(main.getString(R.string.call_status_talking), text(incoming.findViewById(R.id.call_tv_status)));
        // answered: no minute to answer ends it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(main.getString(R.string.call_status_talking), text(incoming.findViewById(R.id.call_tv_status)));
        click(incoming.findViewById(R.id.call_btn_hang_up));
        click(popup().findViewById(R.id.btn_confirm));
        assertTrue(incoming.isFinishing());
    }

    /** ChatVideoPop's private chat with someone who liked me reaches their chat account ("park_" + id). */
    @Test
    public void paidPrivateChatFromWhoLikedMe() {
        // Seeds a browses row with user_id 50, browse_id 2 and type 20, which user 2's history
        // screen lists with a chat button.
        JSONObject like = new JSONObject();
        like.put("id", 9001);
        like.put("user_id", 50);
        like.put("browse_id", 2);
        like.put("type", 20);
        backend.table("browses").add(like);
        MainActivity main = signIn("13800000002");
        click(main.findViewById(R.id.rb_main_mine));
        click(main.findViewById(R.id.browse));
        HistoryActivity history = follow(main, HistoryActivity.class);
        await(() -> history.findViewById(R.id.iv_chat) != null);
        click(history.findViewById(R.id.iv_chat));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(popup().findViewById(R.id.tv_report));
        EmChatActivity chat = follow(history, EmChatActivity.class);
        // The chat's peer is "park_" followed by user_id 50 of the seeded row.
        assertEquals("park_50", ((ReferHealthBean) chat.getIntent().getSerializableExtra("data_key")).getEchat_id());
    }
}
