/*
 * Marks a TinPoint by type; TinRasterizer computes no weights for triangles touching one.
 */
package hec.metvue.util.animation.spatial.distributed.data.tin;

import hec.metvue.util.spatial.triangulated.TinPoint;

class FalseTinPoint extends TinPoint {

   FalseTinPoint(double x, double y) {
      super(x, y);
   }
   
}
