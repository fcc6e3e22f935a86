/*
 * Dialog that shows the circle publishing menu. All five buttons share the caller's listener,
 * which must tell them apart by view id.
 */
package com.renneria.hjdsakqw.ui.circle;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renneria.hjdsakqw.R;

public class CircleMenuDialog extends Dialog {
    public CircleMenuDialog(Context context, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_circle_menu);
        int[] ids = {R.id.btn_send_picture, R.id.btn_send_video, R.id.btn_send_voice, R.id.btn_send_file, R.id.new_comment};
        for (int id : ids) {
            // Throws NullPointerException if the layout lacks any of these ids.
            findViewById(id).setOnClickListener(listener);
        }
    }
}
