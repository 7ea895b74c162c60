// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

/**
 * Asked before each TakePhoto call made through TakePhotoInvocationHandler. Returning WAIT holds the
 * call back until PermissionManager.handlePermissionsResult runs it.
 */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
