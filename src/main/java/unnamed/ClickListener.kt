/*
 * Declares a single callback that receives the View it concerns.
 */
package unnamed

import android.view.View

interface ClickListener {
    fun onClick(view: View)
}
