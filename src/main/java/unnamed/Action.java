/*
 * Callback with no arguments and no result, run for its effect.
 */
package unnamed;

interface Action {

    void run();

}
