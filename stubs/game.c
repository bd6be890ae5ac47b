/*
 * Stand-in for the native game library (libgame.so) behind Game's native methods. The real game is
 * C++ and is not part of this project: each method here only logs what it received, through
 * android.util.Log under the tag "native", so that a run shows what native code heard.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "native"), (*env)->NewStringUTF(env, text));
}

static void logInt(JNIEnv *env, const char *name, jint value) {
    char text[80];
    snprintf(text, sizeof text, "%s(%d)", name, (int) value);
    logLine(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyOfferwallCoinsGot(JNIEnv *env, jclass c, jint i) {
    logInt(env, "notifyOfferwallCoinsGot", i);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyItemBought(JNIEnv *env, jclass c, jint i) {
    logInt(env, "notifyItemBought", i);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendOfferwallStatus(JNIEnv *env, jclass c, jint stat) {
    logInt(env, "sendOfferwallStatus", stat);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoStatus(JNIEnv *env, jclass c, jint stat) {
    logInt(env, "sendVideoStatus", stat);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass c, jstring position) {
    const char *chars = (*env)->GetStringUTFChars(env, position, NULL);
    char text[200];
    snprintf(text, sizeof text, "sendVideoWatched(\"%s\")", chars);
    (*env)->ReleaseStringUTFChars(env, position, chars);
    logLine(env, text);
}
