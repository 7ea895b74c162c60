// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.model;

import java.io.Serializable;

/**
 * One taken or picked image: the file it was written to, and the compressed copy if there is one.
 */
public class TImage implements Serializable {

    private String originalPath;
    private String compressPath;

    public static TImage of(String originalPath) {
        TImage image = new TImage();
        image.originalPath = originalPath;
        return image;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Null: this stand-in does not compress (the app turns compression off). */
    public String getCompressPath() {
        return compressPath;
    }
}
