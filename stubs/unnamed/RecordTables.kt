/*
 * Stand-ins for Expo core's record metadata (the generated property tables of records and view
 * props: class, annotations, properties with their types and index accessors) and for its argument
 * types; types are kotlin KTypes built from classes.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/** Reads and writes a record's property by its index. */
interface ClassDefinition {
    fun `__pika$PropertyGet`(instance: Any?, index: Int): Any?
    fun `__pika$PropertySet`(instance: Any?, index: Int, value: Any?)
}
interface PropertyAccessor : ClassDefinition

open class ClassMetadata(
    @JvmField val type: Class<*>,
    @JvmField val annotations: Array<out FieldDescriptor>,
    @JvmField val properties: Array<out PropertyDefinition>,
    @JvmField val slots: Array<out FieldInfo>,
) {
    fun get(instance: Any?, name: String): Any? = properties.first { it.name == name }.let { it.accessor.`__pika$PropertyGet`(instance, it.index) }
    fun set(instance: Any?, name: String, value: Any?) = properties.first { it.name == name }.let { it.accessor.`__pika$PropertySet`(instance, it.index, value) }
}

enum class Visibility { PUBLIC }

open class PropertyDefinition(
    @JvmField val name: String,
    @JvmField val visibility: Visibility,
    @JvmField val annotations: Array<out FieldDescriptor>,
    @JvmField val type: TypeRef,
    @JvmField val index: Int,
    @JvmField val accessor: ClassDefinition,
)

/** An annotation on a class or property: its class, its arguments and flags. */
open class FieldDescriptor(@JvmField val annotationClass: Class<*>, @JvmField val arguments: Map<*, *>, @JvmField val flags: Int)

open class FieldInfo(@JvmField val flags: Int)

/** The shared empty argument map. */
class FieldCache private constructor() : java.util.AbstractMap<Any?, Any?>() {
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>> get() = mutableSetOf()
    companion object {
        @JvmField val EMPTY = FieldCache()
        @JvmField val DEFAULT = EMPTY
        @JvmField val EMPTY_MAP = EMPTY
    }
}

@Retention(AnnotationRetention.RUNTIME) annotation class WritingOptionsType
@Retention(AnnotationRetention.RUNTIME) annotation class RecordMarker
@Retention(AnnotationRetention.RUNTIME) annotation class vm8

object AnnotationDefaults { @JvmField val NONE = arrayOf<FieldDescriptor>() }

object PropertyErrors {
    @JvmStatic fun unknownIndex(index: String): Nothing = throw IllegalArgumentException("Unknown property index: $index")
    @JvmStatic fun invalidIndex(index: String): Nothing = unknownIndex(index)
}
object Logger3 {
    @JvmStatic fun reportUnknown(index: String): Nothing = PropertyErrors.unknownIndex(index)
    @JvmStatic fun error(index: String): Nothing = PropertyErrors.unknownIndex(index)
}

/** A property's type: its class, whether it may be null, and what converts or describes it. */
interface TypeRef
open class EnumType(@JvmField val type: Class<*>, @JvmField val nullable: Boolean, @JvmField val converter: Any?) : TypeRef
open class GenericTypeRef(@JvmField val type: Class<*>, @JvmField val nullable: Boolean, @JvmField val arguments: List<*>) : TypeRef

object EnumTypes {
    @JvmField val DEFAULT = EnumType(Float::class.javaObjectType, false, null)
    @JvmField val BOOLEAN = EnumType(Boolean::class.javaObjectType, false, null)
    @JvmField val BOOLEAN_TYPE = BOOLEAN
    @JvmField val NUMBER_TYPE = EnumType(Float::class.javaObjectType, false, null)
    @JvmField val TEXT_TYPE = EnumType(String::class.java, false, null)
    @JvmField val KEY_TYPE = EnumType(String::class.java, false, null)
    @JvmStatic fun simple(type: Class<*>, nullable: Boolean, converter: Any?) = EnumType(type, nullable, converter)
    @JvmStatic fun of(type: Class<*>, nullable: Boolean, converter: Any?) = EnumType(type, nullable, converter)
    @JvmStatic fun create(type: Class<*>, nullable: Boolean, metadata: ClassMetadata) = EnumType(type, nullable, metadata)
    @JvmStatic fun generic(type: Class<*>, nullable: Boolean, arguments: List<*>) = GenericTypeRef(type, nullable, arguments)
}

object EnumDefinitions {
    @JvmField val metadata = ClassMetadata(expo.modules.location.records.MotionActivityStateRecord::class.java, arrayOf(), arrayOf(), arrayOf())
}

/** Converts an image source given from JavaScript. */
object ImageSourceConverter

/** expo-ui's observable prop value; the callback is the one ComposeBranchFunction's kind 11 hands its argument to. */
class CallbackHolder @JvmOverloads constructor(@JvmField var value: Any? = null) { @JvmField var callback: Function1<Any?, Any?>? = null }

/** A kotlin type as Expo builds it without kotlin-reflect. */
class TypeToken(override val classifier: KClassifier?, override val arguments: List<KTypeProjection>, override val isMarkedNullable: Boolean) : KType {
    override val annotations: List<Annotation> get() = emptyList()
    override fun toString() = "${(classifier as? KClass<*>)?.qualifiedName}${if (arguments.isEmpty()) "" else arguments}${if (isMarkedNullable) "?" else ""}"
}

object TypeRegistry {
    @JvmStatic fun typeOf(type: Class<*>): TypeToken = TypeToken(type.kotlin, emptyList(), false)
    @JvmStatic fun optionalTypeOf(type: Class<*>): TypeToken = TypeToken(type.kotlin, emptyList(), true)
}

object TypeFactory {
    @JvmStatic fun parameterized(type: Class<*>, argument: Class<*>): TypeToken =
        TypeToken(type.kotlin, listOf(KTypeProjection.invariant(TypeRegistry.typeOf(argument))), false)
}

enum class ProjectionKind { DEFAULT }
enum class Variance { INVARIANT }

/** kotlin-reflect's createType, with the default-argument mask (1 arguments, 2 nullable). */
object FileCopier {
    /** Copies the whole input channel into the output; returns the bytes moved. */
    @JvmStatic fun copy(input: java.nio.channels.FileChannel, output: java.nio.channels.FileChannel): Long {
        var done = 0L
        while (done < input.size()) { val n = input.transferTo(done, input.size() - done, output); if (n <= 0L) break; done += n }
        return done
    }
    @JvmStatic fun `copy$default`(classifier: Any?, arguments: List<*>?, nullable: Boolean, mask: Int): Any {
        val kind = when (classifier) {
            is TypeToken -> classifier.classifier
            is Class<*> -> classifier.kotlin
            else -> classifier as KClassifier
        }
        @Suppress("UNCHECKED_CAST")
        val args = if (mask and 1 != 0 || arguments == null) emptyList() else arguments as List<KTypeProjection>
        return TypeToken(kind, args, mask and 2 == 0 && nullable)
    }
}

/** Owner of an enum conversion: the enum's class. */
open class EnumOwner(@JvmField val enumClass: Class<*>)

/** Reads the entries of the owner's enum. */
class EnumEntriesReader(@JvmField val owner: EnumOwner) {
    fun entries(): List<Any?> = owner.enumClass.enumConstants.toList()
}

/** expo-ui's composable lambda type. */
class ComposeLambda<T>
