/* Stand-in for the data-set metadata library's Parameter: "Base" or "Base-Sub", where the base parameter must be
   one that ParameterLookup knows (ignoring case). */
package mil.peldaren.usace.hec.metadata;

import java.io.Serializable;

import mil.peldaren.usace.hec.metadata.resourceservices.ParameterLookup;

public final class Parameter implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _parameter;

    public Parameter(String parameter) throws DataSetIllegalArgumentException {
        if (parameter == null || ParameterLookup.getBaseParameterIndex(ParameterLookup.parseBaseParameter(parameter)) < 0) {
            throw new DataSetIllegalArgumentException("Unknown base parameter in: " + parameter);
        }
        _parameter = parameter;
    }

    public String getParameter() {
        return _parameter;
    }

    public String getBaseParameter() {
        return ParameterLookup.parseBaseParameter(_parameter);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Parameter && ((Parameter) obj)._parameter.equalsIgnoreCase(_parameter);
    }

    @Override
    public int hashCode() {
        return _parameter.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return _parameter;
    }
}
