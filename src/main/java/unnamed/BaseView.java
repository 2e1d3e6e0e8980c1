package unnamed;

/** Marker of the views presenters drive. */
public interface BaseView {
}
