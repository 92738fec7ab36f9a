/*
 * Stand-in for the Zebra scan engine's native library, libnative-lib, which Zebra2DSoftDecoder
 * loads. The Java stand-in in stubs/java/com/zebra does the engine's work, so this is empty.
 */
