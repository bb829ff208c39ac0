/* HelloJni's native library: the build compiles it with gcc for the host. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_telriro_com_audiobooks_HelloJni_stringFromJNI(JNIEnv *env, jobject thiz)
{
    return (*env)->NewStringUTF(env, "Hello from JNI");
}
