package com.elmenix.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import java.io.File
import java.io.FileOutputStream

/**
 * Image and video helpers for the photo pickers: a picked image is sampled down, turned upright,
 * scaled to fit 1024 x 1024 and saved as a JPEG whose path is uploaded.
 */
object MediaUtils {
    private const val MAX_SAMPLED_SIZE = 1024

    /**
     * Decodes the image behind uri sampled down by the largest power of two that keeps both sides
     * at least 1024 px, then rotates it as its EXIF orientation says. Throws FileNotFoundException
     * when uri cannot be opened; returns null when it holds no image.
     */
    fun handleSamplingAndRotationBitmap(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        val bitmap = resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null
        return rotate(bitmap, exifDegrees(resolver, uri))
    }

    /** Scales bitmap down, keeping its aspect ratio, until it fits maxWidth x maxHeight. */
    fun resizeImage(context: Context, bitmap: Bitmap?, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (bitmap == null || (bitmap.width <= maxWidth && bitmap.height <= maxHeight)) {
            return bitmap
        }
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val width = Math.max(1, Math.round(bitmap.width * scale))
        val height = Math.max(1, Math.round(bitmap.height * scale))
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** Saves bitmap as a new JPEG in the app's pictures folder and returns its file Uri. */
    fun getImageUri(context: Context, bitmap: Bitmap): Uri {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        dir.mkdirs()
        val file = File.createTempFile("IMG_", ".jpg", dir)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** The file path behind uri: a file Uri's own path, or a content Uri's MediaStore data. */
    fun getAbsolutePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return uri.path
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(projection[0])
            if (index >= 0 && cursor.moveToFirst()) {
                return cursor.getString(index)
            }
        }
        return null
    }

    /** Decodes the image file at full size; null when file is null or holds no image. */
    fun getBitmapImageFromFilePath(file: File?): Bitmap? {
        if (file == null || !file.exists()) return null
        return file.inputStream().use { BitmapFactory.decodeStream(it) }
    }

    /**
     * A frame of the video at videoPath, a local path or an http(s) URL, for its thumbnail; null
     * when the video cannot be read.
     */
    fun retriveVideoFrameFromVideo(videoPath: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) {
                retriever.setDataSource(videoPath, HashMap<String, String>())
            } else {
                retriever.setDataSource(videoPath)
            }
            retriever.frameAtTime
        } catch (e: Exception) {
            Log.d("MediaUtils", e.toString())
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                Log.d("MediaUtils", e.toString())
            }
        }
    }

    private fun sampleSize(width: Int, height: Int): Int {
        var inSampleSize = 1
        while (width / (inSampleSize * 2) >= MAX_SAMPLED_SIZE && height / (inSampleSize * 2) >= MAX_SAMPLED_SIZE) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    private fun exifDegrees(resolver: ContentResolver, uri: Uri): Int {
        return try {
            val orientation = resolver.openInputStream(uri)!!.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            Log.d("MediaUtils", e.toString())
            0
        }
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
