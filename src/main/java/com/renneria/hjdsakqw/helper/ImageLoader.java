/*
 * Shows avatar images in ImageViews. displayNamedAvatar first paints a local placeholder with the
 * first character of the name, then displayAvatar fetches the real image over HTTP. OkHttp runs
 * the request on its own threads, and the decoded bitmap is posted back to the view. A failed
 * request or an undecodable body leaves whatever image is already shown.
 */
package com.renneria.hjdsakqw.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renneria.hjdsakqw.MyApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader {
    private static ImageLoader instance = new ImageLoader();
    private OkHttpClient client = new OkHttpClient();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayNamedAvatar(String nickName, String userId, ImageView imageView, boolean isThumb) {
        // The placeholder is 96x96. The text is centred at x 48 with its baseline at 64, which
        // places 48px glyphs near the vertical middle.
        Bitmap placeholder = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(placeholder);
        canvas.drawColor(0xFF5B8DEF);
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.CENTER);
        // A null or empty name leaves the blue square with no letter.
        canvas.drawText(TextUtils.isEmpty(nickName) ? "" : nickName.substring(0, 1), 48, 64, paint);
        imageView.setImageBitmap(placeholder);
        displayAvatar(userId, imageView, isThumb);
    }

    public void displayAvatar(String userId, final ImageView imageView, boolean isThumb) {
        // getConfig() builds a fresh AppConfig on every call. For example, userId 7 requests
        // apiUrl + "avatar/7".
        String url = MyApplication.getInstance().getCoreManager().getConfig().avatarUrl + userId;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // The bitmap is already decoded into memory, so the response can be closed here,
                // which frees the connection.
                response.close();
                if (bitmap != null) {
                    // This callback runs off the UI thread, so the view is updated through post.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
