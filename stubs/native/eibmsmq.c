/*
 * Stand-in for the native MSMQ library eibmsmq (Microsoft Message Queuing), which
 * com.valmeren.connection.msmq.Connection loads for com.valmeren.connection.msmq.MessageQueue.
 *
 * Queues live on this machine only: each queue is a folder under the folder that the Java
 * system property eibmsmq.dir names (default /tmp/eibmsmq), named after the queue part of the
 * MSMQ path name (the machine part is dropped, letters are made lower case, other characters
 * than letters, digits, '.', '_' and '-' are written as %XX). A message is one file in that
 * folder. A writer writes ".w..." and renames it to a name that sorts by time of sending; a
 * reader takes the first name by renaming it to ".r...", so that of several processes reading
 * one queue only one gets each message.
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *        -o libeibmsmq.so eibmsmq.c
 */
#include <jni.h>

#include <dirent.h>
#include <errno.h>
#include <limits.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#define RECEIVE_ACCESS 2
#define SEND_ACCESS 4
#define POLL_NANOS 10000000L

typedef struct {
	char dir[PATH_MAX];
	int access;
	volatile int cancelled;
} queue_t;

static volatile unsigned s_counter = 0;

static void throw_bus(JNIEnv *env, const char *what, const char *where, int err)
{
	char text[PATH_MAX + 256];
	jclass cls = (*env)->FindClass(env, "com/valmeren/exception/BusException");
	if (cls == NULL)
		return; /* NoClassDefFoundError is pending */
	if (err != 0)
		snprintf(text, sizeof text, "%s %s: %s", what, where, strerror(err));
	else
		snprintf(text, sizeof text, "%s %s", what, where);
	(*env)->ThrowNew(env, cls, text);
}

static long long now_nanos(void)
{
	struct timespec ts;
	clock_gettime(CLOCK_REALTIME, &ts);
	return (long long) ts.tv_sec * 1000000000LL + ts.tv_nsec;
}

JNIEXPORT jlong JNICALL Java_com_valmeren_connection_msmq_MessageQueue_open(JNIEnv *env, jclass cls,
		jstring pathName, jint access)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	jstring dir = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
			(*env)->NewStringUTF(env, "eibmsmq.dir"), (*env)->NewStringUTF(env, "/tmp/eibmsmq"));
	const char *base = (*env)->GetStringUTFChars(env, dir, NULL);
	const char *path = (*env)->GetStringUTFChars(env, pathName, NULL);
	const char *queue = strchr(path, '\\');
	queue_t *q;
	size_t n;

	queue = queue == NULL ? path : queue + 1;
	q = (queue_t *) calloc(1, sizeof(queue_t));
	snprintf(q->dir, sizeof q->dir, "%s/", base);
	n = strlen(q->dir);
	for (; *queue != '\0' && n + 4 < sizeof q->dir; queue++) {
		unsigned char c = (unsigned char) *queue;
		if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '.' || c == '_' || c == '-')
			q->dir[n++] = c;
		else if (c >= 'A' && c <= 'Z')
			q->dir[n++] = c - 'A' + 'a';
		else
			n += sprintf(q->dir + n, "%%%02X", c);
	}
	q->dir[n] = '\0';
	q->access = access;

	if ((mkdir(base, 0777) != 0 && errno != EEXIST) || (mkdir(q->dir, 0777) != 0 && errno != EEXIST)) {
		throw_bus(env, "Cannot open queue", q->dir, errno);
		free(q);
		q = NULL;
	}
	(*env)->ReleaseStringUTFChars(env, pathName, path);
	(*env)->ReleaseStringUTFChars(env, dir, base);
	return (jlong) (intptr_t) q;
}

/* Takes the first message of the folder into a byte[]; NULL when there is none (or on error,
 * with an exception pending). */
static jbyteArray take(JNIEnv *env, queue_t *q)
{
	char best[NAME_MAX + 1], from[PATH_MAX + NAME_MAX + 2], to[PATH_MAX + 64];
	struct dirent *e;
	struct stat st;
	jbyteArray result;
	jbyte *bytes;
	FILE *f;
	DIR *d;

	for (;;) {
		if ((d = opendir(q->dir)) == NULL) {
			throw_bus(env, "Cannot read queue", q->dir, errno);
			return NULL;
		}
		best[0] = '\0';
		while ((e = readdir(d)) != NULL)
			if (e->d_name[0] != '.' && (best[0] == '\0' || strcmp(e->d_name, best) < 0))
				snprintf(best, sizeof best, "%s", e->d_name);
		closedir(d);
		if (best[0] == '\0')
			return NULL;
		snprintf(from, sizeof from, "%s/%s", q->dir, best);
		snprintf(to, sizeof to, "%s/.r%ld-%u", q->dir, (long) getpid(), __sync_fetch_and_add(&s_counter, 1));
		if (rename(from, to) == 0)
			break;
		if (errno != ENOENT) {
			throw_bus(env, "Cannot take message", from, errno);
			return NULL;
		}
		/* another reader took it first */
	}

	if ((f = fopen(to, "rb")) == NULL || fstat(fileno(f), &st) != 0) {
		throw_bus(env, "Cannot read message", to, errno);
		if (f != NULL)
			fclose(f);
		return NULL;
	}
	result = (*env)->NewByteArray(env, (jsize) st.st_size);
	if (result != NULL) {
		bytes = (*env)->GetByteArrayElements(env, result, NULL);
		if (fread(bytes, 1, (size_t) st.st_size, f) != (size_t) st.st_size) {
			(*env)->ReleaseByteArrayElements(env, result, bytes, JNI_ABORT);
			throw_bus(env, "Cannot read message", to, errno);
			result = NULL;
		} else {
			(*env)->ReleaseByteArrayElements(env, result, bytes, 0);
		}
	}
	fclose(f);
	unlink(to);
	return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_valmeren_connection_msmq_MessageQueue_receive(JNIEnv *env, jclass cls,
		jlong handle, jint timeout)
{
	queue_t *q = (queue_t *) (intptr_t) handle;
	long long end = now_nanos() + (long long) timeout * 1000000LL;
	struct timespec pause = { 0, POLL_NANOS };
	jbyteArray message;

	if (q->access != RECEIVE_ACCESS) {
		throw_bus(env, "Queue not opened for reading:", q->dir, 0);
		return NULL;
	}
	for (;;) {
		if (q->cancelled) {
			throw_bus(env, "Queue closed:", q->dir, 0);
			return NULL;
		}
		message = take(env, q);
		if (message != NULL || (*env)->ExceptionCheck(env))
			return message;
		if (timeout >= 0 && now_nanos() >= end)
			return NULL;
		nanosleep(&pause, NULL);
	}
}

JNIEXPORT void JNICALL Java_com_valmeren_connection_msmq_MessageQueue_send(JNIEnv *env, jclass cls,
		jlong handle, jbyteArray data)
{
	queue_t *q = (queue_t *) (intptr_t) handle;
	char temp[PATH_MAX + 64], name[PATH_MAX + 64];
	unsigned count = __sync_fetch_and_add(&s_counter, 1);
	jsize length;
	jbyte *bytes;
	FILE *f;
	int ok;

	if (q->access != SEND_ACCESS) {
		throw_bus(env, "Queue not opened for writing:", q->dir, 0);
		return;
	}
	snprintf(temp, sizeof temp, "%s/.w%ld-%u", q->dir, (long) getpid(), count);
	snprintf(name, sizeof name, "%s/%020lld-%010ld-%010u", q->dir, now_nanos(), (long) getpid(), count);
	if ((f = fopen(temp, "wb")) == NULL) {
		throw_bus(env, "Cannot write to queue", q->dir, errno);
		return;
	}
	length = (*env)->GetArrayLength(env, data);
	bytes = (*env)->GetByteArrayElements(env, data, NULL);
	ok = fwrite(bytes, 1, (size_t) length, f) == (size_t) length;
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
	ok = (fclose(f) == 0) && ok;
	if (!ok || rename(temp, name) != 0) {
		throw_bus(env, "Cannot write to queue", q->dir, errno);
		unlink(temp);
	}
}

JNIEXPORT void JNICALL Java_com_valmeren_connection_msmq_MessageQueue_cancel(JNIEnv *env, jclass cls,
		jlong handle)
{
	((queue_t *) (intptr_t) handle)->cancelled = 1;
}

JNIEXPORT void JNICALL Java_com_valmeren_connection_msmq_MessageQueue_free(JNIEnv *env, jclass cls,
		jlong handle)
{
	free((queue_t *) (intptr_t) handle);
}
