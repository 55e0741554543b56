/*
 * The playback service's remote commands: the player commands its session offers to system
 * controllers (PlayerConfig's capabilities), and each remote command (a media button) carried out
 * natively through the service's own custom commands, or offered to JavaScript as a pending
 * command of the paired RemoteCommandSession, as the update_commands policy says. A command
 * JavaScript declines or lets expire runs the native default.
 */
package com.norrivo.trackplayer

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import unnamed.BrokerEventType
import unnamed.BrokerEvent
import unnamed.Capability
import unnamed.ControllerInfo
import unnamed.CustomCommand
import unnamed.EventDispatcher
import unnamed.MediaSession
import unnamed.PendingRemoteCommand
import unnamed.PlayerConfig
import unnamed.SleepTimerCallback

internal class RemoteControl(private val service: TrackPlayerPlaybackService) {

  fun offeredCommands(config: PlayerConfig): Set<Int> = config.capabilities.map {
    when (it) {
      Capability.PLAY_PAUSE -> MediaSession.COMMAND_PLAY_PAUSE
      Capability.STOP -> MediaSession.COMMAND_STOP
      Capability.SEEK -> MediaSession.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM
      Capability.NEXT -> MediaSession.COMMAND_SEEK_TO_NEXT
      Capability.PREVIOUS -> MediaSession.COMMAND_SEEK_TO_PREVIOUS
      Capability.SKIP_FORWARD -> MediaSession.COMMAND_SEEK_FORWARD
      Capability.SKIP_BACKWARD -> MediaSession.COMMAND_SEEK_BACK
    }
  }.toSet()

  fun onMediaButton(session: MediaSession, controller: ControllerInfo, intent: Intent): Boolean {
    @Suppress("DEPRECATION")
    val key = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
    val command = when (key.keyCode) {
      KeyEvent.KEYCODE_MEDIA_PLAY -> "play"
      KeyEvent.KEYCODE_MEDIA_PAUSE -> "pause"
      KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> if (session.player.playWhenReady) "pause" else "play"
      KeyEvent.KEYCODE_MEDIA_NEXT -> "next"
      KeyEvent.KEYCODE_MEDIA_PREVIOUS -> "previous"
      KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> "skipForward"
      KeyEvent.KEYCODE_MEDIA_REWIND -> "skipBackward"
      KeyEvent.KEYCODE_MEDIA_STOP -> "stop"
      else -> return false
    }
    handle(session, controller, command)
    return true
  }

  private fun handle(session: MediaSession, controller: ControllerInfo, command: String) {
    val config = service.config
    val args = Bundle()
    val action = when (command) {
      "play" -> "trackplayer.play"
      "pause" -> "trackplayer.pause"
      "next" -> "trackplayer.seek_to_next"
      "previous" -> "trackplayer.seek_to_previous"
      "stop" -> "trackplayer.stop"
      else -> {
        val seconds = if (command == "skipForward") config.forwardInterval else -config.backwardInterval
        args.putDouble("offsetSeconds", seconds.toDouble())
        "trackplayer.seek_by"
      }
    }
    val native = Runnable { service.onCustomCommand(session, controller, CustomCommand(action, Bundle.EMPTY), args) }
    // Hybrid handling takes a command's own mode, else JavaScript's (native when it has no handler).
    val mode = if (service.handling == "HYBRID") service.perCommandHandling.getString(command) ?: "JS" else service.handling
    if (mode != "JS" || !toJavaScript(command, native)) native.run()
  }

  /** Offers the command to JavaScript through the paired session, when JavaScript handles it. */
  private fun toJavaScript(command: String, native: Runnable): Boolean {
    val remote = service.currentPair?.second ?: return false
    if (SleepTimerCallback(service, 0).invoke() != true) return false
    val pending = remote.remoteCommands?.offer(remote, command, native) ?: return false
    EventDispatcher.emit(service, RemoteCommandEvent(pending))
    return true
  }
}

/** A remote command pending a JavaScript decision: its id, handler registration and command. */
class RemoteCommandEvent(private val command: PendingRemoteCommand) : BrokerEvent {
  override fun getType() = BrokerEventType.REMOTE_COMMAND

  override fun toPairs(): Array<Pair<String, String>> =
    arrayOf("id" to command.id, "registration" to command.registration, "command" to command.command)
}
