/* Stand-in for the game's native (Cocos2d-x) library, which is not rebuilt here: each native
 * method of com.calnoria.sdk.SdkManager logs its name and arguments with tag "game". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_calnoria_sdk_SdkManager_GetFailure(JNIEnv *env, jclass c) {
	say(env, "GetFailure");
}

JNIEXPORT void JNICALL Java_com_calnoria_sdk_SdkManager_GetBuy(JNIEnv *env, jclass c) {
	say(env, "GetBuy");
}

JNIEXPORT void JNICALL Java_com_calnoria_sdk_SdkManager_ExitApp(JNIEnv *env, jclass c) {
	say(env, "ExitApp");
}

JNIEXPORT void JNICALL Java_com_calnoria_sdk_SdkManager_GetLotteryResult(JNIEnv *env, jclass c, jint result, jint level) {
	char text[64];
	snprintf(text, sizeof text, "GetLotteryResult %d %d", result, level);
	say(env, text);
}

JNIEXPORT void JNICALL Java_com_calnoria_sdk_SdkManager_GetInfoResult(JNIEnv *env, jclass c, jint result) {
	char text[64];
	snprintf(text, sizeof text, "GetInfoResult %d", result);
	say(env, text);
}

JNIEXPORT void JNICALL Java_com_calnoria_sdk_SdkManager_GetRedeemResult(JNIEnv *env, jclass c, jint result) {
	char text[64];
	snprintf(text, sizeof text, "GetRedeemResult %d", result);
	say(env, text);
}
