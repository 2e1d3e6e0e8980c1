/*
 * An expression node that pushes its value onto the transform context, then applies its children
 * in turn.
 */
package unnamed;

import java.util.Map;

public class FilterNode extends ExprNode {
  @Override
  public int getArity() { return 0; }

  @Override
  public void apply(TransformContext context) {
    context.push(value);
    applyChildren(context);
  }


  public FilterNode(int arity) {
    super(arity);
  }

  @Override
  public ExprNode remap(Map<Variable, Variable> map) {
    return new FilterNode(value).copyChildren(this);
  }
}
