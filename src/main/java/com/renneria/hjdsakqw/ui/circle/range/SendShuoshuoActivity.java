/*
 * Empty Activity subclass, reached by class through an Intent.
 */
package com.renneria.hjdsakqw.ui.circle.range;

import android.app.Activity;

public class SendShuoshuoActivity extends Activity {
}
