package com.ixvera.partypark.msg;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.msg.MsgFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The chat client lives for the whole run: each test starts with no conversations; steps of the message screens. */
abstract class MsgJobTest extends JobTest {
    @Before
    public void clearChats() {
        EMClient.getInstance().init(RuntimeEnvironment.getApplication());
        for (String im : new String[]{"park_1", "park_2", "park_4", "park_60"}) {
            chatAs(im);
            for (String id : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
                EMClient.getInstance().chatManager().deleteConversation(id, true);
            }
        }
        EMClient.getInstance().logout(true);
    }

    /** Another account on this device sends a text; it arrives when the recipient logs in next. */
    static void send(String from, String to, String text) {
        String me = EMClient.getInstance().getCurrentUser();
        chatAs(from);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
        if (me != null) chatAs(me);
    }

    /** The messages tab of the main screen. */
    static MsgFragment msgTab(MainActivity main) {
        click(main.findViewById(R.id.rb_main_tea));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) return (MsgFragment) f;
        }
        throw new AssertionError("no messages tab");
    }

    /** The list's rows, laid out. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }
}
