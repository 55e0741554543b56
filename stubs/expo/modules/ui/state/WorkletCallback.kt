/* Stand-in for expo-ui's worklet callback argument type. */
package expo.modules.ui.state

class WorkletCallback
