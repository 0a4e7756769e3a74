/*
 * Lets the user pick a square part of a bitmap by dragging it under a fixed square frame drawn in
 * the middle of the layout. setImageBitmap stores the bitmap and requests a layout. onLayout then
 * computes a cover scale and a centring offset. Each move gesture shifts that offset, clamped so
 * the bitmap still covers the frame. applyMatrix pushes scale and offset to the ImageView, and
 * clip() maps the frame back into bitmap pixels with the same scale and offset.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows a bitmap under a square frame (as wide as the layout, or as high when that is smaller),
 * scaled so that it covers the frame; dragging moves the image under the frame. clip() gives the
 * part of the bitmap inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView mImageView;
    private final Paint mBorderPaint = new Paint();
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    private float mScale;
    private float mTranslateX;
    private float mTranslateY;
    private float mLastX;
    private float mLastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        requestLayout();
    }

    private int frameSize() {
        return Math.min(getWidth(), getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBitmap != null && frameSize() > 0) {
            // The larger of the two ratios makes the short side of the bitmap fill the frame, so
            // the frame is always covered. For example, with a 1080x1920 layout (frame 1080) and a
            // 2000x1000 bitmap, the ratios are 0.54 and 1.08, so the scale is 1.08 and the image
            // is drawn at 2160x1080.
            mScale = Math.max((float) frameSize() / mBitmap.getWidth(), (float) frameSize() / mBitmap.getHeight());
            // This centres the scaled image in the layout; with the example above, the x offset is
            // (1080 - 2160) / 2 = -540 and the y offset is (1920 - 1080) / 2 = 420.
            mTranslateX = (getWidth() - mBitmap.getWidth() * mScale) / 2;
            mTranslateY = (getHeight() - mBitmap.getHeight() * mScale) / 2;
            applyMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves change the offset; every other action, including the touch-down, just records
        // the position below.
        if (event.getAction() == MotionEvent.ACTION_MOVE && mBitmap != null) {
            float frameLeft = (getWidth() - frameSize()) / 2f;
            float frameTop = (getHeight() - frameSize()) / 2f;
            // The image keeps covering the frame.
            mTranslateX = Math.min(frameLeft, Math.max(frameLeft + frameSize() - mBitmap.getWidth() * mScale, mTranslateX + event.getX() - mLastX));
            // The offset is clamped between the frame's top (image top edge on the frame) and the
            // frame's bottom minus the scaled height (image bottom edge on the frame).
            mTranslateY = Math.min(frameTop, Math.max(frameTop + frameSize() - mBitmap.getHeight() * mScale, mTranslateY + event.getY() - mLastY));
            applyMatrix();
        }
        // The last position is stored on every event, so the first move's delta is measured from
        // the touch-down point.
        mLastX = event.getX();
        mLastY = event.getY();
        // Returning true claims the gesture, which is what brings the following move events to
        // this view.
        return true;
    }

    private void applyMatrix() {
        // The scale is set first and the translation applied after it, so the offsets are in view
        // pixels rather than bitmap pixels.
        mMatrix.setScale(mScale, mScale);
        mMatrix.postTranslate(mTranslateX, mTranslateY);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float frameLeft = (getWidth() - frameSize()) / 2f;
        float frameTop = (getHeight() - frameSize()) / 2f;
        canvas.drawRect(frameLeft, frameTop, frameLeft + frameSize(), frameTop + frameSize(), mBorderPaint);
    }

    /**
     * The square of the bitmap that lies inside the frame.
     */
    public Bitmap clip() {
        // Call only after setImageBitmap and a layout, since mScale and mBitmap come from those.
        // With the example, 1080 / 1.08 = 1000, capped at the bitmap's short side so the square
        // fits inside it.
        int size = Math.min(Math.round(frameSize() / mScale), Math.min(mBitmap.getWidth(), mBitmap.getHeight()));
        // This maps the frame's left edge into bitmap pixels: (0 - (-540)) / 1.08 = 500. Clamping
        // keeps x + size within the width even when rounding overshoots.
        int x = Math.max(0, Math.min(mBitmap.getWidth() - size, Math.round(((getWidth() - frameSize()) / 2f - mTranslateX) / mScale)));
        int y = Math.max(0, Math.min(mBitmap.getHeight() - size, Math.round(((getHeight() - frameSize()) / 2f - mTranslateY) / mScale)));
        return Bitmap.createBitmap(mBitmap, x, y, size, size);
    }
}
