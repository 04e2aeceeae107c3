package hec.metvue.util.util;

import java.io.File;
import java.io.FilenameFilter;

public class FileNameMatcher implements FilenameFilter {
	private String _pathName;
	private String _fileMask;
	private String _regexMask;
	private boolean _compareNoCase;
	private File _directory;
	
	/**
	 * Default constructor specifying the desired file mask
	 * @param fileMask The file mask with optional directory; in the file name,
	 * "?" matches a single character and "*" matches any sequence of characters.
	 */
	public FileNameMatcher(String fileMask){
		// Equal File objects for "abc" and "ABC" show that the platform compares file names
		// without case, and matching follows that.
		File lowerCaseFile = new File("abc");
		File upperCaseFile = new File("ABC");
		_compareNoCase = lowerCaseFile.equals(upperCaseFile);

		File file = new File(fileMask);
		_pathName = file.getParent();
		// A mask with no directory part is matched against the current working directory.
		if (_pathName == null) {
			File f2 = new File("");
			_pathName = f2.getAbsolutePath();
		}
		_fileMask = file.getName();
		// A mask naming only a directory matches every file in it.
		if (_fileMask == null || _fileMask.length() == 0) {
			_fileMask = "*";
		}

		if (_compareNoCase) {
			_pathName = _pathName.toLowerCase();
			_fileMask = _fileMask.toLowerCase();
		}
		
		_directory = new File(_pathName);
		
		// Regex metacharacters, dots included, are escaped first so that the "." made from "?" is not
		// escaped as well; "*" becomes a reluctant match of any characters, line breaks included.
		_regexMask = _fileMask.replaceAll("[\\\\\\[\\](){}+^$|.]", "\\\\$0").replaceAll("\\?", ".").replaceAll("\\*", "[\\\\s\\\\S]*?");
	}
	
	public String getPathName(){
		return _pathName;
	}
	
	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	@Override
	public boolean accept(File dir, String name) {
        // Only files directly inside the mask's directory match; dir must equal it as a File, case
        // included where the platform compares with case.
        if (dir.equals(_directory)) {
            if(_compareNoCase && name.toLowerCase().matches(_regexMask)){
                return true;
            }
            else if(!_compareNoCase && name.matches(_regexMask)){
                return true;  
            }
        }
        return false;
	}

}
