/* Stand-in: a controller connected to a media3 session, with its payload and mode, as TaskRunnable reads it. */
package unnamed;

public class ControllerInfo {
    public PayloadBase payload;
    public int mode;
}
