/*
 * Provides index-based property access for WeightParams. The static descriptor declares one public
 * property, "weight", at index 0 and backed by this class, and the get and set methods dispatch on
 * that index.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.WeightParams;

public final class WeightParamsProperties implements ClassDefinition {
    public static final ClassMetadata descriptor = new ClassMetadata(
            WeightParams.class,
            new FieldDescriptor[]{new FieldDescriptor(WritingOptionsType.class, FieldCache.DEFAULT, 22)},
            new PropertyDefinition[]{new PropertyDefinition("weight", Visibility.PUBLIC, new FieldDescriptor[]{new FieldDescriptor(Field.class, FieldCache.DEFAULT, 22)}, EnumTypes.DEFAULT, 0, new WeightParamsProperties())
            },
            new FieldInfo[]{new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21)}
    );

    @Override
    public final Object __pika$PropertyGet(Object instance, int index) {
        if (index == 0) {
            return ((WeightParams) instance).getWeight();
        }
        // Any other index is reported with its number as text, and the getter then returns null.
        PropertyErrors.unknownIndex(String.valueOf(index));
        return null;
    }

    @Override
    public final void __pika$PropertySet(Object instance, int index, Object value) {
        // The value is cast to Float, so any other type throws ClassCastException, while null
        // passes the cast and is stored.
        if (index == 0) {
            ((WeightParams) instance).weight = (Float) value;
        } else {
            PropertyErrors.unknownIndex(String.valueOf(index));
        }
    }
}
