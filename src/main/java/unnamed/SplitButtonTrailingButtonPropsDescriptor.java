/*
 * Describes SplitButtonTrailingButtonProps through a static qp8 that lists four properties, each
 * tagged with an index. __pika$PropertyGet and __pika$PropertySet dispatch on that same index to
 * read or write the matching field: 0 is checked, 1 is enabled, 2 is colors and 3 is modifiers.
 * Any other index is passed to p53.k as a string.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.SplitButtonTrailingButtonProps;
import expo.modules.ui.button.ButtonColors;

import java.util.List;
import java.util.Map;

public final class SplitButtonTrailingButtonPropsDescriptor implements tp8 {

    public static final qp8 descriptor;

    static {
        SplitButtonTrailingButtonPropsDescriptor splitButtonTrailingButtonPropsDescriptor = new SplitButtonTrailingButtonPropsDescriptor();
        // The fifth sp8 argument is the index the accessors switch on. Reordering these entries or
        // adding one means changing both accessor methods to match.
        sp8[] properties = new sp8[4];
        qd6[] classInfo = {new qd6(vm8.class, wk3.x, 22)};
        qd6[] propertyInfo = n9.h;
        vp8 booleanType = aq8.k;
        bq8 visibility = bq8.PUBLIC;
        properties[0] = new sp8("checked", visibility, propertyInfo, booleanType, 0, splitButtonTrailingButtonPropsDescriptor);
        properties[1] = new sp8("enabled", visibility, propertyInfo, booleanType, 1, splitButtonTrailingButtonPropsDescriptor);
        vp8 colorsType = aq8.a(ButtonColors.class, false, null);
        properties[2] = new sp8("colors", visibility, propertyInfo, colorsType, 2, splitButtonTrailingButtonPropsDescriptor);
        Class<Map> mapClass = Map.class;
        Class<List> listClass = List.class;
        vp8 dynamicType = aq8.a(Dynamic.class, false, null);
        // modifiers is typed as a List whose element type is a Map keyed by aq8.i with Dynamic
        // values.
        up8 modifiersType = aq8.b(listClass, false, zf8.b0(new xp8[]{aq8.b(mapClass, false, zf8.b0(new xp8[]{aq8.i, dynamicType}))}));
        properties[3] = new sp8("modifiers", visibility, propertyInfo, modifiersType, 3, splitButtonTrailingButtonPropsDescriptor);
        // Eight k01 slots, each built with 21, are passed to the descriptor together with the
        // properties.
        k01[] slots = new k01[8];
        for (int slot = 0; slot < 8; slot++) {
            slots[slot] = new k01(21);
        }
        descriptor = new qp8(SplitButtonTrailingButtonProps.class, classInfo, properties, slots);
    }

    /**
     * Returns the boxed field value for the index. The target must be a
     * SplitButtonTrailingButtonProps, or the cast throws ClassCastException.
     */
    @Override
    public final Object __pika$PropertyGet(Object target, int i) {
        if (i == 0) {
            SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
            return props.getChecked();
        }
        if (i == 1) {
            SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
            return props.getEnabled();
        }
        if (i == 2) {
            SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
            return props.getColors();
        }
        if (i != 3) {
            p53.k(String.valueOf(i));
            return null;
        }
        SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
        return props.getModifiers();
    }

    /**
     * Writes the value into the field chosen by the index. The value is cast to that field's
     * declared type, so a value of the wrong type throws ClassCastException.
     */
    @Override
    public final void __pika$PropertySet(Object target, int i, Object value) {
        if (i == 0) {
            SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
            // getClass() on a null value throws NullPointerException, so null is rejected before
            // any field changes.
            value.getClass();
            props.checked = (Boolean) value;
            return;
        }
        if (i == 1) {
            SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
            value.getClass();
            props.enabled = (Boolean) value;
            return;
        }
        if (i == 2) {
            SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
            value.getClass();
            props.colors = (ButtonColors) value;
            return;
        }
        if (i != 3) {
            p53.k(String.valueOf(i));
            return;
        }
        SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
        value.getClass();
        props.modifiers = (List) value;
    }
}
