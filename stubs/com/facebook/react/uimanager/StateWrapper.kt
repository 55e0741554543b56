/* Stand-in for React Native's StateWrapper, the native view's handle to its Fabric state. */
package com.facebook.react.uimanager

interface StateWrapper
