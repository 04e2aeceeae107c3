/*
 * Exposes image-saving preferences as NetBeans property-sheet entries. Each nested class is a
 * PropertySupport.ReadWrite whose getValue and setValue delegate to the IWorkstationManager given
 * to its constructor, so the sheet shows and edits that manager's settings directly.
 * ImageSizeEditor reads back the auto-size flag that OptimizeImageSizeEditor writes, and uses it
 * to lock and grey out the manual size. The image type is edited through an
 * InPlaceDropdownPropertyEditor whose change events, not setValue, write the choice. The filename
 * editor builds one path from the stored directory, base name and image type, and strips a known
 * image suffix both on the way in and on the way out.
 */
package hec.metvue.nb.propertyeditors;

import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.util.ImageInfo;
import hec.metvue.util.util.MetVueImageIO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

public class ImageSettingsEditor {
	/**
	 * Boolean property mapped to the workstation's image-size-optimized flag; ImageSizeEditor
	 * reads the same flag to decide whether the manual size may be edited.
	 */
	public static class OptimizeImageSizeEditor extends PropertySupport.ReadWrite<Boolean> {
		// PROPERTY NAMES
		public static final String PROPERYTNAME = "OptimizeImageSizeEditor";
		public static final String PROPERYDISPLAY = "Auto-Compute Image Size";
		public static final String PROPERYDESCRIPTION = "Determines image size based on current screen objects.";
		private final IWorkstationManager _workstationSettings;
		public OptimizeImageSizeEditor(IWorkstationManager workstationSettings) {
			super(PROPERYTNAME, Boolean.class, PROPERYDISPLAY, PROPERYDESCRIPTION);
			_workstationSettings = workstationSettings;
		}
		@Override
		public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
			return _workstationSettings.isImageSizeOptimized();
		}
		@Override
		public void setValue(Boolean value) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
			_workstationSettings.setImageSizeOptimized(value);
		}
	}
	
	/**
	 * Width and height are kept as two separate settings and are packed into a Dimension only for
	 * the sheet.
	 */
	public static class ImageSizeEditor extends PropertySupport.ReadWrite<Dimension> {
		// PROPERTY NAMES
		public static final String PROPERYTNAME = "ImageSizeEditor";
		public static final String PROPERYDISPLAY = "Image Size";
		public static final String PROPERYDESCRIPTION = "Set the default image size for saving images to disk.";
		private final IWorkstationManager _workstationSettings;
		public ImageSizeEditor(IWorkstationManager workstationSettings) {
			super(PROPERYTNAME, Dimension.class, PROPERYDISPLAY, PROPERYDESCRIPTION);
			_workstationSettings = workstationSettings;
		}
		@Override
		public Dimension getValue() throws IllegalAccessException, InvocationTargetException {
			// A new Dimension is built on each read, so changing the returned object does not
			// reach the settings.
			return new Dimension(_workstationSettings.getImageSaveWidth(),_workstationSettings.getImageSaveHeight());
		}
		@Override
		public void setValue(Dimension dim) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
			// Splits the Dimension back into the two stored fields, width first and then height,
			// as two separate calls.
			_workstationSettings.setImageSaveWidth(dim.width);
			_workstationSettings.setImageSaveHeight(dim.height);
		}
		@Override
		public boolean canWrite() {
			// Read-only while the size is computed automatically: with the optimized flag true
			// this returns false even when the base property is writable.
			return super.canWrite() && !_workstationSettings.isImageSizeOptimized();
		}
		@Override
		public Object getValue(String attributeName) {
			// suppressCustomEditor is the NetBeans attribute that hides the custom-editor button,
			// so no size dialog is offered while the size is automatic. Other attribute names, and
			// this one when the flag is false, fall through to the stored attributes.
			if (attributeName.equals("suppressCustomEditor")) {
				if (_workstationSettings.isImageSizeOptimized()) return true;
				
			}
			return super.getValue(attributeName);
		}
		// Shows the name greyed out while the image size is computed automatically.
        @Override
        public String getHtmlDisplayName() {
            if (_workstationSettings.isImageSizeOptimized()) {
                Color c = SystemColor.textInactiveText;

                // getRGB packs the alpha byte too, so an opaque grey of 0x808080 becomes the
                // string "ff808080".
                String sc = Integer.toHexString(c.getRGB());
                return "<font color='" + sc + " '>" + getDisplayName() + "</font>";
            }
            return super.getHtmlDisplayName();
        }
        @Override
        public String getName()
        {
            return super.getName();
        }

	}

	/**
	 * Image type property shown as an in-place dropdown whose tags are the MetVueImageIO writer
	 * suffixes.
	 */
	public static class ImageTypeEditor extends PropertySupport.ReadWrite<String> 
		implements PropertyChangeListener {
		// PROPERTY NAMES
		public static final String PROPERTYNAME = "ImageType";
		public static final String PROPERTYDISPLAY = "Image Type";
		public static final String PROPERTYDESCRIPTION = "Sets the type of image to save.";
		private final IWorkstationManager _workstationSettings;
		private InPlaceDropdownPropertyEditor _imageSavePropEditor;

		public ImageTypeEditor(IWorkstationManager workstationSettings) {
			super(PROPERTYNAME,String.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workstationSettings = workstationSettings;
			
			// The dropdown starts with the current save type as its text; passing null as the
			// external editor makes supportsCustomEditor false, so only the dropdown is offered.
			_imageSavePropEditor = new InPlaceDropdownPropertyEditor(
					MetVueImageIO.getWriterFileSuffixes(), 
					_workstationSettings.getImageSaveType(), null);
			// This listener is the only path that persists a choice, because setValue below
			// ignores its argument.
			_imageSavePropEditor.addPropertyChangeListener(this);
		}

		@Override
		public String getValue() throws IllegalAccessException,
				InvocationTargetException {
			return _workstationSettings.getImageSaveType();
		}

		@Override
		public void setValue(String val) throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			// Do nothing right now
		}

		// This sticks the combobox in the properties
		@Override
		public PropertyEditor getPropertyEditor() {
			// The same instance is returned on every call, so the listener registered in the
			// constructor stays attached to the editor the sheet uses.
			return _imageSavePropEditor;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The dropdown fires both when the user picks a tag (setAsText) and when the sheet
			// loads the current value (setValue). The comparison skips the write in the second
			// case; for example, loading "png" while "png" is stored changes nothing. Null text is
			// ignored.
			String s = _imageSavePropEditor.getAsText();
			if (s!=null && !s.equals(_workstationSettings.getImageSaveType()))
				_workstationSettings.setImageSaveType(s);
		}
	}

	/**
	 * Boolean toggle stored as the image-filename-generated-from-TIN-name flag in the workstation
	 * settings.
	 */
	public static class AutoGenerateFilenameEditor extends PropertySupport.ReadWrite<Boolean> {
		// PROPERTY NAMES
		public static final String PROPERTYNAME = "AutoGenerateFilename";
		public static final String PROPERTYDISPLAY = "Auto Generate Filename";
		public static final String PROPERTYDESCRIPTION = "When selected, generates a filename based on the input TIN data being displayed";
		private final IWorkstationManager _workstationSettings;
		public AutoGenerateFilenameEditor(IWorkstationManager workstationSettings) {
			super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workstationSettings = workstationSettings;
		}
		@Override
		public Boolean getValue() throws IllegalAccessException,
				InvocationTargetException {
			return _workstationSettings.isImageFilenameGeneratedFromTinName();
		}
		@Override
		public void setValue(Boolean val) throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			_workstationSettings.setImageFilenameGeneratedFromTinName(val);
		}
	}
	/**
	 * Boolean toggle stored as the unique-image-filename flag in the workstation settings.
	 */
	public static class UniqueImageFilenameGenerationEditor extends PropertySupport.ReadWrite<Boolean> {
		// PROPERTY NAMES
		public static final String PROPERTYNAME = "UniqueImageFilenameGeneration";
		public static final String PROPERTYDISPLAY = "Generate Unique Filenames";
		public static final String PROPERTYDESCRIPTION = "When selected, increments a sequence number on " +
				"the filename guaranteeing a previous image will not be overwritten.";
		private final IWorkstationManager _workstationSettings;
		public UniqueImageFilenameGenerationEditor(IWorkstationManager workstationSettings) {
			super(PROPERTYNAME, Boolean.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workstationSettings = workstationSettings;
		}
		@Override
		public Boolean getValue() throws IllegalAccessException,
				InvocationTargetException {
			return _workstationSettings.isGenerateUniqueImageFilename();
		}
		@Override
		public void setValue(Boolean val) throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			_workstationSettings.setGenerateUniqueImageFilename(val);
		}
	}
	/**
	 * Directory property; the value is converted between a File for the sheet and the path string
	 * the settings store.
	 */
	public static class ImageSaveDirectoryEditor extends PropertySupport.ReadWrite<File> {
		// PROPERTY NAMES
		public static final String PROPERTYNAME = "ImageSaveDirectory";
		public static final String PROPERTYDISPLAY = "Directory to Save Images";
		public static final String PROPERTYDESCRIPTION = "Directory where all captured images will be saved.";
		private final IWorkstationManager _workstationSettings;
		public ImageSaveDirectoryEditor(IWorkstationManager workstationSettings) {
			super(PROPERTYNAME, File.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workstationSettings = workstationSettings;
			
			// "files" set to FALSE is a NetBeans file-editor attribute that limits the chooser to
			// directories. "currentDir" opens the chooser at the save directory as it was read at
			// construction.
			super.setValue("files", Boolean.FALSE);
			super.setValue("currentDir", new File(_workstationSettings.getImageSaveDirectory()));
		}
		@Override
		public File getValue() throws IllegalAccessException,
				InvocationTargetException {
			return new File(_workstationSettings.getImageSaveDirectory());
		}
		@Override
		public void setValue(File val) throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			// The absolute path is stored, so a relative selection is resolved against the process
			// working directory before saving.
			_workstationSettings.setImageSaveDirectory(val.getAbsolutePath());
		}
		@Override
		public PropertyEditor getPropertyEditor() {
			return super.getPropertyEditor();
		}
	}

	/**
	 * File property whose shown value is a full path, while only the bare base name is stored.
	 */
	public static class DefaultImageSaveFilenameEditor extends PropertySupport.ReadWrite<File> {
		// PROPERTY NAMES
		public static final String PROPERTYNAME = "DefaultImageSaveFilename";
		public static final String PROPERTYDISPLAY = "Filename/Filename Template";
		public static final String PROPERTYDESCRIPTION = "The filename or filename template," +
				" depending on other options, that is used to save the image to.";
		private final IWorkstationManager _workstationSettings;
		public DefaultImageSaveFilenameEditor(IWorkstationManager workstationSettings) {
			super(PROPERTYNAME, File.class, PROPERTYDISPLAY, PROPERTYDESCRIPTION);
			_workstationSettings = workstationSettings;
			// "directories" set to FALSE limits the chooser to files; the chooser opens in the
			// save directory read at construction.
			super.setValue("directories", Boolean.FALSE);
			super.setValue("currentDir", new File(_workstationSettings.getImageSaveDirectory()));
		}
		@Override
		public File getValue() throws IllegalAccessException,
				InvocationTargetException {
			// The shown path is assembled from three settings: the save directory, the base name
			// and the current image type.
			File fDir = new File(_workstationSettings.getImageSaveDirectory());
			File fFileBase = new File(_workstationSettings.getDefaultImageFilename());
			String fileBase = fFileBase.getName();
			String fileBaseLower = fileBase.toLowerCase();
			String[] suffixes = ImageInfo.getImageSaveTyupes();
			// Only the first listed suffix that matches is removed, compared case-insensitively.
			// For example, a stored "plot.PNG" with "png" in the list, save type "jpg" and
			// directory "/img" yields "/img/plot.jpg". A name with no listed suffix keeps its
			// whole text and still gets the type appended.
			for (String suffix : suffixes) {
				final String totSuffix = "." + suffix.toLowerCase();
				if (fileBaseLower.endsWith(totSuffix)) {
					fileBase = fileBase.substring(0, fileBaseLower.length() - totSuffix.length());
					break;
				}
			}
			return new File(fDir, fileBase + "." + _workstationSettings.getImageSaveType());
		}
		@Override
		public void setValue(File val) throws IllegalAccessException,
				IllegalArgumentException, InvocationTargetException {
			// The directory part of the chosen file is dropped; only the name is kept.
			String fileBase = val.getName();
			String fileBaseLower = fileBase.toLowerCase();
			String[] suffixes = ImageInfo.getImageSaveTyupes();
			// Applies the same stripping as getValue, so "/tmp/out.GIF" is stored as "out" when
			// gif is listed. On the next read, the image-type setting, not the chosen extension,
			// decides the suffix.
			for (String suffix : suffixes) {
				final String totSuffix = "." + suffix.toLowerCase();
				if (fileBaseLower.endsWith(totSuffix)) {
					fileBase = fileBase.substring(0, fileBaseLower.length() - totSuffix.length());
					break;
				}
			}
			_workstationSettings.setDefaultImageFilename(fileBase); 
		}
		@Override
		public PropertyEditor getPropertyEditor() {
			return super.getPropertyEditor();
		}
	}
}
