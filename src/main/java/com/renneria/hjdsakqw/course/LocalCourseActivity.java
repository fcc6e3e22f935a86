/*
 * Plain Activity with no overrides; it serves only as a launch target.
 */
package com.renneria.hjdsakqw.course;

import android.app.Activity;

public class LocalCourseActivity extends Activity {
}
