package unnamed;

/**
 * {@link OpenableFile} created with type 1.
 */
public final class OpenableFileType1 extends OpenableFile {

    public OpenableFileType1() {
        super();
        setType(1);
    }
}
