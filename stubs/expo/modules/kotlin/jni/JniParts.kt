/* Stand-ins for Expo's JNI pieces: the deallocator of native-held objects and the JSI context. */
package expo.modules.kotlin.jni

class JNIDeallocator

class JSIContext
