package unnamed;

@Experimental("The shapes API is currently experimental and subject to change")
public class ShapeAppearance {

  private static final CornerShape DEFAULT_SHAPE = new CornerShape();

  private static final EdgePath DEFAULT_PATH = new EdgePath();

  private CornerShape topRightShape;
  private EdgePath topRightPath;
  private CornerShape bottomRightShape;
  private EdgePath bottomRightPath;
  private CornerShape topLeftShape;
  private EdgePath topLeftPath;
  private CornerShape bottomLeftShape;
  private EdgePath bottomLeftPath;

  public ShapeAppearance() {
    topLeftShape = bottomLeftShape = bottomRightShape = topRightShape = DEFAULT_SHAPE;
    topLeftPath = bottomLeftPath = bottomRightPath = topRightPath = DEFAULT_PATH;
  }

  public void setPaths(
      EdgePath topLeftPath,
      EdgePath topRightPath,
      EdgePath bottomLeftPath,
      EdgePath bottomRightPath) {
    this.topLeftPath = topLeftPath;
    this.topRightPath = topRightPath;
    this.bottomLeftPath = bottomLeftPath;
    this.bottomRightPath = bottomRightPath;
  }

  /**
   * Sets shapes.
   */
  public void setShapes(
      CornerShape topLeftShape,
      CornerShape topRightShape,
      CornerShape bottomLeftShape,
      CornerShape bottomRightShape) {
    this.topLeftShape = topLeftShape;
    this.topRightShape = topRightShape;
    this.bottomLeftShape = bottomLeftShape;
    this.bottomRightShape = bottomRightShape;
  }

  public void setAllPaths(EdgePath path) {
    this.topLeftPath = path;
    this.topRightPath = path;
    this.bottomLeftPath = path;
    this.bottomRightPath = path;
  }

  /**
   * Sets all shapes.
   */
  public void setAllShapes(CornerShape shape) {
    topLeftShape = shape;
    topRightShape = shape;
    bottomLeftShape = shape;
    bottomRightShape = shape;
  }

  public CornerShape getTopRightShape() {
    return topRightShape;
  }

  public EdgePath getTopRightPath() {
    return topRightPath;
  }

  public EdgePath getBottomRightPath() {
    return bottomRightPath;
  }

  public CornerShape getTopLeftShape() {
    return topLeftShape;
  }

  public CornerShape getBottomRightShape() {
    return bottomRightShape;
  }

  public EdgePath getTopLeftPath() {
    return topLeftPath;
  }

  public void setBottomRightPath(EdgePath bottomRightPath) {
    this.bottomRightPath = bottomRightPath;
  }

  public CornerShape getBottomLeftShape() {
    return bottomLeftShape;
  }

  public EdgePath getBottomLeftPath() {
    return bottomLeftPath;
  }

  public void setBottomRightShape(CornerShape bottomRightShape) {
    this.bottomRightShape = bottomRightShape;
  }

  public void setBottomLeftShape(CornerShape bottomLeftShape) {
    this.bottomLeftShape = bottomLeftShape;
  }

  public void setTopLeftPath(EdgePath topLeftPath) {
    this.topLeftPath = topLeftPath;
  }

  public void setBottomLeftPath(EdgePath bottomLeftPath) {
    this.bottomLeftPath = bottomLeftPath;
  }

  public void setTopRightPath(EdgePath topRightPath) {
    this.topRightPath = topRightPath;
  }

  public void setTopLeftShape(CornerShape topLeftShape) {
    this.topLeftShape = topLeftShape;
  }

  public void setTopRightShape(CornerShape topRightShape) {
    this.topRightShape = topRightShape;
  }


}
