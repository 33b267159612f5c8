/*
 * Saves what a view tree looks like to a PNG file and returns that file; RunApp calls it once for
 * each screen it reaches. The tree is drawn onto a white ARGB_8888 bitmap the size of the root.
 */
package com.caltario.wifi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view tree onto a Bitmap and writes a PNG (needs @GraphicsMode(NATIVE)). */
public final class Screenshots {
    private Screenshots() {}

    public static File save(View root, String name) throws IOException {
        // The folder comes from the app.screenshots system property, or target/screenshots under
        // the working directory. The result of mkdirs is not checked, so a folder that cannot be
        // made only shows up as an error when the stream opens.
        File out = new File(System.getProperty("app.screenshots", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        if (root.getWidth() == 0 || root.getHeight() == 0) {   // e.g. a dialog's window: Robolectric doesn't lay it out
            DisplayMetrics dm = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // If the root still measures 0 wide or high after the layout pass above, createBitmap
        // throws here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A new bitmap is transparent, and the fill keeps areas that no view paints white in the
        // PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
