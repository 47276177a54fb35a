/*
 * Native side of com.ut.protectionlib.ut_PackageProtection: the running app must be this app,
 * com.ut.screen.mirroring. Any other package (a repackaged copy) gets a SecurityException.
 */
#include <jni.h>
#include <string.h>

static const char *APP_PACKAGE = "com.ut.screen.mirroring";

JNIEXPORT void JNICALL
Java_com_ut_protectionlib_ut_1PackageProtection_checkPackage(JNIEnv *env, jclass clazz) {
    jclass activityThread = (*env)->FindClass(env, "android/app/ActivityThread");
    if (activityThread == NULL) return;
    jmethodID currentApplication = (*env)->GetStaticMethodID(env, activityThread,
            "currentApplication", "()Landroid/app/Application;");
    if (currentApplication == NULL) return;
    jobject app = (*env)->CallStaticObjectMethod(env, activityThread, currentApplication);
    if ((*env)->ExceptionCheck(env)) return;

    int genuine = 0;
    if (app != NULL) {
        jclass contextClass = (*env)->FindClass(env, "android/content/Context");
        jmethodID getPackageName = (*env)->GetMethodID(env, contextClass,
                "getPackageName", "()Ljava/lang/String;");
        jstring name = (jstring) (*env)->CallObjectMethod(env, app, getPackageName);
        if ((*env)->ExceptionCheck(env)) return;
        if (name != NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
            genuine = chars != NULL && strcmp(chars, APP_PACKAGE) == 0;
            if (chars != NULL) (*env)->ReleaseStringUTFChars(env, name, chars);
        }
    }
    if (!genuine) {
        jclass security = (*env)->FindClass(env, "java/lang/SecurityException");
        if (security != NULL) (*env)->ThrowNew(env, security, "This package is not genuine");
    }
}
