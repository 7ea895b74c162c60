// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.compress;

/**
 * Compression settings for TakePhoto.onEnableCompress. The app passes null (no compression), so
 * this stand-in has no settings and compresses nothing.
 */
public class CompressConfig {
}
