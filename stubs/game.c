/* Stand-in for the native game library libgame.so (the game itself is not here): each native
 * that the Java side calls writes one android.util.Log line, tag "game", with what it received. */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

static void logCall(JNIEnv *env, const char *call, jstring value, const char *rest) {
	char line[512];
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	snprintf(line, sizeof line, "%s %s%s", call, chars, rest);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	logLine(env, line);
}

#define STRING_NATIVE(symbol, call) \
	JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_##symbol(JNIEnv *env, jobject self, jstring value) { \
		logCall(env, call, value, ""); \
	}

STRING_NATIVE(SetLoginType, "SetLoginType")
STRING_NATIVE(SetAccountName, "SetAccountName")
STRING_NATIVE(SetNickName, "SetNickName")
STRING_NATIVE(SetSid, "SetSid")
STRING_NATIVE(PlatformPay_1CallBack, "PlatformPay_CallBack")

JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_PlatformLogin_1CallBack(JNIEnv *env, jobject self, jstring name, jint uid) {
	char rest[32];
	snprintf(rest, sizeof rest, " %d", (int) uid);
	logCall(env, "PlatformLogin_CallBack", name, rest);
}

JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_SetPayPrice(JNIEnv *env, jobject self, jfloat price) {
	char line[64];
	snprintf(line, sizeof line, "SetPayPrice %g", (double) price);
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_org_galbera_platform_AccessPlatform_SetPayWayId(JNIEnv *env, jobject self, jint payWayId) {
	char line[64];
	snprintf(line, sizeof line, "SetPayWayId %d", (int) payWayId);
	logLine(env, line);
}
