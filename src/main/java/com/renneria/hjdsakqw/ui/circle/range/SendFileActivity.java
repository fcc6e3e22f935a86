/*
 * Activity with no members; only the inherited lifecycle runs.
 */
package com.renneria.hjdsakqw.ui.circle.range;

import android.app.Activity;

public class SendFileActivity extends Activity {
}
