/*
 * Stand-ins for the CameraX use-case adapter pieces that MediaHelpers.simulateAddUseCases names
 * (provider, camera repository and handles, session spec, feature groups, the adapter and its
 * spec calculation). Only the members it calls.
 */
package unnamed

import android.util.Range

/** The adapter provider's parts. */
class CryptoResult(@JvmField val repository: Any?, @JvmField val coordinator: Any?, @JvmField val surfaceManager: Any?, @JvmField val configFactory: Any?) {
    // As androidx.biometric's CryptoObject: the one crypto primitive an authentication unlocked.
    @JvmField var crypto: Any? = null
    constructor(cipher: javax.crypto.Cipher) : this(null, null, null, null) { crypto = cipher }
    constructor(signature: java.security.Signature) : this(null, null, null, null) { crypto = signature }
    constructor(mac: javax.crypto.Mac) : this(null, null, null, null) { crypto = mac }
    constructor(credential: android.security.identity.IdentityCredential) : this(null, null, null, null) { crypto = credential }
}

interface CameraDescriptor { fun getCameraId(): String }

class SessionSpec(@JvmField val effects: List<Any?>, @JvmField val sessionMode: Int, @JvmField val frameRateRange: Range<Int>?, @JvmField val useCases: Any)

class FeatureGroup(val features: Set<Any?>)

object FeatureGroups { @JvmStatic fun resolve(camera: CameraDescriptor, spec: SessionSpec) = FeatureGroup(emptySet()) }

interface CameraRepository { fun getCamera(id: String): CameraInternalHandle }

interface CameraInternalHandle { fun getCameraInfoInternal(): Any }

interface CameraControlHandle
interface CoordinatorHandle
interface SurfaceManager
interface ConfigFactory

class CameraConfigs { companion object { @JvmField val DEFAULT = CameraConfigs() } }

class LayoutSettings { companion object { @JvmField val DEFAULT = LayoutSettings() } }

open class CameraWrapper(val cameraInfo: Any, val config: CameraConfigs) {
    var control: CameraControlHandle? = null
    fun attach(control: CameraControlHandle?) { this.control = control }
}

class DefaultCameraWrapper(cameraInfo: Any, config: CameraConfigs) : CameraWrapper(cameraInfo, config)

/** The specs calculated for a set of use cases. */
class UseCaseSimulationResult(val useCases: Set<Any?>, val secondary: Boolean)

class CameraUseCaseException(cause: IllegalArgumentException) : Exception(cause)

class UseCaseAdapter(
    val camera: CameraInternalHandle, secondCamera: Any?, @JvmField val primaryWrapper: CameraWrapper, @JvmField val secondaryWrapper: CameraWrapper?,
    val layout: LayoutSettings, val secondLayout: LayoutSettings, val coordinator: CoordinatorHandle, val surfaces: SurfaceManager, val configs: ConfigFactory,
) {
    @JvmField val lock = Any()
    @JvmField var effects: List<Any?> = emptyList()
    @JvmField var sessionMode = 0
    @JvmField var frameRate: Range<Int>? = null
    @JvmField var cameraControl: CameraControlHandle? = null
    @JvmField val appUseCases: Collection<Any?> = ArrayList()

    /**
     * This stub calculates nothing: it returns the given use cases and flag unchanged, ignores
     * ignoreFeatureGroup and never throws, while CameraX's stream-spec calculation can reject a
     * use-case combination the camera does not support.
     */
    fun calculateSpecs(useCases: LinkedHashSet<Any?>, secondary: Boolean, ignoreFeatureGroup: Boolean) = UseCaseSimulationResult(useCases, secondary)

    companion object {
        @JvmStatic fun prepareConfigs(useCases: LinkedHashSet<Any?>, group: FeatureGroup) = HashMap<Any?, Any?>().also { m -> useCases.forEach { m[it] = group } }
        @JvmStatic fun restoreConfigs(configs: HashMap<Any?, Any?>) { configs.clear() }
    }
}
