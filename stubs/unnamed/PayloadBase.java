/* Stand-in: the payload a session keeps for a controller (SessionData for a browser). */
package unnamed;

public class PayloadBase {
}
