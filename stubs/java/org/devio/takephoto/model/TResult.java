// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.model;

/**
 * What a take or pick handed back: its image (null when it failed before there was a file).
 */
public class TResult {

    private TImage image;

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.image = image;
        return result;
    }

    public TImage getImage() {
        return image;
    }
}
