package unnamed;

// Type of an unused AdManager field; its real type is unknown.
public class yu3Holder {
}
