// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.permission;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Puts a permission check in front of a TakePhoto: every call is first offered to the
 * InvokeListener; a WAIT answer holds it back (it is made later by
 * PermissionManager.handlePermissionsResult), any other answer lets it through.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {

    private InvokeListener listener;
    private TakePhoto delegate;

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        TakePhotoInvocationHandler handler = new TakePhotoInvocationHandler();
        handler.listener = listener;
        return handler;
    }

    /** Returns a TakePhoto that goes through this handler to {@code delegate}. */
    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(delegate, method, args));
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            return null;
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
