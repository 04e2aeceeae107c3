package hec.metvue.util.spatial;

public enum SamplingMethod
{
   /**
    * The default sampling method.
    */
   InverseDistanceSquared,

   /**
    * Interpolate on the source surface instead of using the grid sampling method.
    */
   SurfaceInterp,
}
