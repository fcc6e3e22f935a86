/*
 * Activity subclass that adds no behaviour.
 */
package com.renneria.hjdsakqw.ui.login;

import android.app.Activity;

public class PasswordLoginActivity extends Activity {
}
