// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system camera (ACTION_IMAGE_CAPTURE, EXTRA_OUTPUT = the output file) or the system
 * gallery (ACTION_PICK on images, else ACTION_GET_CONTENT), and in onActivityResult writes the
 * image, turned upright (correctImage) and cropped to the CropOptions output size, as JPEG to the
 * output file, then calls takeSuccess with that file. A cancelled camera or gallery gives
 * takeCancel; an image that can't be read or written gives takeFail.
 */
public class TakePhotoImpl implements TakePhoto {

    /** Request codes of the camera and gallery intents, kept clear of the app's own codes. */
    public static final int REQUEST_CAPTURE = 2001;
    public static final int REQUEST_PICK = 2002;

    private Activity activity;
    private TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private CropOptions cropOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File file = new File(outPutUri.getPath());
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            start(intent, REQUEST_PICK);
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "no app to handle " + intent.getAction());
        }
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The config and showCompressDialog are only stored and never read here, so no image is
        // compressed and no compress dialog appears, unlike the TakePhoto library, which
        // compresses the result when given a config.
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takePhotoOptions");
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("takePhotoOptions", takePhotoOptions);
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File out = new File(outPutUri.getPath());
        try {
            File source = out;
            if (requestCode == REQUEST_PICK) {
                if (data == null || data.getData() == null) {
                    listener.takeFail(TResult.of(TImage.of(out.getPath())), "no image picked");
                    return;
                }
                source = new File(activity.getCacheDir(), "takephoto_pick.tmp");
                copy(data.getData(), source);
            }
            // The crop is done here with no screen, whatever withOwnCrop says, unlike the
            // TakePhoto library, which opens a crop screen (its own or the system's) where the
            // user picks the part to keep.
            writeImage(source, out);
            listener.takeSuccess(TResult.of(TImage.of(out.getPath())));
        } catch (IOException e) {
            listener.takeFail(TResult.of(TImage.of(out.getPath())), e.getMessage());
        }
    }

    private void copy(Uri uri, File to) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("can't read " + uri);
        }
        OutputStream os = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
    }

    /** Decodes {@code source}, turns it upright, crops it and writes it to {@code out} as JPEG. */
    private void writeImage(File source, File out) throws IOException {
        int wantX = cropOptions != null ? cropOptions.getOutputX() : 0;
        int wantY = cropOptions != null ? cropOptions.getOutputY() : 0;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Decode no larger than needed: halve while both sides stay at least the output size.
        int want = Math.max(Math.max(wantX, wantY), 1);
        while (bounds.outWidth / (options.inSampleSize * 2) >= want && bounds.outHeight / (options.inSampleSize * 2) >= want) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            int degrees = rotation(source);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        if (wantX > 0 && wantY > 0) {
            // The largest centred part with the output's aspect ratio, scaled to the output size.
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int cw = w;
            int ch = (int) ((long) w * wantY / wantX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * wantX / wantY);
            }
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
            bitmap = Bitmap.createScaledBitmap(bitmap, wantX, wantY, true);
        }
        out.getParentFile().mkdirs();
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
    }

    private int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
