/*
 * Shows the settings of one map annotation as form rows and edits a clone of it. The fields are
 * written into the clone only when OK passes apply. The constructor fills every field from the
 * clone before adding the rows, while the color buttons write their color into the clone as soon
 * as one is chosen. getModifiedAnnotation returns the clone whatever the exit option, so OK_OPTION
 * from getExitOption is what marks it as accepted.
 */
package hec.metvue.gui.dialogs.annotation;

import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.gui.dialogs.OkCancelDialog;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Customizes one map annotation: its label and font, text alignment and colors, outline and
 * fill, image, how it sizes with the zoom and at which map scales it shows. The edits are made on
 * a copy, handed out by getModifiedAnnotation after OK.
 */
public class AnnotationDialog extends OkCancelDialog
{
	/**
	 * The list index is used directly as the Font style: 0 plain, 1 bold, 2 italic and 3 bold plus
	 * italic, matching Font.PLAIN, BOLD, ITALIC and BOLD|ITALIC.
	 */
	private static final String[] STYLES = {"Plain", "Bold", "Italic", "Bold Italic"};

	private final AnnotationCoordinateInfo _coordinateInfo;
	private final IAnnotationCustomizer _copy;
	private final JTextField _label = new JTextField(25);
	/**
	 * Lists the font families installed on this machine; if the annotation's family is not in the
	 * list, the selection stays on the first family.
	 */
	private final JComboBox<String> _fontName = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	private final JComboBox<String> _fontStyle = new JComboBox<>(STYLES);
	private final JTextField _fontSize = new JTextField(4);
	private final JComboBox<IAnnotationCustomizer.TextAlignment> _hAlign = new JComboBox<>(IAnnotationCustomizer.TextAlignment.values());
	private final JComboBox<IAnnotationCustomizer.TextAlignment> _vAlign = new JComboBox<>(IAnnotationCustomizer.TextAlignment.values());
	private final JCheckBox _useFontBg = new JCheckBox("Text background");
	private final JCheckBox _drawLine = new JCheckBox("Draw outline");
	private final JTextField _lineWidth = new JTextField(4);
	private final JCheckBox _drawLineBg = new JCheckBox("Outline background");
	private final JCheckBox _filled = new JCheckBox("Fill");
	private final JTextField _image = new JTextField(25);
	private final JCheckBox _useImageBg = new JCheckBox("Image background");
	private final JComboBox<IAnnotationCustomizer.SizingType> _sizing = new JComboBox<>(IAnnotationCustomizer.SizingType.values());
	private final JTextField _loThreshold = new JTextField(10);
	private final JTextField _hiThreshold = new JTextField(10);
	private final JCheckBox _active = new JCheckBox("Shown");

	public AnnotationDialog(Window owner, boolean modal, IAnnotationCustomizer annotation, AnnotationCoordinateInfo coordinateInfo)
	{
		super(owner, "Customize Annotation", modal);
		_coordinateInfo = coordinateInfo;
		IAnnotationCustomizer copy;
		try
		{
			copy = (IAnnotationCustomizer) annotation.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Without a clone, the dialog edits the annotation itself, so color choices and an
			// accepted OK change it in place, and Cancel undoes nothing.
			copy = annotation;
		}
		_copy = copy;
		Font font = _copy.getFont();
		_label.setText(_copy.getLabel());
		// A null font shows as SansSerif and Plain.
		_fontName.setSelectedItem(font == null ? Font.SANS_SERIF : font.getFamily());
		// getStyle gives 0 to 3, the same numbers as the STYLES indices.
		_fontStyle.setSelectedIndex(font == null ? 0 : font.getStyle());
		_fontSize.setText(Integer.toString(_copy.getFontSize()));
		_hAlign.setSelectedItem(_copy.getTextHorizontalAlignment());
		_vAlign.setSelectedItem(_copy.getTextVerticalAlignment());
		_useFontBg.setSelected(_copy.isUseFontBg());
		_drawLine.setSelected(_copy.isDrawLine());
		_lineWidth.setText(Integer.toString(_copy.getLineWidth()));
		_drawLineBg.setSelected(_copy.isDrawLineBg());
		_filled.setSelected(_copy.isLineFilled());
		// A missing image file shows as an empty field, which apply turns back into null.
		_image.setText(_copy.getImageFile() == null ? "" : _copy.getImageFile().getPath());
		_useImageBg.setSelected(_copy.isUseImageBg());
		_sizing.setSelectedItem(_copy.getSizingType());
		_loThreshold.setText(Double.toString(_copy.getLoVisibilityThreshold()));
		_hiThreshold.setText(Double.toString(_copy.getHiVisibilityThresholds()));
		_active.setSelected(_copy.isActive());

		addRow("Label:", _label);
		addRow("Font:", _fontName);
		addRow("Style:", _fontStyle);
		addRow("Size:", _fontSize);
		// Each color button starts with the clone's color and sets the color on the clone
		// directly, outside apply.
		addRow("Text color:", colorButton(_copy.getFontTextColor(), _copy::setFontTextColor));
		addRow(null, _useFontBg);
		addRow("Text background color:", colorButton(_copy.getFontBgColor(), _copy::setFontBgColor));
		addRow("Horizontal alignment:", _hAlign);
		addRow("Vertical alignment:", _vAlign);
		addRow(null, _drawLine);
		addRow("Outline width:", _lineWidth);
		addRow("Outline color:", colorButton(_copy.getLineColor(), _copy::setLineColor));
		addRow(null, _drawLineBg);
		addRow("Outline background color:", colorButton(_copy.getLineBgColor(), _copy::setLineBgColor));
		addRow(null, _filled);
		addRow("Fill color:", colorButton(_copy.getFillColor(), _copy::setFillColor));
		addRow("Image file:", _image);
		addRow(null, _useImageBg);
		addRow("Size:", _sizing);
		addRow("Shown from map scale:", _loThreshold);
		addRow("to map scale:", _hiThreshold);
		addRow(null, _active);
		// pack sizes the dialog to fit the rows just added.
		pack();
	}

	private JButton colorButton(Color color, Consumer<Color> setter)
	{
		JButton button = new JButton("    ");
		button.setBackground(color);
		button.addActionListener(e ->
		{
			// The chooser opens on the button's current color; a cancelled chooser returns null
			// and changes nothing.
			Color c = JColorChooser.showDialog(this, "Color", button.getBackground());
			if (c != null)
			{
				button.setBackground(c);
				setter.accept(c);
			}
		});
		return button;
	}

	@Override
	protected boolean apply()
	{
		int size;
		int lineWidth;
		double lo;
		double hi;
		// All four numbers are parsed before anything is written, so one bad field leaves the
		// clone untouched; for example, a size of 12.5 fails parseInt and keeps the dialog open.
		try
		{
			size = Integer.parseInt(_fontSize.getText().trim());
			lineWidth = Integer.parseInt(_lineWidth.getText().trim());
			lo = Double.parseDouble(_loThreshold.getText().trim());
			hi = Double.parseDouble(_hiThreshold.getText().trim());
		}
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, "The font size and outline width must be whole numbers and the map scales numbers.");
			return false;
		}
		_copy.setLabel(_label.getText());
		// The STYLES index becomes the Font style, and the same size goes both into the font and
		// into setFontSize.
		_copy.setFont(new Font((String) _fontName.getSelectedItem(), _fontStyle.getSelectedIndex(), size));
		_copy.setFontSize(size);
		_copy.setTextHorizontalAlignment((IAnnotationCustomizer.TextAlignment) _hAlign.getSelectedItem());
		_copy.setTextVerticalAlignment((IAnnotationCustomizer.TextAlignment) _vAlign.getSelectedItem());
		_copy.setUseFontBg(_useFontBg.isSelected());
		_copy.setDrawLine(_drawLine.isSelected());
		_copy.setLineWidth(lineWidth);
		_copy.setDrawLineBg(_drawLineBg.isSelected());
		_copy.setLineFilled(_filled.isSelected());
		// A blank field, even one holding only spaces, clears the image file.
		_copy.setImageFile(_image.getText().trim().isEmpty() ? null : new File(_image.getText().trim()));
		_copy.setUseImageBg(_useImageBg.isSelected());
		// setSizingType also takes the coordinate info, and it is called only when the choice
		// differs from the current sizing, so an unchanged sizing is not set again.
		if (_sizing.getSelectedItem() != _copy.getSizingType())
		{
			_copy.setSizingType((IAnnotationCustomizer.SizingType) _sizing.getSelectedItem(), _coordinateInfo);
		}
		_copy.setLoVisibilityThreshold(lo);
		_copy.setHiVisibilityThreshold(hi);
		_copy.setActive(_active.isSelected());
		// Marked modified on every accepted OK, whether or not any field changed.
		_copy.setModified(true);
		return true;
	}

	/** The edited copy of the annotation. */
	public IAnnotationCustomizer getModifiedAnnotation()
	{
		return _copy;
	}
}
