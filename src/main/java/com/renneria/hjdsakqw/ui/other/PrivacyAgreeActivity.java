package com.renneria.hjdsakqw.ui.other;

import android.app.Activity;

/**
 * Bare Activity with no overrides.
 */
public class PrivacyAgreeActivity extends Activity {
}
