/*
 * Reads one JSON object with the keys s, e, o, nm, m and hd into a TrimPathModel, parsing the
 * first three as animated float values against the composition. Absent keys leave null or false,
 * and a repeated key keeps its last value.
 */
package unnamed;

import java.io.IOException;

class ModelParser {
	private static JsonTokenReader.NameOptions NAMES_OPTIONS = JsonTokenReader.NameOptions.of("s", "e", "o", "nm", "m", "hd");

	static TrimPathModel parse(JsonTokenReader jsonReader, AnimationComposition composition) throws IOException {
		String string = null;
		TrimPathModel.Type type = null;
		AnimatedValue animatableValue = null;
		AnimatedValue animatableValue2 = null;
		AnimatedValue animatableValue3 = null;
		boolean bl = false;
		while (jsonReader.hasNext()) {
			// selectName gives the key's index in NAMES_OPTIONS; each handled case consumes its
			// value and continues, so only unmatched keys reach jsonReader.skip() below.
			switch (jsonReader.selectName(NAMES_OPTIONS)) {
				case 0: {
					animatableValue = AnimatedValueParser.parseFloatValue(jsonReader, composition, false);
					continue;
				}
				case 1: {
					animatableValue2 = AnimatedValueParser.parseFloatValue(jsonReader, composition, false);
					continue;
				}
				case 2: {
					animatableValue3 = AnimatedValueParser.parseFloatValue(jsonReader, composition, false);
					continue;
				}
				case 3: {
					string = jsonReader.nextString();
					continue;
				}
				case 4: {
					type = TrimPathModel.Type.forId(jsonReader.nextInt());
					continue;
				}
				case 5: {
					bl = jsonReader.nextBoolean();
					continue;
				}
				default: break;
			}
			jsonReader.skip();
		}
		return new TrimPathModel(string, type, animatableValue, animatableValue2, animatableValue3, bl);
	}

	private ModelParser() {
	}
}
