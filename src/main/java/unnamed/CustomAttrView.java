/*
 * A plain View with only the two constructors, for use from code or from an XML layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomAttrView extends View
{

    public CustomAttrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAttrView(Context context) {
        super(context);
    }
}
