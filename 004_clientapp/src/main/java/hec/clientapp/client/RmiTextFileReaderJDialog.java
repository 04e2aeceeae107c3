/*
 * Opens a text-file reader dialog whose file access goes through the client application's remote
 * services, supplying the two hooks the inherited dialog declares: turning a transfer identifier
 * into a file identifier, and checking whether a named file exists remotely. The constructors only
 * pass owner, modality and title up.
 */
package hec.clientapp.client;

import hec.gui.AbstractRmiTextFileReaderJDialog;
import hec.io.Identifier;

import java.awt.Dialog;
import java.awt.Frame;
import java.rmi.RemoteException;

import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;

public class RmiTextFileReaderJDialog extends AbstractRmiTextFileReaderJDialog
{
	public RmiTextFileReaderJDialog(Dialog owner, boolean modal) {
		super(owner, modal);
	}

	public RmiTextFileReaderJDialog(Dialog owner, boolean modal, String sTitle) {
		super(owner, modal, sTitle);
	}

	public RmiTextFileReaderJDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public RmiTextFileReaderJDialog(Frame owner, boolean modal, String sTitle) {
		super(owner, modal, sTitle);
	}

	@Override
	protected Identifier getFileIdentifier(Identifier transferId)
	{
		return ClientApp.app().openRemoteFileID(transferId);
	}

	@Override
	protected boolean fileExists(String sFileName)
	{
		// The cast assumes the file manager's remote object is an RmiFileManager.
		RmiFileManager fm = (RmiFileManager)ClientApp.app().getFileManager().getRemote();
		try
		{
			return fm.fileExists(sFileName);
		}
		catch (RemoteException e)
		{
			// A remote failure is reported as the file not existing.
			e.printStackTrace();
			return false;
		}
	}
}
