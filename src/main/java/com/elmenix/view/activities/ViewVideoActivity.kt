/*
 * Plays one video URL with ExoPlayer. The player is built in onCreate, given to the player view,
 * and released in onDestroy. A listener switches the progress bar with the playback state and
 * reports playback errors.
 */
package com.elmenix.view.activities

import android.os.Bundle
import android.view.View

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import com.elmenix.R
import com.elmenix.base.BaseActivity
import kotlinx.android.synthetic.main.activity_view_video.*

/**
 * Plays the video at the "videoUrl" extra. The progress bar shows while the player buffers.
 */
class ViewVideoActivity : BaseActivity() {
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_video)
        // A missing extra throws here, so every opener must pass "videoUrl".
        val videoUrl = intent.getStringExtra("videoUrl")!!
        player = SimpleExoPlayer.Builder(this).build()
        exoplayer_view.player = player
        player!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // The bar shows only during buffering; idle, ready and ended all hide it.
                progressBar.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                progressBar.visibility = View.GONE
                showToast(getString(R.string.something_went_wrong))
            }
        })
        // The media is set, then prepared, and playWhenReady starts playback once enough is
        // buffered.
        player!!.setMediaItem(MediaItem.fromUri(videoUrl))
        player!!.prepare()
        player!!.playWhenReady = true
    }

    override fun onDestroy() {
        // Releasing frees the decoder and network resources, and nulling the field avoids a second
        // release.
        player?.release()
        player = null
        super.onDestroy()
    }
}
