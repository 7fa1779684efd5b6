package com.elmenix.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment

import com.deep.videotrimmer.interfaces.OnTrimVideoListener

import com.elmenix.R
import com.elmenix.base.BaseActivity
import kotlinx.android.synthetic.main.activity_video_trimmer.*

import java.io.File

/**
 * Trims the video at the "EXTRA_VIDEO_PATH" extra to at most MAX_SECONDS. The trimmed file's Uri
 * comes back as the result's data with RESULT_OK; cancel gives RESULT_CANCELED.
 */
class VideoTrimmerActivity : BaseActivity() {
    private val MAX_SECONDS = 15

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_trimmer)
        val path = intent.getStringExtra("EXTRA_VIDEO_PATH")!!
        val dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir
        timeLine.setMaxDuration(MAX_SECONDS)
        timeLine.setDestinationPath(dir.absolutePath + File.separator)
        timeLine.setOnTrimVideoListener(object : OnTrimVideoListener {
            override fun getResult(uri: Uri) {
                setResult(RESULT_OK, Intent().setData(uri))
                finish()
            }

            override fun cancelAction() {
                finish()
            }
        })
        timeLine.setVideoURI(Uri.fromFile(File(path)))
    }
}
