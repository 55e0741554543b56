/*
 * Supplies a Source through its single source() method.
 */
package unnamed;

public interface SourceProvider {

    Source source();
}
