/* Stand-in for a Firebase app handle, with its messaging sender id. */
package unnamed;

public class AppHandle {
    public String senderId = "";
}
