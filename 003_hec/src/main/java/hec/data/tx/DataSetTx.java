package hec.data.tx;

import java.io.Serializable;

/**
 * A data set as it is transferred between client and server.
 */
public class DataSetTx implements Serializable {
    /**
     * A fixed serial version keeps client and server copies of the class compatible.
     */
    private static final long serialVersionUID = 1L;
}
