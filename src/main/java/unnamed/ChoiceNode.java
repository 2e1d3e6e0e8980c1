/*
 * Builds a tree in which each node's bit set marks which child slots lead to a set bit somewhere
 * below. link and addBit each add a slot and push set bits up through the parent links.
 * computeValue turns the slot count and the number of set bits into an Outcome.
 */
package unnamed;

import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;

public class ChoiceNode {
    private ChoiceNode parent;
    private int parentIndex;
    private final int width;
    private int count;
    private final BitSet bits;

    public ChoiceNode(int width) {
        this.width = width;
        count = 0;
        bits = new BitSet();
    }

    /**
     * Climbs the parent chain, setting the child's slot at each level. It stops at the first node
     * that already had a bit, because that node's ancestors were marked when it first gained one.
     */
    private static void propagateBit(ChoiceNode node, int index)
    {
        ChoiceNode current = node;
        int childIndex = index;
        while (current != null)
        {
            boolean hadBits = !current.bits.isEmpty();

            current.bits.set(childIndex);

            if (hadBits)
            {
                break;
            }

            childIndex = current.parentIndex;
            current = current.parent;
        }
    }

    /**
     * Gives a new node one slot per child in iteration order and sets slot i when child i has any
     * bit; the children are not linked to it.
     */
    public ChoiceNode merge(Collection<ChoiceNode> children)
    {
        ChoiceNode m = new ChoiceNode(this.width);
        Iterator<ChoiceNode> children0 = children.iterator();
        m.count = children.size();
        int childIndex = 0;
        while (children0.hasNext())
        {
            ChoiceNode child = children0.next();
            if (!child.bits.isEmpty())
            {
                m.bits.set(childIndex);
            }
            childIndex++;
        }
        return m;
    }

    public ChoiceNode union(ChoiceNode w) {
            // Keeps this node's count and ORs in both bit sets.
            ChoiceNode w2 = new ChoiceNode(this.width);
            w2.count = this.count;
            w2.bits.or(this.bits);
            w2.bits.or(w.bits);
            return w2;
    }

    public void link(ChoiceNode child, int index)
    {
        int childIndex = index;
        this.count++;

        child.parent = this;
        child.parentIndex = childIndex;

        if (!child.bits.isEmpty()) {
            propagateBit(this, childIndex);
        }
    }

    public void addBit(boolean v, int index) {
        this.count++;

        if (v) {
            propagateBit(this, index);
        }
    }

    public Outcome computeValue() {
        // With fewer than two slots the result is TRIVIAL; otherwise, for example, count 5 with 2
        // set bits gives split(3, 2).
        if (count < 2) {
            return Outcomes.TRIVIAL;
        }

        int setBits = bits.cardinality();

        return Outcomes.split(count - setBits, setBits);
    }

    public Outcome getStatus()
    {
        return bits.isEmpty() ? Outcomes.NONE_SET : Outcomes.ANY_SET;
    }

    public int getWidth() {
        return ChoiceNode.this.width;
    }
}
