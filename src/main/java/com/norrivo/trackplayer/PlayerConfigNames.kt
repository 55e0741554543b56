/*
 * The names the module uses for PlayerConfig's members: capabilities (availableCommands), the
 * skip intervals, the copy with named replacements (copy$default) and the merge of setupPlayer
 * options (PlayerOptionsParser's default kind).
 */
package com.norrivo.trackplayer

import com.facebook.react.bridge.ReadableMap
import unnamed.Capability
import unnamed.PlayerConfig
import unnamed.PlayerOptionsParser

@Suppress("UNCHECKED_CAST")
val PlayerConfig.capabilities: List<Capability> get() = availableCommands as List<Capability>

val PlayerConfig.forwardInterval: Long get() = forwardIntervalSeconds

val PlayerConfig.backwardInterval: Long get() = backwardIntervalSeconds

fun PlayerConfig.copy(
  capabilities: List<Capability> = this.capabilities,
  forwardInterval: Long = this.forwardInterval,
  backwardInterval: Long = this.backwardInterval,
  progressSyncHeaders: Map<String, String>? = null,
): PlayerConfig {
  // A clear bit of the mask takes the argument; the headers are kept unless given.
  val keepHeaders = if (progressSyncHeaders == null) 0x100000 else 0
  return PlayerConfig.`copy$default`(this, capabilities, forwardInterval, backwardInterval, progressSyncHeaders, keepHeaders)
}

fun PlayerConfig.withOptions(options: ReadableMap): PlayerConfig = PlayerOptionsParser(1, options).invoke(this) as PlayerConfig
