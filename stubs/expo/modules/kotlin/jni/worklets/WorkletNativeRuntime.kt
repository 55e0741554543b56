/* Stand-in for Expo's worklet native runtime handle. */
package expo.modules.kotlin.jni.worklets

class WorkletNativeRuntime
