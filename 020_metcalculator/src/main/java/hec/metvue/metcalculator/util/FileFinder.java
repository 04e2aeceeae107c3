package hec.metvue.metcalculator.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Find files that have the given glob within a path given as a parameter to {@link #findFiles(File)}
 * 
 * Usage:
 * <pre>
 * String mask = "*.{jsp,jspf}";
 * FileFinder fileFinder = new FileFinder(mask);
 * List<String> jspFiles = fileFinder.findFiles(new File("/opt/www"));
 * </pre>
 */
public class FileFinder {

	private final PathMatcher matcher;

	public FileFinder(String fileMask) {
		matcher = FileSystems.getDefault().getPathMatcher("glob:" + fileMask);
	}

	public boolean isMatch(Path path) {
		return matcher.matches(path.getFileName());
	}

	public List<String> findFiles(File startFolder) {
		return findFiles(startFolder.toPath());
	}

	public List<String> findFiles(String startPath) {
		return findFiles(Paths.get(startPath));
	}

	public List<String> findFiles(Path startPath) {

		List<String> result = new ArrayList<>();
		try {
			// The walk recurses into all subfolders and the glob is matched against the file name
			// alone, not the full path.
			result = Files.walk(startPath).filter(file -> Files.isRegularFile(file)).filter(this::isMatch)
					.map(path -> path.toAbsolutePath().toString()).collect(Collectors.toList());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
