/* Log text for the command configuration: handling policy and skip intervals. */
package unnamed

object CommandsDiagnostics {
  fun describe(config: PlayerConfig, policy: LegacyPolicy): String =
    "handling=${policy.handling} perCommand=${policy.perCommandHandling} " +
      "forwardInterval=${config.forwardIntervalSeconds} backwardInterval=${config.backwardIntervalSeconds}"
}
