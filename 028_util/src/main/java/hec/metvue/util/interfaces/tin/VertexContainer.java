package hec.metvue.util.interfaces.tin;

/**
 * A shape made of point indexes into a TIN's point list (a triangle, a grid cell).
 */
public interface VertexContainer
{
  /**
   * The length that the array passed to getVertices must have.
   */
  int getNumVertices();

  /** Copies the vertex indexes into the array, which must hold getNumVertices entries. */
  void getVertices(int[] vertexIndexes);
}
