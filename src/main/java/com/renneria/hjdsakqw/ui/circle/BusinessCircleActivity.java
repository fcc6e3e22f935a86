/*
 * Activity that declares no members of its own.
 */
package com.renneria.hjdsakqw.ui.circle;

import android.app.Activity;

public class BusinessCircleActivity extends Activity {
}
