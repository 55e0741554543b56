/* Stand-in for media3's ControllerInfo under its obfuscated name (ControllerInfo extends it): e is the key of its subscriptions. */
package unnamed;

public class ho7 {
    public final go7 e = new go7();
}
