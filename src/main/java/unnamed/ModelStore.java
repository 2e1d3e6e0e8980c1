/*
 * Keeps one Registry and one Index for the life of the store and serializes them through streams
 * or files. Writing emits the registry and then the index through a ModelWriter. Reading fills the
 * index, then the registry, then calls read() on a ModelReader over a buffered stream. The file
 * methods wrap the stream methods and close the stream in finally blocks, even when serialization
 * throws.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ModelStore {

    private final Registry registry = new Registry();
    private final Index index = new Index();

    public void writeTo(OutputStream output) throws IOException {
        ModelWriter writer = new ModelWriter(output);
        registry.write(writer);
        index.write(writer);
    }

    public void readFrom(InputStream input) throws IOException {
        ModelReader reader = new ModelReader(new BufferedInputStream(input));
        reader.readIndex(index);
        reader.readRegistry(registry);
        reader.read();
    }

    public void readFile(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        try {
            readFrom(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public void writeFile(File file, boolean synchronous) throws IOException {
        File parent = file.getParentFile();
        // The boolean result of mkdirs is not checked. If the directory still does not exist, the
        // FileOutputStream constructor throws.
        if (parent != null)
            parent.mkdirs();

        FileOutputStream fos = new FileOutputStream(file);

        // This takes an exclusive lock on the whole file before any bytes are written. Closing the
        // buffered stream closes the channel, which releases the lock.
        fos.getChannel().lock();
        OutputStream out = new BufferedOutputStream(fos);

        try {
            writeTo(out);
        } finally {
            out.close();
        }
    }

    public Index getIndex() {
        return index;
    }

    public Registry getRegistry() {
        return registry;
    }
}
