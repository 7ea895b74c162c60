// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.model;

import java.lang.reflect.Method;

/**
 * One TakePhoto call held back for a permission check: the object to call, the method and its
 * arguments. PermissionManager.handlePermissionsResult makes the call once the permission is granted.
 */
public class InvokeParam {

    private Object proxy;
    private Method method;
    private Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
