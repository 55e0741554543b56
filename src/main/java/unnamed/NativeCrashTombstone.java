/*
 * Value object for a parsed native crash record: architecture, thread id, signal names, fault
 * address, abort message and stack frames. Equality, hash and string form all cover the same seven
 * fields, so records with equal contents behave as equal map or set keys.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NativeCrashTombstone {
  public final String abortMessage;
  public final String arch;
  public final List frames;
  public final Long faultAddress;
  public final String signalCodeName;
  public final String signalName;
  public final Long tid;

  public NativeCrashTombstone(String arch, Long tid, String signalName, String signalCodeName, Long faultAddress, String abortMessage, List frames) {
    this.arch = arch;
    this.tid = tid;
    this.signalName = signalName;
    this.signalCodeName = signalCodeName;
    this.faultAddress = faultAddress;
    this.abortMessage = abortMessage;
    this.frames = frames;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NativeCrashTombstone)) {
      return false;
    }
    NativeCrashTombstone other = (NativeCrashTombstone) obj;
    // Each field except frames may be null and is compared null-safely; frames is called directly,
    // so it must be non-null.
    if (!Intrinsics.areEqual(this.arch, other.arch)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.tid, other.tid)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.signalName, other.signalName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.signalCodeName, other.signalCodeName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.faultAddress, other.faultAddress)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.abortMessage, other.abortMessage)) {
      return false;
    }
    if (!this.frames.equals(other.frames)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    String arch = this.arch;
    int abortMessageHash = 0;
    // Uses the usual 31-multiplier scheme over the fields in constructor order, with a null field
    // counting as 0. Example: all nullable fields null and frames an empty list gives 0 at every
    // step and (0 + 0) * 31 + 1 = 1.
    int afterArch = (arch == null ? 0 : arch.hashCode()) * 31;
    Long tidValue = this.tid;
    int afterTid = (afterArch + (tidValue == null ? 0 : tidValue.hashCode())) * 31;
    String signalName = this.signalName;
    int afterSignalName = (afterTid + (signalName == null ? 0 : signalName.hashCode())) * 31;
    String signalCodeName = this.signalCodeName;
    int afterSignalCodeName = (afterSignalName + (signalCodeName == null ? 0 : signalCodeName.hashCode())) * 31;
    Long address = this.faultAddress;
    int afterFaultAddress = (afterSignalCodeName + (address == null ? 0 : address.hashCode())) * 31;
    String abortMessage = this.abortMessage;
    if (abortMessage != null) {
      abortMessageHash = abortMessage.hashCode();
    }
    return (afterFaultAddress + abortMessageHash) * 31 + this.frames.hashCode();
  }

  @Override
  public final String toString() {
    // Prints every field by name; null fields appear as null.
    return "NativeCrashTombstone(arch=" + this.arch + ", tid=" + this.tid + ", signalName=" + this.signalName + ", signalCodeName=" + this.signalCodeName + ", faultAddress=" + this.faultAddress + ", abortMessage=" + this.abortMessage + ", frames=" + this.frames + ")";
  }
}
