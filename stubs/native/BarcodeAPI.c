/*
 * Stand-in for the device vendor's libBarcodeAPI (the JNI library behind
 * com.syderix.deviceapi.DeviceAPI, which drives the scanner and module hardware and can't be had).
 * Only the natives that the library's Java calls are here.
 *
 * The 1D scanner "sees" the barcodes of the scanner input file: the file named by the environment
 * variable SCANNER_INPUT, one barcode a line, its symbology number, one space, then its data. The
 * device keeps its own place in the file. A scan with nothing left to read waits out the timeout
 * last set (in 100 ms units), as a scanner does, and reads nothing (an empty array); a scan while
 * the scanner is closed reads nothing at once (NULL).
 *
 * The module UART is a loopback plug: what is sent comes back once.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static int scanner_open = 0;
static long scanner_next_line = 0;
static int scanner_timeout = 0;

static jbyte *uart_data = NULL;
static jsize uart_length = 0;

static jbyteArray new_byte_array(JNIEnv *env, const void *data, jsize length)
{
    jbyteArray array = (*env)->NewByteArray(env, length);
    if (array != NULL && length > 0) {
        (*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) data);
    }
    return array;
}

/* The data of the next line of the scanner input file, or NULL when there is none. */
static char *next_barcode(size_t *length)
{
    const char *path = getenv("SCANNER_INPUT");
    FILE *file = path == NULL ? NULL : fopen(path, "r");
    char *line = NULL;
    size_t capacity = 0;
    ssize_t read = -1;
    long index;

    if (file == NULL) {
        return NULL;
    }
    for (index = 0; index <= scanner_next_line; index++) {
        read = getline(&line, &capacity, file);
        if (read < 0) {
            break;
        }
    }
    fclose(file);
    if (read < 0) {
        free(line);
        return NULL;
    }
    scanner_next_line++;
    while (read > 0 && (line[read - 1] == '\n' || line[read - 1] == '\r')) {
        line[--read] = '\0';
    }
    char *space = strchr(line, ' ');
    char *data = space == NULL ? line + read : space + 1;
    *length = strlen(data);
    memmove(line, data, *length + 1);
    return line;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_Barcode_11D_1Open(JNIEnv *env, jobject self,
        jstring driver, jstring devlink, jint baudrate)
{
    scanner_open = 1;
    return 1;
}

JNIEXPORT jbyteArray JNICALL Java_com_syderix_deviceapi_DeviceAPI_Barcode_11D_1Scan(JNIEnv *env, jobject self,
        jstring driver)
{
    size_t length = 0;
    char *barcode;
    jbyteArray result;

    if (!scanner_open) {
        return NULL;
    }
    barcode = next_barcode(&length);
    if (barcode == NULL) {
        usleep((useconds_t) scanner_timeout * 100000);
        return new_byte_array(env, NULL, 0);
    }
    result = new_byte_array(env, barcode, (jsize) length);
    free(barcode);
    return result;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_Barcode_11D_1StopScan(JNIEnv *env, jobject self,
        jstring driver)
{
    return 1;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_Barcode_11D_1Close(JNIEnv *env, jobject self,
        jstring driver)
{
    scanner_open = 0;
    return 1;
}

JNIEXPORT void JNICALL Java_com_syderix_deviceapi_DeviceAPI_Barcode_11D_1SetTimeOut(JNIEnv *env, jobject self,
        jint timeout)
{
    scanner_timeout = timeout;
}

JNIEXPORT void JNICALL Java_com_syderix_deviceapi_DeviceAPI_Barcode_11D_1setup(JNIEnv *env, jobject self,
        jint settings)
{
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModulePowerOn(JNIEnv *env, jobject self,
        jstring driver, jint param)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModulePowerOff(JNIEnv *env, jobject self,
        jstring driver, jint param)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModuleInit(JNIEnv *env, jobject self,
        jstring driver, jstring devlink, jint baudrate, jint flag)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModuleInitEX(JNIEnv *env, jobject self,
        jstring driver, jstring devlink, jint baudrate, jint flags, jint parity, jint stop, jint data)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModuleFree(JNIEnv *env, jobject self,
        jstring driver)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModuleSend(JNIEnv *env, jobject self,
        jbyteArray sdata, jint slen)
{
    jbyte *copy = malloc(slen > 0 ? (size_t) slen : 1);

    (*env)->GetByteArrayRegion(env, sdata, 0, slen, copy);
    free(uart_data);
    uart_data = copy;
    uart_length = slen;
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModuleReceive(JNIEnv *env, jobject self)
{
    jbyteArray result = new_byte_array(env, uart_data, uart_length);

    free(uart_data);
    uart_data = NULL;
    uart_length = 0;
    return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModuleReceiveEx(JNIEnv *env, jobject self)
{
    return Java_com_syderix_deviceapi_DeviceAPI_ModuleReceive(env, self);
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_ModuleSendAndReceive(JNIEnv *env, jobject self,
        jbyteArray sdata, jint slen, jbyteArray rdata, jint rlen)
{
    jint count = slen < rlen ? slen : rlen;
    jbyte *copy = malloc(count > 0 ? (size_t) count : 1);

    (*env)->GetByteArrayRegion(env, sdata, 0, count, copy);
    (*env)->SetByteArrayRegion(env, rdata, 0, count, copy);
    free(copy);
    return count;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_OpenSerail(JNIEnv *env, jobject self,
        jstring port, jint baudrate, jint sync, jint parity, jint stop)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_syderix_deviceapi_DeviceAPI_SerailClose(JNIEnv *env, jobject self,
        jstring devname)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_syderix_deviceapi_DeviceAPI_ioctl_1gpio(JNIEnv *env, jobject self,
        jstring driver, jint num, jint val)
{
}
