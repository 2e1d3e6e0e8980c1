/*
 * Reads the fields of a merge-paths shape from an already opened JSON object into a MergePaths.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser {
    /**
     * The indices returned by selectName follow this order: 0 is name, 1 is mode, 2 is hidden.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

    private ShapeGroupParser() {
    }

    static MergePaths parse(JsonReader reader) throws IOException {
        String name = null;
        MergePaths.MergePathsMode mm = null;
        boolean hd = false;

        // The object is neither opened nor closed here; the caller must do both around this loop.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // The mode comes from an integer id; an absent field leaves it null.
                    mm = MergePaths.MergePathsMode.forId(reader.nextInt());
                    break;
                case 2:
                    hd = reader.nextBoolean();
                    break;
                default:
                    // Unknown keys are skipped together with their values, so the reader stays
                    // aligned.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new MergePaths(name, mm, hd);
    }
}
