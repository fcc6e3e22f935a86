/*
 * Activity with no screen logic. start() launches it with an explicit Intent from the given
 * Context.
 */
package com.renneria.hjdsakqw.ui.groupchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class SelectContactsActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectContactsActivity.class));
    }
}
