/*
 * Handles unit conversion so subclasses report results in acres, feet and acre-feet when the
 * computation coordinate units belong to the English system, or in square meters, meters and cubic
 * meters otherwise. The unit system is chosen once, at construction, from the conversion's units.
 */
package hec.metvue.util.geometry.area;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * ABC for tin area/volume calculations to handle and wrap unit systems.
 */
abstract class TinVolumeAreaCalculatorBase<T extends ITINGrid>  implements TinVolumeAreaCalculator<T> {
    private final boolean _isEnglish;
    private final String _ccUnits;

    TinVolumeAreaCalculatorBase(ICoordinateConversion cc) {
        this._ccUnits = cc.getUnits();
        // unit system 1 is the English system
        this._isEnglish = Units.getUnitSystemForUnits(cc.getUnits()) == 1;
    }

    double getAreaInUnitSystem(double area) throws UnitsConversionException {
        if( _isEnglish ) {
            // The area unit is formed by prefixing the coordinate units with sq, so ft becomes sq
            // ft.
            return Units.convertUnits(area, "sq "+_ccUnits,"acre");
        } else {
            return Units.convertUnits(area, "sq "+_ccUnits,"m2");
        }
    }

    double getDepthInUnitSystem(double depth, String depthUnits) throws UnitsConversionException {
        if( _isEnglish ) {
            return Units.convertUnits(depth,depthUnits, "ft");
        } else {
            return Units.convertUnits(depth, depthUnits, "m");
        }
    }

    @Override
    public String getVolumeUnits() {
        if( _isEnglish) {
            return "ac-ft";
        } else {
            return "m^3";
        }
    }
}
