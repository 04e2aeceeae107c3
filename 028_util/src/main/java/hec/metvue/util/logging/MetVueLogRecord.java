/*
 * Extends LogRecord with a LogSourceIdentifier that MetVueLogger attaches and the MetVue XML
 * formatter prints above the message.
 */
package hec.metvue.util.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

public class MetVueLogRecord extends LogRecord {

     private LogSourceIdentifier _source = null;
     
    /**
     * Package-private, so records come from MetVueLogger.
     */
    MetVueLogRecord(Level level, String msg, String sourceClassName, String methodName) {
        super(level, msg);
        setSourceClassName(sourceClassName);
        setSourceMethodName(methodName);
    }
    
    void setSource(LogSourceIdentifier source) {
        this._source = source;
    }
    
    public LogSourceIdentifier getSource() {
        return this._source;
    }
    
}
