/*
 * Slot-handle helpers that do no work: getSlotIndex returns 0 for any handle, and bindSlot ignores
 * its index and constraints.
 */
package layout;

import androidx.compose.ui.layout.SubcomposeLayoutState;

public abstract class SlotHandleKt {
    public static int getSlotIndex(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle) {
        return 0;
    }

    public static void bindSlot(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle, int index, long constraints) {
    }
}
