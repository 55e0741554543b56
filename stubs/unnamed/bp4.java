/* Stand-in for kotlin's Function0 under its shrunk name: a function of no arguments. */
package unnamed;

public interface bp4 {
    Object invoke();
}
