package hec.clientapp.model;

import hec.model.TSRecord;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class TSRecordImplFactory{

	
	/**
	 * Null means use the default TSRecordImpl.
	 */
	private static String _tsRecordCls = null;
	/** Utility class*/
	private TSRecordImplFactory(){}
	
    /**
     * Return an implementation of TSRecord.
     *
     * This uses reflection so that this single factory can be used
     * to return any implementation of TSRecord as long as it has a
     * constructor like (TSDataSet, Integer)
     * @param parent
     * @param idx
     * @return
     */

    public static TSRecord createTSRecord(TSDataSet parent, int idx){
	
    	//if it hasn't been set, return the default record implementation
    	if(_tsRecordCls==null){
    		// Default used whenever no custom class is configured.
    		return (TSRecord)new TSRecordImpl(parent,idx);
    	}
    	
        // Retrieve the Class object for the desired class.
        Class cls = null;
		try {
			cls = Class.forName(_tsRecordCls);
		} catch (ClassNotFoundException e) {
			System.out.println("createTSRecord: " +"ClassNotFoundException " + e);
			// Every failure below logs and falls back to TSRecordImpl, so this method never
			// returns null.
			return (TSRecord)new TSRecordImpl(parent,idx);
		} 
		

		//get the constructor
		Constructor ctor = null;
		// The custom class needs a public constructor taking (TSDataSet, Integer), boxed Integer
		// and not int.
		Class[] parameterTypes = { TSDataSet.class, Integer.class };

		try {
			ctor = cls.getConstructor(parameterTypes);
		} catch (SecurityException e) {
			System.out.println("createTSRecord: " +"SecurityException " + e);
			return (TSRecord)new TSRecordImpl(parent,idx);
		} catch (NoSuchMethodException e) {
			System.out.println("createTSRecord: " +"NoSuchMethodException " + e);
			return (TSRecord)new TSRecordImpl(parent,idx);
		}
		// Construct the record
		Object[] initargs = {parent, Integer.valueOf(idx)};
		try {
			
			TSRecord tsRecord = (TSRecord) ctor.newInstance(initargs);
			
			return tsRecord;

		} catch (IllegalArgumentException e) {
			System.out.println("createTSRecord:" +"IllegalArgumentException " + e);
			return (TSRecord)new TSRecordImpl(parent,idx);
		} catch (InstantiationException e) {
			System.out.println("createTSRecord:" +"InstantiationException " + e);
			return (TSRecord)new TSRecordImpl(parent,idx);
		} catch (IllegalAccessException e) {
			System.out.println("createTSRecord: " +"IllegalAccessException " + e);
			return (TSRecord)new TSRecordImpl(parent,idx);
		} catch (InvocationTargetException e) {
			System.out.println("createTsRecord: " +"InvocationTargetException " + e);
			// Prints the exception thrown inside the constructor, not the reflection wrapper.
			e.getTargetException().printStackTrace();
			return (TSRecord)new TSRecordImpl(parent,idx);
		} 		
        

    }
    
	
	public static void setTSRecordClass(String classname){
		_tsRecordCls = classname;
	
	}
	
	public static String getTSRecordClass(){
		if(_tsRecordCls!=null){
			return _tsRecordCls;
		}
		// With no custom class set, reports the default implementation's name rather than null.
		return hec.clientapp.model.TSRecordImpl.class.getName();
		
	}
}
