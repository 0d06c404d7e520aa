/*
 * Stand-in for the game engine's native side: the JNI functions that JCWrapper's native methods
 * bind to. It prints the product id through Java's System.out, as the engine would receive it.
 */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *event, jstring productId) {
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, systemClass, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, systemClass, outField);
    jclass streamClass = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, streamClass, "println", "(Ljava/lang/String;)V");
    const char *id = (*env)->GetStringUTFChars(env, productId, NULL);
    char line[512];
    snprintf(line, sizeof line, "%s: %s", event, id);
    (*env)->ReleaseStringUTFChars(env, productId, id);
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_mp_jc_JCWrapper_OnPaySuccess(JNIEnv *env, jclass clazz, jstring productId) {
    print(env, "OnPaySuccess", productId);
}

JNIEXPORT void JNICALL Java_com_mp_jc_JCWrapper_onPayFail(JNIEnv *env, jclass clazz, jstring productId) {
    print(env, "onPayFail", productId);
}
