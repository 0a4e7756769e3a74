/*
 * A press-and-hold voice recorder. Pressing creates a temporary AMR file in the cache directory
 * and starts a MediaRecorder; lifting the finger stops it and reports the file and its length to
 * the listener. A cancelled gesture also stops the recording but reports nothing. The recorder
 * exists only between a successful start and the stop, so if setup fails the later stop does
 * nothing.
 */
package com.evmetro.znj.radio.formdetail.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evmetro.znj.R;

import java.io.File;
import java.io.IOException;

/**
 * Records the voice into a file in the cache directory while it is pressed, and on release hands
 * the file and its length in seconds to the listener.
 */
public class AudioRecordButton extends AppCompatButton {

    /** Told of each finished recording. */
    public interface AudioFinishRecorderListener {
        void onFinish(int seconds, String filePath);
    }

    /**
     * Set by the owning screen; while it is null, a finished recording is not reported.
     */
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    /**
     * The elapsedRealtime value at the start, used to work out the length.
     */
    private long startTime;

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.radio_record_press);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop(event.getAction() == MotionEvent.ACTION_UP);
                break;
        }
        // Returns true for every event, so the button keeps receiving the whole gesture through to
        // the up or cancel.
        return true;
    }

    private void start() {
        recorder = new MediaRecorder();
        try {
            // Each recording gets a new, uniquely named file, so a new recording does not
            // overwrite an earlier one.
            file = File.createTempFile("voice", ".amr", getContext().getCacheDir());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            // prepare must follow the source, format, encoder and file settings, and start must
            // follow prepare.
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText(R.string.radio_record_release);
        } catch (IOException e) {
            // After a failed setup the recorder is released and set to null, so stop ignores the
            // rest of the gesture; the label stays on press.
            recorder.release();
            recorder = null;
        }
    }

    /** Ends the recording; a finished one (released, not cancelled) goes to the listener. */
    private void stop(boolean finished) {
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        setText(R.string.radio_record_press);
        // Rounded to whole seconds: 1499 ms gives 1, and 1500 ms gives 2.
        int seconds = (int) Math.round((SystemClock.elapsedRealtime() - startTime) / 1000.0);
        if (finished && listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        }
    }
}
