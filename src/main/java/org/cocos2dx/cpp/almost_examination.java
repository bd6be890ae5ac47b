package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public final class almost_examination {

    private static Toast toast = null;

    /**
     * 只输出日志,不显示Toast
     *
     * @param context 上下文
     * @param msg     字符串内容
     */
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 只输出日志,不显示Toast
     *
     * @param context  上下文
     * @param msg      字符串内容
     * @param duration 显示时长
     */
    public static void show(Context context, String msg, int duration) {
        // Only logs the message. duration is ignored and no Toast is shown.
        Log.e("TToast","toast msg: "+msg);

    }

    /**
     * 获取Toast
     */
    private static Toast CrossToast(Context context) {
        // A null context returns the cached Toast unchanged, which is null after reset().
        if (null == context) {
            return toast;
        }
        // The application context keeps the cached Toast from holding an Activity.
        return toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * 重置Toast
     */
    public static void reset() {
        toast = null;
    }

}
