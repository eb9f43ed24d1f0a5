/*
 * Holds at most one MediaPlayer, and every play call frees the previous player before it builds
 * and starts a new one.
 */
package unnamed

import android.media.MediaPlayer

/** Plays one song at a time. */
object AudioPlayerHelper {
    private var player: MediaPlayer? = null

    fun play(url: String, onCompletion: MediaPlayer.OnCompletionListener, prepareAsync: Boolean) {
        release()
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnCompletionListener(onCompletion)
            // In async mode, start waits for the prepared callback; in sync mode, prepare blocks
            // and may throw on a bad source.
            if (prepareAsync) {
                setOnPreparedListener { it.start() }
                prepareAsync()
            } else {
                prepare()
                start()
            }
        }
    }

    fun stop() {
        // Only a playing player is stopped, and it stays held until release.
        player?.takeIf { it.isPlaying }?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
