package unnamed;

@e00
@ParamMarker
interface Marker {
}
