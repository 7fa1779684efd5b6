/*
 * Records a video clip through CameraView while a main-thread Handler counts the seconds. The
 * record and capture buttons both start a recording, or stop one in progress. A one-second ticker
 * updates the timer and stops the recording by itself at the limit. CameraView's saved callback
 * returns the file and closes the screen. Its error callback cancels the ticker and restores the
 * button so a new recording can start.
 */
package com.elmenix.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.camera.view.CameraView
import androidx.core.content.ContextCompat

import com.elmenix.R
import com.elmenix.base.BaseActivity
import kotlinx.android.synthetic.main.activity_video_recording.*

import java.io.File

/**
 * Records one clip of at most MAX_SECONDS. The clip comes back with RESULT_OK as the
 * "RecordedFilePath" extra and as the result's data Uri (read for the thumbnail).
 */
class VideoRecordingActivity : BaseActivity(), View.OnClickListener {
    private val MAX_SECONDS = 15
    /**
     * Seconds recorded so far in the current clip; reset to 0 at each start.
     */
    private var seconds = 0
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Counts the recorded seconds in tv_timer and stops the recording at MAX_SECONDS.
     */
    private val ticker = object : Runnable {
        override fun run() {
            // With MAX_SECONDS 15, the fifteenth tick shows "00:15" and stops the clip instead of
            // posting a sixteenth tick.
            seconds++
            tv_timer.text = String.format("00:%02d", seconds)
            if (seconds >= MAX_SECONDS) stopRecording() else handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_recording)
        tv_timer.text = "00:00"
        camera_change.setOnClickListener(this)
        video_record.setOnClickListener(this)
        capture_image.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The camera can be switched only between recordings, never during one.
            R.id.camera_change -> if (!camera_view.isRecording) camera_view.toggleCamera()
            R.id.video_record, R.id.capture_image ->
                if (camera_view.isRecording) stopRecording() else startRecording()
        }
    }

    private fun startRecording() {
        val dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir
        val videoFile = File(dir, "VID_" + System.currentTimeMillis() + ".mp4")
        seconds = 0
        video_record.text = "Stop"
        // The main executor runs the callbacks on the UI thread, where they update views and
        // finish the screen.
        camera_view.startRecording(videoFile, ContextCompat.getMainExecutor(this), object : CameraView.OnVideoSavedCallback {
            override fun onVideoSaved(file: File) {
                // The result carries the file both as a data Uri and as a path extra.
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra("RecordedFilePath", file.absolutePath))
                finish()
            }

            override fun onError(message: String, cause: Throwable?) {
                handler.removeCallbacks(ticker)
                video_record.text = "Record"
                showToast(message)
            }
        })
        // The first tick comes one second after start, so the timer reads "00:01" at that point.
        handler.postDelayed(ticker, 1000)
    }

    private fun stopRecording() {
        // The ticker is removed first so no tick runs after the stop. The saved callback then ends
        // the screen.
        handler.removeCallbacks(ticker)
        camera_view.stopRecording()
    }

    override fun onDestroy() {
        // A pending tick would otherwise run after the views are gone.
        handler.removeCallbacks(ticker)
        super.onDestroy()
    }
}
