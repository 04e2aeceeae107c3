/*
 * Presents each cell of a GridDefinition as one interpolation point at the cell centre. Points are
 * numbered row-major, as in GridDefinition.getIndex; the count is nx*ny and the envelope is the
 * grid's own.
 */
package hec.metvue.metinterp.spatial;

public class GriddedInterpolationPoints implements InterpolationPoints {
        private final GridDefinition gridDefinition;

        private GriddedInterpolationPoints(GridDefinition gridDefinition){
            this.gridDefinition = gridDefinition;
        };

        public static class Builder{
            private GridDefinition gridDefinition;

            public Builder setGridDefinition(GridDefinition gridDefinition) {
                this.gridDefinition = gridDefinition;
                return this;
            }

            /**
             * A grid definition is required; there is no default grid.
             */
            public GriddedInterpolationPoints build(){

                if(gridDefinition == null){
                    throw new IllegalStateException("GridDefinition must be provided");
                }

                return new GriddedInterpolationPoints(gridDefinition);
            }
        }

        @Override
        public int getNumberOfPoints(){
            return gridDefinition.getNx() * gridDefinition.getNy();
        }

        @Override
        public double getX(int pointIndex){
            // The column is the remainder by nx, then the x is moved half a cell inward; index 13
            // with nx 5, originX 0, dx 10 gives col 3 and x 35.
            final int column = pointIndex % gridDefinition.getNx();
            final double dx = gridDefinition.getDx();
            return gridDefinition.getOriginX() + column * dx + 0.5 * dx;
        }

        @Override
        public double getY(int pointIndex){
            // The row is the integer quotient by nx; index 13 with nx 5, originY 100, dy -2 gives
            // row 2 and y 100 - 4 - 1 = 95, the centre of that cell.
            final int row = pointIndex / gridDefinition.getNx();
            final double dy = gridDefinition.getDy();
            return gridDefinition.getOriginY() + row * dy + 0.5 * dy;

        }

        @Override
        public Envelope getEnvelope(){
            return gridDefinition.getEnvelope();
        }

        public GridDefinition getGridDefinition() {
            return gridDefinition;
        }
}
