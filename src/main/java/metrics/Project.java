package metrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a Java project in terms of its name, source directory,
 * and optionally its library path.
 */
public class Project {
	
	/**
	 * Name of the project
	 */
	private final String name;
	
	/**
	 * (Relative) path to the source directory of the project
	 */
	private final String sourcePath;
	
	/**
	 * Transient File instance that represents the source directory of the project
	 */
	private transient File sourceDir;
	
	/**
	 * (Relative) path to the Java libraries used in the project
	 */
	private String libraryPath;
	
	/**
	 * Transient File instance that represents the library directory used by the project
	 */
	private transient File libraryDir;
	
	/**
	 * List of paths to the Java library files inside the library directory
	 */
	private List<String> libraries = new ArrayList<String>();
	
	/**
	 * Creates a new Project instance without a library path.
	 * @param name The name of the project
	 * @param sourcePath The (relative) path to the source dir of the project
	 */
	public Project(String name, String sourcePath) {
		this.name = name;
		this.sourcePath = sourcePath;
	}
	
	/**
	 * Creates a new Project instance with a library path.
	 * @param name The name of the project
	 * @param sourcePath The (relative) path to the source dir of the project
	 * @param libraryPath The (relative) path to the Java libraries used in the project
	 * @param libraries The names of the library files that are used in the project
	 */
	public Project(String name, String sourcePath, String libraryPath, String[] libraries) {
		this(name, sourcePath);
		this.libraryPath = libraryPath;
		// Each library is stored as libraryPath, the platform separator and its file name, e.g.
		// "lib" and "a.jar" give "lib/a.jar" on Unix. A null array leaves the list empty, while a
		// null libraryPath would be concatenated as the text "null".
		if (libraries != null) for (String library : libraries) this.libraries.add(libraryPath + File.separator + library);
	}
	
	/* Methods */
	
	public String getName() {
		return this.name;
	}
	
	public String getSourcePath() {
		return this.sourcePath;
	}
	
	public File getSourceDirectory() {
		// The File is built lazily on first use and cached; being transient, it is rebuilt from
		// sourcePath after deserialization.
		if (this.sourceDir == null) this.sourceDir = new File(this.sourcePath);
		return this.sourceDir;
	}
	
	public boolean hasLibraryPath() {
		return this.libraryPath != null;
	}
	
	public String getLibraryPath() {
		return this.libraryPath;
	}
	
	public File getLibraryDirectory() {
		// Only valid when hasLibraryPath() is true; with a null libraryPath the File constructor
		// throws a NullPointerException.
		if (this.libraryDir == null) this.libraryDir = new File(this.libraryPath);
		return this.libraryDir;
	}
	
	/**
	 * Returns the live internal list, so callers that modify it change this project's libraries.
	 */
	public List<String> getLibraries() {
		return this.libraries;
	}
}
