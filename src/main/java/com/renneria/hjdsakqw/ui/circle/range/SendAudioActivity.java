/*
 * Bare Activity subclass that adds no behaviour.
 */
package com.renneria.hjdsakqw.ui.circle.range;

import android.app.Activity;

public class SendAudioActivity extends Activity {
}
