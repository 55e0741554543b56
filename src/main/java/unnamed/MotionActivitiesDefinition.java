/*
 * Describes MotionActivitiesRecord to the field-metadata layer and gives index-based access to its
 * six motion-state properties. The static block builds one ClassMetadata from two parts: a
 * constructor descriptor for WritingOptionsType, and six PropertyDefinitions named automotive,
 * cycling, running, walking, stationary and unknown. Each property is typed as
 * MotionActivityStateRecord through the shared enum metadata and numbered 0 to 5. Those numbers
 * are the indices that __pika$PropertySet and __pika$PropertyGet switch on. The order in the
 * static block and the cases in both switches must therefore stay in step.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.location.records.MotionActivitiesRecord;
import expo.modules.location.records.MotionActivityStateRecord;

public final class MotionActivitiesDefinition implements ClassDefinition {
    public static final ClassMetadata definition;

    static {
        // This single instance is passed to every PropertyDefinition as its last argument.
        MotionActivitiesDefinition instance = new MotionActivitiesDefinition();
        Class fieldClass = WritingOptionsType.class;
        FieldCache defaultCache = FieldCache.DEFAULT;
        // Each descriptor pairs a class with FieldCache.DEFAULT and the same value 22. The
        // constructor descriptor uses WritingOptionsType, while every property uses Field.
        FieldDescriptor constructor[] = {new FieldDescriptor(fieldClass, defaultCache, 22)};
        Class fieldClass1 = Field.class;
        FieldDescriptor fieldDescriptor1[] = {new FieldDescriptor(fieldClass1, defaultCache, 22)};
        Class fieldClass2 = MotionActivityStateRecord.class;
        ClassMetadata enumMetadata = EnumDefinitions.metadata;
        // The fifth argument is the property index. Here it is 0, so a set or get with v == 0
        // reaches setAutomotive or getAutomotive.
        PropertyDefinition property0 = new PropertyDefinition("automotive", Visibility.PUBLIC, fieldDescriptor1, EnumTypes.create(fieldClass2, false, enumMetadata), 0, instance);
        FieldDescriptor fieldDescriptor2[] = {new FieldDescriptor(fieldClass1, defaultCache, 22)};
        PropertyDefinition property1 = new PropertyDefinition("cycling", Visibility.PUBLIC, fieldDescriptor2, EnumTypes.create(MotionActivityStateRecord.class, false, enumMetadata), 1, instance);
        FieldDescriptor fieldDescriptor3[] = {new FieldDescriptor(fieldClass1, defaultCache, 22)};
        PropertyDefinition property2 = new PropertyDefinition("running", Visibility.PUBLIC, fieldDescriptor3, EnumTypes.create(MotionActivityStateRecord.class, false, enumMetadata), 2, instance);
        FieldDescriptor fieldDescriptor4[] = {new FieldDescriptor(fieldClass1, defaultCache, 22)};
        PropertyDefinition property3 = new PropertyDefinition("walking", Visibility.PUBLIC, fieldDescriptor4, EnumTypes.create(MotionActivityStateRecord.class, false, enumMetadata), 3, instance);
        FieldDescriptor fieldDescriptor5[] = {new FieldDescriptor(fieldClass1, defaultCache, 22)};
        PropertyDefinition property4 = new PropertyDefinition("stationary", Visibility.PUBLIC, fieldDescriptor5, EnumTypes.create(MotionActivityStateRecord.class, false, enumMetadata), 4, instance);
        FieldDescriptor fieldDescriptor6[] = {new FieldDescriptor(fieldClass1, defaultCache, 22)};
        PropertyDefinition property5 = new PropertyDefinition("unknown", Visibility.PUBLIC, fieldDescriptor6, EnumTypes.create(MotionActivityStateRecord.class, false, enumMetadata), 5, instance);
        PropertyDefinition[] properties = {property0, property1, property2, property3, property4, property5};
        Class objectClass = MotionActivitiesRecord.class;
        // The metadata carries no FieldInfo entries, only the shared Checks.EMPTY_FIELDS array.
        FieldInfo fieldInfo[] = Checks.EMPTY_FIELDS;

        definition = new ClassMetadata(objectClass, constructor, properties, fieldInfo);
    }

    // Getter/Setter implementation for MotionActivitiesRecord properties
    @Override
    public void __pika$PropertySet(Object thiz, int v, Object value) {
        // v is the index given in the static block. thiz must be a MotionActivitiesRecord and
        // value a MotionActivityStateRecord; otherwise the casts throw ClassCastException.
        switch (v) {
            case 0:
                ((MotionActivitiesRecord) thiz).setAutomotive((MotionActivityStateRecord) value);
                break;
            case 1:
                ((MotionActivitiesRecord) thiz).setCycling((MotionActivityStateRecord) value);
                break;
            case 2:
                ((MotionActivitiesRecord) thiz).setRunning((MotionActivityStateRecord) value);
                break;
            case 3:
                ((MotionActivitiesRecord) thiz).setWalking((MotionActivityStateRecord) value);
                break;
            case 4:
                ((MotionActivitiesRecord) thiz).setStationary((MotionActivityStateRecord) value);
                break;
            case 5:
                ((MotionActivitiesRecord) thiz).setUnknown((MotionActivityStateRecord) value);
                break;
            // Any index outside 0 to 5 is only logged, and no property is changed.
            default:
                Logger3.error(String.valueOf(v));
        }
    }

    @Override
    public Object __pika$PropertyGet(Object thiz, int v) {
        // Returns the current value of the property at index v, using the same numbering as the
        // setter.
        switch (v) {
            case 0:
                return ((MotionActivitiesRecord) thiz).getAutomotive();
            case 1:
                return ((MotionActivitiesRecord) thiz).getCycling();
            case 2:
                return ((MotionActivitiesRecord) thiz).getRunning();
            case 3:
                return ((MotionActivitiesRecord) thiz).getWalking();
            case 4:
                return ((MotionActivitiesRecord) thiz).getStationary();
            case 5:
                return ((MotionActivitiesRecord) thiz).getUnknown();
            // An unknown index is logged and yields null, which the caller cannot tell apart from
            // a property whose value is null.
            default:
                Logger3.error(String.valueOf(v));
                return null;
        }
    }
}
