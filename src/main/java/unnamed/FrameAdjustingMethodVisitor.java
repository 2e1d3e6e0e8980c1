/*
 * Rewrites a method's bytecode stream so that a boolean array sits in a new local slot right after
 * the parameters, and every later local moves up by one. visitCode marks a label before the
 * original code and asks the FrameListener to emit code that stores the array, keeping the stack
 * size that code needs. insertFlagStore then sets one array element to true wherever a caller
 * asks. Variable instructions, debug locals, local annotations and stack map frames are all
 * renumbered around the new slot, and visitMaxs grows the stack and local counts to cover the
 * added code.
 */
package unnamed;

class FrameAdjustingMethodVisitor extends TransformContext implements StateContainer
{

    private final FrameListener frameComputer;
    private final Label         emptyFrame;
    private final boolean       isClinit;
    /**
     * Slot count of this plus the parameters, which is also the index of the inserted flag-array
     * local; for an instance method with descriptor (IJ)V it is 1 + 1 + 2 = 4.
     */
    private final int           initialLocals;
    private int                 maxStack;

    FrameAdjustingMethodVisitor(
            final int access,
            final String methodName,
            final String methodDesc,
            final TransformContext delegate,
            final FrameListener frameComputer)
    {
        // ASM API level
        super(589824, delegate);
        this.isClinit = "<clinit>".equals(methodName);
        this.frameComputer = frameComputer;

        // Non-static methods reserve slot 0 for "this".
        final int stubTypes =
                (access & Opcodes.ACC_STATIC) == 0 ? 1 : 0;

        int paramSlots = stubTypes;
        // Also count the parameter slots
        for (final TypeDescriptor argType : TypeDescriptor.getArgumentTypes(methodDesc))
        {
            paramSlots += argType.getSize();
        }

        initialLocals = paramSlots;
        // Visited before the original code, so it marks the very start of the rewritten method;
        // visitLocalVariable widens parameter scopes to begin here.
        emptyFrame = new Label();
    }

    @Override
    public void visitCode()
    {
        delegate.visitLabel(emptyFrame);
        // Store the flag array in its local; remember the stack size this needs
        this.maxStack = frameComputer.computeState(delegate, isClinit, initialLocals);
        delegate.visitCode();
    }

    @Override
    public void insertFlagStore(int flagIdx)
    {
        // Goes to delegate directly rather than to this.visitVarInsn, because the override would
        // shift initialLocals to initialLocals + 1 and load the wrong slot.
        delegate.visitVarInsn(Opcodes.ALOAD, initialLocals);
        FlagStoreUtils.emitStore(delegate, flagIdx);
        // Set the flag at the given index to true
        visitInsn(Opcodes.ICONST_1);
        visitInsn(Opcodes.BASTORE);
    }

    @Override
    public final void visitFrame(
            final int type,
            final int nLocal,
            final Object[] local,
            final int nStack,
            final Object[] stack)
    {
        if (type != Opcodes.F_NEW)
        {
            throw new IllegalArgumentException("ClassReader.accept() should be called with EXPAND_FRAMES flag");
        }
        final Object[] newLocals = new Object[Math.max(nLocal, initialLocals) + 1];
        int srcIdx = 0;
        int localIdx = 0;
        int dstIdx = 0;
        // Example: a static (J)V method has initialLocals 2; frame locals [LONG] become [LONG,
        // "[Z"], and an empty frame becomes [TOP, TOP, "[Z"], the unused parameter slots padded
        // with TOP.
        while (srcIdx < nLocal || localIdx <= initialLocals)
        {
            if (localIdx == initialLocals)
            {
                // The inserted local holds the boolean flag array
                newLocals[dstIdx++] = "[Z";
                localIdx += 1;
                continue;
            }
            else
            {
                // Populating from the original method frames
                if (srcIdx < nLocal)
                {
                    final Object type1 = local[srcIdx++];
                    newLocals[dstIdx++] = type1;
                    localIdx += 1;
                    // Long and double take two local slots but only one frame entry, so localIdx
                    // advances twice while srcIdx advances once.
                    if (type1 == Opcodes.LONG || type1 == Opcodes.DOUBLE)
                    {
                        localIdx += 1;
                    }
                }
                else
                {
                    newLocals[dstIdx++] = Opcodes.TOP;
                    localIdx += 1;
                }
            }
        }
        delegate.visitFrame(type, dstIdx, newLocals, nStack, stack);
    }

    @Override
    public final void visitLocalVariable(
            final String name,
            final String desc,
            final String signature,
            final Label start,
            final Label end,
            final int index)
    {
        // Debug metadata, use updated index
        if (index < initialLocals)
        {
            // Parameters keep their index, and their scope start moves to emptyFrame so it also
            // covers the code inserted at the top.
            delegate.visitLocalVariable(name, desc, signature, emptyFrame, end, index);
        }
        else
        {
            delegate.visitLocalVariable(name, desc, signature, start, end, shiftIndex(index));
        }
    }

    @Override
    public AnnotationVisitor visitLocalVariableAnnotation(
            final int typeRef,
            final TypePath typePath,
            final Label[] start,
            final Label[] end,
            final int[] index,
            final String desc,
            final boolean visible)
    {
        // Shift the indices past the inserted local
        final int[] newIndex = new int[index.length];
        for (int i = 0; i < newIndex.length; i++)
        {
            newIndex[i] = shiftIndex(index[i]);
        }
        return delegate.visitLocalVariableAnnotation(typeRef, typePath, start, end, newIndex, desc, visible);
    }

    @Override
    public void visitMaxs(final int stackSize, final int localCount)
    {
        // Leave room on the stack for the flag store and add the inserted local
        final int max = Math.max(stackSize + 3, maxStack);
        delegate.visitMaxs(max, localCount + 1);
    }

    private int shiftIndex(final int varIdx)
    {
        // With initialLocals 3, index 2 stays 2 while 3 becomes 4, since slot 3 now holds the flag
        // array.
        return varIdx < initialLocals ? varIdx : varIdx + 1;
    }

    @Override
    public final void visitIincInsn(final int var, final int increment)
    {
        // IINC names a local directly, so it needs the same shift as loads and stores.
        delegate.visitIincInsn(shiftIndex(var), increment);
    }

    @Override
    public final void visitVarInsn(final int opcode, final int var)
    {
        super.visitVarInsn(opcode, shiftIndex(var));
    }
}
