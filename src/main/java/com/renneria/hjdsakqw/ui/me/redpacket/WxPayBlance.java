package com.renneria.hjdsakqw.ui.me.redpacket;

import android.app.Activity;

/**
 * Activity subclass with no code of its own.
 */
public class WxPayBlance extends Activity {
}
