/*
 * Robolectric tests that drive MainActivity and its Me and More tabs end to end. start() seeds the
 * "login" and "local_data" preferences with a user, a token and a config whose apiUrl points at a
 * MockWebServer, then launches the activity. The helpers tap views, idle the main looper and
 * return the next started Intent. Each test then checks the visible state, the screens launched,
 * the stored preferences and the HTTP requests the server received.
 */
package com.renneria.hjdsakqw;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.renneria.hjdsakqw.bean.event.MessageEventHongdian;
import com.renneria.hjdsakqw.ui.MainActivity;
import com.renneria.hjdsakqw.ui.me.BasicInfoEditActivity;
import com.renneria.hjdsakqw.ui.message.ChatActivity;
import com.renneria.hjdsakqw.ui.tool.SingleImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.security.Permission;
import java.util.concurrent.CountDownLatch;

import de.greenrobot.event.EventBus;
import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test instance gets its own server, and its URL becomes apiUrl, so avatar and logout
     * requests arrive here.
     */
    MockWebServer server = new MockWebServer();
    Activity activity;
    /**
     * Set by onEvent while this test is registered on EventBus.
     */
    MessageEventHongdian event;

    void start(String config) {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        // Gson accepts this unquoted form and reads 7 and the phone number into String fields. The
        // phone number starts with areaCode 86.
        prefs("login").edit().putString("access_token", "t")
                .putString("self", "{userId:7,nickName:Ann,telephone:8613800138000,areaCode:86}").commit();
        // The caller's fields go first, so the string always ends with apiUrl. For example,
        // "showMoney:true," gives {showMoney:true,apiUrl:'…/'}.
        prefs("local_data").edit().putString("config", "{" + config + "apiUrl:'" + server.url("/") + "'}").commit();
        // setupActivity runs create, start, resume and visible, so the fragments have their views
        // before any assertion.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Idling the main looper runs posted work before the next started activity is read. The
     * returned Intent is null if nothing was started.
     */
    Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds and sets up the target activity from a captured Intent and returns the root view that
     * the activity set as its content.
     */
    View screen(Class<? extends Activity> type, Intent intent) {
        return ((ViewGroup) Robolectric.buildActivity(type, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * This EventBus finds subscribers by the onEvent method name, so this method must stay public
     * and keep its name.
     */
    public void onEvent(MessageEventHongdian event) {
        this.event = event;
    }

    @Test
    public void newUserOpensOnMeTabAndCanChooseMore() {
        // Without start(), the preferences are empty and the config defaults apply.
        activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(view(R.id.my_monry).isShown());
        tap(view(R.id.tab_more));
        assertFalse(view(R.id.info_rl).isShown());
        assertTrue(view(R.id.webview).isShown());
    }

    @Test
    public void headerShowsSelfRedrawsOnBroadcastAndPreviewsTheAvatar() throws Exception {
        start("");
        // Expects the label and the number in two TextViews, with area code 86 stripped from
        // 8613800138000.
        assertEquals("手机号：13800138000", text(view(R.id.phone_number_tv_1)) + text(view(R.id.phone_number_tv)));
        assertNotNull(((ImageView) view(R.id.avatar_img)).getDrawable());
        // The header's avatar load must hit the avatar path plus user id 7; takeRequest waits at
        // most 5 s.
        assertEquals("/avatar/7", server.takeRequest(5, SECONDS).getPath());
        // Changes the cached user and then sends the sync broadcast, after which the header must
        // show the new name.
        MyApplication.getInstance().getCoreManager().getSelf().setNickName("Bob");
        activity.sendBroadcast(new Intent("cn.ShuXinIM.imsync_self_data_notify"));
        tap(view(R.id.tab_me));
        assertEquals("Bob", text(view(R.id.nick_name_tv)));
        screen(SingleImagePreviewActivity.class, tap(view(R.id.avatar_img)));
        // Drains two recorded requests, so the third taken must be /avatar/7.
        server.takeRequest(5, SECONDS);
        server.takeRequest(5, SECONDS);
        assertEquals("/avatar/7", server.takeRequest(5, SECONDS).getPath());
    }

    @Test
    public void profileEditorChangesTheNickname() {
        start("");
        view(R.id.info_rl).performClick();
        // The info row starts the editor for a result. The same Intent is used both to run the
        // editor and to deliver its result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ViewGroup form = (ViewGroup) screen(BasicInfoEditActivity.class, request);
        ((EditText) form.getChildAt(0)).setText("Bob");
        form.getChildAt(1).performClick();
        // The editor's setResult is not routed back automatically, so the result is fed to the
        // main activity by hand. The header must then show the name saved through the shared User.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Bob", text(view(R.id.nick_name_tv)));
    }

    @Test
    public void eachRowOpensItsScreenAndADoubleTapOnlyOne() {
        // hideMoreEntry must hide ll_more, and showMoney must make my_monry tappable in the loop
        // below.
        start("showMoney:true,hideMoreEntry:true,");
        assertFalse(view(R.id.ll_more).isShown());
        assertEquals(1, tap(view(R.id.my_space_rl)).getIntExtra("circle_type", 0));
        assertTrue(tap(view(R.id.xiangguan_rl)).getBooleanExtra("OpenALL", false));
        // Rows and expected screen class names are paired by index.
        int[] rows = {R.id.my_collection_rl, R.id.my_monry, R.id.local_course_rl, R.id.setting_rl,
                R.id.setting_rl2, R.id.tuiguang_rl, R.id.tuisong, R.id.meeting_rl};
        String[] screens = {"MyCollection", "WxPayBlance", "LocalCourse", "Setting", "PrivacyAgree", "Share", "Push",
                "SelectContacts"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(tap(view(rows[i])).getComponent().getClassName().contains(screens[i]));
        }
        // An immediate second tap on meeting_rl must start nothing.
        assertNull(tap(view(R.id.meeting_rl)));
    }

    @Test
    public void supportRowOpensTheServiceChat() {
        start("");
        // The support row must open ChatActivity with a Friend whose title and content match the
        // expected support title and greeting.
        View message = screen(ChatActivity.class, tap(view(R.id.wode_kefu_rl)));
        assertEquals("我的客服", ((Activity) message.getContext()).getTitle());
        assertEquals("您好，有什么可以帮助到您的呢？", text(message));
    }

    @Test
    public void logoutCancelKeepsAllAndConfirmClearsAndExits() throws Exception {
        start("");
        // Adds a lock entry so the test can check that confirming also clears the "lock"
        // preferences.
        prefs("lock").edit().putString("code", "1").commit();
        tap(view(R.id.setting_rl1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        // Cancel must leave both login entries, access_token and self, in place.
        assertEquals(2, prefs("login").getAll().size());
        CountDownLatch exit = new CountDownLatch(1);
        // Confirming leads to System.exit. This manager turns the exit into an Error, so the test
        // JVM keeps running, and counts down the latch. The empty checkPermission lets every other
        // check pass, including resetting the manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exit.countDown();
                throw new Error();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // Confirming must start the password login screen and reach exit within 5 s.
            assertTrue(tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE)).getComponent().getClassName().contains("PasswordLogin"));
            assertTrue(exit.await(5, SECONDS));
        } finally {
            // Restored in finally so later tests don't have exit blocked.
            System.setSecurityManager(null);
        }
        String path = "";
        // Skips earlier requests, such as avatar loads, until the logout call arrives.
        while (!path.startsWith("/user/logout?")) {
            path = server.takeRequest(5, SECONDS).getPath();
        }
        // The lookaheads accept the four query parameters in any order.
        assertTrue(path.matches("(?=.*telephone=8613800138000)(?=.*access_token=t)(?=.*areaCode=86)(?=.*deviceKey=android).*"));
        // Sums the three sizes so a single assertion checks that login, lock and local_data are
        // all empty.
        assertEquals(0, prefs("login").getAll().size() + prefs("lock").getAll().size() + prefs("local_data").getAll().size());
        // The cached user was dropped, so getSelf rereads the emptied preferences and gets a User
        // with null fields.
        assertNull(MyApplication.getInstance().getCoreManager().getSelf().getUserId());
    }

    @Test
    public void publishMenuOpensEachSendScreen() {
        start("");
        // Registers before tapping so the event fired during the menu flow is captured.
        EventBus.getDefault().register(this);
        tap(view(R.id.tv_title_right));
        Dialog menu = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.btn_send_picture, R.id.btn_send_video, R.id.btn_send_voice, R.id.btn_send_file, R.id.new_comment};
        // Expected class names by button index: the picture button opens the Shuoshuo screen and
        // new_comment opens NewZan.
        String[] screens = {"Shuoshuo", "Video", "Audio", "File", "NewZan"};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(tap(menu.findViewById(buttons[i])).getComponent().getClassName().contains(screens[i]));
        }
        EventBus.getDefault().unregister(this);
        // The last event received must carry a count of 0.
        assertEquals(0, event.number);
    }

    @Test
    public void moreTabFollowsThePage() {
        start("");
        WebView web = (WebView) view(R.id.webview);
        // The seeded config sets only apiUrl, so the page loaded is ConfigBean's default
        // zhiLiaoUrl.
        assertEquals("http://localhost:8092/more/", shadowOf(web).getLastLoadedUrl());
        // A title reported to the chrome client must appear in the title bar next to the WebView.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
        assertEquals("Page", text(((View) web.getParent()).findViewById(R.id.tv_title_center)));
        // Only the https link may load in the WebView; the tel: link must not replace it.
        for (String url : new String[] {"https://localhost/a", "tel:10086"}) {
            // The proxy returns the Uri from any method call, which serves getUrl.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url)));
        }
        assertEquals("https://localhost/a", shadowOf(web).getLastLoadedUrl());
        // SslErrorHandler has no public constructor, so reflection creates one whose cancel call
        // can be observed.
        SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        // An SSL error must be cancelled, never proceeded.
        assertTrue(shadowOf(handler).wasCancelCalled());
    }
}
