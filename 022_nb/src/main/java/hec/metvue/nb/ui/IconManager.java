/*
 * Loads the animation-control icons and the dock and undock button icons from the module's
 * resources on the first request, then hands out the same instances. Each getter calls
 * initializeIcons first, and that method fills every static field under the class lock only once.
 * The disabled variants are made from the loaded images, not read from separate files. The dock
 * icons have no disabled form.
 */
package hec.metvue.nb.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

/**
 * The icons of the animation controls, loaded once.
 */
public final class IconManager
{
	/**
	 * Prefix joined to each file name before ImageUtilities looks up the image.
	 */
	private static final String PATH = "hec/metvue/nb/resources/icons/";
	private static Icon PlayEnabled;
	private static Icon PlayDisabled;
	private static Icon PauseEnabled;
	private static Icon PauseDisabled;
	private static Icon StopEnabled;
	private static Icon StopDisabled;
	private static Icon StepBackEnabled;
	private static Icon StepBackDisabled;
	private static Icon StepForwardEnabled;
	private static Icon StepForwardDisabled;
	private static Icon Undock;
	private static Icon Dock;

	private IconManager()
	{
	}

	/**
	 * Wraps the image found under PATH plus the name; the true argument asks ImageUtilities to
	 * look for localized variants of the file.
	 */
	private static Icon load(String name)
	{
		return new ImageIcon(ImageUtilities.loadImage(PATH + name, true));
	}

	/**
	 * Synchronized so that two threads asking at once cannot both load; the null check then makes
	 * every later call return at once.
	 */
	public static synchronized void initializeIcons()
	{
		// PlayEnabled is the first field assigned, so a non-null value marks that loading has
		// already run.
		if (PlayEnabled != null)
		{
			return;
		}
		PlayEnabled = load("play.png");
		PlayDisabled = ImageUtilities.createDisabledIcon(PlayEnabled);
		PauseEnabled = load("pause.png");
		PauseDisabled = ImageUtilities.createDisabledIcon(PauseEnabled);
		StopEnabled = load("stop.png");
		StopDisabled = ImageUtilities.createDisabledIcon(StopEnabled);
		StepBackEnabled = load("stepback.png");
		StepBackDisabled = ImageUtilities.createDisabledIcon(StepBackEnabled);
		StepForwardEnabled = load("stepforward.png");
		StepForwardDisabled = ImageUtilities.createDisabledIcon(StepForwardEnabled);
		Undock = load("undock.png");
		Dock = load("dock.png");
	}

	/**
	 * The getters read their fields after the synchronized initializeIcons, so the calling thread
	 * sees the values it stored.
	 */
	public static Icon getPlayEnabled()
	{
		initializeIcons();
		return PlayEnabled;
	}

	public static Icon getPlayDisabled()
	{
		initializeIcons();
		return PlayDisabled;
	}

	public static Icon getPauseEnabled()
	{
		initializeIcons();
		return PauseEnabled;
	}

	public static Icon getPauseDisabled()
	{
		initializeIcons();
		return PauseDisabled;
	}

	public static Icon getStopEnabled()
	{
		initializeIcons();
		return StopEnabled;
	}

	public static Icon getStopDisabled()
	{
		initializeIcons();
		return StopDisabled;
	}

	public static Icon getStepBackEnabled()
	{
		initializeIcons();
		return StepBackEnabled;
	}

	public static Icon getStepBackDisabled()
	{
		initializeIcons();
		return StepBackDisabled;
	}

	public static Icon getStepForwardEnabled()
	{
		initializeIcons();
		return StepForwardEnabled;
	}

	public static Icon getStepForwardDisabled()
	{
		initializeIcons();
		return StepForwardDisabled;
	}

	public static Icon getUndockButtonIcon()
	{
		initializeIcons();
		return Undock;
	}

	public static Icon getDockButtonIcon()
	{
		initializeIcons();
		return Dock;
	}
}
