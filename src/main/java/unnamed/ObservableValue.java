/*
 * Holder whose setValue wraps each assignment in beforeChange and afterChange hooks; here those
 * hooks only null-check the property. Subclasses supply the abstract attach, activate, deactivate,
 * filter and dispatch steps. variant records which constructor ran and decides how toString
 * formats the object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ObservableValue {
    public final int variant;
    public Object value;

    /**
     * Variant 1 starts with a new plain Object as value, which differs from any value a caller can
     * pass in.
     */
    public ObservableValue() {
        variant = 1;
        value = new Object();
    }

    public void afterChange(PropertyRef property, Object oldValue, Object newValue) {
        property.getClass();
    }

    public void beforeChange(PropertyRef property) {
        property.getClass();
    }

    /**
     * Captures the old value, runs beforeChange, assigns, then passes old and new to afterChange.
     * There is no equality check, so setting the same value still runs both hooks.
     */
    public void setValue(PropertyRef property, Object value) {
        property.getClass();
        ObservableValue observableProperty = this;
        Object oldValue = observableProperty.value;
        observableProperty.beforeChange(property);
        observableProperty.value = value;
        observableProperty.afterChange(property, oldValue, value);
    }

    @Override
    public String toString() {
        // Only variant 0, set by the value constructor, prints the value; variant 1 uses
        // Object.toString.
        switch (variant) {
            case 0:
                return "ObservableProperty(value=" + value + ")";
            default:
                return super.toString();
        }
    }

    public ObservableValue(Object value) {
        variant = 0;
        this.value = value;
    }

    public abstract void attach(ObservedScope scope);

    public abstract void activate();

    public abstract void deactivate();

    public abstract Function1 createFilter(ObservedScope observer);

    public abstract void dispatch(ChangeBatch batch);
}
