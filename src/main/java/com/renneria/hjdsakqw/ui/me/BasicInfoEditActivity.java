/*
 * Builds a nickname editor in code: an EditText preloaded with the cached user's nickname, plus a
 * save button. Saving writes the name into the same User object that CoreManager caches, stores it
 * as JSON under "self" in the "login" preferences, and returns RESULT_OK.
 */
package com.renneria.hjdsakqw.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.renneria.hjdsakqw.MyApplication;
import com.renneria.hjdsakqw.bean.User;

public class BasicInfoEditActivity extends Activity {
    private EditText nickNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        final User self = MyApplication.getInstance().getCoreManager().getSelf();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nickNameEdit = new EditText(this);
        nickNameEdit.setText(self.getNickName());
        Button saveBtn = new Button(this);
        saveBtn.setText("保存");
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This changes the shared cached User, so any later getSelf() sees the new name
                // even before the write to preferences.
                self.setNickName(nickNameEdit.getText().toString());
                // commit writes synchronously, so the JSON is stored before finish runs.
                getSharedPreferences("login", MODE_PRIVATE).edit().putString("self", new Gson().toJson(self)).commit();
                setResult(RESULT_OK);
                finish();
            }
        });
        layout.addView(nickNameEdit);
        layout.addView(saveBtn);
        setContentView(layout);
    }
}
