/*
 * Streams one audio URL through a MediaPlayer and mirrors its state in a play/pause icon and a
 * seek bar. The constructor builds the player and starts a one-second timer. The timer's task runs
 * on the timer thread and posts to a Handler, which moves the seek bar thumb. Buffering callbacks
 * fill the bar's secondary progress. While isFirst is set, pauseOrPlayer calls playUrl, which
 * resets the player, sets the source and prepares asynchronously; onPrepared then starts playback
 * and hides the loading dialog, and later toggles pause or resume the same player. stop releases
 * the player and cancels the timer, so it must be the last call on an instance.
 */
package com.evmetro.znj.news.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NewsAudioPlay implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    public MediaPlayer mediaPlayer;        // 媒体播放器

    private Context context;
    private String audioUrl;
    private ImageView play_iv;
    private Timer mTimer = new Timer();
    private boolean isPrepare = false;
    private boolean isFirst = true;
    private boolean isPause = false;
    ProgressUtil progressUtil;

    /**
     * Runs every 1000 ms on the Timer's own thread, so it only posts a message and leaves the view
     * update to handleProgress.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            try {
                // Skipped while the user holds the seek bar, so a drag is not overwritten by the
                // playback position.
                if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates this object.
     */
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // stop() may have released the player after the timer task posted this message.
            if (mediaPlayer == null) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            // A duration that is zero or not yet known would divide by zero or give a wrong ratio,
            // so the bar is left alone.
            if (duration > 0) {
                // Scales the position into the bar's range: with max 100, position 30000 ms and
                // duration 120000 ms, 100 * 30000 / 120000 = 25.
                long pos = skbProgress.getMax() * position / duration;
                skbProgress.setProgress((int) pos);
            }
        }
    };

    public NewsAudioPlay(Context context, SeekBar skbProgress, ImageView play_iv) {
        this.context = context;
        this.skbProgress = skbProgress;
        this.play_iv = play_iv;
        try {
            mediaPlayer = new MediaPlayer(); // 初始化mediaplayer
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        // Starts at once and repeats every second until stop cancels it.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    private SeekBar skbProgress;

    public void play() {
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void playUrl() {
        // A null or empty URL shows a toast and leaves isFirst set, so the next toggle tries
        // again.
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtil.showShortToast(R.string.toast_audioplay_no_data);
            return;
        }
        try {
            if (null == progressUtil) {
                progressUtil = ProgressUtil.instance();
            }
            progressUtil.showRewardProgress(context, false, "加载中...");
            // reset puts the player back in the idle state, the only state in which setDataSource
            // is accepted.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync(); // 缓冲
            // Cleared only once prepareAsync has been accepted; playback itself begins later in
            // onPrepared.
            isFirst = false;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(R.string.toast_audioplay_error);
            if (null != progressUtil) {
                progressUtil.dismiss();
            }
        }
    }

    public void pauseOrPlayer() {
        if (isPlaying()) {
            pause();
            play_iv.setImageResource(R.drawable.news_audio_play_icon);
        } else {
            if (isFirst) {
                playUrl();
            } else {
                play();
            }
            // playUrl leaves isFirst set when it starts nothing (no audio URL, or an error).
            if (!isFirst) {
                play_iv.setImageResource(R.drawable.news_audio_pause_icon);
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            // Marks the player as loaded, so the next toggle resumes with start instead of loading
            // the URL again.
            isFirst = false;
            // Makes onError skip its toast for the next error.
            isPause = true;
            mediaPlayer.pause();
            play_iv.setImageResource(R.drawable.news_audio_play_icon);
        }
    }

    public void stop() {
        isPause = true;
        if (mediaPlayer != null) {
            // stop() throws on a player that was never prepared, or that failed.
            if (isPrepare) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mTimer.cancel();
        if (null != progressUtil) {
            progressUtil.dismiss();
        }
        // Drops any progress message the timer had already queued.
        handleProgress.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Lets stop call MediaPlayer.stop later; onError clears it again.
        isPrepare = true;
        mp.start();
        if (null != progressUtil) {
            progressUtil.dismiss();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepare = false;
        // An error after pause or stop shows no toast once; clearing the flag lets later errors
        // show it.
        if (!isPause) {
            ToastUtil.showShortToast(R.string.toast_audioplay_error);
        } else {
            isPause = false;
        }

        if (null != progressUtil) {
            progressUtil.dismiss();
        }
        return false;
    }

}
