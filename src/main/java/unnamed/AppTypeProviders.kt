/* The app's type providers for Expo argument conversion: renderInputType gives the type of render's RenderInput. */
package unnamed

import com.galvator.entertainment.RenderInput
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object AppTypeProviders {
    @JvmField val renderInputType: () -> KType = { typeOf<RenderInput>() }
}
