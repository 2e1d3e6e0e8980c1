/*
 * Reads a point from JSON and scales both coordinates by the given factor, through a shared
 * singleton instance.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {

  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {}

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token firstToken = reader.peek();
    // Array and object forms are both handed to the same helper.
    if (firstToken == JsonReader.Token.BEGIN_ARRAY) {
      return JsonParserUtils.parsePoint(reader, scale);
    } else if (firstToken == JsonReader.Token.BEGIN_OBJECT) {
      return JsonParserUtils.parsePoint(reader, scale);
    }else if (firstToken == JsonReader.Token.NUMBER) {
      PointF point =
          new PointF(
              (float) reader.nextDouble() * scale,
              (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + firstToken);
    }

  }
}
