package com.renneria.hjdsakqw.ui.me;

import android.app.Activity;

/**
 * Activity with no members, used as a launch target.
 */
public class MyCollection extends Activity {
}
