package hec.data.tx;

import java.io.Serializable;

/**
 * The description of a time series as it is transferred between client and server.
 */
public class DescriptionTx implements Serializable {
    /**
     * A fixed serial version keeps client and server copies of the class compatible.
     */
    private static final long serialVersionUID = 1L;
}
