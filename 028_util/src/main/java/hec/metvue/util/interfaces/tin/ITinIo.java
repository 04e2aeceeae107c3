package hec.metvue.util.interfaces.tin;

/**
 * Kinds of stored TIN images, each with the id that marks it: the version number at the start of
 * a TIN file, or the grid type code of a DSS grid.
 */
public interface ITinIo
{
	enum ImageType
	{
		/**
		 * The value -1 matches no file version and no grid type code, so it marks an image that is
		 * not recognized.
		 */
		UNKNOWN(-1),
		RAIN_FILE_VERSION_1(1),
		RAIN_FILE_VERSION_2(2),
		RAIN_FILE_VERSION_3(3),
		ELLIPSE_FILE_VERSION_1(101),
		ELLIPSE_FILE_VERSION_2(102),
		DSS_HRAP(410),
		DSS_SHG(420),
		DSS_ALBERS(421);

		private final int _imageId;

		private ImageType(int imageId)
		{
			_imageId = imageId;
		}

		public int getImageId()
		{
			return _imageId;
		}
	}
}
