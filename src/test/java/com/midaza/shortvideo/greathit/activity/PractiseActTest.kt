/*
 * These Robolectric tests cover the practise screen, which starts with a two-song list and a
 * position as extras. They check the title, lyrics and learn-button label, play and stop on the
 * disc, moving to the next song, counting a learned song once in preferences, and releasing the
 * player on destroy. ShadowMediaPlayer's create listener records every player the screen builds,
 * so the tests inspect players by creation order.
 */
package com.midaza.shortvideo.greathit.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration

import com.blankj.utilcode.util.SPUtils
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State.END
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PractiseActTest {
    private val songs = arrayListOf(VideoBean(1, "A", "lyrics A", "https://example.com/a.mp3"), VideoBean(2, "B", "lyrics B", ""))
    private val players = mutableListOf<MediaPlayer>()
    /**
     * Learned-song count from preferences; blankj's getInt without a default gives -1 when the key
     * is absent.
     */
    private val count get() = SPUtils.getInstance().getInt("key_greathit_practise_answer_num")

    @Before
    fun setUp() {
        // Clearing the shared store keeps learned flags and counts from another test from leaking
        // in.
        SPUtils.getInstance().clear()
        // Registers a 1000 ms duration with no preparation delay for the first song's URL, so
        // shadow players can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs[0].sourceUrl), ShadowMediaPlayer.MediaInfo(1000, 0))
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    private fun start(position: Int) = Robolectric.buildActivity(PractiseAct::class.java,
        Intent(RuntimeEnvironment.getApplication(), PractiseAct::class.java).putExtra("bean", songs).putExtra("position", position)).setup()

    private fun PractiseAct.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PractiseAct.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling the main looper runs posted work, such as prepare and completion callbacks,
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnPositionWithLearnedState() {
        val second = start(1).get()
        assertEquals(listOf("B", "lyrics B", "已学会"), listOf(R.id.title_text, R.id.lyrics_text, R.id.learn_button).map { second.text(it) })
        // The flag key ends in 1, matching song A's id, so starting at position 0 shows the
        // completed label.
        SPUtils.getInstance().put("key_is_learn_song1", true)
        assertEquals("已完成", start(0).get().text(R.id.learn_button))
    }

    @Test
    fun discPlaysStopsAndReturnsAtEnd() {
        val activity = start(0).get()
        activity.click(R.id.cd_image)
        assertTrue(players[0].isPlaying)
        activity.click(R.id.cd_image)
        assertEquals(END, shadowOf(players[0]).state)
        activity.click(R.id.cd_image)
        // First tap plays players[0] and second tap releases it; the third builds players[1], and
        // idling 2 s lets its 1000 ms track complete, after which it is released; the fourth
        // builds players[2], which is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(END, shadowOf(players[1]).state)
        activity.click(R.id.cd_image)
        assertTrue(players[2].isPlaying)
    }

    @Test
    fun nextStopsAndMovesUntilTheLastSong() {
        // Tapping next while a song plays releases that player and shows song B.
        val activity = start(0).get().apply { click(R.id.cd_image); click(R.id.next_button) }
        assertEquals(END, shadowOf(players[0]).state)
        assertEquals("B", activity.text(R.id.title_text))
        // On the last song, next only shows a toast.
        activity.click(R.id.next_button)
        assertEquals("当前已是最大练习题数", getTextOfLatestToast())
    }

    @Test
    fun learnCountsASongOnce() {
        // Learning finishes the screen and raises the count to 1; learning the same song again
        // toasts, stays open and leaves the count at 1.
        val first = start(0).get().apply { click(R.id.learn_button) }
        assertTrue(first.isFinishing)
        assertEquals(1, count)
        val again = start(0).get().apply { click(R.id.learn_button) }
        assertEquals("您已学会该歌曲", getTextOfLatestToast())
        assertFalse(again.isFinishing)
        assertEquals(1, count)
    }

    @Test
    fun backClosesAndDestroyFreesThePlayer() {
        val controller = start(0)
        controller.get().apply { click(R.id.cd_image); click(R.id.back_button) }
        assertTrue(controller.get().isFinishing)
        // Destroying the activity leaves the first player released, in the END state.
        controller.destroy()
        assertEquals(END, shadowOf(players[0]).state)
    }
}
