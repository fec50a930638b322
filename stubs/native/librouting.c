/*
 * Stand-in for the native turn-by-turn engine (liblibrouting.so, the Djinni C++ side of
 * org.tallemex.librouting.ServiceInterface). The engine's work is done by the Java stand-in
 * org.tallemex.librouting.StandInEngine (stubs/org/tallemex/librouting); this library only gives
 * ServiceInterface.CppProxy.create a real native entry point that builds and returns that engine.
 */
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_org_tallemex_librouting_ServiceInterface_00024CppProxy_create(JNIEnv *env, jclass proxy,
                                                                  jstring databasePath, jobject loadCallback)
{
    /* FindClass resolves through the class loader of CppProxy, i.e. the app's (or Robolectric's sandbox) loader */
    jclass engine = (*env)->FindClass(env, "org/tallemex/librouting/StandInEngine");
    if (engine == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, engine, "<init>",
                                         "(Ljava/lang/String;Lorg/tallemex/librouting/LoadCallback;)V");
    if (init == NULL) return NULL;
    return (*env)->NewObject(env, engine, init, databasePath, loadCallback);
}

JNIEXPORT void JNICALL
Java_org_tallemex_librouting_ServiceInterface_00024CppProxy_nativeDestroy(JNIEnv *env, jobject self, jlong nativeRef)
{
    /* no native object is ever allocated: the engine lives on the Java heap */
}
