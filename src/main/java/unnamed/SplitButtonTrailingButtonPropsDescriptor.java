/*
 * Describes SplitButtonTrailingButtonProps through a static ClassMetadata that lists four properties, each
 * tagged with an index. __pika$PropertyGet and __pika$PropertySet dispatch on that same index to
 * read or write the matching field: 0 is checked, 1 is enabled, 2 is colors and 3 is modifiers.
 * Any other index is passed to PropertyErrors.unknownIndex as a string.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.SplitButtonTrailingButtonProps;
import expo.modules.ui.button.ButtonColors;

import java.util.List;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class SplitButtonTrailingButtonPropsDescriptor implements ClassDefinition {

    public static final ClassMetadata descriptor;

    static {
        SplitButtonTrailingButtonPropsDescriptor splitButtonTrailingButtonPropsDescriptor = new SplitButtonTrailingButtonPropsDescriptor();
        // The fifth PropertyDefinition argument is the index the accessors switch on. Reordering these entries or
        // adding one means changing both accessor methods to match.
        PropertyDefinition[] properties = new PropertyDefinition[4];
        FieldDescriptor[] classInfo = {new FieldDescriptor(vm8.class, MapsKt.emptyMap(), 22)};
        FieldDescriptor[] propertyInfo = AnnotationDefaults.NONE;
        ClassTypeRef booleanType = TypeRefs.BOOLEAN;
        Visibility visibility = Visibility.PUBLIC;
        properties[0] = new PropertyDefinition("checked", visibility, propertyInfo, booleanType, 0, splitButtonTrailingButtonPropsDescriptor);
        properties[1] = new PropertyDefinition("enabled", visibility, propertyInfo, booleanType, 1, splitButtonTrailingButtonPropsDescriptor);
        ClassTypeRef colorsType = TypeRefs.of(ButtonColors.class, false, null);
        properties[2] = new PropertyDefinition("colors", visibility, propertyInfo, colorsType, 2, splitButtonTrailingButtonPropsDescriptor);
        Class<Map> mapClass = Map.class;
        Class<List> listClass = List.class;
        ClassTypeRef dynamicType = TypeRefs.of(Dynamic.class, false, null);
        // modifiers is typed as a List whose element type is a Map keyed by TypeRefs.STRING with Dynamic
        // values.
        GenericTypeRef modifiersType = TypeRefs.generic(listClass, false, ArraysKt.asList(new TypeRef[]{TypeRefs.generic(mapClass, false, ArraysKt.asList(new TypeRef[]{TypeRefs.STRING, dynamicType}))}));
        properties[3] = new PropertyDefinition("modifiers", visibility, propertyInfo, modifiersType, 3, splitButtonTrailingButtonPropsDescriptor);
        // Eight FieldInfo slots, each built with 21, are passed to the descriptor together with the
        // properties.
        FieldInfo[] slots = new FieldInfo[8];
        for (int slot = 0; slot < 8; slot++) {
            slots[slot] = new FieldInfo(21);
        }
        descriptor = new ClassMetadata(SplitButtonTrailingButtonProps.class, classInfo, properties, slots);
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
            PropertyErrors.unknownIndex(String.valueOf(i));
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
            PropertyErrors.unknownIndex(String.valueOf(i));
            return;
        }
        SplitButtonTrailingButtonProps props = (SplitButtonTrailingButtonProps) target;
        value.getClass();
        props.modifiers = (List) value;
    }
}
