/* Stand-in for expo-media-library's asset failure (unchecked). */
package unnamed;

public class AssetException extends RuntimeException {
    public AssetException(String message, Throwable cause) {
        super(message, cause);
    }
}
