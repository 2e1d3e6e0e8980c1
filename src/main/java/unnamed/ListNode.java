/*
 * Singly linked node pairing an int index with a Label; only next can change.
 */
package unnamed;

final class ListNode {

	static final int MIN_INDEX = 0;
	static final int MAX_INDEX = Integer.MAX_VALUE;

	final int index;
	final Label value;
	ListNode next;

	ListNode(int index, Label value, ListNode next) {
		this.index = index;
		this.value = value;
		this.next = next;
	}
}
