/*
 * Rewrites a method's branch and switch instructions as they pass to the next visitor in the
 * chain, and writes int values into a CodeBuffer alongside them. Switches are forwarded with their
 * indexed labels replaced by new target labels. After each switch, one stub per indexed label not
 * yet visited is emitted; it writes the label's index and jumps to the label. Conditional jumps
 * are inverted around a value write and a GOTO, while bare opcodes go only into the buffer and
 * never reach the next visitor.
 */
package unnamed;

class BranchInvertingAdapter extends InstructionVisitor {
   /**
    * Receives the values and label indices written by the visit methods; it is supplied by the
    * constructor.
    */
   private final CodeBuffer output;

   /**
    * A label with index -1 passes through unchanged. For an indexed label that is already visited,
    * its stored target is returned. Otherwise a new Label is stored as its target and returned, so
    * the switch jumps to that new label, which flushLabel later places in front of the label's
    * stub.
    */
   private Label resolveLabel(Label label) {
      if (LabelUtil.getIndex(label) != -1) {
         if (LabelUtil.isVisited(label)) {
            label = LabelUtil.getTarget(label);
         } else {
            Label target = new Label();
            LabelUtil.setTarget(label, target);
            LabelUtil.markUsed(label);
            label = target;
         }
      }

      return label;
   }

   private Label[] resolveLabels(Label[] labels) {
      Label[] resolved = new Label[labels.length];

      for(int i = 0; i < labels.length; ++i) {
         resolved[i] = this.resolveLabel(labels[i]);
      }

      return resolved;
   }

   // Emits the stub for a label that has not been visited yet: write its index, then jump to the label.
   private void flushLabel(Label label, StackMapTracker tracker) {
      int index = LabelUtil.getIndex(label);
      if (index != -1 && !LabelUtil.isVisited(label)) {
         // Places the target that resolveLabel handed to the switch, so the switch case lands on
         // this stub.
         this.next.visitLabel(LabelUtil.getTarget(label));
         tracker.emit(this.next);
         this.output.write(index);
         this.next.visitJumpInsn(167, label);
         LabelUtil.markUsed(label);
      }
   }

   private void flushLabels(Label defaultLabel, Label[] labels, StackMapTracker tracker) {
      LabelUtil.validate(defaultLabel);
      LabelUtil.validateAll(labels);
      // The default label's stub comes first, then one stub per case label in array order.
      this.flushLabel(defaultLabel, tracker);

      for(Label label : labels) {
         this.flushLabel(label, tracker);
      }
   }

   @Override
   public void visitTableSwitch(int min, int max, Label defaultLabel, Label[] labels, StackMapTracker tracker) {
      LabelUtil.validate(defaultLabel);
      LabelUtil.validateAll(labels);
      Label resolvedDefault = this.resolveLabel(defaultLabel);
      Label[] resolvedLabels = this.resolveLabels(labels);
      // A switch never falls through, so the stubs emitted right after it by flushLabels are
      // reached by its jumps to the resolved targets; the switch must therefore be emitted before
      // them.
      this.next.visitTableSwitchInsn(min, max, resolvedDefault, resolvedLabels);
      this.flushLabels(defaultLabel, labels, tracker);
   }

   @Override
   public void visitIntPair(int opcode, int value) {
      // The value goes to the buffer before the instruction is passed on.
      this.output.write(value);
      this.next.visitInsn(opcode);
   }

   // A conditional jump is inverted so that it skips over the value write and the GOTO to the original target.
   @Override
   public void visitConditionalJump(int opcode, Label label, int value, StackMapTracker tracker) {
      // 167 is GOTO: an unconditional jump needs no inversion, only the value write before it.
      if (opcode == 167) {
         this.output.write(value);
         this.next.visitJumpInsn(167, label);
      } else {
         Label skip = new Label();
         // Example: IFEQ (153) to L becomes IFNE (154) to skip, then the value write, GOTO L and
         // the skip label. Control reaches L exactly when the original test held, and otherwise
         // continues at skip.
         this.next.visitJumpInsn(this.invertJumpOpcode(opcode), skip);
         this.output.write(value);
         this.next.visitJumpInsn(167, label);
         this.next.visitLabel(skip);
         // The tracker emits at skip because it is a new branch target.
         tracker.emit(this.next);
      }
   }

   public BranchInvertingAdapter(TransformContext context, CodeBuffer output) {
      super(context);
      this.output = output;
   }

   @Override
   public void visitOpcode(int opcode) {
      // Only the buffer receives the opcode; nothing is forwarded to the next visitor.
      this.output.write(opcode);
   }

   @Override
   public void visitLookupSwitch(Label defaultLabel, int[] keys, Label[] labels, StackMapTracker tracker) {
      LabelUtil.validate(defaultLabel);
      LabelUtil.validateAll(labels);
      Label resolvedDefault = this.resolveLabel(defaultLabel);
      Label[] resolvedLabels = this.resolveLabels(labels);
      this.next.visitLookupSwitchInsn(resolvedDefault, keys, resolvedLabels);
      this.flushLabels(defaultLabel, labels, tracker);
   }

   /**
    * Swaps each JVM conditional jump with its opposite: neighbours pair up from IFEQ/IFNE
    * (153/154) to IF_ACMPEQ/IF_ACMPNE (165/166), plus IFNULL/IFNONNULL (198/199). Any other
    * opcode, GOTO included, throws IllegalArgumentException, which is why visitConditionalJump
    * handles 167 before calling this.
    */
   private int invertJumpOpcode(int opcode) {
      switch(opcode) {
      case 153:
         return 154;
      case 154:
         return 153;
      case 155:
         return 156;
      case 156:
         return 155;
      case 157:
         return 158;
      case 158:
         return 157;
      case 159:
         return 160;
      case 160:
         return 159;
      case 161:
         return 162;
      case 162:
         return 161;
      case 163:
         return 164;
      case 164:
         return 163;
      case 165:
         return 166;
      case 166:
         return 165;
      case 198:
         return 199;
      case 199:
         return 198;
      default:
         throw new IllegalArgumentException();
      }
   }
}
