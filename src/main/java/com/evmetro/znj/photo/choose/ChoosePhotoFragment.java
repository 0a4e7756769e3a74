package com.evmetro.znj.photo.choose;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A fragment that takes photos from the camera or the album. {@link #listener} starts either
 * (e.g. from DialogUtil.showSelectPicDialog); the pictures arrive as files in the cache directory
 * through takePhoto (one) or chooseGalleryPhoto (at most getMaxCount).
 */
public abstract class ChoosePhotoFragment<T> extends BaseFragment<T> {

    private static final int REQUEST_TAKE_PHOTO = 1001;
    private static final int REQUEST_CHOOSE_PHOTO = 1002;

    protected DialogUtil.OnSelectPicListener listener = new DialogUtil.OnSelectPicListener() {
        @Override
        public void onTakePhoto() {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        }

        @Override
        public void onChooseFromAlbum() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getMaxCount() > 1);
            startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
        }
    };

    /** The most pictures one album pick hands on. */
    protected abstract int getMaxCount();

    /** The paths of the pictures picked from the album. */
    protected abstract void chooseGalleryPhoto(ArrayList<String> photos);

    /** The path of the photo just taken. */
    protected abstract void takePhoto(String photo);

    /** The fragment's Activity, which is one of the app's screens. */
    @Override
    public BaseActivity getContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // Without EXTRA_OUTPUT the camera answers with the picture as a Bitmap in "data".
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                takePhoto(file.getAbsolutePath());
            } else if (requestCode == REQUEST_CHOOSE_PHOTO) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < uris.size() && i < getMaxCount(); i++) {
                    photos.add(copy(uris.get(i)).getAbsolutePath());
                }
                chooseGalleryPhoto(photos);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File newFile() throws IOException {
        return File.createTempFile("photo", ".jpg", getActivity().getCacheDir());
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile();
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }

    protected void hide_keyboard_from(Context context, View view) {
        Util.hideSoftInputFromWindow(context, view);
    }

    /** Shows the soft keyboard for the focused input under view. */
    protected void show_keyboard_from(Activity activity, View view) {
        View focused = view.findFocus();
        Util.showSoftInputWindow(activity, focused != null ? focused : view);
    }
}
