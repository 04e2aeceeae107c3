/*
 * Extends the common workspace settings with the state of one map window: its position and size,
 * iconified state and z-order, lat/lon and x/y bounding boxes, a quick navigation time step in
 * milliseconds, toolbar lock, and user-defined and current rotation centerpoints. It holds the
 * hyetograph surface tool, temporal TIN transformation and custom TIN creation settings; the
 * hyetograph and custom TIN settings declare an IMapPanelSettings as their parent.
 * cloneMapPanelSettings builds a copy scoped to another IWorkSession and adds any problems to the
 * error list the caller passes in.
 */
package hec.metvue.util.interfaces.prefs;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.ErrorMessage;

import java.util.List;
import java.util.prefs.BackingStoreException;

public interface IMapPanelSettings extends ICommonWorkspaceSettings
{

	/**
	 * Change message names for the panel's inactive flag, visibility and location, plus a key for
	 * the display properties dialog.
	 */
	static final public String MAPPANELINACTIVEFLAGCHANGED="mappanelinactiveflagchanged";
	static final public String MAPPANELVISIBILITYFLAGCHANGED="mappanelvisibilityflagchanged";
	static final public String MAPPANELLOCATIONCHANGED="mappanellocationchanged";
	static final public String DISPLAY_PROPERTIES_DIALOG="displaypropertiesdialog";
	static final public String MAPPANELKEY="Map Window";

	/**
	 * Returns a map panel settings object that uses the parent session provided.
	 *
	 * @param parentSession
	 *            The parentSession which will scope the returned object.
	 * @param cloneName
	 *            the cloneName to use.
	 * @param errors
	 *            collects errors encountered while cloning.
	 * @return The cloned IMapPanelSettings, scoped to the parentSession.
	 * @throws BackingStoreException
	 */
	IMapPanelSettings cloneMapPanelSettings(IWorkSession parentSession,String cloneName,List<ErrorMessage> errors)
			throws BackingStoreException;

	void saveSettingsDelayedFlush();

	int getX();

	void setX(int x);

	int getY();

	void setY(int y);

	int getWidth();

	void setWidth(int width);

	int getHeight();

	void setHeight(int height);

	boolean isIconified();

	void setIconified(boolean iconified);
	int getZOrder();
	void setZorder(int zorder);

	/**
	 * Bounds are held twice, once as a lat/lon MinMaxBoxLL and once as an x/y MinMaxBox, each with
	 * its own setter.
	 */
	void setLLCoordinates(MinMaxBoxLL llCoordinates);

	MinMaxBoxLL getLLCoordinates();

	void setXYCoordinates(MinMaxBox xyCoordinates);

	MinMaxBox getXYCoordinates();

	IHyetographSurfaceToolSettings getHyetographSurfaceToolSettings();

	void setHyetographSurfaceToolSettings(IHyetographSurfaceToolSettings hyetographSurfaceToolSettings);

	ITemporalTINTransformationSettings getTemporalTINTransformationSettings();

	void setTemporalTINTransformationSettings(
			ITemporalTINTransformationSettings temporalTINTransformationSettings);

	ICustomTinCreationSettings getCustomTinCreationSettings();

	void setCustomTinCreationSettings(ICustomTinCreationSettings customTinCreationSettings);

	/**
	 * Step length in milliseconds, so 15 minutes is 900,000.
	 */
	long getQuickNaveToolbarIncrementInMs();

	void setQuickNaveToolbarIncrementInMs(long timeIncrementInMs);

	boolean isToolbarLocked();

	void setToolbarLocked(boolean toolbarLocked);

	void fireShowPropertiesDialog();

	/**
	 * The user-defined centerpoint can be set as one ILatLonPoint or as separate longitude and
	 * latitude values in degrees.
	 */
	ILatLonPoint getUserDefinedRotationCenterpoint();

	void setUserDefinedRotationCenterpoint(ILatLonPoint latLonPoint);

	double getUserDefinedRotationCenterpointLon();
	double getUserDefinedRotationCenterpointLat();

	void setUserDefinedRotationCenterpointLon(double degrees);
	void setUserDefinedRotationCenterpointLat(double degrees);

	boolean isUserDefinedRotationCenterpointRelative();

	/**
	 * Unlike the other setters here, this one returns a boolean.
	 */
	boolean setUserDefinedRotationCenterpointRelative(boolean useUserDefinedRotationCenterpointRelative);

	/**
	 * Returns the current image rotation centerpoint.
	 *
	 * @return the current rotation centerpoint.
	 */
	ILatLonPoint getImageRotationCenterpointCurrent();
	/**
	 * The current centerpoint has its own setter and a no-argument reset, so the value the reset
	 * restores is chosen by the implementation.
	 */
	void setImageRotationCenterpointCurrent(ILatLonPoint latLonPoint);

	void resetImageRotationCenterpointCurrent();

}
