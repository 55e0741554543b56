/*
 * Stand-ins for the coroutine pieces and Expo module parts that the app's suspend bodies call, under
 * their shrunk names: continuation and function types, the suspend marker, expo-clipboard,
 * expo-image and expo-file-system picker parts, a DataStore-style store with its init API and
 * mutex (kotlinx-coroutines' Mutex), expo-secure-store's item store and its AES-GCM cipher.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.image.Image
import expo.modules.image.records.ImageLoadOptions
import expo.modules.image.records.SourceMap
import expo.modules.kotlin.exception.CodedException
import expo.modules.securestore.SecureStoreOptions
import java.io.File
import java.io.IOException
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject

interface s62 : Continuation<Any?>

/** A three-argument suspend function (receiver, value, continuation). */
interface pp4 { fun g(first: Any?, second: Any?, completion: Any?): Any? }

interface ef
interface kf

/** The scope handed to a scoped block: its target and the caller's scope. */
class n0(@JvmField val target: ef, @JvmField val scope: kf, @JvmField val kind: Int)

fun interface nc3 { fun invoke(scope: n0, continuation: s62): Any? }

/** A flow collector's emit. */
fun interface ee4 { fun a(value: Any?, continuation: s62): Any? }

/** expo-clipboard's module: its context, cache directory and the system clipboard. */
class gr1(private val context: ReactApplicationContext) {
    val a: Lazy<File> = lazy { File(context.cacheDir, ".clipboard").apply { mkdirs() } }
    fun c() = context
    fun b() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}

class q82(message: String, cause: Throwable?) : CodedException(message, cause)

/** expo-image's module part: the app context and the size last reported for a loaded source. */
class sw3(@JvmField val appContext: Any?) {
    @JvmField var loaded: Triple<Int, Int, String>? = null
    fun b(width: Int, height: Int, uri: String) { loaded = Triple(width, height, uri) }
}

/** Loads the image a source names (a file path or file URI), on the IO dispatcher as expo-image does. */
class qb2(@JvmField val appContext: Any?, @JvmField val source: SourceMap, @JvmField val options: ImageLoadOptions) {
    @Suppress("UNCHECKED_CAST")
    fun H(continuation: s62?): Any? = suspend {
        withContext(Dispatchers.IO) {
            val uri = source.uri ?: throw IOException("No image source")
            val bitmap = BitmapFactory.decodeFile(Uri.parse(uri).path ?: uri) ?: throw IOException("Cannot load image $uri")
            Image(BitmapDrawable(null, bitmap))
        }
    }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Image>)
}

class z3a(@JvmField val kind: Int) : java.io.Serializable { @JvmField var x: Any? = null }
class v3a : java.io.Serializable { @JvmField var x = false }

enum class gx8 { FILE }

/** A file-picker request. */
class n44(@JvmField val initialUri: Uri?, @JvmField val mimeTypes: List<String>, @JvmField val multiple: Boolean, @JvmField val type: gx8)

sealed class q44
class p44(@JvmField val a: List<Any?>) : q44()
class o44 : q44()

/** Launches the system file picker; the activity behind it answers with a q44. */
fun interface gx { fun a(request: n44, continuation: s62): Any? }

class ex8 : CodedException("File picking was cancelled by the user", null)

object zt1 { @JvmStatic fun Q0(list: List<*>): Any? = list.first() }

/** DataStore-style store: its data, the data's version, and the version coordinator. */
class pi2(@JvmField var data: Any?) {
    @JvmField var version = 0
    inner class Coordinator { fun a(): Any? = version }
    private val coordinator = Coordinator()
    fun g() = coordinator

    companion object {
        @JvmStatic fun f(store: pi2, readFromCache: Boolean, continuation: s62?): Any? = sg2(store.data, store.data?.hashCode() ?: 0, store.version)
    }
}

/** A data snapshot: value, its hash and version. */
class sg2(@JvmField val b: Any?, @JvmField val hash: Int, @JvmField val version: Int)

/** The store's pending init tasks. */
class g0b { @JvmField var Y: List<*>? = null }

interface r68

class t68 : r68 {
    private val mutex = Mutex()
    @Suppress("UNCHECKED_CAST")
    fun f(continuation: s62): Any? = suspend { mutex.lock(null) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    fun i(owner: Any?) = mutex.unlock(owner)
}

/** What an init task gets: the lock, the initialised flag, the data holder and the store. */
class zh2(@JvmField val lock: r68, @JvmField val initialized: v3a, @JvmField val data: z3a, @JvmField val store: pi2)

/**
 * expo-secure-store's items, kept per keychainService: execute stores value under key when given,
 * and returns the item. A resumed frame with a saved key stores its result under that key and options.
 */
class SecureStore {
    private val items = HashMap<String, Any?>()

    fun execute(key: Any?, value: Any?, options: Any?, continuation: BaseContinuation?): Any? {
        if (key == null) return (continuation as? SecureStoreContinuation)?.let { if (it.`L$0` == null) it.result else execute(it.`L$0`, it.result, it.`L$1`, null) }
        val name = "${(options as SecureStoreOptions?)?.keychainService}-$key"
        if (value != null) items[name] = value
        return items[name]
    }
}

class CryptoStateException(message: String?) : Exception(message)

/** AES-GCM for secure store items: a String encrypts to {ct, iv, tlen}, such a JSONObject decrypts back. */
class GcmCrypto {
    fun process(key: Any?, value: Any?, spec: Any?, extra: Any?, continuation: BaseContinuation?): Any? {
        if (key == null) return (continuation as? GcmCipherContinuation)?.result
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        if (value is JSONObject) {
            val params = GCMParameterSpec(value.optInt("tlen", 128), Base64.getDecoder().decode(value.getString("iv")))
            cipher.init(Cipher.DECRYPT_MODE, key as SecretKey, params)
            return String(cipher.doFinal(Base64.getDecoder().decode(value.getString("ct"))), Charsets.UTF_8)
        }
        if (spec is GCMParameterSpec) cipher.init(Cipher.ENCRYPT_MODE, key as SecretKey, spec) else cipher.init(Cipher.ENCRYPT_MODE, key as SecretKey)
        val encrypted = cipher.doFinal((value as String).toByteArray(Charsets.UTF_8))
        return JSONObject().put("ct", Base64.getEncoder().encodeToString(encrypted))
            .put("iv", Base64.getEncoder().encodeToString(cipher.iv)).put("tlen", (spec as? GCMParameterSpec)?.tLen ?: 128)
    }
}
