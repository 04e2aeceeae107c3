/*
 * Spreads a correction made on a composite TIN back over the TINs that make it up. The constructor
 * compares the composite before and after adjustment, point by point. For each point it stores
 * either a multiplier or an additive amount. operate applies these to any TIN with a consistent
 * layout, scaling additive amounts by that TIN's share of the composite's duration.
 */
package hec.metvue.metcalculator.functions.implementation.processors;

import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.primitives.Util;

public class DisaggregateCompositeAdjustment  implements SingleTinFunction {

    private final ITINGrid originalTin;
    private final ITINGrid adjustedTin;

    private boolean[] isAdd; //if value in original tin is 0. otherwise multiply.
    private double[] adjustmentValues; // multiplier, or addition value.

    public DisaggregateCompositeAdjustment(ITINGrid originalTin, ITINGrid adjustedTin) {
        this.originalTin = originalTin;
        this.adjustedTin = adjustedTin;

        // Point-wise ratios need both TINs to share a layout; passing either the grid or the TIN
        // consistency test is enough.
        if (!areTinsConsistent()){
            throw new IllegalArgumentException("Tins are not consistent");
        }

        initializeComputeParameters(originalTin, adjustedTin);
    }

    private void initializeComputeParameters(ITINGrid originalTin, ITINGrid adjustedTin) {
            isAdd = new boolean[originalTin.getTinPoints().size()];
            adjustmentValues = new double[originalTin.getTinPoints().size()];
            for (int i  = 0; i < originalTin.getTinPoints().size(); i++){
                double originalValue = originalTin.getTinPointZForPoint(i);
                double adjustedValue = adjustedTin.getTinPointZForPoint(i);
                // Values below Util.DOUBLE_EPSILON, including negatives, use an additive amount
                // because a ratio to them is meaningless; e.g. original 0 and adjusted 12 store
                // add 12, while original 4 and adjusted 6 store multiplier 1.5.
                boolean isCurrentValueAdd = originalValue < Util.DOUBLE_EPSILON;
                isAdd[i] = isCurrentValueAdd;
                if (isCurrentValueAdd){
                    adjustmentValues[i] = adjustedValue - originalValue;
                }else{
                    double multiplier = adjustedValue / originalValue;
                    // An infinite or NaN ratio, which a non-finite adjusted value can produce,
                    // falls back to the additive form.
                    if (Double.isFinite(multiplier)){
                        adjustmentValues[i] = multiplier;
                    }else{
                        isAdd[i] = true;
                        adjustmentValues[i] = adjustedValue - originalValue;
                    }
                }
            }
    }

    @Override
    public ITINGrid operate(ITINGrid tin) {
        if (! areTinsConsistent(tin, originalTin)){
            throw new IllegalArgumentException("Tins are not consistent");
        }
        // Additive amounts are prorated by duration: with a six-hour composite, a one-hour TIN
        // whose point stores add 12 gains 12 × 1 / 6 = 2. Multipliers apply unscaled, so 1.5 turns
        // 2 into 3, and the TIN changes in place.
        long deltaTime = tin.getTINMetaData().getImageEndTime().getTime() - tin.getTINMetaData().getImageBegTime().getTime();
        long fullTime = originalTin.getTINMetaData().getImageEndTime().getTime() - originalTin.getTINMetaData().getImageBegTime().getTime();
        // Loops over the TIN's own point count, relying on the consistency check above to keep
        // indexes within the stored arrays.
        for (int i =0; i < tin.getTinPoints().size(); i++){
            if (isAdd[i]){
                tin.setTinPointZForPoint(i, tin.getTinPointZForPoint(i) + (adjustmentValues[i] * deltaTime / fullTime));
            }else{
                tin.setTinPointZForPoint(i, tin.getTinPointZForPoint(i) * adjustmentValues[i]);
            }
        }
        return tin;
    }


    private boolean areTinsConsistent(){
        return  Util.isConsistentGrid(originalTin.getTINMetaData(), adjustedTin.getTINMetaData()) ||
                Util.isConsistentTin(originalTin.getTINMetaData(), adjustedTin.getTINMetaData());
    }
    private static boolean areTinsConsistent(ITINGrid grid1, ITINGrid grid2){
        return  Util.isConsistentGrid(grid1.getTINMetaData(), grid2.getTINMetaData()) ||
                Util.isConsistentTin(grid1.getTINMetaData(), grid2.getTINMetaData());
    }
}
