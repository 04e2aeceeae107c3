package hec.metvue.util.util;

import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

public class ImageInfo {
    private final List<ITINIdentifier> _dataObjects;
    private boolean _enabled;
    private File _savedImageLoc;
    private String _savedImageType;
    private int _imageSequence;
    private Date _startTime;
    private Date _endTime;
    private List<PolygonTinOverlapContainer> _basinAverages;

    private static String DefaultImageSaveType = null;
    
    static{
        // Picks the first non-empty suffix from the readers, so the default depends on the reader
        // order and installed plugins; it stays null if none exist.
        for(String suffix : ImageIO.getReaderFileSuffixes()){
            if(!suffix.trim().isEmpty()){
                DefaultImageSaveType = suffix;
                break;
            }
        }
    }
    
    /**
     * 
     * @return the default image save type based on the first non-empty file type retrieved from the
     * image file suffixe readers.
     */
    public static String getDefaultImageSaveType(){
        return DefaultImageSaveType;
    }
 
    /**
     * 
     * @return Array of image suffix readers with null and empty types removed
     */
    public static String[] getImageSaveTyupes(){
        int badStringCount = 0;
        String[] suffixes = ImageIO.getReaderFileSuffixes();
        for(String suffix : suffixes){
            if(suffix == null || suffix.trim().isEmpty()){
                badStringCount++;
            }
        }
        if(badStringCount == 0){
            return suffixes;
        }
        else{
            String[] sRet = new String[suffixes.length - badStringCount];
            int idx = 0;
            for(String suffix : suffixes){
                if(!(suffix == null || suffix.trim().isEmpty())){
                    sRet[idx] = suffix;
                    idx++;
                }
            }
            return sRet;
        }
    }
    
    /**
     * 
     * @param st type to be checked against imageio suffix types
     * @return true if st is one of the imageio reader suffix types
     */
    public static boolean isValidImageType(String st){
        // Compares exactly, so case must match the suffix as listed, and a null suffix in the list
        // would throw.
        for(String suffix : ImageIO.getReaderFileSuffixes()){
            if(suffix.equals(st))
                return true;
        }
        
        return false;
    }
    
    /**
     * The save type starts as the default reader suffix, which may be null.
     */
    public ImageInfo(){
        _dataObjects = new ArrayList<>();
        _enabled = false;
        _savedImageLoc = null;
        _savedImageType = DefaultImageSaveType;
        _startTime = null;
        _endTime = null;
        _basinAverages = null;
    }

    /**
     * @return the _dataObjects
     */
    public List<ITINIdentifier> getDataObjects() {
        return _dataObjects;
    }

    /**
     * @param dataObjects the data objects to add.  Each object in
     * dataObjects is added to _dataObjects.
     */
    public void setDataObjects(List<ITINIdentifier> dataObjects) {
        // Adds to the existing list without clearing it, so repeated calls collect objects and a
        // null list throws.
        _dataObjects.addAll(dataObjects);
    }

    /**
     * @return the _savedImageType
     */
    public String getSavedImageType() {
        return _savedImageType;
    }

    /**
     * @param savedImageType the _savedImageType to set
     */
    public void setSavedImageType(String savedImageType) {
        this._savedImageType = savedImageType;
    }
    
    /**
     * @return the image read from the saved image location, or null
     */
    public BufferedImage getImage() {
        if(_savedImageLoc != null){
            try {
                // Returns null both when reading fails and when ImageIO cannot decode the file.
                return ImageIO.read(_savedImageLoc);
            } catch(IOException e){
                return null;
            }
        }
        else
            return null;
    }

    /**
     * @param image the image to write to the saved image location
     */
    public void setImage(BufferedImage image) {
        // The location must be set first, or this throws IllegalArgumentException.
        if(_savedImageLoc == null)
            throw new IllegalArgumentException("No filename set for image to be stored");
        
        try{
            // The type is a reader suffix, so a format that can be read but not written makes
            // write return false, which is reported rather than ignored.
            if(!ImageIO.write(image, _savedImageType, _savedImageLoc))
                throw new IllegalStateException("No writer found for image type " + _savedImageType);
        }
        catch(IOException e){
            throw new IllegalStateException("Unable to write image to " + _savedImageLoc, e);
        }
    }

    /**
     * @return the _enabled
     */
    public boolean isEnabled() {
        return _enabled;
    }

    /**
     * @param enabled the _enabled to set
     */
    public void setEnabled(boolean enabled) {
        this._enabled = enabled;
    }

    /**
     * @return the _savedImageLoc
     */
    public File getSavedImageLoc() {
        return _savedImageLoc;
    }

    /**
     * @param savedImageLoc the _savedImageLoc to set
     */
    public void setSavedImageLoc(File savedImageLoc) {
        this._savedImageLoc = savedImageLoc;
    }

    /**
     * @return the _imageSequence
     */
    public int getImageSequence() {
        return _imageSequence;
    }

    /**
     * @param imageSequence the _imageSequence to set
     */
    public void setImageSequence(int imageSequence) {
        this._imageSequence = imageSequence;
    }

    /**
     * @return the _startTime
     */
    public Date getStartTime() {
        return _startTime;
    }

    /**
     * @param startTime the _startTime to set
     */
    public void setStartTime(Date startTime) {
        this._startTime = startTime;
    }

    /**
     * @return the _endTime
     */
    public Date getEndTime() {
        return _endTime;
    }

    /**
     * @param endTime the _endTime to set
     */
    public void setEndTime(Date endTime) {
        this._endTime = endTime;
    }

    /**
     * @return the _basinAverages
     */
    public List<PolygonTinOverlapContainer> getBasinAverages() {
        return _basinAverages;
    }

    /**
     * @param basinAverages the _basinAverages to set
     */
    public void setBasinAverages(List<PolygonTinOverlapContainer> basinAverages) {
        this._basinAverages = basinAverages;
    }
}
