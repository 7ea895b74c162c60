/*
 * Shows messages through one shared Toast created on first use from the application context. Later
 * calls change its text only when the message differs from oldMsg, and otherwise show it again.
 * oneTime and twoTime hold the times of consecutive calls. The gravity overloads also reposition
 * the same Toast, so that position sticks for later plain calls.
 */
package com.jalnebex.ddlr.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast工具类
 *
 */

public class ToastUtil {
    protected static Toast toast = null;
    private static long oneTime=0;
    private static long twoTime=0;
    private  static  String oldMsg;

    /**
     * 文字显示
     */
    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            oneTime=System.currentTimeMillis();
        } else {
            twoTime=System.currentTimeMillis();
            // message must not be null once the toast exists. A repeat is shown again only if the
            // clock moved since the previous call, so two identical calls in the same millisecond
            // show once. oldMsg is set only in the branch below, so the very first message is not
            // recorded and repeating it goes through setText.
            if (message.equals(oldMsg)) {
                if (twoTime-oneTime>0) {
                    toast.show();
                }
            } else {
                oldMsg = message;
                toast.setText(message);
                toast.show();
            }
        }
        oneTime=twoTime;
    }

    public static void showToast(Context context, String message, int gravity) {
        // Passes zero offsets, so only gravity positions the toast.
        showToast(context.getApplicationContext(), message, gravity, 0, 0);
    }

    public static void showToast(Context context, int message, int gravity) {
        // message is a string resource id, resolved through the application context.
        showToast(context.getApplicationContext(), context.getApplicationContext().getString(message), gravity, 0, 0);
    }

    public static void showToast(Context context, int message) {
        showToast(context.getApplicationContext(), context.getApplicationContext().getString(message));
    }

    public static void showToast(Context context, int message, int gravity, int xOffset, int yOffset) {
        showToast(context.getApplicationContext(), context.getApplicationContext().getString(message), gravity, xOffset, yOffset);
    }

    public static void showToast(Context context, String message, int gravity, int xOffset,
                                 int yOffset) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
            oneTime=System.currentTimeMillis();
        } else {
            toast.setGravity(gravity, xOffset, yOffset);
            twoTime=System.currentTimeMillis();
            if (message.equals(oldMsg)) {
                if (twoTime-oneTime>0) {
                    toast.show();
                }
            } else {
                oldMsg = message;
                toast.setText(message);
                toast.show();
            }
        }
        oneTime=twoTime;
    }
    }
