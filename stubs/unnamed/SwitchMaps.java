/* The compiler's enum-switch tables CameraUtils reads: each constant's ordinal maps to its case, in declaration order. */
package unnamed;

public final class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$QualityLevel = cases(QualityLevel.values().length);
    public static final int[] $SwitchMap$unnamed$ColorSpaceKind = cases(ColorSpaceKind.values().length);

    private static int[] cases(int count) {
        int[] table = new int[count];
        for (int i = 0; i < count; i++) {
            table[i] = i + 1;
        }
        return table;
    }
}
