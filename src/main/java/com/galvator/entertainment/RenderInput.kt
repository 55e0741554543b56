/*
 * Holds the parameters of one render passed from JavaScript: source paths with start offsets in
 * seconds, voice and music gains, duration, mirroring and output path.
 */
package com.galvator.entertainment

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class RenderInput : Record {
  @Field val videoPath: String? = null
  @Field val voicePath: String? = null
  /**
   * Unlike the other source paths, musicPath defaults to an empty string rather than null.
   */
  @Field val musicPath: String = ""
  @Field val videoStartSec: Double = 0.0
  @Field val voiceStartSec: Double = 0.0
  @Field val musicStartSec: Double = 0.0
  @Field val voiceGain: Double = 1.0
  @Field val musicGain: Double = 1.0
  @Field val durationSec: Double = 0.0
  @Field val mirrorVideo: Boolean = false
  @Field val outPath: String = ""
}
