/*
 * Formats log records as ImprovedXMLFormatter does, but puts the source identifier of a
 * MetVueLogRecord on its own line above the formatted message.
 */
package hec.metvue.util.logging;

import java.util.logging.LogRecord;

import rma.swing.logging.ImprovedXMLFormatter;

public class MetVueImprovedXmlFormatter extends ImprovedXMLFormatter {

    @Override
    public synchronized String formatMessage(LogRecord record) {
        String retval = super.formatMessage(record);
        if (record instanceof MetVueLogRecord) {
            MetVueLogRecord rec = (MetVueLogRecord) record;
            // A null or empty source leaves the message as the superclass formatted it.
            if (rec.getSource() != null && !rec.getSource().isEmpty()) {
                retval = ((MetVueLogRecord) record).getSource() + "\n" + retval;
            }
        }
        return retval;
    }
    
}
