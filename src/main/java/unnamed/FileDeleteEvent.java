package unnamed;

/** Posted after large files of one type were deleted: how many bytes went. */
public class FileDeleteEvent {
    private final long size;
    private final int fileType;

    public FileDeleteEvent(long size, int fileType) {
        this.size = size;
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public int getFileType() {
        return fileType;
    }
}
