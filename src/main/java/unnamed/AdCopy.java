/*
 * Mutable holder for an ad's title, body and call-to-action text, exposed both as public fields
 * and through getters and setters.
 */
package unnamed;

public class AdCopy {

    public String title;
    public String body;
    public String callToAction;

	public String getBody() {
		return body;
	}
	
	public String getCallToAction() {
		return callToAction;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTitle() {
		return title;
	}
	
	public void setCallToAction(String callToAction) {
		this.callToAction = callToAction;
	}

	public void setTitle(String title) {
		this.title = title;
	}

    @Override
    public String toString() {
        // Joins decoded label text with the three fields, each field followed by a single quote,
        // and closes with a brace.
        return StringDecoder2.decode("", "") + title + "'" +
                StringDecoder2.decode("", "") + body + "'" +
                StringDecoder2.decode("", "") + callToAction + "'}";
    }
}
