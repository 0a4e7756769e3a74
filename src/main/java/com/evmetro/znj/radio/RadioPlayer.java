package com.evmetro.znj.radio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.evmetro.znj.R;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.util.ToastUtil;

import java.io.IOException;
import java.util.Calendar;

/**
 * Plays a programme's stream with a MediaPlayer: play starts the url (or resumes it when it is
 * the one paused), pause pauses it. A stream still loading starts once loaded if playing is still
 * wanted then.
 */
public class RadioPlayer {

    private MediaPlayer mediaPlayer;
    private String url;
    private boolean playing;
    private boolean prepared;

    public void play(String playUrl) {
        if (mediaPlayer != null && playUrl.equals(url)) {
            if (prepared) {
                mediaPlayer.start();
            }
            playing = true;
            return;
        }
        release();
        url = playUrl;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            if (playing) {
                player.start();
            }
        });
        try {
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
            playing = true;
        } catch (IOException e) {
            ToastUtil.showShortToast(R.string.radio_play_error);
            release();
        }
    }

    public void pause() {
        if (prepared && playing) {
            mediaPlayer.pause();
        }
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        url = null;
        playing = false;
        prepared = false;
    }

    /** Shows in minutes how far the programme has run today: none before it, all after it. */
    public static void showProgress(SeekBar seekBar, GbDetailItem item) {
        int start = minutes(item.getStartTime());
        Calendar now = Calendar.getInstance();
        int elapsed = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - start;
        seekBar.setMax(minutes(item.getEndTime()) - start);
        seekBar.setProgress(Math.max(0, Math.min(elapsed, seekBar.getMax())));
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
