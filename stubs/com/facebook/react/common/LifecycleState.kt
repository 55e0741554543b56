/* Stand-in for React Native's LifecycleState of a React context. */
package com.facebook.react.common

enum class LifecycleState { BEFORE_CREATE, BEFORE_RESUME, RESUMED }
