// Stand-in for CameraX's CameraView (the camera is a device): recording writes a plain clip.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class CameraView extends FrameLayout {
    public interface OnVideoSavedCallback {
        void onVideoSaved(File file);

        void onError(String message, Throwable cause);
    }

    private boolean frontCamera;
    private File recordingFile;
    private Executor recordingExecutor;
    private OnVideoSavedCallback recordingCallback;
    private long recordingStart;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void toggleCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isRecording() {
        return recordingFile != null;
    }

    /**
     * This stub only records the arguments and the start time: no camera is bound and nothing is
     * written until stopRecording, unlike CameraX, which begins capturing from the camera here.
     */
    public void startRecording(File file, Executor executor, OnVideoSavedCallback callback) {
        recordingFile = file;
        recordingExecutor = executor;
        recordingCallback = callback;
        recordingStart = SystemClock.uptimeMillis();
    }

    /** Ends the recording: the clip is a Motion-JPEG stream, one frame per recorded second. */
    public void stopRecording() {
        if (recordingFile == null) return;
        File file = recordingFile;
        OnVideoSavedCallback callback = recordingCallback;
        Executor executor = recordingExecutor;
        recordingFile = null;
        long seconds = Math.max(1, (SystemClock.uptimeMillis() - recordingStart) / 1000);
        try (OutputStream out = new FileOutputStream(file)) {
            for (long s = 0; s < seconds; s++) out.write(PreviewView.frame((frontCamera ? "front" : "back") + " camera, second " + (s + 1)));
            executor.execute(() -> callback.onVideoSaved(file));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(e.getMessage(), e));
        }
    }
}
