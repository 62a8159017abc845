/*
 * Robolectric tests of posts. They cover a user's post list reached from the profile, liking, the
 * detail with its comments, commenting, the poster replying once, deleting, and a post with
 * comments closed. Helpers build the detail screen directly, and they detect a reload by counting
 * DYNAMICS_DETAIL requests in the backend log before and after an action. Assertions then compare
 * the screen with rows in the backend's posts and comments tables.
 */
package com.ixvera.partypark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.MainActivity;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.DynamicsListBean;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.ui.home.DynamicsDetailActivity;
import com.ixvera.partypark.ui.home.PersonalDynamicsActivity;
import com.ixvera.partypark.ui.home.UserMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PostsTest extends HomeSteps {

    /**
     * Same as the inherited helper but for any view root, so list rows can be read, not just
     * activities.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    /** The detail of a post, opened as the lists open it, once loaded. */
    private DynamicsDetailActivity detail(String id) {
        // The count taken first means only a detail request made after this screen is built
        // satisfies the wait.
        int before = sent(NetUrlUtils.DYNAMICS_DETAIL).size();
        DynamicsDetailActivity d = Robolectric.buildActivity(DynamicsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicsDetailActivity.class).putExtra("id", id)).setup().get();
        // Waiting for non-empty content as well ensures the response has been bound, not just
        // sent.
        await(() -> sent(NetUrlUtils.DYNAMICS_DETAIL).size() > before && text(d, R.id.tv_content).length() > 0);
        return d;
    }

    /**
     * Expects the comment popup already showing. It fills the text and confirms.
     */
    private void send(String text) {
        ((EditText) popup().findViewById(R.id.et_content)).setText(text);
        click(popup().findViewById(R.id.tv_confirm));
    }

    /** J14: a user's posts from the profile; liking one; its detail with comments; commenting; like and unlike. */
    @Test
    public void postsLikesAndComments() {
        MainActivity main = signIn("13800000026");
        RecyclerView home = homeTab(main).findViewById(R.id.rv);
        later(200);
        await(() -> names(home).contains("沐晴"));
        click(row(home, "沐晴"));
        UserMainActivity profile = follow(main, UserMainActivity.class);
        await(() -> text(profile, R.id.center_title).equals("沐晴"));
        click(profile.findViewById(R.id.tv_dynamics));
        PersonalDynamicsActivity posts = follow(profile, PersonalDynamicsActivity.class);
        // The title joins the female word with the post-list title resource, because the poster is
        // a woman.
        assertEquals(str(R.string.female_txt) + str(R.string.who_dynamics), text(posts, R.id.center_title));
        RecyclerView rv = posts.findViewById(R.id.rv);
        AFinalRecyclerViewAdapter<?> adapter = (AFinalRecyclerViewAdapter<?>) rv.getAdapter();
        await(() -> adapter.getList().size() == 2);
        assertEquals("今天的晚霞很美", ((DynamicsListBean.DataBean) adapter.getItem(0)).getContent());
        // The list is fetched for user_id=20 starting at page 1.
        assertTrue(last(NetUrlUtils.PERSONAL_DYNAMICS).contains("user_id=20, page=1"));

        View second = item(rv, 1);
        click(second.findViewById(R.id.tv_agree));
        // item() is called again inside the wait because the row may be rebound after the like.
        // The count "1" is read from the fresh view.
        await(() -> "1".equals(text(item(rv, 1), R.id.tv_agree)));
        // The second row is post 211. The like is stored as the viewer's id, 26, in its likes
        // array.
        assertTrue(backend.find("posts", "id", 211).getJSONArray("likes").contains(26));

        click(item(rv, 0));
        DynamicsDetailActivity d = follow(posts, DynamicsDetailActivity.class);
        await(() -> text(d, R.id.tv_content).equals("今天的晚霞很美"));
        RecyclerView comments = d.findViewById(R.id.rv_comments);
        // Replies are flattened into the same list, so one comment with its reply plus another
        // comment gives 3 rows.
        assertEquals(3, comments.getAdapter().getItemCount()); // a comment, its reply, a comment
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_operate).getVisibility());
        // The viewer is not the poster, so the operate menu shows and delete stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.iv_del).getVisibility());

        click(d.findViewById(R.id.tv_comment));
        // reloads() makes the checks below run after the detail has been fetched again.
        reloads(() -> send("真好看"));
        assertEquals("评论成功", lastToast());
        await(() -> comments.getAdapter().getItemCount() == 4);
        // The new comment is stored against post 210, with the id held as a string.
        assertEquals("210", backend.find("comments", "content", "真好看").getString("dynamic_id"));

        assertEquals("1", text(d, R.id.tv_agree));
        // The like toggles. The count goes 1 to 2 and back to 1, and after the second tap 26 is
        // gone from the likes.
        reloads(() -> click(d.findViewById(R.id.tv_agree)));
        await(() -> "2".equals(text(d, R.id.tv_agree)));
        reloads(() -> click(d.findViewById(R.id.tv_agree)));
        await(() -> "1".equals(text(d, R.id.tv_agree)));
        assertFalse(backend.find("posts", "id", 210).getJSONArray("likes").contains(26));
    }

    /** Acts, then waits for the detail to reload. */
    private void reloads(Runnable action) {
        // Counting before the action lets the wait ignore requests made earlier.
        int before = sent(NetUrlUtils.DYNAMICS_DETAIL).size();
        action.run();
        await(() -> sent(NetUrlUtils.DYNAMICS_DETAIL).size() > before);
        // settle() runs after the request is seen so the reloaded data is bound before callers
        // assert.
        settle();
    }

    /** Only the poster answers a comment, once; the poster deletes the post. */
    @Test
    public void posterRepliesAndDeletes() {
        signIn("13800000026");
        DynamicsDetailActivity other = detail("210");
        RecyclerView comments = other.findViewById(R.id.rv_comments);
        // Post 210 is not the viewer's, so tapping a comment opens no reply popup.
        click(item(comments, 2)); // someone else's post: no reply
        assertFalse(showing());

        // Seeds a top-level comment (comment_id "0") by user 1 on post 212, as row 9100.
        JSONObject asked = new JSONObject();
        asked.put("id", 9100);
        asked.put("dynamic_id", "212");
        asked.put("user_id", 1);
        asked.put("comment_id", "0");
        asked.put("content", "咖啡好喝吗");
        backend.table("comments").add(asked);
        DynamicsDetailActivity own = detail("212");
        // The delete control shows, so post 212 belongs to the signed-in user.
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_del).getVisibility());
        RecyclerView mine = own.findViewById(R.id.rv_comments);
        click(item(mine, 0));
        reloads(() -> send("好喝"));
        await(() -> mine.getAdapter().getItemCount() == 2);
        // The reply is stored with comment_id pointing at 9100.
        assertEquals("9100", backend.find("comments", "content", "好喝").getString("comment_id"));
        click(item(mine, 0));
        // A second tap on the same comment only toasts, so a comment gets one reply.
        assertEquals("已回复", lastToast());

        click(own.findViewById(R.id.iv_del));
        await(own::isFinishing);
        assertNull(backend.find("posts", "id", 212));
        // Deleting the post also removes the comment made on it.
        assertNull(backend.find("comments", "id", 9100));
    }

    /** A comment tap on a post with comments closed opens its detail once, for a verified VIP. */
    @Test
    public void closedCommentsOpenTheDetailOnce() {
        // Sets the real-person preference before sign-in, with the value this test treats as
        // verified.
        MyApplication.mPreferenceProvider.setRealPerson(2);
        signIn("13800000026");
        // The list screen is built directly for user "20" with sex 2.
        PersonalDynamicsActivity posts = Robolectric.buildActivity(PersonalDynamicsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDynamicsActivity.class).putExtra("id", "20").putExtra("sex", 2)).setup().get();
        RecyclerView rv = posts.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(str(R.string.already_close), text(item(rv, 1), R.id.tv_comment));
        click(item(rv, 1).findViewById(R.id.tv_comment));
        // opened() drains all starts. Exactly one detail screen means the tap did not start it
        // twice.
        assertEquals(1, opened(posts, DynamicsDetailActivity.class));
    }
}
