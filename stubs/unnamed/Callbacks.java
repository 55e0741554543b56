/* Stand-ins for the numbered kotlin function interfaces CallbackFunctions bundles (raw, as its Java callers use them). */
package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.*;

/**
 * Empty interfaces: CallableMarker extends kotlin's Function, and each CallbackN extends the
 * FunctionN with the same N.
 */
interface CallableMarker extends Function {
}

interface Callback4 extends Function4 {
}

interface Callback5 extends Function5 {
}

interface Callback6 extends Function6 {
}

interface Callback7 extends Function7 {
}

interface Callback8 extends Function8 {
}

interface Callback9 extends Function9 {
}

interface Callback10 extends Function10 {
}

interface Callback11 extends Function11 {
}

interface Callback12 extends Function12 {
}

interface Callback13 extends Function13 {
}

interface Callback14 extends Function14 {
}

interface Callback15 extends Function15 {
}

interface Callback16 extends Function16 {
}

interface Callback17 extends Function17 {
}

interface Callback18 extends Function18 {
}

interface Callback20 extends Function20 {
}

interface Callback21 extends Function21 {
}

interface Callback22 extends Function22 {
}
