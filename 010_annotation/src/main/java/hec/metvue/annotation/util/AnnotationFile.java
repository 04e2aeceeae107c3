package hec.metvue.annotation.util;

import hec.metvue.annotation.AnnotationShapeFactory;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * The annotation file to show which file this layer relates to, if saving from this layer goes to an annotation File, 
 * and if it is a drop target.
 *
 * Get annotations from the current annotation file.
 */
public class AnnotationFile implements IAnnotationFile
{
	private String _filename;
	private boolean _active;
	private boolean _validFile                                     = false;
	private boolean _dropTarget                                    = false;
	private List<IAnnotationCustomizer> _annotations               = null;
	private boolean _modified                 = false;
	
	/**
	 * Constructor.
	 * 
	 * @param filename
	 * @param active 
	 */
	public AnnotationFile(String filename, boolean active)
	{
		_filename   = filename;
		_active     = active;
	}
	
	/**
	 * Get the underlying filename for this annotation file.
	 * 
	 * @return the filename for this annotation file. The filename may or may not reference an actual
	 *         file.
	 */
	public String getFilename()
	{
		return _filename;
	}
	
	/**
	 * Set the filename for this annotation file.
	 *
	 * @param filename the filename to associate with this annotation file. Note: the filename may or
	 * may not reference an existing file.
	 */
	public void setFilename(String filename)
	{
		_filename = filename;
	}
	
	/**
	 * Get whether this file is a drop target for this layer.
	 * 
	 * @return whether this file is a drop target for this layer.
	 */
	public boolean isDropTarget()
	{
		return _dropTarget;
	}
	
	/**
	 * Set whether this file is a drop target for this layer.
	 *
	 * @param dropTarget determines whether this file is a drop target for this layer.
	 */
	public void setDropTarget(boolean dropTarget)
	{
		_dropTarget = dropTarget;
	}

	/**
	 * Set the rank of this annotation.
	 *
	 * @param annotation the annotation whose rank is to be set.
	 * @param rankAdjuster the rank adjuster that describes the type of adjustment.
	 */
	public void setRank(IAnnotationCustomizer annotation, RankAdjuster rankAdjuster)
	{
		// An annotation not in the list gives index -1, which the index overload ignores; a null
		// list here throws before that check.
		setRank(_annotations.indexOf(annotation), rankAdjuster);
	}
	
	/**
	 * Set the rank of this annotation.
	 *
	 * @param annotationIdx the index of the annotation whose rank is to be set.
	 * @param rankAdjuster the rank adjuster that describes the type of adjustment.
	 */
	@Override
	public void setRank(int annotationIdx, RankAdjuster rankAdjuster)
	{
		if (_annotations == null)
		{
			return;
		}
		
		// Out-of-range indexes are ignored, so a stale index never throws and never marks the file
		// modified.
		if (annotationIdx < 0 || annotationIdx > _annotations.size() - 1)
		{
			return;
		}

		IAnnotationCustomizer annotation  = _annotations.get(annotationIdx);
		switch (rankAdjuster)
		{
		// The list is drawn in order, so the last element is on top and index 0 is at the bottom.
		case movetotop:
			{
				// Remove the shape from its current spot in the list, move it to the end of the
				// list.
				_annotations.remove(annotationIdx);
				_annotations.add(annotation);
			}
			break;
			
		case movetobottom:
			{
				// Remove the shape from its current spot in the list, move it to the start of the
				// list.
				_annotations.remove(annotationIdx);
				_annotations.add(0, annotation);
			}
			break;
			
		case moveup:
			{
				// At the top already, newIdx equals annotationIdx and the swap leaves the list
				// unchanged.
				int newIdx = (annotationIdx == _annotations.size() - 1) ? annotationIdx : annotationIdx + 1;
				IAnnotationCustomizer annotationX = _annotations.get(newIdx);
				
				// Exchange the objects.
				_annotations.set(newIdx, annotation);
				_annotations.set(annotationIdx, annotationX);
			}
			break;
			
		case movedown:
			{
				// At index 0 the swap is with itself, so nothing moves.
				int newIdx = (annotationIdx == 0) ? annotationIdx : annotationIdx - 1;
				IAnnotationCustomizer annotationX = _annotations.get(newIdx);
				
				// Exchange the objects.
				_annotations.set(newIdx, annotation);
				_annotations.set(annotationIdx, annotationX);
			}
			break;
		}
		
		// Set even when nothing moved, such as moving the top item up.
		_modified = true;
	}
	
	/**
	 * Is this a valid file?
	 * 
	 * An annotation file that doesn't exist should be assumed to be valid.
	 *
	 * An invalid file is one that has been unsuccesffully read from disk, or one that has not been
	 * re-saved since reading it without success.
	 * 
	 * @return true to indicate that this is a valid file; false to indicate otherwise.
	 */
	public boolean isValidFile()
	{
		// Loads the file on first use so the flag reflects the read result rather than its initial
		// false.
		getAnnotations();
		return _validFile;
	}
	
	/**
	 * Set the valid flag for this annotation file.
	 *
	 * @param validFile
	 */
	public void setValidFile(boolean validFile)
	{
		_validFile = validFile;
	}
	
	/**
	 * Indicates if any of the annotations contained in this annotation file are dirty.
	 * 
	 * @return true if any annotation is dirty, false if none are dirty.
	 */
	public boolean isModified()
	{
		if (_annotations == null)
		{
			return false;
		}
		
		// The file's own flag covers reordering, which no single annotation records.
		if (_modified == true)
		{
			return _modified;
		}

		// Check contained annotations.
		for (IAnnotationCustomizer annotation : _annotations)
		{
			if (annotation.isModified())
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Set the modified flag for all annotations in this annotation file.
	 *
	 * @param modified
	 */
	public void setModified(boolean modified)
	{
		// Throws if the list was never loaded or set; call getAnnotations first.
		for (IAnnotationCustomizer annotation : _annotations)
		{
			annotation.setModified(modified);
		}
		
		_modified = modified;
	}
	
	/**
	 * Get all annotations, not just modified or active ones.
	 * 
	 * @return all annotations.
	 */
	public List<IAnnotationCustomizer> getAnnotations()
	{
		// Loads only once; after a failed read the empty list below stops any retry, so the file
		// stays invalid until saved.
		if (_annotations == null && _filename != null)
		{
			try
			{
				Map<String, IAnnotationShape> baseShapes =
					AnnotationShapeFactory.convertToMap(AnnotationShapeFactory.getDefaultAnnotations());
				_annotations  = AnnotationShapeFactory.getUserAnnotations(_filename, baseShapes);
				_validFile    = true;
			}
			catch (Exception exception)
			{
				// A file that failed to read is also removed as a drop target, so new annotations
				// do not go into it.
				_validFile    = false;
				_dropTarget   = false;
				Logger.getLogger(toString()).log(Level.SEVERE, "Invalid annotation file: " + _filename, exception);
			}
		}
		
		if (_annotations == null)
		{
			// Callers always get a non-null list, even with no filename or a failed read.
			_annotations = new ArrayList<IAnnotationCustomizer>();
		}
		
		return _annotations;
	}
	
	/**
	 * Set the list of annotations.
	 *
	 * @param annotations the annotations.
	 */
	public void setAnnotations(List<IAnnotationCustomizer> annotations)
	{
		_annotations = annotations;
	}
	
	/**
	 * Write the current list of annotations to the given filename.
	 *
	 * @throws java.lang.Exception if an error occurs.
	 */
	public void saveAnnotations() throws Exception
	{
		if (_filename == null)
		{
			// Shows a warning instead of throwing, so the caller treats this case as a no-op with
			// no exception.
			JOptionPane.showMessageDialog(
				new Frame(),
				"Automatic saving of annotations is enabled, but no annotation file is set.\n" +
				"An annotation file must be set in the annotation file node of this map window,\n" +
				"or the automatic saving option in the layer properties should be disabled.",
				"Annotation Saving Warning",
				JOptionPane.WARNING_MESSAGE);
			return;
		}

		Document doc = new Document();
		doc.setRootElement(new Element("materializedAnnotations"));
		Element root = doc.getRootElement();
		// Throws if the annotation list was never loaded or set.
		for (IAnnotationCustomizer annotation : _annotations)
		{
			annotation.toXmlElement(root, false);
		}
		
		OutputStream os  = null;
		try
		{
			// Overwrites the file; if opening or writing fails, the valid and modified flags stay
			// unchanged.
			os = new FileOutputStream(_filename);
			XMLOutputter serializer = new XMLOutputter();
			serializer.setFormat(Format.getPrettyFormat());
			serializer.output(doc, os);

			_validFile   = true;
			// Clears the file flag and every annotation's flag, but only after a successful write.
			setModified(false);
		}
		finally
		{
			if (os != null)
			{
				os.close();
			}
		}
	}
	
	/**
	 * Get name used when sorting annotation files into the order in which they should appear in the
	 * map window.
	 *
	 * @return name used when sorting annotation files into the order in which they should appear in
	 *         the map window.
	 */
	public String getOrderingName()
	{
		return getFilename();
	}

	/**
	 * Determine whether this file should appear to be active in its layer window.
	 * 
	 * @return whether this file should appear to be active in its layer window.
	 */
	@Override
	public boolean isActive()
	{
		return _active;
	}
	
	/**
	 * Set whether the file (or its equivalent) should appear to be active in its layer window.
	 *
	 * @param active determines whether the file (or its equivalent) should appear to be active.
	 */
	@Override
	public void setActive(boolean active)
	{
		_active = active;
	}
	
	/**
	 * Get a string representation of this class.
	 * 
	 * @return a string representation of this class.
	 */
	@Override
	public String toString()
	{
		return _filename;
	}
}
