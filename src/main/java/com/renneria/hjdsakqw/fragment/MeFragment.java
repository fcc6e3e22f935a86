/*
 * Shows the signed-in user's own page: avatar, nickname and phone number, plus entry rows that
 * each open another screen when tapped. The views are bound once in initView, and only when
 * initData reports that the layout exists. refreshUserInfo then redraws the profile on every
 * resume, after a result from a started screen, and whenever the self-data broadcast arrives. The
 * title bar's right button opens a publish menu whose buttons are routed by menuClickListener. The
 * sign-out row fires a logout request, clears local login state and opens the password login
 * screen. The process exits once that request returns.
 */
package com.renneria.hjdsakqw.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renneria.hjdsakqw.MyApplication;
import com.renneria.hjdsakqw.R;
import com.renneria.hjdsakqw.bean.Friend;
import com.renneria.hjdsakqw.bean.event.MessageEventHongdian;
import com.renneria.hjdsakqw.course.LocalCourseActivity;
import com.renneria.hjdsakqw.helper.ImageLoader;
import com.renneria.hjdsakqw.helper.LoginHelper;
import com.renneria.hjdsakqw.ui.base.BaseFragment;
import com.renneria.hjdsakqw.ui.circle.BusinessCircleActivity;
import com.renneria.hjdsakqw.ui.circle.CircleMenuDialog;
import com.renneria.hjdsakqw.ui.circle.range.NewZanActivity;
import com.renneria.hjdsakqw.ui.circle.range.SendAudioActivity;
import com.renneria.hjdsakqw.ui.circle.range.SendFileActivity;
import com.renneria.hjdsakqw.ui.circle.range.SendShuoshuoActivity;
import com.renneria.hjdsakqw.ui.circle.range.SendVideoActivity;
import com.renneria.hjdsakqw.ui.groupchat.SelectContactsActivity;
import com.renneria.hjdsakqw.ui.lock.LockManager;
import com.renneria.hjdsakqw.ui.login.PasswordLoginActivity;
import com.renneria.hjdsakqw.ui.me.BasicInfoEditActivity;
import com.renneria.hjdsakqw.ui.me.MyCollection;
import com.renneria.hjdsakqw.ui.me.PushActivity;
import com.renneria.hjdsakqw.ui.me.SettingActivity;
import com.renneria.hjdsakqw.ui.me.ShareActivity;
import com.renneria.hjdsakqw.ui.me.redpacket.WxPayBlance;
import com.renneria.hjdsakqw.ui.message.ChatActivity;
import com.renneria.hjdsakqw.ui.other.PrivacyAgreeActivity;
import com.renneria.hjdsakqw.ui.tool.SingleImagePreviewActivity;
import com.renneria.hjdsakqw.util.CacheUtil;
import com.renneria.hjdsakqw.util.ClickUtil;
import com.renneria.hjdsakqw.util.StringUtil;
import com.renneria.hjdsakqw.view.SelectionFrame;
import com.google.gson.Gson;
import com.xuan.xuanhttplibrary.okhttp.result.ObjectResult;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private TextView phoneNumberTv;
    private TextView phoneLabelTv;
    private TextView nickNameTv;
    private TextView mySkyTv;
    private TextView settingTv;
    private ImageView avatar;
    /**
     * Set in onCreate to the host activity and used as the Context for clearing local data and
     * login state on sign-out. Inside the receiver's onReceive, its own parameter of the same name
     * shadows this field.
     */
    protected Context context;
    /**
     * Stays null until the publish button is first tapped. A new dialog is built on each tap, and
     * menuClickListener dismisses the current one before routing the tap.
     */
    private CircleMenuDialog circleMenuDialog;
    TextView titleCenterTv;
    /**
     * Gson input for the fixed support contact opened from the support row. Gson reads its keys
     * into Friend's fields by name.
     */
    String serviceFriendJson="{\n" +
            "\t\"_id\": 1,\n" +
            "\t\"chatRecordTimeOut\": -1.0,\n" +
            "\t\"companyId\": 0,\n" +
            "\t\"content\": \"您好，有什么可以帮助到您的呢？\",\n" +
            "\t\"downloadTime\": 0,\n" +
            "\t\"groupStatus\": 0,\n" +
            "\t\"isAtMe\": 0,\n" +
            "\t\"isDevice\": 0,\n" +
            "\t\"nickName\": \"我的客服\",\n" +
            "\t\"offlineNoPushMsg\": 0,\n" +
            "\t\"ownerId\": \"10000014\",\n" +
            "\t\"remarkName\": \"我的客服\",\n" +
            "\t\"roomFlag\": 0,\n" +
            "\t\"roomTalkTime\": 0,\n" +
            "\t\"status\": 8,\n" +
            "\t\"timeCreate\": 0,\n" +
            "\t\"timeSend\": 0,\n" +
            "\t\"topTime\": 0,\n" +
            "\t\"type\": 0,\n" +
            "\t\"unReadNum\": 0,\n" +
            "\t\"userId\": \"10000\",\n" +
            "\t\"version\": 1\n" +
            "}";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached before onCreate runs, so getActivity returns the host here.
        context = getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean viewCreated) {
        // Until this runs with viewCreated true, avatar and the text views stay null, and
        // refreshUserInfo checks for that before touching them.
        if (viewCreated) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each return to this screen, so profile edits made in other screens show here
        // without any extra callback.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initView, so the receiver lives exactly as
        // long as this fragment.
        getActivity().unregisterReceiver(userInfoReceiver);
    }

    private void initView() {
        mySkyTv = findViewById(R.id.MySky);
        settingTv = findViewById(R.id.SettingTv);
        mySkyTv.setText(getString(R.string.my_moments));
        settingTv.setText(getString(R.string.settings));
        titleCenterTv=findViewById(R.id.tv_title_center);
        titleCenterTv.setText("我的");
        findViewById(R.id.iv_title_left).setVisibility(View.GONE);
        TextView publishTv = findViewById(R.id.tv_title_right);
        publishTv.setText("发布");
        publishTv.setVisibility(View.VISIBLE);
        publishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circleMenuDialog = new CircleMenuDialog(getActivity(), menuClickListener);
                circleMenuDialog.show();
            }
        });
        findViewById(R.id.info_rl).setOnClickListener(this);
        findViewById(R.id.meeting_rl).setOnClickListener(this);
        // Config flags decide which rows appear. hideMoreEntry hides the ll_more block, and a
        // false showMoney hides the wallet row, whose click listener is still set just before.
        if (coreManager.getConfig().hideMoreEntry) {
            findViewById(R.id.ll_more).setVisibility(View.GONE);
        }
        findViewById(R.id.my_monry).setOnClickListener(this);
        if (!coreManager.getConfig().showMoney){
            findViewById(R.id.my_monry).setVisibility(View.GONE);
        }
        findViewById(R.id.my_space_rl).setOnClickListener(this);
        findViewById(R.id.my_collection_rl).setOnClickListener(this);
        findViewById(R.id.local_course_rl).setOnClickListener(this);
        findViewById(R.id.setting_rl).setOnClickListener(this);
        findViewById(R.id.setting_rl1).setOnClickListener(this);
        findViewById(R.id.setting_rl2).setOnClickListener(this);
        findViewById(R.id.xiangguan_rl).setOnClickListener(this);
        findViewById(R.id.wode_kefu_rl).setOnClickListener(this);
        findViewById(R.id.tuiguang_rl).setOnClickListener(this);
        findViewById(R.id.tuisong).setOnClickListener(this);
        avatar = findViewById(R.id.avatar_img);
        nickNameTv = findViewById(R.id.nick_name_tv);
        phoneNumberTv = findViewById(R.id.phone_number_tv);
        phoneLabelTv= findViewById(R.id.phone_number_tv_1);
        String selfUserId = coreManager.getSelf().getUserId();
        Log.e("", "initView: " +avatar );
        // The first draw uses the named-avatar call with the nickname and false. Later redraws in
        // refreshUserInfo use displayAvatar with the user ID and true.
        ImageLoader.getInstance().displayNamedAvatar(coreManager.getSelf().getNickName(), selfUserId, avatar,false);
        nickNameTv.setText(coreManager.getSelf().getNickName());

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toBigImg = new Intent(getActivity(), SingleImagePreviewActivity.class);
                // The preview screen receives the user ID under image_uri, not a file path or URL.
                toBigImg.putExtra("image_uri", coreManager.getSelf().getUserId());
                startActivity(toBigImg);
            }
        });
        // Lets other parts of the app push changes to the user's own profile into this screen
        // while it exists. onDestroy removes the registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.ShuXinIM.imsync_self_data_notify");
        getActivity().registerReceiver(userInfoReceiver, intentFilter);
    }

    private void clearCache() {
        CacheUtil.clear(requireContext());
    }

    @Override
    public void onClick(View v) {
        // 过滤快速重复点击
        if (!ClickUtil.isValidClick(v)) {
            return;
        }
        // Each row ID maps to one screen. The profile editor is the only screen started for a
        // result, with request code 1, which onActivityResult checks.
        switch (v.getId()) {
            case R.id.info_rl:
                startActivityForResult(new Intent(getActivity(), BasicInfoEditActivity.class), 1);
                break;
            case R.id.my_space_rl:
                Intent intent = new Intent(getActivity(), BusinessCircleActivity.class);
                intent.putExtra("circle_type", 1);
                startActivity(intent);
                break;
            case R.id.meeting_rl:
                SelectContactsActivity.start(requireContext());
                break;
            case R.id.my_collection_rl:
                startActivity(new Intent(getActivity(), MyCollection.class));
                break;
            case R.id.my_monry:
                startActivity(new Intent(getActivity(), WxPayBlance.class));
                break;
            case R.id.local_course_rl:
                startActivity(new Intent(getActivity(), LocalCourseActivity.class));
                break;
            case R.id.setting_rl:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.setting_rl1:
                // Sign-out asks for confirmation first. Cancel closes the prompt and changes
                // nothing.
                SelectionFrame selectionFrame=new SelectionFrame(getActivity());
                selectionFrame.setData(null, getString(R.string.delete_prompt), new SelectionFrame.OnSelectionFrameClickListener() {
                    @Override
                    public void confirmClick() {
                        // 注销登录，清除本地数据后退出应用
                        logout();
                        // logout is called first because it reads the telephone and access token
                        // from coreManager while building its parameters. It does so
                        // synchronously, before coreManager.logout and the local clears below run.
                        LockManager.clear();
                        com.renneria.hjdsakqw.data.LocalDataManager.getInstance(context).clearData();
                        MyApplication.getInstance().exitState=1;
                        coreManager.logout();
                        LoginHelper.clearLogin(context);
                        // The login screen opens at once. The whole process still exits when the
                        // logout request finishes, in either callback.
                        startActivity(new Intent(getActivity(),PasswordLoginActivity.class));
                    }

                    @Override
                    public void cancelClick() {

                    }
                });
                selectionFrame.show();
                break;
            case R.id.setting_rl2:
                startActivity(new Intent(getActivity(), PrivacyAgreeActivity.class));
                break;
            case R.id.xiangguan_rl:
                Intent toNewComment = new Intent(getActivity(), NewZanActivity.class);
                toNewComment.putExtra("OpenALL",true);
                startActivity(toNewComment);
                break;

            case R.id.wode_kefu_rl:
                // 以固定的客服好友打开聊天页面
                // A new Friend is built on every tap, so nothing carries over between opens. If
                // the JSON and Friend's fields ever drift apart, the mismatched values silently
                // fall back to defaults.
                Friend data = new Gson().fromJson(serviceFriendJson, Friend.class);
                Intent toChat = new Intent();
                toChat.setClass(getActivity(), ChatActivity.class);
                // ChatActivity receives the parsed Friend under the friend key. putExtra accepts
                // it here only because Friend is a type an Intent can carry.
                toChat.putExtra("friend", data);
                startActivity(toChat);
                break;
            case R.id.tuiguang_rl:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.tuisong:
                startActivity(new Intent(getActivity(), PushActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the server logout request without waiting for it. The area code is always "86"
     * whatever number is stored, and the device key is always "android". The app exits
     * once the request ends, whatever the server answers.
     */
    private void logout() {
        HashMap<String, String> params = new HashMap<>();
        // The telephone is passed through StringUtil.encode before sending. The access token comes
        // from the current self status and is read at this moment.
        params.put("telephone", StringUtil.encode(coreManager.getSelf().getTelephone()));
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("areaCode", "86");
        params.put("deviceKey", "android");

        // execute hands the request to the HTTP library's callback, so confirmClick continues its
        // clearing steps while the request is in flight.
        com.xuan.xuanhttplibrary.okhttp.HttpRequest.get().url(coreManager.getConfig().logoutUrl)
                .params(params)
                .build()
                .execute(new com.xuan.xuanhttplibrary.okhttp.callback.BaseCallback(String.class) {
                    @Override
                    public void onResponse(Object o) {
                        // The cast result goes to an empty onResult, so the process exits without
                        // the body ever being inspected.
                        onResult((ObjectResult) o);
                        System.exit(0);
                    }

                    public void onResult(ObjectResult<String> result) {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request also exits, so local sign-out completes even if the
                        // server never receives the call.
                        System.exit(0);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes when the request was the profile edit, or when any started screen returned OK.
        // For example, code 1 with RESULT_CANCELED still refreshes, and so does any code with
        // RESULT_OK.
        if (requestCode == 1 || resultCode == Activity.RESULT_OK) {
            refreshUserInfo();
        }
    }

    private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the only action added to the filter in initView.
            if (TextUtils.equals(intent.getAction(), "cn.ShuXinIM.imsync_self_data_notify")) {
                refreshUserInfo();
            }
        }
    };

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // circleMenuDialog is null only if the menu was never shown. Dismissing it first keeps
            // the menu from staying open behind the new screen.
            if (circleMenuDialog != null) {
                circleMenuDialog.dismiss();
            }
            Intent intent = new Intent();
            int id = v.getId();
            // new_comment is handled apart because, after opening the screen, it also posts
            // MessageEventHongdian(0) on the default EventBus. Each of the four send buttons opens
            // one composer screen, and any other ID does nothing.
            if (id != R.id.new_comment) {
                switch (id) {
                    case R.id.btn_send_file:
                        intent.setClass(getActivity(), SendFileActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btn_send_picture:
                        intent.setClass(getActivity(), SendShuoshuoActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btn_send_video:
                        intent.setClass(getActivity(), SendVideoActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btn_send_voice:
                        intent.setClass(getActivity(), SendAudioActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            } else {
                Intent toNewComment = new Intent(getActivity(), NewZanActivity.class);
                toNewComment.putExtra("OpenALL", true);
                startActivity(toNewComment);
                EventBus.getDefault().post(new MessageEventHongdian(0));
            }
        }
    };

    /**
     * Callers include onResume, onActivityResult and the broadcast receiver. The null checks skip
     * each part while initView has not yet bound the views.
     */
    private void refreshUserInfo() {
        if (avatar != null) {
            ImageLoader.getInstance().displayAvatar(
                    coreManager.getSelf().getUserId(),
                    avatar,
                    true
            );
        }
        if (nickNameTv != null) {
            nickNameTv.setText(coreManager.getSelf().getNickName());
        }
        // phoneLabelTv is bound in the same initView call as phoneNumberTv, so checking one covers
        // both. The number is shown without its area code.
        if (phoneNumberTv != null) {
            phoneNumberTv.setText(coreManager.getSelf().getTelephoneNoAreaCode());
            phoneLabelTv.setText("手机号：");
            phoneLabelTv.setVisibility(View.VISIBLE);
        }

    }
}
