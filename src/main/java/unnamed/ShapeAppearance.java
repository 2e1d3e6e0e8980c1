/*
 * Mutable holder for a corner treatment and an edge treatment at each of the four corners of a
 * shape. A new instance points all four corners at one shared default CornerTreatment and one
 * shared default EdgeTreatment. Bulk setters replace four fields at once, per-corner setters
 * replace one, and getters hand back the stored references without copying or checking them.
 */
package unnamed;

import com.google.android.material.internal.Experimental;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

@Experimental("The shapes API is currently experimental and subject to change")
public class ShapeAppearance {

  /**
   * Shared by every instance, so all new ShapeAppearance objects refer to the same two default
   * objects until a setter replaces them.
   */
  private static final CornerTreatment DEFAULT_SHAPE = new CornerTreatment();

  private static final EdgeTreatment DEFAULT_PATH = new EdgeTreatment();

  /**
   * Fields take whatever the setters pass, null included, and nothing else in the class changes
   * them.
   */
  private CornerTreatment topRightShape;
  private EdgeTreatment topRightPath;
  private CornerTreatment bottomRightShape;
  private EdgeTreatment bottomRightPath;
  private CornerTreatment topLeftShape;
  private EdgeTreatment topLeftPath;
  private CornerTreatment bottomLeftShape;
  private EdgeTreatment bottomLeftPath;

  public ShapeAppearance() {
    topLeftShape = bottomLeftShape = bottomRightShape = topRightShape = DEFAULT_SHAPE;
    topLeftPath = bottomLeftPath = bottomRightPath = topRightPath = DEFAULT_PATH;
  }

  /**
   * Arguments run top-left, top-right, bottom-left, bottom-right, not the field order; swapping
   * them puts treatments on the wrong corners.
   */
  public void setPaths(
      EdgeTreatment topLeftPath,
      EdgeTreatment topRightPath,
      EdgeTreatment bottomLeftPath,
      EdgeTreatment bottomRightPath) {
    this.topLeftPath = topLeftPath;
    this.topRightPath = topRightPath;
    this.bottomLeftPath = bottomLeftPath;
    this.bottomRightPath = bottomRightPath;
  }

  /**
   * Sets shapes.
   */
  public void setShapes(
      CornerTreatment topLeftShape,
      CornerTreatment topRightShape,
      CornerTreatment bottomLeftShape,
      CornerTreatment bottomRightShape) {
    // Same argument order as setPaths: top-left, top-right, bottom-left, bottom-right.
    this.topLeftShape = topLeftShape;
    this.topRightShape = topRightShape;
    this.bottomLeftShape = bottomLeftShape;
    this.bottomRightShape = bottomRightShape;
  }

  public void setAllPaths(EdgeTreatment path) {
    // Stores one reference in all four path fields, so the corners share that single object.
    this.topLeftPath = path;
    this.topRightPath = path;
    this.bottomLeftPath = path;
    this.bottomRightPath = path;
  }

  /**
   * Sets all shapes.
   */
  public void setAllShapes(CornerTreatment shape) {
    // All four corners then refer to the same object.
    topLeftShape = shape;
    topRightShape = shape;
    bottomLeftShape = shape;
    bottomRightShape = shape;
  }

  public CornerTreatment getTopRightShape() {
    return topRightShape;
  }

  public EdgeTreatment getTopRightPath() {
    return topRightPath;
  }

  public EdgeTreatment getBottomRightPath() {
    return bottomRightPath;
  }

  public CornerTreatment getTopLeftShape() {
    return topLeftShape;
  }

  public CornerTreatment getBottomRightShape() {
    return bottomRightShape;
  }

  public EdgeTreatment getTopLeftPath() {
    return topLeftPath;
  }

  public void setBottomRightPath(EdgeTreatment bottomRightPath) {
    // Single-corner setters change one field and leave the other three as they were, whether
    // shared or not.
    this.bottomRightPath = bottomRightPath;
  }

  public CornerTreatment getBottomLeftShape() {
    return bottomLeftShape;
  }

  public EdgeTreatment getBottomLeftPath() {
    return bottomLeftPath;
  }

  public void setBottomRightShape(CornerTreatment bottomRightShape) {
    this.bottomRightShape = bottomRightShape;
  }

  public void setBottomLeftShape(CornerTreatment bottomLeftShape) {
    this.bottomLeftShape = bottomLeftShape;
  }

  public void setTopLeftPath(EdgeTreatment topLeftPath) {
    this.topLeftPath = topLeftPath;
  }

  public void setBottomLeftPath(EdgeTreatment bottomLeftPath) {
    this.bottomLeftPath = bottomLeftPath;
  }

  public void setTopRightPath(EdgeTreatment topRightPath) {
    this.topRightPath = topRightPath;
  }

  public void setTopLeftShape(CornerTreatment topLeftShape) {
    this.topLeftShape = topLeftShape;
  }

  public void setTopRightShape(CornerTreatment topRightShape) {
    this.topRightShape = topRightShape;
  }


}
