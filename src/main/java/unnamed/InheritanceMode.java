package unnamed;

public final class InheritanceMode extends NamedOption {
    public static final InheritanceMode INHERITED = new InheritanceMode("inherited", false);

    public InheritanceMode(String str, boolean z) {
        super(str, z);
    }
}
