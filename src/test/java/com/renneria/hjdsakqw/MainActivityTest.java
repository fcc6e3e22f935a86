package com.renneria.hjdsakqw;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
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
import org.robolectric.shadows.*;

import java.lang.reflect.Proxy;
import java.security.Permission;
import java.time.Duration;

import de.greenrobot.event.EventBus;
import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MockWebServer server = new MockWebServer();
    Activity activity;
    MessageEventHongdian event;

    void start(String config) {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        prefs("login").putString("access_token", "t")
                .putString("self", "{userId:7,nickName:Ann,telephone:8613800138000,areaCode:86}").commit();
        prefs("local_data").putString("config", "{" + config + "apiUrl:'" + server.url("/") + "'}").commit();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    android.content.SharedPreferences.Editor prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    View screen(Class<? extends Activity> type, Intent intent) {
        return ((ViewGroup) Robolectric.buildActivity(type, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    public void onEvent(MessageEventHongdian event) {
        this.event = event;
    }

    @Test
    public void newUserOpensOnMeTabAndCanChooseMore() {
        activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(view(R.id.ll_more).isShown());
        assertFalse(view(R.id.my_monry).isShown());
        tap(view(R.id.tab_more));
        assertFalse(view(R.id.info_rl).isShown());
        assertEquals("http://localhost:8092/more/", shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void headerShowsSelfAndRedrawsOnBroadcast() throws Exception {
        start("");
        assertEquals("13800138000", text(R.id.phone_number_tv));
        assertTrue(view(R.id.phone_number_tv_1).isShown());
        assertNotNull(((ImageView) view(R.id.avatar_img)).getDrawable());
        assertEquals("/avatar/7", server.takeRequest(5, SECONDS).getPath());
        MyApplication.getInstance().getCoreManager().getSelf().setNickName("Bob");
        activity.sendBroadcast(new Intent("cn.ShuXinIM.imsync_self_data_notify"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", text(R.id.nick_name_tv));
    }

    @Test
    public void avatarTapPreviewsTheUsersAvatar() throws Exception {
        start("");
        screen(SingleImagePreviewActivity.class, tap(view(R.id.avatar_img)));
        server.takeRequest(5, SECONDS);
        server.takeRequest(5, SECONDS);
        assertEquals("/avatar/7", server.takeRequest(5, SECONDS).getPath());
    }

    @Test
    public void profileEditorChangesTheNickname() {
        start("");
        tap(view(R.id.info_rl));
        ViewGroup form = (ViewGroup) screen(BasicInfoEditActivity.class, null);
        ((EditText) form.getChildAt(0)).setText("Bob");
        form.getChildAt(1).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1, null);
        assertEquals("Bob", text(R.id.nick_name_tv));
        assertTrue(activity.getSharedPreferences("login", 0).getString("self", "").contains("Bob"));
    }

    @Test
    public void eachRowOpensItsScreenAndADoubleTapOnlyOne() {
        start("showMoney:true,hideMoreEntry:true,");
        assertFalse(view(R.id.ll_more).isShown());
        assertEquals(1, tap(view(R.id.my_space_rl)).getIntExtra("circle_type", 0));
        assertTrue(tap(view(R.id.xiangguan_rl)).getBooleanExtra("OpenALL", false));
        int[] rows = {R.id.my_collection_rl, R.id.my_monry, R.id.local_course_rl, R.id.setting_rl,
                R.id.setting_rl2, R.id.tuiguang_rl, R.id.tuisong, R.id.meeting_rl};
        String[] screens = {"MyCollection", "WxPayBlance", "LocalCourseActivity", "SettingActivity",
                "PrivacyAgreeActivity", "ShareActivity", "PushActivity", "SelectContactsActivity"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(tap(view(rows[i])).getComponent().getClassName().endsWith(screens[i]));
        }
        assertNull(tap(view(R.id.meeting_rl)));
    }

    @Test
    public void supportRowOpensTheServiceChat() {
        start("");
        TextView message = (TextView) screen(ChatActivity.class, tap(view(R.id.wode_kefu_rl)));
        assertEquals("我的客服", ((Activity) message.getContext()).getTitle());
        assertEquals("您好，有什么可以帮助到您的呢？", message.getText().toString());
    }

    @Test
    public void logoutCancelKeepsAllAndConfirmClearsAndExits() throws Exception {
        start("");
        prefs("lock").putString("code", "1").commit();
        tap(view(R.id.setting_rl1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(view(R.id.setting_rl1));
        assertEquals(3, activity.getSharedPreferences("login", 0).getAll().size() + activity.getSharedPreferences("lock", 0).getAll().size());
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            fail();
        } catch (SecurityException exited) {
            System.setSecurityManager(null);
        }
        String path = "";
        while (!path.startsWith("/user/logout?")) {
            path = server.takeRequest(5, SECONDS).getPath();
        }
        assertTrue(path.matches("(?=.*telephone=8613800138000)(?=.*access_token=t)(?=.*areaCode=86)(?=.*deviceKey=android).*"));
        for (String name : new String[] {"login", "lock", "local_data"}) {
            assertTrue(activity.getSharedPreferences(name, 0).getAll().isEmpty());
        }
        assertNull(MyApplication.getInstance().getCoreManager().getSelf().getUserId());
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("PasswordLoginActivity"));
    }

    @Test
    public void publishMenuOpensEachSendScreen() {
        start("");
        EventBus.getDefault().register(this);
        tap(view(R.id.tv_title_right));
        Dialog menu = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.btn_send_picture, R.id.btn_send_video, R.id.btn_send_voice, R.id.btn_send_file, R.id.new_comment};
        String[] screens = {"SendShuoshuo", "SendVideo", "SendAudio", "SendFile", "NewZan"};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(tap(menu.findViewById(buttons[i])).getComponent().getClassName().endsWith(screens[i] + "Activity"));
        }
        EventBus.getDefault().unregister(this);
        assertEquals(0, event.number);
    }

    @Test
    public void moreTabFollowsThePage() {
        start("zhiLiaoUrl:'http://localhost/more',");
        WebView web = (WebView) view(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebChromeClient().onReceivedTitle(web, "Page");
        assertEquals("Page", ((TextView) ((View) web.getParent()).findViewById(R.id.tv_title_center)).getText().toString());
        for (String url : new String[] {"https://localhost/a", "tel:10086"}) {
            shadow.getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url)));
        }
        assertEquals("https://localhost/a", shadow.getLastLoadedUrl());
        boolean[] cancelled = {false};
        shadow.getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }
}
