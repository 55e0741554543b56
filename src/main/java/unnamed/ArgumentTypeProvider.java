/*
 * Maps a small integer to the runtime type descriptor of one argument. Each shared constant wraps
 * a fixed index from 0 to 29. As a ZeroArgAction, invoke takes no input, so the type is built only
 * when a caller asks for it. invoke switches on the index and returns TypeRegistry.typeOf for int,
 * boolean, String, Worklet, WorkletCallback and four legacy file-system option classes. It returns
 * TypeRegistry.optionalTypeOf for index 18 and a ComposeLambda type parameterized with
 * ComposeFunctionHolder for indices 2 and 4. Several constants resolve to the same type and differ
 * only in their index.
 */
package unnamed;

import expo.modules.filesystem.legacy.DeletingOptions;
import expo.modules.filesystem.legacy.InfoOptionsLegacy;
import expo.modules.filesystem.legacy.MakeDirectoryOptions;
import expo.modules.filesystem.legacy.RelocatingOptions;
import expo.modules.kotlin.jni.worklets.Worklet;
import expo.modules.kotlin.views.ComposeFunctionHolder;
import expo.modules.ui.state.WorkletCallback;

public final class ArgumentTypeProvider implements ZeroArgAction {
    /**
     * Each constant holds a distinct index, but equal types repeat; for example indices 0, 1, 5
     * and 6 all yield the int type.
     */
    public static final ArgumentTypeProvider INT_ARG = new ArgumentTypeProvider(0);
    public static final ArgumentTypeProvider INT_ARG_SECOND = new ArgumentTypeProvider(1);
    public static final ArgumentTypeProvider COMPOSE_HOLDER_ARG = new ArgumentTypeProvider(2);
    public static final ArgumentTypeProvider STRING_ARG = new ArgumentTypeProvider(3);
    public static final ArgumentTypeProvider COMPOSE_HOLDER_ARG_SECOND = new ArgumentTypeProvider(4);
    public static final ArgumentTypeProvider INT_ARG_THIRD = new ArgumentTypeProvider(5);
    public static final ArgumentTypeProvider INT_ARG_FOURTH = new ArgumentTypeProvider(6);
    public static final ArgumentTypeProvider BOOLEAN_ARG = new ArgumentTypeProvider(7);
    public static final ArgumentTypeProvider WORKLET_ARG = new ArgumentTypeProvider(8);
    public static final ArgumentTypeProvider WORKLET_CALLBACK_ARG = new ArgumentTypeProvider(9);
    public static final ArgumentTypeProvider WORKLET_ARG_SECOND = new ArgumentTypeProvider(10);
    public static final ArgumentTypeProvider STRING_ARG_SECOND = new ArgumentTypeProvider(11);
    public static final ArgumentTypeProvider DELETING_OPTIONS_ARG = new ArgumentTypeProvider(12);
    public static final ArgumentTypeProvider RELOCATING_OPTIONS_ARG = new ArgumentTypeProvider(13);
    public static final ArgumentTypeProvider RELOCATING_OPTIONS_ARG_SECOND = new ArgumentTypeProvider(14);
    public static final ArgumentTypeProvider STRING_ARG_THIRD = new ArgumentTypeProvider(15);
    public static final ArgumentTypeProvider STRING_ARG_FOURTH = new ArgumentTypeProvider(16);
    public static final ArgumentTypeProvider MAKE_DIRECTORY_OPTIONS_ARG = new ArgumentTypeProvider(17);
    public static final ArgumentTypeProvider OPTIONAL_STRING_ARG = new ArgumentTypeProvider(18);
    public static final ArgumentTypeProvider STRING_ARG_FIFTH = new ArgumentTypeProvider(19);
    public static final ArgumentTypeProvider INFO_OPTIONS_ARG = new ArgumentTypeProvider(20);
    public static final ArgumentTypeProvider STRING_ARG_SIXTH = new ArgumentTypeProvider(21);
    public static final ArgumentTypeProvider STRING_ARG_SEVENTH = new ArgumentTypeProvider(22);
    public static final ArgumentTypeProvider STRING_ARG_EIGHTH = new ArgumentTypeProvider(23);
    public static final ArgumentTypeProvider STRING_ARG_NINTH = new ArgumentTypeProvider(24);
    public static final ArgumentTypeProvider STRING_ARG_TENTH = new ArgumentTypeProvider(25);
    public static final ArgumentTypeProvider STRING_ARG_ELEVENTH = new ArgumentTypeProvider(26);
    public static final ArgumentTypeProvider STRING_ARG_TWELFTH = new ArgumentTypeProvider(27);
    public static final ArgumentTypeProvider STRING_ARG_THIRTEENTH = new ArgumentTypeProvider(28);
    public static final ArgumentTypeProvider STRING_ARG_FOURTEENTH = new ArgumentTypeProvider(29);
    /**
     * Chooses the switch case in invoke. An index outside 0 to 28, including 29 and any negative
     * value, falls to the default branch and yields the String type.
     */
    public final int index;

    public ArgumentTypeProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // The primitive int class is read once here and reused by the four int cases.
        Class<Integer> intType = int.class;
        switch (i) {
            case 0:
                return TypeRegistry.typeOf(intType);
            case 1:
                return TypeRegistry.typeOf(intType);
            // Builds a generic type rather than a plain class type, so the ComposeFunctionHolder
            // type argument is kept in the result.
            case 2: {
                ProjectionKind kind = ProjectionKind.DEFAULT;
                return TypeFactory.parameterized(ComposeLambda.class, ComposeFunctionHolder.class);
            }
            case 3:
                return TypeRegistry.typeOf(String.class);
            // Gives the same parameterized ComposeLambda type as case 2; only the index differs.
            case 4: {
                ProjectionKind kind = ProjectionKind.DEFAULT;
                return TypeFactory.parameterized(ComposeLambda.class, ComposeFunctionHolder.class);
            }
            case 5:
                return TypeRegistry.typeOf(intType);
            case 6:
                return TypeRegistry.typeOf(intType);
            case 7:
                return TypeRegistry.typeOf(boolean.class);
            case 8:
                return TypeRegistry.typeOf(Worklet.class);
            case 9:
                return TypeRegistry.typeOf(WorkletCallback.class);
            case 10:
                return TypeRegistry.typeOf(Worklet.class);
            case 11:
                return TypeRegistry.typeOf(String.class);
            case 12:
                return TypeRegistry.typeOf(DeletingOptions.class);
            case 13:
                return TypeRegistry.typeOf(RelocatingOptions.class);
            case 14:
                return TypeRegistry.typeOf(RelocatingOptions.class);
            case 15:
                return TypeRegistry.typeOf(String.class);
            case 16:
                return TypeRegistry.typeOf(String.class);
            case 17:
                return TypeRegistry.typeOf(MakeDirectoryOptions.class);
            // This is the only index that produces an optional String type; the other String cases
            // produce a required one.
            case 18:
                return TypeRegistry.optionalTypeOf(String.class);
            case 19:
                return TypeRegistry.typeOf(String.class);
            case 20:
                return TypeRegistry.typeOf(InfoOptionsLegacy.class);
            case 21:
                return TypeRegistry.typeOf(String.class);
            case 22:
                return TypeRegistry.typeOf(String.class);
            case 23:
                return TypeRegistry.typeOf(String.class);
            case 24:
                return TypeRegistry.typeOf(String.class);
            case 25:
                return TypeRegistry.typeOf(String.class);
            case 26:
                return TypeRegistry.typeOf(String.class);
            case 27:
                return TypeRegistry.typeOf(String.class);
            case 28:
                return TypeRegistry.typeOf(String.class);
            // Index 29, used by STRING_ARG_FOURTEENTH, has no case of its own and relies on this
            // branch for its String type.
            default:
                return TypeRegistry.typeOf(String.class);
        }
    }
}
