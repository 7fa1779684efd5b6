// Replacement for the deep video trimmer library's DeepVideoTrimmer: with no decoder here, Save copies the source clip whole.
package com.deep.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.deep.videotrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DeepVideoTrimmer extends FrameLayout {
    private final TextView info;
    private Uri source;
    private int maxDuration;
    private String destinationPath;
    private OnTrimVideoListener listener;

    public DeepVideoTrimmer(Context context) {
        this(context, null);
    }

    public DeepVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        info = new TextView(context);
        addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> { if (listener != null) listener.cancelAction(); });
        Button save = new Button(context);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(save, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setVideoURI(Uri uri) {
        source = uri;
        showInfo();
    }

    /**
     * This stub only shows the limit in the caption; save() ignores it and copies a longer clip at
     * full length, unlike the library, which keeps the trimmed range within this maximum.
     */
    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
        showInfo();
    }

    public void setDestinationPath(String path) {
        destinationPath = path;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    private void showInfo() {
        info.setText((source == null ? "" : source.getLastPathSegment()) + (maxDuration > 0 ? "\nup to " + maxDuration + " s" : ""));
    }

    /** Copies the source into a new file in the destination folder and reports it. */
    private void save() {
        if (source == null || listener == null) return;
        File dir = destinationPath != null ? new File(destinationPath) : getContext().getCacheDir();
        String name = source.getLastPathSegment() == null ? "" : source.getLastPathSegment();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".mp4";
        File out = new File(dir, "trimmed_" + System.currentTimeMillis() + ext);
        dir.mkdirs();
        try (InputStream in = "file".equals(source.getScheme()) || source.getScheme() == null
                ? new java.io.FileInputStream(source.getPath())
                : getContext().getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
        } catch (IOException e) {
            Log.e("DeepVideoTrimmer", "copy failed", e);
            listener.cancelAction();
            return;
        }
        listener.getResult(Uri.fromFile(out));
    }
}
