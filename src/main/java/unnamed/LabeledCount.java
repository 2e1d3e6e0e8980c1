/*
 * Mutable label and count pair that writes itself into a TransformContext with one put of label to
 * count.
 */
package unnamed;

public class LabeledCount {
    public String label;
    public int count;
    public LabeledCount(String label, int count) {
        this.label =  label;
        this.count = count;
    }
    public void writeTo(TransformContext context) {
        context.put(label, count);
    }
}
