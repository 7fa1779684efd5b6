// Stand-in for CameraX's PreviewView (the camera is a device): a dark preview whose capture writes a plain JPEG.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PreviewView extends FrameLayout {
    public interface OnImageSavedCallback {
        void onImageSaved(File file);

        void onError(Exception e);
    }

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Writes a captured frame to file and calls back on the main thread. */
    public void takePicture(File file, OnImageSavedCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(frame("captured " + new java.util.Date()));
            main.post(() -> callback.onImageSaved(file));
        } catch (IOException e) {
            main.post(() -> callback.onError(e));
        }
    }

    /** One plain 320x240 JPEG frame: a solid colour with a caption. */
    static byte[] frame(String caption) {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 90, 140));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16);
        canvas.drawText(caption, 10, 120, paint);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        bitmap.recycle();
        return bytes.toByteArray();
    }
}
