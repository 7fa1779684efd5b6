/*
 * Takes a single photo and returns its saved path to the caller. A tap on the capture button names
 * a file by the current time and passes it to the preview's capture call. A successful save ends
 * the screen with the result. An error only shows a message and keeps the screen open, so the user
 * can tap again.
 */
package com.elmenix.view.activities

import android.content.Intent
import android.os.Bundle
import android.os.Environment

import androidx.camera.view.PreviewView

import com.elmenix.R
import com.elmenix.base.BaseActivity
import kotlinx.android.synthetic.main.activity_camera.*

import java.io.File

/**
 * Takes one photo from the preview. The saved file's path comes back as the "camerax" extra with
 * RESULT_OK; backing out gives RESULT_CANCELED.
 */
class CameraActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        buttonCaptureImage.setOnClickListener { takePhoto() }
    }

    private fun takePhoto() {
        // External app storage can be unavailable (null), so this falls back to internal files and
        // the photo always gets a folder.
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir
        val photoFile = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        previewView.takePicture(photoFile, object : PreviewView.OnImageSavedCallback {
            override fun onImageSaved(file: File) {
                setResult(RESULT_OK, Intent().putExtra("camerax", file.absolutePath))
                finish()
            }

            override fun onError(e: Exception) {
                // Messages can be null, so the generic text is shown instead.
                showToast(e.message ?: getString(R.string.something_went_wrong))
            }
        })
    }
}
