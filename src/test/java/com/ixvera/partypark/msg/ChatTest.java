/*
 * Exercises one chat screen reached through the conversation list, checking results in the chat
 * client's conversation and in the backend's tables. One test sends each kind of message from the
 * composer and reads the conversation's last message after each step, plus the balance drop from a
 * gift and the stored bytes of a burn-after-reading upload. Another drives the more menu's block,
 * do-not-disturb and report items, where each popup tap must change a backend table. A third signs
 * in against a peer who blocked the user and checks the bubble actions and how a burn photo opens
 * before and after a burn record exists. The helpers always take the latest popup window and lay
 * out lists before reading their children.
 */
package com.ixvera.partypark.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.R;
import com.ixvera.partypark.ui.dynamics.ReportActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;
import com.ixvera.partypark.ui.msg.EmChatActivity;
import com.ixvera.partypark.ui.msg.EmChatFragment;
import com.ixvera.partypark.utils.ReadPhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ChatTest extends MsgJobTest {
    /** J24: in a chat from the list, sending text, a location, a gift, a picture and a burn-after-reading photo. */
    @Test
    public void chatting() throws IOException {
        // The peer's message is sent before sign-in so that openChat finds the peer's row at the
        // top of the list.
        send("park_2", "park_1", "你好");
        MainActivity main = signIn("13800000001");
        EmChatActivity chat = openChat(main, "周远");
        View v = chatView(chat);
        // Every check below reads this conversation's last message, so each step must add exactly
        // one new message before the next assertion.
        EMConversation talk = EMClient.getInstance().chatManager().getConversation("park_2");

        ((EditText) v.findViewById(R.id.ease_edit)).setText("在的");
        click(v.findViewById(R.id.ease_btn_send));
        assertEquals("在的", text(talk.getLastMessage()));

        // The more panel is opened once here; the following steps look up its items without
        // opening it again.
        click(v.findViewById(R.id.ease_btn_more));
        click(withText(v, "位置"));
        EaseBaiduMapActivity map = follow(chat, EaseBaiduMapActivity.class);
        // Confirming on the map screen is what sends the location message, so the test waits for
        // its type.
        click(map.findViewById(R.id.ease_btn_confirm));
        await(() -> talk.getLastMessage().getType() == EMMessage.Type.LOCATION);

        click(withText(v, "打赏"));
        View gifts = popup();
        RecyclerView giftList = gifts.findViewById(R.id.rl_min_age);
        // The gift popup must list one row per entry in the backend's gifts table.
        await(() -> rows(giftList).size() == backend.list("gifts").size());
        // Looked up only to check that the popup shows the starting balance of 100 coins.
        withText(gifts, "余额：100金币");
        // Row 1 is the second gift, whose message carries em_gift_id 2; the balance falls from 100
        // to 95, so this gift costs 5.
        click(rows(giftList).get(1));
        // consent_discount is the button that sends the chosen gift.
        click(gifts.findViewById(R.id.consent_discount));
        await(() -> talk.getLastMessage().ext().containsKey("em_gift_id"));
        assertEquals("[礼物]", text(talk.getLastMessage()));
        assertEquals(2, talk.getLastMessage().ext().get("em_gift_id"));
        assertEquals("95", backend.user(1).getString("user_money"));

        File picture = picture();
        click(withText(v, "相册"));
        // The album picker never runs: its start intent is taken from the shadow and answered
        // directly with a Photo list under the EasyPhotos result key.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<Photo> picked = new ArrayList<>();
        // The picked photo points at the file written by picture(), which holds the five bytes of
        // hello.
        picked.add(new Photo("a.jpg", Uri.fromFile(picture), picture.getPath(), 0, 1, 1, 3, 0, "image/jpeg"));
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        // The image message is already last when receiveResult returns, so no wait is needed here.
        assertEquals(EMMessage.Type.IMAGE, talk.getLastMessage().getType());
        // a video, with what the device's decoder gives for its thumbnail
        File clip = new File(picture.getParent(), "clip.mp4");
        // The shadow retriever answers for this path, so the chat can read a 4x4 size, a 1000 ms
        // duration and a frame at time 500000 for the thumbnail; clip.mp4 is never written to
        // disk.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "4");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "4");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 500000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The same list is reused with its only entry replaced by a video Photo, and it is
        // returned through a second picker result.
        picked.set(0, new Photo("clip.mp4", Uri.fromFile(clip), clip.getPath(), 0, 4, 4, 3, 12500, "video/mp4"));
        click(withText(v, "相册"));
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        assertEquals(EMMessage.Type.VIDEO, talk.getLastMessage().getType());

        // Burn-after-reading starts its own gallery request, which is answered with just the file
        // URI in the intent data.
        click(withText(v, "阅后即焚"));
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the message carries em_fire, whose value names the stored upload looked up
        // below.
        await(() -> talk.getLastMessage().ext().containsKey("em_fire"));
        assertEquals("[阅后即焚]", text(talk.getLastMessage()));
        String upload = (String) talk.getLastMessage().ext().get("em_fire");
        // The stored upload must hold exactly the bytes that picture() wrote.
        assertEquals("hello", new String(backend.uploads.get(upload)));
        // A freshly sent burn photo carries fire_status 20; messageRules expects 20 while it is
        // unread and 10 once a burns row exists.
        assertEquals(20, talk.getLastMessage().ext().get("fire_status"));
    }

    /** The more menu: block and unblock (the label and the request agree with the server), do-not-disturb both ways, report. */
    @Test
    public void chatMenu() {
        // Seeds a type-30 browses row from user 1 to user 2, which blocks() counts as a block, so
        // the menu starts on the unblock item.
        relation(1, 2);
        send("park_2", "park_1", "你好");
        MainActivity main = signIn("13800000001");
        EmChatActivity chat = openChat(main, "周远");
        View more = chatView(chat).findViewById(R.id.ease_right_layout);
        // Unblocking takes the count to 0 and blocking brings it back to 1; each menu call waits
        // until its popup has closed.
        menu(more, "解除拉黑");
        assertEquals(0, blocks(1, 2));
        menu(more, "拉黑");
        assertEquals(1, blocks(1, 2));
        assertEquals("已加入黑名单", lastToast());
        click(more);
        // The reopened menu must offer unblock again, so the label follows the server state.
        withText(popup(), "解除拉黑");

        // This taps the popup just reopened to check the label, without opening it a second time.
        click(withText(popup(), "关闭消息通知"));
        await(() -> "已开启消息免打扰".equals(lastToast()));
        // Turning notifications off adds one disturbing row, and turning them back on removes it.
        assertEquals(1, backend.table("disturbing").size());
        click(more);
        click(withText(popup(), "开启消息通知"));
        await(() -> "已关闭消息免打扰".equals(lastToast()));
        assertEquals(0, backend.table("disturbing").size());

        click(more);
        click(withText(popup(), "举报"));
        // The report screen receives the peer's user id 2 as a string.
        assertEquals("2", follow(chat, ReportActivity.class).getIntent().getStringExtra("id"));

        // customer service: no per-user settings, no more menu
        click(main.findViewById(R.id.rb_main_mine));
        // rl_server on the mine tab opens the customer service chat.
        click(main.findViewById(R.id.rl_server));
        View service = chatView(follow(main, EmChatActivity.class));
        assertEquals(View.GONE, service.findViewById(R.id.ease_right_layout).getVisibility());
        // 69 must appear in a logged request as class_id but never as user_id.
        assertTrue(backend.log.stream().anyMatch(l -> l.contains("class_id=69")));
        assertTrue(backend.log.stream().noneMatch(l -> l.contains("user_id=69")));
    }

    /** A peer who blocked me refuses the menu's items; avatar, copy and delete on bubbles; a burn-after-reading photo opens as unread, then as burnt. */
    @Test
    public void messageRules() {
        // This is the reverse relation: user 2 has blocked user 1.
        relation(2, 1);
        // The two messages are sent while logged in as park_2, without switching back, so they are
        // waiting for park_1.
        chatAs("park_2");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "park_1"));
        EMMessage fire = EMMessage.createTxtSendMessage("[阅后即焚]", "park_1");
        // The burn message is built by hand with the keys the chat reads: the upload name, its URL
        // on the backend and a user_id.
        fire.setAttribute("em_fire", "77-a.jpg");
        fire.setAttribute("fire_image", backend.domain() + "uploads/77-a.jpg");
        fire.setAttribute("user_id", "1");
        EMClient.getInstance().chatManager().sendMessage(fire);
        EmChatActivity chat = openChat(signIn("13800000001"), "周远");
        View v = chatView(chat);
        while (shadowOf(chat).getNextStartedActivity() != null) ;
        click(v.findViewById(R.id.ease_btn_more));
        click(withText(v, "相册"));
        // The blocked sender gets a toast, and no picker activity is started.
        assertEquals("该用户暂无权限进行此操作", lastToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        // Row 0 is the peer's text, row 1 the burn message and row 2 the reply sent below.
        ListView list = v.findViewById(R.id.ease_message_list);
        click(row(list, 0).findViewById(R.id.ease_avatar_left));
        assertEquals("2", follow(chat, UserMainActivity.class).getIntent().getStringExtra("id"));
        row(list, 0).findViewById(R.id.ease_bubble).performLongClick();
        click(withText(popup(), "复制"));
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好", clip.getPrimaryClip().getItemAt(0).getText().toString());
        ((EditText) v.findViewById(R.id.ease_edit)).setText("好的");
        click(v.findViewById(R.id.ease_btn_send));
        // Row 2 is the reply just sent; deleting it leaves two messages in both the conversation
        // and the adapter.
        row(list, 2).findViewById(R.id.ease_bubble).performLongClick();
        click(withText(popup(), "删除"));
        EMConversation talk = EMClient.getInstance().chatManager().getConversation("park_2");
        assertEquals(2, talk.getAllMessages().size());
        assertEquals(2, list.getAdapter().getCount());

        // With no burns row yet, opening the photo passes status 20 and the upload name.
        click(row(list, 1).findViewById(R.id.ease_bubble));
        Intent photo = await(chat, ReadPhotoActivity.class);
        assertEquals("20", photo.getStringExtra("fire_status"));
        assertEquals("77-a.jpg", photo.getStringExtra("fire_status_id"));
        JSONObject burnt = new JSONObject();
        burnt.put("user_id", 1);
        burnt.put("img_id", "77-a.jpg");
        // A burns row for user 1 and this image makes the next open pass status 10.
        backend.table("burns").add(burnt);
        click(row(list, 1).findViewById(R.id.ease_bubble));
        assertEquals("10", await(chat, ReadPhotoActivity.class).getStringExtra("fire_status"));
    }

    /**
     * Seeds a type-30 browses row from user to other with id 900 + user; for example, relation(2,
     * 1) gives id 902.
     */
    private void relation(int user, int other) {
        JSONObject row = new JSONObject();
        row.put("id", 900 + user);
        row.put("user_id", user);
        row.put("browse_id", other);
        row.put("type", 30);
        backend.table("browses").add(row);
    }

    /**
     * Counts the type-30 browses rows from user to other; fastjson's getIntValue yields 0 for a
     * missing key, so such rows never match.
     */
    private long blocks(int user, int other) {
        return backend.table("browses").stream().map(o -> (JSONObject) o).filter(o -> o.getIntValue("user_id") == user
                && o.getIntValue("browse_id") == other && o.getIntValue("type") == 30).count();
    }

    /** Opens the more menu and taps the item, waiting until the menu closes on the answer. */
    private static void menu(View more, String item) {
        click(more);
        // The popup is captured before the tap, so the wait watches this same window until the
        // item closes it.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(withText(menu.getContentView(), item));
        await(() -> !menu.isShowing());
    }

    private static View popup() {
        // Always returns the application's most recently shown popup, so callers must have just
        // opened the one they want.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The next screen the activity starts, once a request has answered. */
    private static Intent await(Activity from, Class<?> screen) {
        // The one-element array lets the lambda keep the intent it finds; each call to
        // getNextStartedActivity consumes the intent, so the first hit must be stored.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails if the first started screen is of a different class.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static View row(ListView list, int position) {
        // Measuring and laying out at 1080x1920 makes the ListView create its child views;
        // children are indexed from the first visible position, so the adapter position is shifted
        // by it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The peer's row in the chat list opens the chat; its screen once both settings requests answered. */
    static EmChatActivity openChat(MainActivity main, String peer) {
        // Only the top row is checked, so the peer must own the newest conversation.
        RecyclerView list = msgTab(main).chatMsgFragment.getView().findViewById(R.id.rlv_layout);
        await(() -> rows(list).size() > 0 && peer.equals(ChatListTest.text(rows(list).get(0), R.id.tv_name)));
        click(rows(list).get(0));
        return follow(main, EmChatActivity.class);
    }

    static View chatView(EmChatActivity chat) {
        // The container must hold an EmChatFragment whose view has been created before that view
        // is returned.
        await(() -> chat.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EmChatFragment
                && chat.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        return chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    static String text(EMMessage message) {
        // Works only for text messages; any other body type throws ClassCastException.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    static File picture() throws IOException {
        // Writes the five bytes of hello into the app cache and overwrites any earlier pick.jpg;
        // chatting later compares the stored upload against these bytes.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("hello".getBytes());
        }
        return f;
    }
}
