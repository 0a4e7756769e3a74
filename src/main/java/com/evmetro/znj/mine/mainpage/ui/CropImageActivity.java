/*
 * Lets the user crop an image file into an avatar and upload it. The file path comes from an
 * intent extra. The image is decoded within 800x800 bounds, rotated to match its EXIF orientation
 * and shown in the ClipImageLayout. On choose, the crop is scaled to 400x400, encoded as JPEG and
 * posted as a multipart upload; on success the returned avatar value goes back to the caller in
 * the result intent and the screen closes, and on failure a toast is shown. The upload
 * subscription is kept in a field so onDestroy can dispose it.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.mainpage.model.UploadAvatarBean;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CropImageActivity extends BaseActivity {
    /**
     * Output size of the uploaded avatar: the crop is scaled to exactly this width and the height
     * below before JPEG encoding.
     */
    private static final int AVATAR_MAX_WIDTH = 400;

    private static final int AVATAR_MAX_HEIGHT = 400;

    /**
     * Bounds passed to BitmapUtils.decodeFile when loading the source image for display, separate
     * from the smaller upload size.
     */
    private static final int SCALE_MAX_WIDTH = 800;

    private static final int SCALE_MAX_HEIGHT = 800;

    @BindView(R.id.clipImageLayout)
    ClipImageLayout mClipImageLayout;
    private String imagePath;
    /**
     * Holds the upload subscription started by doChoose so onDestroy can dispose it; null until
     * the first choose tap and again after disposal.
     */
    private SimpleDisposableObserver<UploadAvatarBean> simpleDisposableObserver;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        imagePath = getIntent().getStringExtra("intent_key_string");
        // A missing or empty extra closes the screen; finish() only schedules the close, so
        // creation still continues after this call returns.
        if (TextUtils.isEmpty(imagePath)) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imagePath must already be set by parserIntent here. The EXIF angle is read from the file
        // because the decoded bitmap carries no orientation; a photo tagged ROTATE_90, for
        // example, gives 90 and is turned before display.
        int degree = readBitmapDegree(imagePath);
        Bitmap bitmap = createBitmap(imagePath);
        // A null bitmap (null path or an IOException during decode) closes the screen instead of
        // showing an empty crop area.
        if (bitmap != null) {
            if (degree == 0) {
                mClipImageLayout.setImageBitmap(bitmap);
            } else {
                mClipImageLayout.setImageBitmap(rotateBitmap(degree, bitmap));
            }
        } else {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Shows the loading indicator only when the base class has created mProgressUtil;
        // otherwise the call does nothing.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(this, false);
        }
    }

    @OnClick(R.id.cancelBtn)
    void doCancel() {
        finish();
    }

    @OnClick(R.id.chooseBtn)
    void doChoose() {
        // Observable.just evaluates clip() at once on the tap, so the crop is taken from the
        // layout's current state before any subscription work begins.
        simpleDisposableObserver = Observable.just(mClipImageLayout.clip())
                .flatMap(new Function<Bitmap, ObservableSource<UploadAvatarBean>>() {
            @Override
            public ObservableSource<UploadAvatarBean> apply(@NonNull Bitmap bitmap) throws Exception {
                // The name is Util.generate applied to the path plus the elapsed-realtime clock,
                // so two uploads of the same file get different names; the same name is sent as
                // the text part and as the file part's name.
                String fileName = Util.generate(imagePath + SystemClock.elapsedRealtime()).concat(".jpg");
                RequestBody fileNameBody = RequestBody.create(MediaType.parse("text/plain"), fileName);
                // createScaledBitmap stretches to exactly 400x400 whatever the crop's aspect
                // ratio, so a 600x450 crop is squeezed vertically; filtering is off.
                Bitmap compressImage = Bitmap.createScaledBitmap(bitmap, AVATAR_MAX_WIDTH, AVATAR_MAX_HEIGHT, false);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 80 into memory; the bytes become the "Filedata" part with type
                // image/jpeg.
                compressImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", fileName, RequestBody.create(MediaType.parse("image/jpeg"), baos.toByteArray()));
                // The response is mapped through RxUtil.transformerJson before it reaches the
                // observer, and the whole chain is wrapped in the retry transformer bound to this
                // activity.
                return RetrofitManager.getInstance().getApiService().uploadAvatar(fileNameBody, filePart)
                        .map(RxUtil.<UploadAvatarBean>transformerJson());
            }
        }).compose(RxUtil.<UploadAvatarBean>transformerRetryWhen(this)).subscribeWith(new SimpleDisposableObserver<UploadAvatarBean>() {
            @Override
            public void onNext(UploadAvatarBean bean) {
                // The avatar value from the response goes back to the caller under
                // key_edit_user_info_back with RESULT_OK, and the screen closes.
                super.onNext(bean);
                Intent intent = new Intent();
                intent.putExtra("key_edit_user_info_back", bean.getMember_avatar());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure is reported only by a toast; the screen stays open, so the user can
                // tap choose again.
                ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_me_upload_avatar_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops an upload still in flight from calling setResult and finish on a
        // destroyed activity.
        if (simpleDisposableObserver != null) {
            simpleDisposableObserver.dispose();
            simpleDisposableObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null for a null path or when decoding throws IOException. Otherwise it decodes the
     * imagePath field within the 800x800 bounds; the only caller passes that same field.
     */
    private Bitmap createBitmap(String path) {
        if (path == null) {
            return null;
        } else {
            try {
                return BitmapUtils.decodeFile(imagePath, true, SCALE_MAX_WIDTH, SCALE_MAX_HEIGHT);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle: ROTATE_90 to 90, ROTATE_180 to 180,
     * ROTATE_270 to 270. A missing tag, NORMAL, any other value such as a flipped orientation, or
     * a read failure leaves 0.
     */
    private int readBitmapDegree(String filepath) {
        int degree = 0;

        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Rotates the whole bitmap by degree through a matrix, without filtering, into a new bitmap.
     * For 90 or 270 the width and height swap, so an 800x600 image becomes 600x800.
     */
    private Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }
}
