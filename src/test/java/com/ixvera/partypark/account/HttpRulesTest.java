package com.ixvera.partypark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.partypark.JobTest;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.server.Backend;
import com.ixvera.partypark.ui.login.LoginActivity;
import com.ixvera.partypark.utils.LoginCheckUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.Call;

/** OkHttpManager's routing of the reply codes and BaseOkHttpClient's request forms, through real requests. */
public class HttpRulesTest extends JobTest {
    private static final String ECHO = NetUrlUtils.BASEURL + "test-echo";
    /**
     * Set by the echo route on each request, so once call returns it holds the request the backend
     * saw last.
     */
    private Backend.Req received;

    /** The echo route: answers the parameters it got, or the error code it is asked for. */
    private AppCompatActivity screen() {
        backend.route(ECHO, false, r -> {
            received = r;
            // A non-empty code makes the route fail with that code and the message "msg" plus the
            // code; for example, code 400 gives msg400.
            if (!r.str("code").isEmpty()) throw new Backend.ApiError(r.str("code"), "msg" + r.str("code"));
            return r.params;
        });
        // A plain activity with no layout, passed to enqueue as the owner of each request.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** What reached the callback: "success data msg", "error code msg" or "failure". */
    private String call(AppCompatActivity a, BaseOkHttpClient.Builder request) {
        // One-element array, so the callbacks, which run later on the main looper, can write the
        // outcome that the await lambda reads.
        String[] got = new String[1];
        request.build().enqueue(a, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                got[0] = "success " + data + " " + msg;
            }

            @Override
            public void onError(int code, String msg) {
                got[0] = "error " + code + " " + msg;
            }

            @Override
            public void onFailure(Call call, IOException e) {
                got[0] = "failure";
            }
        });
        // Returns once a callback has run and no request is under way; await fails the test after
        // ten seconds otherwise.
        await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void replyCodesReachTheirCallbacks() {
        AppCompatActivity a = screen();
        // An empty code lets the route answer normally: the data is the parameters echoed back as
        // JSON, with the number 1 arriving as the string "1".
        assertEquals("success {\"code\":\"\",\"x\":\"1\"} 成功", call(a, BaseOkHttpClient.newBuilder().url(ECHO).post().addParam("code", "").addParam("x", 1)));
        // Code 400 from the backend still reaches onSuccess, with null data and the error's
        // message.
        assertEquals("success null msg400", call(a, BaseOkHttpClient.newBuilder().url(ECHO).post().addParam("code", "400")));
        // Codes 0 and -999 go to onError, carrying the code as a number.
        assertEquals("error 0 msg0", call(a, BaseOkHttpClient.newBuilder().url(ECHO).post().addParam("code", "0")));
        assertEquals("error -999 msg-999", call(a, BaseOkHttpClient.newBuilder().url(ECHO).post().addParam("code", "-999")));
        // not JSON (a page), and not 2xx (an unknown path): a failure and the service-error toast
        int toasts = ShadowToast.shownToastCount();
        assertEquals("failure", call(a, BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_PRIVACY).get()));
        // The toast is the app's server_wrong string, and the count check below shows exactly one
        // toast came from this failure.
        assertEquals(a.getString(R.string.server_wrong), lastToast());
        assertEquals(1, ShadowToast.shownToastCount() - toasts);
        // Here only the outcome is checked: a missing path ends in onFailure.
        assertEquals("failure", call(a, BaseOkHttpClient.newBuilder().url(ECHO + "-missing").get()));
    }

    @Test
    public void notLoggedInClearsTheUserAndOffersTheLogin() {
        AppCompatActivity a = screen();
        // A stored user id and token give the not-logged-in reply a user to clear.
        MyApplication.mPreferenceProvider.setUId("1");
        MyApplication.mPreferenceProvider.setToken("stale");
        // -201 reaches onError with the HTTP status, after the user is cleared and the login dialog shown
        assertEquals("error 200 请先登录", call(a, BaseOkHttpClient.newBuilder().url(NetUrlUtils.MEANS).get()));
        // Checked after call returns, so the user was already cleared by the time the error
        // reached the callback.
        assertFalse(LoginCheckUtils.checkUserIsLogin(a));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is the app's no_login string.
        assertEquals(a.getString(R.string.no_login), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog starts the login screen, which follow then requires to be the next
        // activity started.
        click(((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));
        follow(a, LoginActivity.class);
    }

    @Test
    public void requestFormsAsTheBackendGetsThem() throws IOException {
        AppCompatActivity a = screen();
        // GET: parameters as a query, in any order of the builder's calls
        call(a, BaseOkHttpClient.newBuilder().get().addParam("page", 2).url(ECHO).addParam("nothing", null));
        // The recorded method and parameters show how the builder encoded the request, whatever
        // order url, get and addParam were called in.
        assertEquals("GET", received.method);
        // A null parameter arrives as an empty value rather than being dropped.
        assertEquals("{page=2, nothing=}", received.params.toString());
        // POST form, with the stored token naming the user
        String token = backend.login(backend.user(2));
        // The token the backend issued for user 2 is stored, so the next request carries it.
        MyApplication.mPreferenceProvider.setToken(token);
        call(a, BaseOkHttpClient.newBuilder().addParam("lat", 39.5).url(ECHO).post().addParam("height", null));
        assertEquals("POST", received.method);
        assertEquals("{lat=39.5, height=}", received.params.toString());
        // The backend resolves user 2 from the token sent with the POST form.
        assertEquals(2, received.uid());
        // multipart: each file as "file[]" under its own name, beside the fields
        File f1 = File.createTempFile("one", ".jpg"), f2 = File.createTempFile("two", ".png");
        // Only f1 gets content, three bytes; f2 stays empty.
        Files.write(f1.toPath(), new byte[]{1, 2, 3});
        // The backend sees the names passed here, not the temp files' own names; f1 is sent twice,
        // as one.jpg and as three.jpg.
        call(a, BaseOkHttpClient.newBuilder().url(ECHO).addFiles("file[]", Arrays.asList("one.jpg", "two.png"), Arrays.asList(f1, f2))
                .addFile("file[]", "three.jpg", f1).addParam("module", "user").post());
        // The files do not appear among the parameters; only the module field does.
        assertEquals("{module=user}", received.params.toString());
        assertEquals(3, received.files.size());
        // First part: the field name, the given file name and the three bytes written to f1.
        assertEquals("file[] one.jpg 3", received.files.get(0).field + " " + received.files.get(0).fileName + " " + received.files.get(0).bytes.length);
        assertEquals(Collections.singletonList("two.png"), Collections.singletonList(received.files.get(1).fileName));
    }
}
