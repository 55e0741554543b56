/* Stand-in for VisionCamera's CameraOrientation: the camera sensor's orientation. */
package com.margelo.nitro.camera

enum class CameraOrientation { UP, RIGHT, DOWN, LEFT; companion object }
