/*
 * Renders the customizer's label text into an image the size of the given text pane. getImage
 * installs an editor kit, sets the text and applies paragraph attributes for horizontal alignment,
 * colour and font. It then allocates an opaque RGB image filled with the font background colour,
 * or a transparent one, and paints the pane into it. The vertical alignment goes from the editor
 * kit to its view factory and then to the box view built for the section element, which shifts the
 * laid-out lines inside the pane's height.
 */
package hec.metvue.annotation.util;

import hec.metvue.util.interfaces.annotation.IAnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer.TextAlignment;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JTextPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * AnnotationText represents the text that gets rendered at some location.
 */
public class AnnotationText extends AnnotationContent
{
	private JTextPane _jtp                                 = null;

	/**
	 * Constructor
	 *
	 * @param annotationCoordinateInfo
	 * @param customizer
	 * @param jtp
	 */
	public AnnotationText(
		IAnnotationCoordinateInfo annotationCoordinateInfo,
		IAnnotationCustomizer customizer, JTextPane jtp)
	{
		// With no pane the size is null, and getImage returns null before any image is allocated,
		// so the null size is never read.
		super(annotationCoordinateInfo, customizer, jtp == null ? null : jtp.getSize());

		_jtp = jtp;
	}

	/**
	 * Get the image.
	 *
	 * @return image associated with this text annotation.
	 */
	@Override
	public Image getImage()
	{
		if (_jtp == null)
		{
			return null;
		}

		// The kit must be installed before setText, because setting a kit on a JEditorPane gives
		// it a new document from that kit.
		_jtp.setEditorKit(new MyEditorKit(getCustomizer().getTextVerticalAlignment()));
		_jtp.setText(getCustomizer().getLabel());

		SimpleAttributeSet attribs = new SimpleAttributeSet();
		// Any alignment value other than left, center or right leaves the alignment attribute
		// unset.
		switch (getCustomizer().getTextHorizontalAlignment())
		{
		case left:
			StyleConstants.setAlignment(attribs,StyleConstants.ALIGN_LEFT);
			break;
		case center:
			StyleConstants.setAlignment(attribs,StyleConstants.ALIGN_CENTER);
			break;
		case right:
			StyleConstants.setAlignment(attribs,StyleConstants.ALIGN_RIGHT);
			break;
		}

		StyleConstants.setForeground(attribs, getCustomizer().getFontTextColor());
		StyleConstants.setFontFamily(attribs, getCustomizer().getFont().getFamily());
		// The size is rounded to a whole point, so 10.5 becomes 11.
		StyleConstants.setFontSize(attribs, Math.round(getCustomizer().getFontSize()));
		StyleConstants.setBold(attribs, getCustomizer().getFont().isBold());
		StyleConstants.setItalic(attribs, getCustomizer().getFont().isItalic());

		StyledDocument doc = (StyledDocument)_jtp.getDocument();
		// The pane's paragraph attributes are replaced, then merged over the document range so
		// existing paragraphs take them too.
		_jtp.setParagraphAttributes(attribs, true);
		doc.setParagraphAttributes(0, doc.getLength() - 1, attribs, false);

		if (getCustomizer().isUseFontBg())
		{
			setImage(BufferedImage.TYPE_INT_RGB);
			_jtp.setOpaque(true);
			_jtp.setBackground(getCustomizer().getFontBgColor());
		}
		else
		{
			setImage(BufferedImage.TYPE_INT_ARGB_PRE);
			_jtp.setOpaque(false);
			_jtp.setBackground(new Color(0, 0, 0, 0));
		}

		// super.getImage returns the buffer allocated above; calling the overridden getImage would
		// recurse.
		_jtp.paint(super.getImage().getGraphics());
		return super.getImage();
	}

	/**
	 * MyEditorKit class.
	 */
	private class MyEditorKit extends StyledEditorKit
	{
		TextAlignment _verticalTextAlignment;

		/**
		 * Constructor.
		 *
		 * @param verticalTextAlignment
		 */
		public MyEditorKit(TextAlignment verticalTextAlignment)
		{
			super();
			_verticalTextAlignment = verticalTextAlignment;
		}

		@Override
		public ViewFactory getViewFactory()
		{
			return new StyledViewFactory(_verticalTextAlignment);
		}
	}

    /**
     * StyledViewFactory class
     */
    private class StyledViewFactory implements ViewFactory
	{
		TextAlignment _verticalTextAlignment;

		/**
		 * Constructor.
		 * @param verticalTextAlignment
		 */
		public StyledViewFactory(TextAlignment verticalTextAlignment)
		{
			super();
			_verticalTextAlignment = verticalTextAlignment;
		}

		/**
		 * Create.
		 *
		 * @param elem
		 *
		 * @return view.
		 */
        @Override
		public View create(Element elem)
		{
			// Element names map to the standard styled views, and a null or unknown name falls
			// back to LabelView.
			String kind = elem.getName();
            if (kind != null)
            {
                switch (kind)
				{
					case AbstractDocument.ContentElementName:
						return new LabelView(elem);
					case AbstractDocument.ParagraphElementName:
						return new ParagraphView(elem);
					case AbstractDocument.SectionElementName:
						// The section element is the root, so one box along the Y axis holds all
						// paragraphs, and its offsets decide the block's vertical position.
						return new VerticallyCenteredBoxView(elem, View.Y_AXIS, _verticalTextAlignment);
					case StyleConstants.ComponentElementName:
						return new ComponentView(elem);
					case StyleConstants.IconElementName:
						return new IconView(elem);
				}
            }

            return new LabelView(elem);
        }
	}

    /**
     * VerticallyCenteredBoxView class.
     */
    private class VerticallyCenteredBoxView extends BoxView
	{
		TextAlignment _verticalTextAlignment;

		/**
		 * Constructor.
		 *
		 * @param elem element.
		 * @param axis axis indicator.
		 * @param verticalTextAlignment vertical text alignment.
		 */
		public VerticallyCenteredBoxView(Element elem, int axis, TextAlignment verticalTextAlignment)
		{
			super(elem, axis);
			_verticalTextAlignment = verticalTextAlignment;
		}

		/**
		 * Center vertically.
		 *
		 * @param targetSpan target span.
		 * @param axis axis.
		 * @param offsets offsets.
		 * @param spans spans.
		 */
        @Override
		protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans)
		{
			// Do a layout as normal.
			super.layoutMajorAxis(targetSpan, axis, offsets, spans);

			if (_verticalTextAlignment == TextAlignment.top)
			{
				return;
			}

			// Bottom uses the whole spare space and any other non-top value splits it in half,
			// which centres the block.
			int divisor = (_verticalTextAlignment == TextAlignment.bottom ? 1 : 2);

			// Now adjust offsets appropriately, based on span of text block.
			int textBlockHeight = 0;
			for (int i = 0; i < spans.length; i++)
			{
				textBlockHeight += spans[i];
			}

			// For a target span of 100 with spans of 20 and 30, the block is 50 high: centring
			// adds 25 to each offset and bottom adds 50. When the text is taller than the target
			// the offset is negative and shifts the lines up, and integer division drops the
			// remainder, so 51 spare gives 25.
			int offset = (targetSpan - textBlockHeight) / divisor;
			for (int i = 0; i < offsets.length; i++)
			{
				offsets[i] += offset;
			}
		}
	}
}
