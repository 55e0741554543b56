/*
 * Fills outPositions with the start offset of each child within totalSize, using one of four
 * placements chosen by kind. Kind 0 packs children from offset 0 in order, ignoring direction.
 * Kind 1 packs them against the end. Kind 2 packs against the end in LTR, and in RTL packs from 0
 * with the last child first. Any other kind packs from 0 in LTR, and in RTL packs against the end
 * with the last child first. outPositions must hold at least sizes.length entries, and if the
 * sizes add up to more than totalSize, end-packed offsets become negative.
 */
package unnamed;

public final class SizeArranger implements LayoutArranger {
   public final int kind;

   public SizeArranger(int kind) {
      this.kind = kind;
   }

   @Override
   public final void arrange(ScreenDensity density, int totalSize, int[] sizes, Direction layoutDirection, int[] outPositions) {
      int kind = this.kind;
      Direction ltr = Direction.Ltr;
      int index = 0;
      switch (kind) {
         case 0: {
            int length = sizes.length;
            int outIndex = 0;
            int position = 0;
            while (index < length) {
               int size = sizes[index];
               outPositions[outIndex] = position;
               position += size;
               index++;
               outIndex++;
            }

            return;
         }
         case 1: {
            int consumed = 0;
            for (int size : sizes) {
               consumed += size;
            }

            // Example: sizes {10, 20} and totalSize 100 give consumed 30, so the children sit at
            // 70 and 80.
            int position = totalSize - consumed;
            int length = sizes.length;
            int outIndex = 0;
            while (index < length) {
               int size = sizes[index];
               outPositions[outIndex] = position;
               position += size;
               index++;
               outIndex++;
            }

            return;
         }
         case 2:
            if (layoutDirection == ltr) {
               int consumed = 0;
               for (int size : sizes) {
                  consumed += size;
               }

               int position = totalSize - consumed;
               int length = sizes.length;
               int outIndex = 0;
               while (index < length) {
                  int size = sizes[index];
                  outPositions[outIndex] = position;
                  position += size;
                  index++;
                  outIndex++;
               }
            } else {
               // The loop walks from the last child down with index as a running offset. Example:
               // sizes {10, 20} give outPositions[1] = 0 and outPositions[0] = 20.
               for (int i = sizes.length - 1; -1 < i; i--) {
                  int size = sizes[i];
                  outPositions[i] = index;
                  index += size;
               }
            }

            return;
         default:
            if (layoutDirection == ltr) {
               int length = sizes.length;
               int outIndex = 0;
               int position = 0;
               while (index < length) {
                  int size = sizes[index];
                  outPositions[outIndex] = position;
                  position += size;
                  index++;
                  outIndex++;
               }
            } else {
               int length = sizes.length;
               int consumed = 0;
               for (; index < length; index++) {
                  consumed += sizes[index];
               }

               // Example: sizes {10, 20} and totalSize 100 start at 70, giving outPositions[1] =
               // 70 and outPositions[0] = 90, so the first child ends flush with totalSize.
               int position = totalSize - consumed;
               for (int i = sizes.length - 1; -1 < i; i--) {
                  int size = sizes[i];
                  outPositions[i] = position;
                  position += size;
               }
            }

            return;
      }
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 0:
            return "";
         case 1:
            return "";
         case 2:
            return "";
         default:
            return "";
      }
   }
}
