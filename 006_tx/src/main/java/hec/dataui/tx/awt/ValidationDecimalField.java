/*
 * A decimal text field that keeps a ParamDouble in its stored unit system while showing it in the
 * display unit system. getParamValue maps edited text back into stored units, and
 * convertAndDisplayParamValue converts a value between two systems and writes it into the field.
 * Both look up unit strings through Parameter and convert through Units.
 */
package hec.dataui.tx.awt;

import hec.data.DataSetException;
import hec.data.ParamDouble;
import hec.data.Parameter;
import hec.data.Units;

import rma.swing.RmaJDecimalField;

public class ValidationDecimalField extends RmaJDecimalField {

	public ValidationDecimalField() {
		super();
	}
	
	/**
	 * Constructor
	 * @param value     initial value
	 * @param columns   number of columns
	 */
	public ValidationDecimalField(int value, int columns) {
		super(value, columns);
	}
	
	 
	/**
	 * Unedited text returns the stored object as is. Edited text is parsed, the display scale is
	 * undone, and the value is converted from display to stored units, tagged with the stored unit
	 * system and parameter id.
	 */
	public ParamDouble getParamValue() {
		double retVal =0.0;
		if (_paramValue == null) {
			return null;
		}
		if (!isModified()) {
			return _paramValue;
		}
		ParamDouble converted = null;
		ParamDouble textParam = new ParamDouble();
		textParam.setValue(getText());
		
		// Undoes the display scaling: with a factor of 100, text "250" becomes 2.5; factors of 1
		// and 0 are skipped, the latter to avoid dividing by zero.
		if (_scaleFactor != 1.0 && _scaleFactor != 0.0) {
			textParam.scaleValue(1/_scaleFactor);
		}
		// With no known parameter id there are no units to look up, so the parsed value is
		// returned tagged with the stored system.
		if (_paramValue.getParameterId() == Integer.MIN_VALUE || _paramValue.getParameterId() == -1) {
			// no parameter value initially or missing value check
			textParam.setUnitSystem(_paramValue.getUnitSystem());
			textParam.setParameterId(_paramValue.getParameterId());
			return textParam;
		}
		else if (_paramValue.getUnitSystem() == _displayUnitsSystem || !Units.isValidUnitsSystem(_paramValue.getUnitSystem())) {
			textParam.setUnitSystem(_paramValue.getUnitSystem());
			textParam.setParameterId(_paramValue.getParameterId());
			return textParam;
		}

		String oldUnits = null;
		String newUnits = null;
		try
		{
			oldUnits = Parameter.getUnitsStringForSystem(_paramValue.getParameterId(), _displayUnitsSystem);
			newUnits = Parameter.getUnitsStringForSystem(_paramValue.getParameterId(), _paramValue.getUnitSystem());
		}
		catch (Exception e) {
			// If either unit string cannot be found, null is returned.
			return converted;
		}
		
		try {
			// convert the displayed value back to the stored unit system
			converted = Units.convertUnits(textParam, oldUnits, newUnits);
			double multFactor = Units.getScalarFactor(oldUnits, newUnits);
			int errorfactor = -1;
			if(multFactor > -1 && multFactor < 1){
				while (multFactor < 1) {
					multFactor*= 10;
					errorfactor++;
				}
			}
			else if (multFactor > 1) {
				while (multFactor > 1) {
					multFactor/= 10;
					errorfactor++;
				}
			}
			
			int tempPrec = converted.getPrecision()+errorfactor;
			converted.setUnitSystem(_paramValue.getUnitSystem());
			converted.setParameterId(_paramValue.getParameterId());
		}
		catch (DataSetException e) {
			System.out.println("EXCEPTION <RMADecimalField.getValue()> : "+ e.getMessage());
		}
		return converted;
	}

	/**
	 * Formats paramValue after converting it from fromUnitSystem to toUnitSystem. If either unit
	 * string cannot be found, the field text is left unchanged.
	 */
	public void convertAndDisplayParamValue(ParamDouble paramValue, int fromUnitSystem, int toUnitSystem)
	{
		String oldUnits = null;
		String newUnits = null;
		try
		{
			oldUnits = Parameter.getUnitsStringForSystem(paramValue.getParameterId(),fromUnitSystem);
			newUnits = Parameter.getUnitsStringForSystem(paramValue.getParameterId(), toUnitSystem);
		}
		catch (Exception e) {
		}

		if (oldUnits != null && newUnits != null)
		{
			try
			{
				double multFactor = Units.getScalarFactor(oldUnits, newUnits);
				if (multFactor <=0)
				{
					multFactor = 1.0;	
				}
				ParamDouble converted;
				// A parameter id of -1 carries no units, so a clone is shown unconverted; if
				// cloning fails the text stays as it was.
				if (paramValue.getParameterId() !=-1) {
					converted = Units.convertUnits(paramValue, oldUnits, newUnits);
				}
				else {
					try {
			    		converted = (ParamDouble)paramValue.clone();
			    		multFactor = 1;
			    	}
			    	catch (CloneNotSupportedException ce) {
			    		return;
			    	}
				}
				setText(converted.toString());
			}
			catch (DataSetException e) 			{
				System.out.println("EXCEPTION <RMADecimalField.setDisplayUnitsSystem()> : "+ e.getMessage());
	 		}
		}
	}
	
	

}
