/*
 * Empty package-private interface whose only content is the ParamMarker annotation.
 */
package unnamed;

@ParamMarker
interface Marker {
}
