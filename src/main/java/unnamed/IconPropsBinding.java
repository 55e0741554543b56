/*
 * Gives property access to IconProps through index-based get and set methods instead of
 * reflection. The static initializer builds a ClassMetadata listing six properties with their
 * names, types and indexes. The get and set switches dispatch on those same indexes, so an index
 * must match across the metadata and both switches.
 */
package unnamed;

import android.graphics.Color;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.graphics.ImageSource;
import expo.modules.ui.icon.IconProps;

import java.util.List;
import java.util.Map;
import kotlin.collections.ArraysKt;

public final class IconPropsBinding implements PropertyAccessor {
    /**
     * Built once in the static initializer; every property entry points back to the single binding
     * instance as its accessor.
     */
    public static final ClassMetadata metadata;

    static {
        IconPropsBinding binding = new IconPropsBinding();
        PropertyDefinition[] properties = new PropertyDefinition[6];
        FieldDescriptor[] descriptors = {new FieldDescriptor(RecordMarker.class, FieldCache.EMPTY, 22)};
        FieldDescriptor[] noAnnotations = AnnotationDefaults.NONE;
        Class<ImageSource> imageSourceClass = ImageSource.class;
        // Each property type is a CallbackHolder wrapping an inner type; for source the inner type
        // is ImageSource, registered with ImageSourceConverter.
        GenericTypeRef sourceType = EnumTypes.generic(CallbackHolder.class, false, ArraysKt.asList(new TypeRef[]{EnumTypes.simple(imageSourceClass, true, ImageSourceConverter.INSTANCE)}));
        Visibility visibility = Visibility.PUBLIC;
        PropertyDefinition sourceProperty = new PropertyDefinition("source", visibility, noAnnotations, sourceType, 0, binding);
        GenericTypeRef tintType = EnumTypes.generic(CallbackHolder.class, false, ArraysKt.asList(new TypeRef[]{EnumTypes.simple(Color.class, true, null)}));
        PropertyDefinition tintProperty = new PropertyDefinition("tint", visibility, noAnnotations, tintType, 1, binding);
        GenericTypeRef inheritTintType = EnumTypes.generic(CallbackHolder.class, false, ArraysKt.asList(new TypeRef[]{EnumTypes.BOOLEAN_TYPE}));
        PropertyDefinition inheritTintProperty = new PropertyDefinition("inheritTint", visibility, noAnnotations, inheritTintType, 2, binding);
        GenericTypeRef sizeType = EnumTypes.generic(CallbackHolder.class, false, ArraysKt.asList(new TypeRef[]{EnumTypes.NUMBER_TYPE}));
        PropertyDefinition sizeProperty = new PropertyDefinition("size", visibility, noAnnotations, sizeType, 3, binding);
        GenericTypeRef descriptionType = EnumTypes.generic(CallbackHolder.class, false, ArraysKt.asList(new TypeRef[]{EnumTypes.TEXT_TYPE}));
        PropertyDefinition descriptionProperty = new PropertyDefinition("contentDescription", visibility, noAnnotations, descriptionType, 4, binding);
        Class<Map> mapClass = Map.class;
        Class<List> listClass = List.class;
        Class<CallbackHolder> holderClass = CallbackHolder.class;
        EnumType dynamicType = EnumTypes.simple(Dynamic.class, false, null);
        // The modifiers type nests as CallbackHolder of List of Map from KEY_TYPE to Dynamic.
        GenericTypeRef modifiersType = EnumTypes.generic(holderClass, false,
                ArraysKt.asList(new TypeRef[]{EnumTypes.generic(listClass, false, ArraysKt.asList(new TypeRef[]{EnumTypes.generic(mapClass, false, ArraysKt.asList(new TypeRef[]{EnumTypes.KEY_TYPE, dynamicType}))}))}));
        PropertyDefinition modifiersProperty = new PropertyDefinition("modifiers", visibility, noAnnotations, modifiersType, 5, binding);
        // Each array slot matches the index passed to its PropertyDefinition, from source at 0 to
        // modifiers at 5.
        properties[0] = sourceProperty;
        properties[1] = tintProperty;
        properties[2] = inheritTintProperty;
        properties[3] = sizeProperty;
        properties[4] = descriptionProperty;
        properties[5] = modifiersProperty;
        FieldInfo[] fields = new FieldInfo[]{new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21), new FieldInfo(21)};
        metadata = new ClassMetadata(IconProps.class, descriptors, properties, fields);
    }

    @Override
    public final Object __pika$PropertyGet(Object target, int index) {
        switch (index) {
            case 0:
                // getClass() null-checks the target before it is cast.
                target.getClass();
                return ((IconProps) target).getSource();
            case 1:
                target.getClass();
                return ((IconProps) target).getTint();
            case 2:
                target.getClass();
                return ((IconProps) target).getInheritTint();
            case 3:
                target.getClass();
                return ((IconProps) target).getSize();
            case 4:
                target.getClass();
                return ((IconProps) target).getContentDescription();
            case 5:
                target.getClass();
                return ((IconProps) target).getModifiers();
            default:
                Logger3.reportUnknown(String.valueOf(index));
                return null;
        }
    }

    @Override
    public final void __pika$PropertySet(Object target, int index, Object value) {
        switch (index) {
            case 0: {
                IconProps iconProps = (IconProps) target;
                value.getClass();
                iconProps.source = (CallbackHolder) value;
                return;
            }
            case 1: {
                IconProps iconProps = (IconProps) target;
                value.getClass();
                iconProps.tint = (CallbackHolder) value;
                return;
            }
            case 2: {
                IconProps iconProps = (IconProps) target;
                value.getClass();
                iconProps.inheritTint = (CallbackHolder) value;
                return;
            }
            case 3: {
                IconProps iconProps = (IconProps) target;
                value.getClass();
                iconProps.size = (CallbackHolder) value;
                return;
            }
            case 4: {
                IconProps iconProps = (IconProps) target;
                value.getClass();
                iconProps.contentDescription = (CallbackHolder) value;
                return;
            }
            case 5: {
                IconProps iconProps = (IconProps) target;
                value.getClass();
                iconProps.modifiers = (CallbackHolder) value;
                return;
            }
            default:
                Logger3.reportUnknown(String.valueOf(index));
                return;
        }
    }
}
