/* Stand-in for kotlin's Function3 under the name CallbackFunctions and the Compose nodes use (raw, as CallbackFunctions needs). */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface EdgeInsets2 extends Function3 {
}
