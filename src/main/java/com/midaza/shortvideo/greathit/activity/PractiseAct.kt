/*
 * Runs a song-practice screen over a list of VideoBean and a start index passed in the launching
 * intent. createBinding reads the extras before inflating, so videoList and position are set
 * before initView renders the title, scrollable lyrics and learned state of the current entry.
 * Tapping the CD toggles playback through AudioPlayerHelper and swaps the CD image between play
 * and pause pictures. Next stops playback and advances through the list, and the learn button
 * records the song in PrefsUtils and closes the screen. The player is stopped and released on
 * destroy.
 */
package com.midaza.shortvideo.greathit.activity

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View

import com.blizzard.tool.base.activity.AbstractActivity
import com.bumptech.glide.Glide
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.databinding.ActivityPractiseBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.AudioPlayerHelper
import unnamed.PrefsUtils
import unnamed.ToastHelper

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {

    /**
     * Index into videoList. Only handleNextClick moves it, and never past the last index.
     */
    private var position = 0
    /**
     * Tracks whether playback started here is running. Pause, next and the completion callback
     * each reset it.
     */
    private var isPlaying = false
    private var videoList = arrayListOf<VideoBean>()

    override fun createBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        intent?.let {
            // The extra must be an ArrayList<VideoBean>, and a missing extra throws on this cast.
            // The list must also be non-empty, since initView indexes it right away.
            videoList = it.getSerializableExtra("bean") as ArrayList<VideoBean>
            position = it.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerHelper.stop()
        AudioPlayerHelper.release()
    }

    override fun initData() {
        bindClickListeners()
    }

    override fun initView() {
        binding.lyricsText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.titleText.text = videoList[position].title
        binding.lyricsText.text = videoList[position].songValue
        // Learned state is stored per song id under a prefixed key, so id 42 reads
        // key_is_learn_song42.
        if (PrefsUtils.getBoolean("key_is_learn_song" + videoList[position].id, false)) {
            binding.learnButton.text = "已完成"
            binding.learnButton.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        } else {
            binding.learnButton.text = "已学会"
            binding.learnButton.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }
        Glide.with(this).load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp").into(binding.cdImage)
    }


    @SensorsDataInstrumented
    private fun handlePlayClick(v: View) {
        if (isPlaying) {
            isPlaying = false
            Glide.with(this)
                .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                .into(binding.cdImage)
            AudioPlayerHelper.stop()
            AudioPlayerHelper.release()
        } else {
            isPlaying = true
            Glide.with(this)
                .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp")
                .into(binding.cdImage)
            // 播放结束后恢复暂停图标并释放播放器
            AudioPlayerHelper.play(videoList[position].sourceUrl, { _: MediaPlayer ->
                Glide.with(this@PractiseAct)
                    .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(binding.cdImage)
                // Clearing the flag here means the next CD tap starts playback again instead of
                // trying to stop a finished player.
                isPlaying = false
                AudioPlayerHelper.release()
            }, true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    @SensorsDataInstrumented
    private fun handleNextClick(v: View) {
        // Example: with 5 songs, position 4 is the last, so a toast shows instead of moving.
        // Otherwise playback is stopped and released before the index moves.
        if (position < videoList.size - 1) {
            AudioPlayerHelper.stop()
            AudioPlayerHelper.release()
            isPlaying = false
            position++
            Glide.with(this)
                .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                .into(binding.cdImage)
            // Re-running initView refreshes the title, lyrics and learn button state for the new
            // position.
            initView()
        } else {
            ToastHelper.show(this, "当前已是最大练习题数")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun handleLearnClick(v: View) {
        if (PrefsUtils.getBoolean("key_is_learn_song" + videoList[position].id, false)) {
            ToastHelper.show(this, "您已学会该歌曲")
        } else {
            // Counts learned songs across sessions. It is incremented only the first time a song
            // is marked, because this branch runs only while the song's flag is still false.
            PrefsUtils.putInt("key_greathit_practise_answer_num", PrefsUtils.getInt("key_greathit_practise_answer_num", 0) + 1)
            PrefsUtils.putBoolean("key_is_learn_song" + videoList[position].id, true)
            // Finishing leaves any running playback to be stopped and released in onDestroy.
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun handleBackClick(v: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun bindClickListeners() {
        binding.cdImage.setOnClickListener { handlePlayClick(it) }
        binding.nextButton.setOnClickListener { handleNextClick(it) }
        binding.learnButton.setOnClickListener { handleLearnClick(it) }
        binding.backButton.setOnClickListener { handleBackClick(it) }
    }
}
