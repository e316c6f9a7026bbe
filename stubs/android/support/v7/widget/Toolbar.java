// Stand-in for appcompat's Toolbar, which no registry here serves: the platform's Toolbar under that
// name, inflatable from a layout.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Appcompat's Toolbar extends ViewGroup instead.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
