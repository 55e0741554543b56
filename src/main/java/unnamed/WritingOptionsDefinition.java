/*
 * Describes WritingOptions for a record-mapping layer and gives index-based access to its two
 * properties, encoding and append. Property get and set dispatch on an integer id. Id 0 maps to
 * encoding and id 1 maps to append, matching the ids given in the static descriptor. Any other id
 * is passed to PropertyErrors.invalidIndex.
 */
package unnamed;

import expo.modules.filesystem.legacy.EncodingType;
import expo.modules.filesystem.legacy.WritingOptions;
import expo.modules.kotlin.records.Field;

public final class WritingOptionsDefinition implements ClassDefinition {
    public static final ClassMetadata descriptor;

    @Override
    public final Object __pika$PropertyGet(Object target, int id) {
        switch (id) {
            case 0:
                // getClass() acts as a null check, so a null target fails before the cast.
                target.getClass();
                return ((WritingOptions) target).getEncoding();
            case 1:
                target.getClass();
                return ((WritingOptions) target).getAppend();
        }
        // If invalidIndex returns without throwing, the caller receives null.
        PropertyErrors.invalidIndex(String.valueOf(id));
        return null;
    }

    @Override
    public final void __pika$PropertySet(Object target, int id, Object value) {
        switch (id) {
            case 0:
                WritingOptions options = (WritingOptions) target;
                // Rejects a null value, so neither property can be set to null through this path.
                value.getClass();
                options.encoding = (EncodingType) value;
                return;
            case 1:
                WritingOptions options1 = (WritingOptions) target;
                value.getClass();
                options1.append = (Boolean) value;
                return;
        }
        PropertyErrors.invalidIndex(String.valueOf(id));
    }

    static {
        // one accessor instance is shared by both properties
        WritingOptionsDefinition definition = new WritingOptionsDefinition();
        // The ids 0 and 1 given to each PropertyDefinition must match the switch cases above.
        descriptor = new ClassMetadata(WritingOptions.class, new FieldDescriptor[] { new FieldDescriptor(WritingOptionsType.class, FieldCache.EMPTY, 22) }, new PropertyDefinition[] { new PropertyDefinition("encoding", Visibility.PUBLIC, new FieldDescriptor[] { new FieldDescriptor(Field.class, FieldCache.EMPTY, 22) }, EnumTypes.of(EncodingType.class, false, null), 0, definition), new PropertyDefinition("append", Visibility.PUBLIC, new FieldDescriptor[] { new FieldDescriptor(Field.class, FieldCache.EMPTY, 22) }, EnumTypes.BOOLEAN, 1, definition) }, new FieldInfo[] { new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21) });
    }
}
