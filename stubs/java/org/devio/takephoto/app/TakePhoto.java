// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * Takes a picture with the system camera, or picks one from the gallery, crops it into the given
 * file and hands that file to a {@link TakeResultListener}.
 */
public interface TakePhoto {

    /** Takes a photo into {@code outPutUri} (a file Uri) and crops it there. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks an image from the gallery and writes it, cropped, to {@code outPutUri} (a file Uri). */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** {@code config} null means no compression. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
