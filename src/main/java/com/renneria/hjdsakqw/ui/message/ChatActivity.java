/*
 * Shows one friend message. The title is the remark name, or the nickname when the remark is null
 * or empty, and the body is the friend's content.
 */
package com.renneria.hjdsakqw.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renneria.hjdsakqw.bean.Friend;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Friend extra under "friend" is required; without one the next line throws
        // NullPointerException.
        Friend friend = (Friend) getIntent().getSerializableExtra("friend");
        setTitle(TextUtils.isEmpty(friend.remarkName) ? friend.nickName : friend.remarkName);
        TextView messageTv = new TextView(this);
        messageTv.setText(friend.content);
        setContentView(messageTv);
    }
}
