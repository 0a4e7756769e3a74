/*
 * Checks the avatar crop screen in NATIVE graphics mode, so Bitmap drawing, JPEG encoding and EXIF
 * reading run through real image code. jpeg writes a two-colour test picture into the app cache
 * with a chosen EXIF orientation, open starts CropImageActivity on that path, and shown takes the
 * bitmap from the first child of the ClipImageLayout. The tests compare the shown bitmap's size
 * and colours for four orientations, check that choosing uploads one 400x400 image and returns its
 * URL, and cover a file that does not decode and an upload made after logging out.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.evmetro.backend.Upload;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The avatar crop screen on a JPEG made for the run, with real image decoding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /**
     * aFailedUploadSaysSo logs out after the screen is open in order to make the upload fail, so
     * the other tests rely on the signed-in state this rule sets up.
     */
    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    /** A 200x100 JPEG, red on its left half and blue on its right, with the EXIF orientation. */
    private static String jpeg(int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The whole picture is painted blue first, then columns x 0 to 99 are painted red, which
        // leaves the right half (x 100 to 199) blue.
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps the colours close to pure red and blue, so the red() thresholds
            // still hold after JPEG loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is added after encoding: saveAttributes rewrites the saved file with
        // the new tag.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file.getPath();
    }

    private static CropImageActivity open(String path) throws Exception {
        // The screen reads the image path from the "intent_key_string" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).putExtra("intent_key_string", path);
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // idle(100) gives the screen time to load the image before the caller reads it.
        idle(100);
        return activity;
    }

    private static Bitmap shown(CropImageActivity activity) {
        ClipImageLayout layout = activity.findViewById(R.id.clipImageLayout);
        // This cast fails if the crop view's first child holds anything other than a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) layout.getChildAt(0)).getDrawable()).getBitmap();
    }

    private static boolean red(Bitmap bitmap, int x, int y) {
        // The thresholds allow for JPEG error. A red pixel has red above 200 and blue below 60,
        // while a blue pixel fails both tests.
        return Color.red(bitmap.getPixel(x, y)) > 200 && Color.blue(bitmap.getPixel(x, y)) < 60;
    }

    @Test
    public void theImageIsShownTurnedByItsExifOrientation() throws Exception {
        // orientation, shown width and height, and a point that is red after turning
        int[][] cases = {{1, 200, 100, 50, 50}, {3, 200, 100, 150, 50}, {6, 100, 200, 50, 50}, {8, 100, 200, 50, 150}};
        // Example, orientation 6 (turned 90 degrees clockwise): pixel (x, y) moves to (99 - y, x),
        // so the 200x100 picture becomes 100x200 and the red left half becomes the top half.
        // (50,50) is then red. For orientation 8 the red half ends at the bottom, hence (50,150);
        // for orientation 3 it ends at the right, hence (150,50).
        for (int[] c : cases) {
            // Each case writes a new file and opens a new screen, so no orientation depends on an
            // earlier one.
            Bitmap bitmap = shown(open(jpeg(c[0])));
            assertEquals("orientation " + c[0], c[1], bitmap.getWidth());
            assertEquals("orientation " + c[0], c[2], bitmap.getHeight());
            assertTrue("orientation " + c[0], red(bitmap, c[3], c[4]));
            // The point mirrored through the centre, for example (49,149) for orientation 6, must
            // not be red. This proves the picture was turned and not only resized.
            assertFalse("orientation " + c[0], red(bitmap, c[1] - 1 - c[3], c[2] - 1 - c[4]));
        }
    }

    @Test
    public void chooseUploadsA400SquareAndReturnsItsUrl() throws Exception {
        // Orientation 6 gives a 100x200 portrait source, yet the upload below must still be a
        // 400x400 square.
        CropImageActivity activity = open(jpeg(6));
        activity.findViewById(R.id.chooseBtn).performClick();
        // Waits up to 15 seconds for the screen to finish, which it does after the upload answers.
        idleUntil(activity::isFinishing, 15000);

        Map<String, Upload> files = rule.backend().store.files;
        // Exactly one file reaches the backend, and its stored name forms the returned URL.
        assertEquals(1, files.size());
        String name = files.keySet().iterator().next();
        byte[] bytes = files.get(name).bytes;
        Bitmap uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(400, uploaded.getWidth());
        assertEquals(400, uploaded.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result URL is the backend base URL, then "upload/files/", then the stored name.
        assertEquals(rule.backend().baseUrl() + "upload/files/" + name,
                shadowOf(activity).getResultIntent().getStringExtra("key_edit_user_info_back"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFileThatIsNoImageClosesTheScreen() throws Exception {
        File file = File.createTempFile("note", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // The file ends in .jpg but holds plain text, so decoding it fails.
            out.write("not an image".getBytes("UTF-8"));
        }
        // The screen finishes while it opens, without any tap.
        assertTrue(open(file.getPath()).isFinishing());
    }

    @Test
    public void aFailedUploadSaysSo() throws Exception {
        CropImageActivity activity = open(jpeg(1));
        // Logging out happens after the image has loaded, so only the upload itself runs without
        // sign-in.
        LoginManager.logout();
        activity.findViewById(R.id.chooseBtn).performClick();
        idleUntil(() -> ShadowToast.showedToast("上传头像失败"), 15000);
        assertTrue(ShadowToast.showedToast("上传头像失败"));
        // A failed upload stores nothing and leaves the screen open, so the user can try again.
        assertTrue(rule.backend().store.files.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
