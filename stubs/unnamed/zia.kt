/* kotlin-stdlib's Function1 under the obfuscated name the player listener calls the sleep timer's callback by. */
package unnamed

interface zia : (Any?) -> Any?
