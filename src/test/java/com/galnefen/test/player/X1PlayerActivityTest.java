/*
 * Starts X1PlayerActivity from an intent whose "filepath" extra names a media source, then drives
 * it by advancing the main looper's clock. The checks cover the playing time, the seek bar, pause
 * by tap, seeking by key, the end of playback, the back key and the error texts. wav writes a
 * short 8-bit mono PCM WAV file into a temporary folder. play walks the lifecycle in two steps so
 * the loading text can be seen before the player answers. seconds advances looper time in whole
 * seconds.
 */
package com.galnefen.test.player;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmetro.znj.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video player screen driven by the player stand-in, on media files made for the run. */
@RunWith(RobolectricTestRunner.class)
public class X1PlayerActivityTest {

    /**
     * Files are deleted after each test. newFile throws if the name already exists, so each test
     * may call wav at most once.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A WAV file of the given length: 1000 one-byte samples a second. */
    private File wav(int seconds) throws IOException {
        // At 1000 one-byte samples a second, 40 seconds gives 40000 data bytes, which matches the
        // seek bar maximum of 40000 ms asserted later.
        int size = seconds * 1000;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte header: the RIFF size is 36 plus the data size, fmt chunk size 16,
        // format 1, 1 channel, 1000 Hz, 1000 bytes a second, block align 1, 8 bits, then the data
        // size.
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(1000).putInt(1000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(size);
        File file = folder.newFile("clip.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // Only the count of sample bytes matters, because it sets the clip's duration. Their
            // values are never checked.
            out.write(new byte[size]);
        }
        return file;
    }

    private static X1PlayerActivity play(String path) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X1PlayerActivity.class)
                .putExtra("filepath", path);
        // Only create() has run and the main looper has not been idled, so the player's answer is
        // still pending when the loading text is read.
        ActivityController<X1PlayerActivity> controller = Robolectric.buildActivity(X1PlayerActivity.class, intent).create();
        // Loading shows first: the player's answer waits for the main looper, which create() leaves.
        assertEquals("正在加载", text(controller.get(), R.id.loadText));
        // Completes the lifecycle up to a resumed, visible, top activity, then waits so the
        // player's first answer arrives.
        X1PlayerActivity activity = controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        TestSupport.idle(300);
        return activity;
    }

    /**
     * Runs the main looper's tasks that fall due within n seconds of clock time.
     */
    private static void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    private static String text(X1PlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsPausesSeeksAndClosesAtTheEnd() throws Exception {
        X1PlayerActivity activity = play(wav(40).getPath());
        SeekBar seek = activity.findViewById(R.id.seek);
        assertEquals(40000, seek.getMax());
        assertEquals("00:40", text(activity, R.id.finish_time));

        seconds(1);
        assertEquals("00:01", text(activity, R.id.init_time));
        // A tap pauses playback. Two seconds later the progress is still 1000, so the position is
        // frozen. A second tap resumes, and one more second brings it to 2000.
        activity.findViewById(R.id.VideoFrame1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pause_view).getVisibility());
        seconds(2);
        assertEquals(1000, seek.getProgress());
        activity.findViewById(R.id.VideoFrame1).performClick();
        seconds(1);
        assertEquals(2000, seek.getProgress());

        // After the right-key seek, time and progress stay at 00:02 and 2000. One second later
        // 00:33 is shown, consistent with a 30-second jump plus one second of play.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        TestSupport.idle(300);
        // The seek keeps the position shown until the player reports the new one.
        assertEquals("00:02", text(activity, R.id.init_time));
        assertEquals(2000, seek.getProgress());
        seconds(1);
        assertEquals("00:33", text(activity, R.id.init_time));

        // 33 plus 7 seconds reaches the end of the 40-second clip, which shows the end text and
        // finishes the activity.
        seconds(7);
        assertEquals("播放结束", text(activity, R.id.loadText));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDuringPlayStopsAndCloses() throws Exception {
        // Back after one second shows the exiting text at once. The activity is finishing after a
        // further 100 ms.
        X1PlayerActivity activity = play(wav(5).getPath());
        seconds(1);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("正在退出", text(activity, R.id.loadText));
        TestSupport.idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptySourceShowsItsErrorAndATapRetries() throws Exception {
        // An empty path gives the empty-source error. A tap shows the retrying text, and because
        // the source is still empty the error returns after 300 ms.
        X1PlayerActivity activity = play("");
        assertEquals("数据源为空", text(activity, R.id.errorText));
        activity.findViewById(R.id.VideoFrame1).performClick();
        assertEquals("数据源为空，正在重试...", text(activity, R.id.errorText));
        TestSupport.idle(300);
        assertEquals("数据源为空", text(activity, R.id.errorText));
    }

    @Test
    public void errorTextsOfAReadErrorAndANetworkError() throws Exception {
        // The path lies inside the temporary folder but the file is never created, which yields
        // the read error text.
        assertEquals("读取内容错误", text(play(new File(folder.getRoot(), "missing.mp4").getPath()), R.id.errorText));

        // Binding port 0 picks a free port. Closing the socket before playing leaves nothing
        // listening there, so the connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("网络连接被拒绝", text(play("http://127.0.0.1:" + closedPort + "/v.mp4"), R.id.errorText));
    }
}
