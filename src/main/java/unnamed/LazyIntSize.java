/*
 * Count state whose value comes from a loader kept in observable state and evaluated on every
 * getCount call.
 */
package unnamed;

public final class LazyIntSize extends IntSizeStateBase {
    public final MutableValue sizeProvider;

    static {
        SaverFactory.listSaver(new BiLambdas(9), new UnaryLambdas(22));
    }

    public LazyIntSize(int index, float fraction, Loader loader) {
        super(index, fraction);
        this.sizeProvider = CommonUtils.stateOf(loader);
    }

    @Override
    public final int getCount() {
        // The loader's result must be a Number and is truncated with intValue.
        return ((Number) ((Loader) this.sizeProvider.getValue()).invoke()).intValue();
    }
}
