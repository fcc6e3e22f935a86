package com.renneria.hjdsakqw.ui.me;

import android.app.Activity;

/**
 * Declares no members beyond extending Activity.
 */
public class ShareActivity extends Activity {
}
