/* Stand-in for Expo's holder of a composable function passed as a view prop. */
package expo.modules.kotlin.views

class ComposeFunctionHolder
