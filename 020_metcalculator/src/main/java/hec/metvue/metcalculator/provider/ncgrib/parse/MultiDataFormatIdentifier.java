/*
 * Extends TinFileObject so that a file entry also carries the data format definition used to read
 * it and a layer number, which starts at 0. The definition can be swapped only from within this
 * package.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse;

import hec.metvue.util.ioprovider.TinFileObject;

import java.util.Date;

public class MultiDataFormatIdentifier extends TinFileObject {
    private int _layerNumber = 0;
    private DataFormatDefinition _def;
    
    public MultiDataFormatIdentifier(String filename, DataFormatDefinition def){
        super(filename);
        _def = def;
    }
    
    public MultiDataFormatIdentifier(String filename, Date startDate, Date endDate,
                                     DataFormatDefinition def){
        super(filename, startDate, endDate);
        _def = def;
    }
    
    public DataFormatDefinition getVariableDefinition(){
        return _def;
    }
    
    void setVariableDefinition(DataFormatDefinition dataFormatDefinition) {
        _def = dataFormatDefinition;
    }
    
    public int getLayerNumber(){
        return _layerNumber;
    }
    
    public void setLayerNumber(int layer){
        _layerNumber = layer;
    }
    
    /**
     * A copy keeps the path, the timespan and the same definition reference, but its layer number
     * resets to 0 because the constructors do not take one. Any other TinFileObject is copied as a
     * plain TinFileObject.
     */
    public static TinFileObject copyIdentifier(TinFileObject o) {
        if (o instanceof MultiDataFormatIdentifier) {
            return new MultiDataFormatIdentifier(o.getFile().getAbsolutePath(),
                                                                        o.getTinTimespan().getStartDate(),
                                                                        o.getTinTimespan().getEndDate(),
                                                                        ((MultiDataFormatIdentifier) o)._def);
        }else {
            return new TinFileObject(o.getFile(), o.getTinTimespan().getStartDate(), o.getTinTimespan().getEndDate());
        }
    }

}
