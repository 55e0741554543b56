/* Stand-in for Compose's MutableObjectList under its shrunk name: items a[0..b). */
package unnamed;

import java.util.Arrays;

public class m58 {
    public Object[] a = new Object[4];
    public int b;

    public void add(Object item) {
        if (b == a.length) {
            a = Arrays.copyOf(a, b * 2);
        }
        a[b++] = item;
    }
}
