/*
 * Stand-in for libc++_shared.so (the C++ runtime the real engine is linked against). The engine
 * stand-in needs no C++ runtime, so this library is empty; it exists so that
 * ServiceInterfaceCreator's System.loadLibrary("c++_shared") succeeds.
 */
