/*
 * Drives the messages tab for a signed-in user, with messages sent from other accounts before
 * sign-in. Each message must show up as a conversation row with the peer's name, last text and
 * unread count, and must add to the bottom-bar badge and the tab-strip counters. The first test
 * opens a row, which clears its unread count, and then deletes it. After the delete, both the chat
 * client's conversation and the row must be gone. The second test checks newest-first order and
 * that the park_60 conversation is emptied and not listed. Both tests rely on the shared setup
 * that deletes every conversation first.
 */
package com.ixvera.partypark.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.chat.EMClient;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.ReferHealthBean;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.partypark.ui.msg.MsgFragment;

import org.junit.Test;

import java.util.List;

public class ChatListTest extends MsgJobTest {
    /** J23: conversations with the peer's name, unread counts and badges, new messages, opening and deleting. */
    @Test
    public void conversationList() {
        // Sent before sign-in, so the message is waiting when park_1 logs in; send restores the
        // previous account only when one was logged in.
        send("park_2", "park_1", "晚上一起吃饭吗");
        MainActivity main = signIn("13800000001");
        MsgFragment tab = msgTab(main);
        RecyclerView list = tab.chatMsgFragment.getView().findViewById(R.id.rlv_layout);
        // The badge is found by climbing two parents from the messages radio button to its
        // container and searching there for tv_num, so a change to the nesting around rb_main_tea
        // breaks this lookup.
        TextView badge = ((View) main.findViewById(R.id.rb_main_tea).getParent().getParent()).findViewById(R.id.tv_num);
        // Both the row count and the peer's name must match before the row is read, so the
        // assertions below see a filled-in row.
        await(() -> rows(list).size() == 1 && "周远".contentEquals(((TextView) rows(list).get(0).findViewById(R.id.tv_name)).getText()));
        View row = rows(list).get(0);
        assertEquals("晚上一起吃饭吗", text(row, R.id.tv_content));
        assertEquals("1", text(row, R.id.tv_num));
        // one chat message and four unread system messages
        await(() -> "5".equals(badge.getText().toString()));
        // Tab 0 counts the chat message and tab 1 the system messages, which together give the
        // badge its 5 (1 + 4).
        CommonTabLayout tabs = tab.getView().findViewById(R.id.tl_layout);
        assertEquals("1", tabs.getMsgView(0).getText().toString());
        assertEquals("4", tabs.getMsgView(1).getText().toString());

        send("park_2", "park_1", "七点见");
        // A second message replaces the shown text and raises the row's unread count from 1 to 2,
        // which makes the badge 6 (2 + 4).
        await(() -> "七点见".equals(text(rows(list).get(0), R.id.tv_content)) && "2".equals(text(rows(list).get(0), R.id.tv_num)));

        click(rows(list).get(0));
        EmChatActivity chat = follow(main, EmChatActivity.class);
        ChatTest.chatView(chat);
        // The chat screen gets the peer as a serialized ReferHealthBean under data_key, and its
        // chat id and real name must match the sender.
        ReferHealthBean peer = (ReferHealthBean) chat.getIntent().getSerializableExtra("data_key");
        assertEquals("park_2", peer.getEchat_id());
        assertEquals("周远", peer.getRealname());
        // Reading the chat clears its two unread messages, so the badge falls from 6 to the 4
        // system messages.
        await(() -> "4".equals(badge.getText().toString()));

        // Deleting through the row's tv_delete must remove the conversation from the chat client,
        // not only the row, and must bring up the empty-state view.
        click(rows(list).get(0).findViewById(R.id.tv_delete));
        assertNull(EMClient.getInstance().chatManager().getConversation("park_2"));
        List<View> left = rows(list);
        assertEquals(0, left.size());
        assertEquals(View.VISIBLE, tab.chatMsgFragment.getView().findViewById(R.id.llyt_no_data).getVisibility());
    }

    /** Newest conversation first; one whose last message is a meeting call loses that message and its row. */
    @Test
    public void conversationRules() throws InterruptedException {
        send("park_2", "park_1", "早");
        // The short sleeps give each message a later timestamp, so the newest-first order checked
        // below is deterministic.
        Thread.sleep(5);
        send("park_4", "park_1", "晚上好");
        Thread.sleep(5);
        send("park_60", "park_1", "快来加入会议");
        MainActivity main = signIn("13800000001");
        RecyclerView list = msgTab(main).chatMsgFragment.getView().findViewById(R.id.rlv_layout);
        // Three conversations were sent, but only two rows may show because the park_60 one is
        // hidden.
        await(() -> rows(list).size() == 2);
        // park_4 sent later than park_2, so park_4's row must be on top.
        await(() -> "苏晴".equals(text(rows(list).get(0), R.id.tv_name)) && "周远".equals(text(rows(list).get(1), R.id.tv_name)));
        // The park_60 conversation still exists in the client, but its messages have been removed.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("park_60").getAllMessages().size());
    }

    /**
     * Reads a TextView's text inside a row and is shared by the other message tests; it throws if
     * the id is missing or is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
