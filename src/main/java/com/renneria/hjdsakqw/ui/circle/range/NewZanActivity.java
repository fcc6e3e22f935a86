/*
 * Plain Activity with no overrides; it serves as an Intent target.
 */
package com.renneria.hjdsakqw.ui.circle.range;

import android.app.Activity;

public class NewZanActivity extends Activity {
}
