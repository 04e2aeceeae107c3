/*
 * Presents a wrapped ITINMetaData as cached-layer metadata: reads go through to the wrapped object
 * on each call. Only the Z range and the image begin and end times are forwarded by setters, which
 * lets CachedGridContainer move one header along the time axis; every other setter, along with
 * copyMetaData and updateMetaDataFromGrid, does nothing. A few values are fixed instead of read:
 * the provider class, title, version, storage object and last-modified time. clone wraps a clone
 * of the inner metadata, so time changes on the copy go to that cloned inner object.
 */
package hec.metvue.base.tin.io.cached;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.primitives.GageTypeMapping;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.primitives.MinMaxRange;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CachedTinHeader implements ITINMetaData {

    /**
     * The wrapped metadata; each getter that isn't fixed reads from it on every call, so changes
     * made to it elsewhere show through.
     */
    ITINMetaData _md;

    @Override
    public DssDataType getDssDataType() {
        return _md.getDssDataType();
    }

    /**
     * Ignored, so the DSS data type remains the wrapped object's.
     */
    @Override
    public void setDssDataType(DssDataType pt) {
        //do nothing
    }

    public CachedTinHeader(ITINMetaData md) {
        _md = md;
    }

    @Override
    public Class<? extends ITINProvider> getTINProviderClass() {
        return CachedTinProvider.class;
    }

    @Override
    public void setTINProviderClass(Class<? extends ITINProvider> c) {
        //do nothing
    }

    /**
     * Reports success without copying anything from src.
     */
    @Override
    public boolean copyMetaData(ITINMetaData src) {
        return true; //no-op
    }

    @Override
    public ITINMetaData clone() {
        return new CachedTinHeader(_md.clone());
    }

    /**
     * Version is fixed at 0 whatever the wrapped metadata holds.
     */
    @Override
    public int getMetaDataVersion() {
        return 0;
    }

    public void setMetaDataVersion(int version) {
        //do nothing
    }

    @Override
    public int getNumpnt() {
        return _md.getNumpnt();
    }

    @Override
    public void setNumpnt(int numpnt) {
        //do nothing
    }

    @Override
    public int getNumtri() {
        return _md.getNumtri();
    }

    @Override
    public void setNumtri(int numtri) {
        //do nothing
    }

    @Override
    public MinMaxBoxLL getLatLonRange() {
        return _md.getLatLonRange();
    }

    @Override
    public MinMaxRange getZRange() {
        return _md.getZRange();
    }

    /**
     * Forwarded, so a range set here changes the wrapped metadata itself.
     */
    @Override
    public void setZRange(MinMaxRange range) {
        _md.setZRange(range);
    }

    @Override
    public Date getImageBegTime() {
        return _md.getImageBegTime();
    }

    /**
     * Begin and end times are forwarded; CachedGridContainer.getMetadata relies on this to move
     * its header to a requested time.
     */
    @Override
    public void setImageBegTime(Date imageBegTime) {
        _md.setImageBegTime(imageBegTime);
    }

    @Override
    public Date getImageEndTime() {
        return _md.getImageEndTime();
    }

    @Override
    public void setImageEndTime(Date imageEndTime) {
        _md.setImageEndTime(imageEndTime);
    }

    @Override
    public String getDataType() {
        return _md.getDataType();
    }

    @Override
    public void setDataType(String dataType) {
        //do nothing
    }

    @Override
    public String getXYUnits() {
        return _md.getXYUnits();
    }

    public void setXYUnits(String xUnits) {
        //do nothing
    }

    @Override
    public String getZUnits() {
        return _md.getZUnits();
    }

    @Override
    public void setZUnits(String zUnits) {
        //do nothing
    }

    @Override
    public String getZUnitsOriginal() {
        return _md.getZUnitsOriginal();
    }

    @Override
    public void setZUnitsOriginal(String zUnits) {
        //do nothing
    }

    /**
     * Unlike the other getters this is not delegated and throws on every call.
     */
    @Override
    public String getDataOrigin() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setDataOrigin(String dataOrigin) {
        //do nothing
    }

    @Override
    public ITINMetaData.DATATYPECODE getDataTypeCode() {
        return _md.getDataTypeCode();
    }

    @Override
    public void setDataTypeCode(DATATYPECODE dataTypeCode) {
        //do nothing
    }

    public void setDataTypeCode(int dataTypeCode) {
        //do nothing
    }

    @Override
    public double getTriangleSlendernessRemovalRatio() {
        return _md.getTriangleSlendernessRemovalRatio();
    }

    public void setTriangleSlendernessRemovalRatio(double slendernessRemovalRatio) {
        //do nothing
    }

    /**
     * A fixed title, independent of the wrapped metadata's.
     */
    @Override
    public String getTitle() {
        return "Cached";
    }

    @Override
    public void setTitle(String title) {
        //do nothing
    }

    @Override
    public int getGageTypeCount() {
        return _md.getGageTypeCount();
    }

    public void setGageTypeCount(int gageTypeCount) {
        //do nothing
    }

    @Override
    public List<GageTypeMapping> getGageTypeMappings() {
        return _md.getGageTypeMappings();
    }

    @Override
    public void setGageTypeMappings(List<GageTypeMapping> gageTypeMappings) {
        //do nothing
    }

    /**
     * Ignored, so nothing from the grid reaches the wrapped metadata through this call.
     */
    @Override
    public void updateMetaDataFromGrid(ITINGrid tinGrid) {
        //do nothing
    }

    @Override
    public ICoordinateConversion getStorageToLLConverter() {
        return _md.getStorageToLLConverter();
    }

    @Override
    public void setStorageToLLConverter(ICoordinateConversion storageToLLConverter) {
        //do nothing
    }

    @Override
    public void setStorageObject(ITINIdentifier obj) {
        //do nothing
    }

    /**
     * Built fresh on each call from the current begin time in milliseconds, so it follows
     * setImageBegTime; setStorageObject has no effect on it.
     */
    @Override
    public ITINIdentifier getStorageObject() {
        return new CachedTinProvider.WrappedLongTinIdentifier(this._md.getImageBegTime().getTime());
    }

    @Override
    public ITINGrid.GridType getGridType() {
        return _md.getGridType();
    }

    @Override
    public void setGridType(ITINGrid.GridType gridType) {
        //do nothing
    }

    @Override
    public Map<String, String> getMetadataDescription(TimeZone tzForDates) {
        return _md.getMetadataDescription(tzForDates);
    }

    /**
     * Delegated, so the new grid comes from the wrapped metadata rather than from this header.
     */
    @Override
    public ITINGrid createTINGrid() {
        return _md.createTINGrid();
    }

    @Override
    public TimeZone getTimezoneOfDataEncoding() {
        return _md.getTimezoneOfDataEncoding();
    }

    @Override
    public void setTimezoneOfDataEncoding(TimeZone timezoneOfDataEncoding) {
        //do nothing
    }

    /**
     * Returns the current clock time on each call, ignoring forceRecheck; setLastModifiedTIme
     * stores nothing.
     */
    public Date getLastModifiedTime(boolean forceRecheck) {
        return new Date();
    }

    public void setLastModifiedTIme(Date date) {
    }

}
