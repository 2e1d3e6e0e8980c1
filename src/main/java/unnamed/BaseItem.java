package unnamed;

/** Common superclass of list entries such as AppEntry. */
public abstract class BaseItem {
}
