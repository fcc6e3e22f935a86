/*
 * Full-screen image preview that reuses ImageLoader.displayAvatar, so the "image_uri" extra is
 * appended to the avatar URL as if it were a user id.
 */
package com.renneria.hjdsakqw.ui.tool;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.renneria.hjdsakqw.helper.ImageLoader;

public class SingleImagePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ImageLoader.getInstance().displayAvatar(getIntent().getStringExtra("image_uri"), imageView, false);
    }
}
