package app.bitmap;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Sets {@code inPreferredColorSpace} on a {@link BitmapFactory.Options}
 * instance.
 */
public abstract class BitmapOptionsColorSpace {

    /**
     * Assign {@code inPreferredColorSpace} to {@code options}.
     *
     * @param options the {@code BitmapFactory.Options} to mutate.
     * @param colorSpace target color space.
     */
    public static void setInPreferredColorSpace(
        BitmapFactory.Options options,
        ColorSpace colorSpace
    ) {
        // Mutates the caller's options in place; it takes effect on the next decode with these
        // options.
        options.inPreferredColorSpace = colorSpace;
    }
}
