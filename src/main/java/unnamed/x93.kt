/* The app's type providers for Expo argument conversion: z0 gives the type of render's RenderInput. */
package unnamed

import com.galvator.entertainment.RenderInput
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object x93 {
    @JvmField val z0: () -> KType = { typeOf<RenderInput>() }
}
