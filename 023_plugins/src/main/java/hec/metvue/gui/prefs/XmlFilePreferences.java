package hec.metvue.gui.prefs;

import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.gui.prefs.workspace.WorkstationManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Preferences kept in one XML file (a project file, or a file in the user directory). The whole
 * tree is held in memory; flushing any node writes the whole tree. The file has the layout of an
 * exported preferences root: a "root" element holding a "map" of "entry" elements and child "node"
 * elements, each again with a map and nodes.
 */
public class XmlFilePreferences extends AbstractPreferences
{
	/**
	 * Work run by performDelayedFlushOperation.
	 */
	public interface DelayedFlushOperation
	{
		void run() throws Exception;
	}

	/**
	 * Sorted maps, so keys and child nodes are always written in name order.
	 */
	private final Map<String, String> _values = new TreeMap<>();
	private final Map<String, XmlFilePreferences> _children = new TreeMap<>();
	/**
	 * Every node shares the root's file, flush delay count and lock, so a flush from any node
	 * writes the same whole tree.
	 */
	private final XmlFilePreferences _root;
	private File _file;
	/**
	 * Greater than 0 while any delayed operation runs; nested operations each add one.
	 */
	private int _flushDelayCount = 0;

	/**
	 * A root backed by the given file; the file is read when it exists.
	 */
	public XmlFilePreferences(File file)
	{
		// A preferences root must have no parent and the empty name.
		super(null, "");
		_root = this;
		_file = file;
		// A missing file gives an empty tree. A file that cannot be parsed is logged, and the tree
		// starts empty, so the next flush replaces that file.
		if (file != null && file.isFile())
		{
			try
			{
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
				read(doc.getDocumentElement());
			}
			catch (Exception ex)
			{
				Logger.getLogger(XmlFilePreferences.class.getName()).log(Level.SEVERE, "Unable to read preferences file " + file, ex);
			}
		}
	}

	private XmlFilePreferences(XmlFilePreferences parent, String name)
	{
		super(parent, name);
		_root = parent._root;
	}

	private void read(Element element)
	{
		// Only element children count, so text and whitespace between tags, and unknown tags, are
		// skipped.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (!(n instanceof Element))
			{
				continue;
			}
			Element e = (Element) n;
			if (e.getTagName().equals("map"))
			{
				for (Node en = e.getFirstChild(); en != null; en = en.getNextSibling())
				{
					if (en instanceof Element && ((Element) en).getTagName().equals("entry"))
					{
						// When a key appears twice, the later entry wins.
						_values.put(((Element) en).getAttribute("key"), ((Element) en).getAttribute("value"));
					}
				}
			}
			else if (e.getTagName().equals("node"))
			{
				// A later node with the same name replaces the earlier one in the children map.
				XmlFilePreferences child = new XmlFilePreferences(this, e.getAttribute("name"));
				_children.put(child.name(), child);
				child.read(e);
			}
		}
	}

	private void write(Document doc, Element element)
	{
		// The map is always written, even when empty, and before the child nodes, matching the
		// layout read.
		Element map = doc.createElement("map");
		element.appendChild(map);
		for (Map.Entry<String, String> entry : _values.entrySet())
		{
			Element e = doc.createElement("entry");
			e.setAttribute("key", entry.getKey());
			e.setAttribute("value", entry.getValue());
			map.appendChild(e);
		}
		for (XmlFilePreferences child : _children.values())
		{
			Element e = doc.createElement("node");
			e.setAttribute("name", child.name());
			element.appendChild(e);
			child.write(doc, e);
		}
	}

	/**
	 * The file this tree is kept in.
	 */
	public String getProjectFilePath()
	{
		return _root._file == null ? null : _root._file.getAbsolutePath();
	}

	/**
	 * Makes the given file the one this tree is kept in, as after a save-as.
	 */
	public void setProjectFile(File file)
	{
		_root._file = file;
	}

	/**
	 * Runs the operation with flushing held back, then writes the file once.
	 */
	public void performDelayedFlushOperation(DelayedFlushOperation operation) throws Exception
	{
		// The count is kept on the root, so an operation started from any node holds back flushes
		// of the whole tree.
		synchronized (_root)
		{
			_root._flushDelayCount++;
		}
		try
		{
			operation.run();
		}
		finally
		{
			synchronized (_root)
			{
				// Runs even when the operation throws. The exception then passes on and no write
				// happens.
				_root._flushDelayCount--;
			}
		}
		// In nested calls the inner flushes return at once, so only the outermost call writes.
		flush();
	}

	/**
	 * Writes the whole tree to its file, unless flushing is held back or the program was started
	 * to save no changes. During a save-as the file being saved to is the new one.
	 */
	@Override
	public void flush() throws BackingStoreException
	{
		synchronized (_root)
		{
			if (_root._flushDelayCount > 0 || CommonSettings.UseReadOnlyPreferences)
			{
				return;
			}
			File target = _root._file;
			// A pending save-as redirects only the project root; other roots keep writing to their
			// own files.
			if (_root == XmlFilePreferencesFactory.getProjectRoot() && WorkstationManager.getProjectFileForSaveAs() != null)
			{
				target = WorkstationManager.getProjectFileForSaveAs();
			}
			if (target == null)
			{
				return;
			}
			try
			{
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				Element rootElement = doc.createElement("root");
				doc.appendChild(rootElement);
				// Values and child nodes are read under the root's preferences lock.
				synchronized (_root.lock)
				{
					_root.write(doc, rootElement);
				}
				File absolute = target.getAbsoluteFile();
				if (absolute.getParentFile() != null)
				{
					absolute.getParentFile().mkdirs();
				}
				// Written to a .tmp file beside the target and then moved over it, so a failed
				// write leaves the old file in place.
				File temp = new File(absolute.getPath() + ".tmp");
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				transformer.transform(new DOMSource(doc), new StreamResult(temp));
				Files.move(temp.toPath(), absolute.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			catch (Exception ex)
			{
				// Every failure, including a failed move, reaches the caller as a
				// BackingStoreException.
				throw new BackingStoreException(ex);
			}
		}
	}

	@Override
	public void sync() throws BackingStoreException
	{
		// Only writes; the file is never read again, so the tree in memory wins.
		flush();
	}

	@Override
	protected void putSpi(String key, String value)
	{
		_values.put(key, value);
	}

	@Override
	protected String getSpi(String key)
	{
		return _values.get(key);
	}

	@Override
	protected void removeSpi(String key)
	{
		_values.remove(key);
	}

	@Override
	protected void removeNodeSpi() throws BackingStoreException
	{
		// Dropped from the parent's map so the next flush no longer writes this node.
		_values.clear();
		((XmlFilePreferences) parent())._children.remove(name());
	}

	@Override
	protected String[] keysSpi() throws BackingStoreException
	{
		return _values.keySet().toArray(new String[0]);
	}

	@Override
	protected String[] childrenNamesSpi() throws BackingStoreException
	{
		return _children.keySet().toArray(new String[0]);
	}

	@Override
	protected AbstractPreferences childSpi(String name)
	{
		// Reuses a child read from the file instead of making an empty one.
		return _children.computeIfAbsent(name, n -> new XmlFilePreferences(this, n));
	}

	/**
	 * Empty because sync and flush are overridden to write the whole tree at once.
	 */
	@Override
	protected void syncSpi() throws BackingStoreException
	{
	}

	@Override
	protected void flushSpi() throws BackingStoreException
	{
	}

	/**
	 * Copies all keys and child nodes of the source node under the destination node.
	 */
	public static void copyNode(java.util.prefs.Preferences source, java.util.prefs.Preferences destination) throws BackingStoreException
	{
		// Keys already in the destination are kept unless the source has them too. Child nodes are
		// made as needed, and nothing is flushed here.
		for (String key : source.keys())
		{
			destination.put(key, source.get(key, ""));
		}
		for (String child : source.childrenNames())
		{
			copyNode(source.node(child), destination.node(child));
		}
	}
}
