/*
 * Runs a QR scanner whose camera follows the preview surface: surfaceCreated asks for the
 * permission and opens the camera with this activity as frame callback, and surfaceDestroyed and
 * onDestroy release it. Frames are decoded with zxing until one yields text. mDecoded then pauses
 * decoding while queryShop looks the text up, and a failed lookup clears it so scanning resumes.
 */
package com.evmetro.znj.mine.scancode;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

/**
 * Scans a shop's QR code: the camera's preview shows while the preview surface exists, and each
 * preview frame is decoded until one holds a QR code. The shop of that code is looked up and
 * paid on ScanCodePayActivity. The light button toggles the torch, the close button leaves.
 */
public class CaptureActivity extends BaseActivity<Object> implements SurfaceHolder.Callback, Camera.PreviewCallback {

    SurfaceView scanPreview;
    RelativeLayout scanContainer;
    RelativeLayout scanCropView;
    ImageView scanLine;
    TextImageView lightBtn;

    /**
     * Null while no camera is held, which lightClick and closeCamera check.
     */
    private Camera mCamera;
    private boolean mLightOn;
    /**
     * True from a decoded code until its shop is looked up; frames are not decoded meanwhile.
     */
    private boolean mDecoded;
    private final QRCodeReader mReader = new QRCodeReader();
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanPreview.getHolder().addCallback(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The permission is asked each time the surface is created, and a refusal closes the
        // screen.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        openCamera(holder);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        finish();
                    }
                });
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open throws RuntimeException when the camera is unavailable and returns null
            // without a back-facing camera; in the second case the next line's
            // NullPointerException also lands in the catch.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is given up with the surface, and a new surface opens it again through
        // surfaceCreated.
        closeCamera();
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame for a
            // released camera. mLightOn is reset so that the next lightClick turns the torch on.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mLightOn = false;
        }
    }

    /**
     * Decodes the frame's luminance (the first width × height bytes of NV21).
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDecoded) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame, with no horizontal flip; for a 640 × 480 preview, the
        // source reads the first 307,200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Set before the lookup starts, so the following frames are skipped at once.
            mDecoded = true;
            queryShop(result.getText());
        } catch (ReaderException e) {
            // No QR code in this frame; the next one is tried.
        } finally {
            // reset runs after a hit and a miss alike, so each frame starts with a fresh reader
            // state.
            mReader.reset();
        }
    }

    /**
     * Looks up the shop of the code; an unknown code is told and scanning goes on.
     */
    private void queryShop(String code) {
        // mDisposable keeps only the latest lookup; mDecoded keeps a second lookup from starting
        // while one is pending.
        mDisposable = RetrofitManager.getInstance().getLocalLifeService().getShopByCode(code)
                .map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>(this) {
                    @Override
                    public void onNext(ShopInfoBean shop) {
                        Intent intent = new Intent(CaptureActivity.this, ScanCodePayActivity.class);
                        intent.putExtra("key_scanpay_bean", shop);
                        startActivity(intent);
                        // Finishing here takes the scanner off the back stack once the pay screen
                        // opens.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Turns decoding back on so the next frame is tried.
                        mDecoded = false;
                    }
                });
    }

    public void lightClick() {
        if (mCamera == null) {
            return;
        }
        // The flag flips first and decides both the flash mode and the button; the parameters are
        // read, changed and written back as a whole.
        mLightOn = !mLightOn;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(mLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        lightBtn.setSelected(mLightOn);
        // The label names what the next tap does, so it reads "off" while the torch is lit.
        lightBtn.setText(mLightOn ? R.string.capture_light_off : R.string.capture_light_on);
    }

    public void closeClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // closeCamera may already have run in surfaceDestroyed, and its null check makes a second
        // call do nothing. Disposing the lookup keeps a late answer from opening the pay screen.
        closeCamera();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
