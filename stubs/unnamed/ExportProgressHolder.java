/* Stand-in for media3's export progress holder. */
package unnamed;

public class ExportProgressHolder {
    public Object x;
    public Object y;
    public Object X;
    public Object Z;
    public java.util.concurrent.atomic.AtomicInteger Y;
}
