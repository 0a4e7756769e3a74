// Stand-in for the X1 player SDK (a native video player that can't be had): it decodes and draws
// nothing. It reads the data source (a local file, or an http url it downloads), takes the length
// from the media (MediaMetadataRetriever, else a WAV file's own header), and drives the callbacks
// in the SDK's order on the main thread, with the position advancing in real time while started.
package com.galnefen.media;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A media player driven by its listeners. prepareAsync, seekTo and restart prepare the source:
 * buffering below 100, onLoading(1) when the media is loaded (by prepareAsync, or by the first
 * seekTo or restart that reads it), onPrepared (then onSeekComplete for seekTo and restart).
 * Once started: buffering 100, and onPlayingUpdate every second until onCompletion. stop reports
 * onStopCompleteListener. A source that can't be read reports onError.
 */
public class X1Player {

    /** The source is empty. */
    private static final int ERROR_EMPTY_SOURCE = 3016;
    /** The media's format can't be read. */
    private static final int ERROR_FORMAT = 3001;
    /** The media can't be read. */
    private static final int ERROR_READ = 3002;
    /** The server didn't answer in time. */
    private static final int ERROR_TIMEOUT = 3003;
    /** The server refused the connection. */
    private static final int ERROR_REFUSED = 3009;
    /** Another input/output error. */
    private static final int ERROR_IO = 3015;

    private static final int TICK_MS = 1000;

    public interface OnLoadingListener {
        void onLoading(int loadingflag);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(X1Player player, int percent);
    }

    public interface OnPlayingUpdateListener {
        void onPlayingUpdate(X1Player player, int time);
    }

    public interface OnPreparedListener {
        void onPrepared(X1Player player);
    }

    public interface OnCompletionListener {
        void onCompletion(X1Player player);
    }

    public interface OnErrorListener {
        boolean onError(X1Player player, int what, int extra);
    }

    public interface OnStopCompleteListener {
        void onStopCompleteListener(X1Player player);
    }

    public interface OnExtraDataListener {
        void onExtraData(X1Player player, byte[] data, int state, short type, short length, int timestamp);

        void onExtraData2(X1Player player, int state, short type, short datalen, int timestamp, ADDatas addatas);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(X1Player player);
    }

    public interface OnMediaFormatListener {
        void onMediaFormat(int width, int height);
    }

    public interface OnNotifyListener {
        void onNotify(X1Player player, int NotifyID);
    }

    public interface OnPlayableDurationListener {
        void onPlayableDuration(X1Player player, int time);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadingListener loadingListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnPlayingUpdateListener playingListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnStopCompleteListener stopListener;
    private OnSeekCompleteListener seekListener;

    private String source;
    private long duration;
    private long position;
    private boolean playing;
    /** Bumped by every prepare and stop, so that work of an older one is dropped. */
    private int generation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK_MS, duration);
            if (position >= duration) {
                playing = false;
                completionListener.onCompletion(X1Player.this);
            } else {
                playingListener.onPlayingUpdate(X1Player.this, (int) position);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setOnLoadListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnPlayingUpdateListener(OnPlayingUpdateListener listener) {
        playingListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnStopCompleteListener(OnStopCompleteListener listener) {
        stopListener = listener;
    }

    public void setExtraDataListener(OnExtraDataListener listener) {
        // The stand-in's sources carry no extra data.
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListener = listener;
    }

    public void setOnNotifyListener(OnNotifyListener listener) {
        // The stand-in sends no notifications.
    }

    public void setPlayableDurationListener(OnPlayableDurationListener listener) {
        // The whole source is read before playing, so all of it is playable at once.
    }

    public void init() {
    }

    public void setDisplay(SurfaceView view) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void SetColorMode(int mode) {
    }

    public void setDataSource(String path) {
        source = path;
    }

    public void prepareAsync() {
        prepare(0, false);
    }

    public void seekTo(long time) {
        prepare(time, true);
    }

    public void restart() {
        prepare(0, true);
    }

    public void start() {
        if (!playing) {
            playing = true;
            bufferingListener.onBufferingUpdate(this, 100);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        start();
    }

    /**
     * Stops playing; onStopCompleteListener follows on the main thread. Returns 0.
     */
    public int stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                generation++;
                pause();
                stopListener.onStopCompleteListener(X1Player.this);
            }
        });
        return 0;
    }

    public void release() {
        generation++;
        pause();
    }

    /** A source without a length is a live stream. */
    public boolean isLive() {
        return duration <= 0;
    }

    public long getDuration() {
        return duration;
    }

    public long getPlayableDuration() {
        return duration;
    }

    /**
     * Reads the source off the main thread, then reports on the main thread: buffering 0,
     * onLoading(1) where the media is loaded (not for a seek or restart of loaded media, which
     * keeps the position shown), onPrepared and, for a seek or restart, onSeekComplete; or onError.
     */
    private void prepare(final long startAt, final boolean seek) {
        pause();
        final boolean load = !seek || duration <= 0;
        final int prepareGeneration = ++generation;
        final String path = source;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int error = path == null || path.isEmpty() ? ERROR_EMPTY_SOURCE : readLength(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (prepareGeneration != generation) {
                            return;
                        }
                        if (error != 0) {
                            errorListener.onError(X1Player.this, error, 0);
                            return;
                        }
                        position = Math.max(0, Math.min(startAt, duration));
                        bufferingListener.onBufferingUpdate(X1Player.this, 0);
                        if (load) {
                            loadingListener.onLoading(1);
                        }
                        preparedListener.onPrepared(X1Player.this);
                        if (seek) {
                            seekListener.onSeekComplete(X1Player.this);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sets duration from the media at path; returns 0, or the error code.
     */
    private int readLength(String path) {
        File file = new File(path);
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                file = download(path);
            }
            if (!file.canRead()) {
                return ERROR_READ;
            }
            duration = metadataDuration(file);
            if (duration <= 0) {
                duration = wavDuration(file);
            }
            return duration > 0 ? 0 : ERROR_FORMAT;
        } catch (SocketTimeoutException e) {
            return ERROR_TIMEOUT;
        } catch (ConnectException e) {
            return ERROR_REFUSED;
        } catch (IOException e) {
            return ERROR_IO;
        }
    }

    private static File download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        File file = File.createTempFile("x1player", ".media");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return file;
    }

    private static long metadataDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    /**
     * The length of a RIFF/WAVE file: its data chunk's size over the byte rate of its fmt chunk;
     * 0 for any other file.
     */
    private static long wavDuration(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[12];
            if (in.read(header) < 12 || !new String(header, 0, 4, "US-ASCII").equals("RIFF")
                    || !new String(header, 8, 4, "US-ASCII").equals("WAVE")) {
                return 0;
            }
            long byteRate = 0;
            byte[] chunk = new byte[8];
            while (in.read(chunk) == 8) {
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[16];
                    in.readFully(fmt);
                    byteRate = ByteBuffer.wrap(fmt, 8, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
                    in.seek(in.getFilePointer() + size - 16);
                } else if (id.equals("data")) {
                    return byteRate == 0 ? 0 : size * 1000 / byteRate;
                } else {
                    in.seek(in.getFilePointer() + size);
                }
            }
            return 0;
        }
    }
}
