package unnamed

/**
 * Single-method callback; implementations receive the View passed to onClick.
 */
interface ClickListener {
    fun onClick(view: View)
}
