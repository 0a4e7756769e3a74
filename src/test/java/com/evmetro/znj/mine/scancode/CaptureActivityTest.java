/*
 * Tests the QR scanner screen with Robolectric's shadow camera. setUp grants the camera permission
 * and builds the screen. It then calls surfaceCreated on every callback of the preview's fake
 * surface holder so the screen opens its camera, and reads that camera from the mCamera field. One
 * test feeds a preview frame drawn from a shop code and expects the pay screen for that shop. The
 * other toggles the torch and then closes the screen.
 */
package com.evmetro.znj.mine.scancode;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a shop's QR code with the (host-replaced) camera. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);
    private CaptureActivity activity;
    /**
     * Read by reflection in setUp. Tests use it to check preview and flash state and to push
     * frames into the screen.
     */
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        // Granted before the activity is built, so the permission is already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder does not fire its callbacks by itself, so the test calls surfaceCreated
        // on each one. The camera is set up on that call.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        camera = ReflectionHelpers.getField(activity, "mCamera");
    }

    @Test
    public void aFrameWithAShopsCodeOpensPayingThatShop() throws Exception {
        assertTrue(shadowOf(camera).isPreviewing());
        // The code's text carries shop id 7, and the scanner starts the pay screen with that shop
        // as a parcelable extra.
        shadowOf(camera).invokePreviewCallback(frameWithQrCode("ZNJSHOP0007"));
        TestSupport.idle(600);

        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanCodePayActivity.class.getName(), pay.getComponent().getClassName());
        ShopInfoBean shop = pay.getParcelableExtra("key_scanpay_bean");
        assertEquals(7, shop.getShopId());
        assertEquals("街角咖啡", shop.getShopName());
        // Once it has handed off to the pay screen, the scanner finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lightTogglesTheTorchAndCloseFinishes() throws Exception {
        // Each tap flips the flash mode in the camera's parameters between torch and off.
        activity.findViewById(R.id.light_btn_iv).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        TestSupport.idle(50);
        activity.findViewById(R.id.light_btn_iv).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        TestSupport.idle(50);
        activity.findViewById(R.id.scan_close_tv).performClick();
        TestSupport.idle(50);
        assertTrue(activity.isFinishing());
    }

    /** A preview frame (NV21, the camera's preview size) showing the QR code of the text. */
    private byte[] frameWithQrCode(String text) throws Exception {
        // side is the shorter preview edge, so the square code fits in the frame. For a 640×480
        // preview, for example, the code is 480×480.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by half as many bytes of interleaved chroma,
        // hence width·height·3/2. That is 460800 bytes for 640×480.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes the luma plane white before the code's modules are drawn.
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules set the luma byte to 0 in the top-left square, where row y
                    // starts at offset y·width.
                    frame[y * size.width + x] = 0;
                }
            }
        }
        return frame;
    }
}
