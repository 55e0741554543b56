/* Stand-in for Expo's worklet argument type. */
package expo.modules.kotlin.jni.worklets

class Worklet
