package tests;

import AST.Program;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Compiles Java and .jaaa sources into a Program, and loads the classes that its
 * generateClassfile() writes. Its main method is the compiler's start.
 */
public class CompileHelper {

	/**
	 * The directory that generateClassfile() writes the class files to.
	 */
	public static final String OUTPUT_DIR = "target/jaaa-classes";

	/**
	 * Created once and shared by every later load, so each class is loaded a single time.
	 */
	private static URLClassLoader classLoader;

	/**
	 * Compiles one source file with the running class path; prints the problems and returns null
	 * when there are any.
	 */
	public static Program compile(String path) {
		// Uses the running class path, so the source can refer to any class the caller can see.
		return compile(Arrays.asList(path), System.getProperty("java.class.path"));
	}

	public static Program compileAllJavaFilesUnder(File dir) {
		return compileAllJavaFilesUnder(dir, null, new ArrayList<String>());
	}

	/**
	 * Compiles every .java file under dir, with the library files (full paths) on the class path.
	 */
	public static Program compileAllJavaFilesUnder(File dir, File libraryDir, List<String> libraries) {
		List<String> files = new ArrayList<String>();
		addJavaFiles(dir, files);
		StringBuilder classPath = new StringBuilder(System.getProperty("java.class.path"));
		// The libraries come after the running class path.
		for (String library : libraries) classPath.append(File.pathSeparator).append(library);
		return compile(files, classPath.toString());
	}

	private static void addJavaFiles(File dir, List<String> files) {
		File[] children = dir.listFiles();
		// Sorting fixes the order of the files, whatever order listFiles gives. dir must be an
		// existing directory, or listFiles returns null.
		Arrays.sort(children);
		for (File child : children) {
			if (child.isDirectory()) addJavaFiles(child, files);
			else if (child.getName().endsWith(".java")) files.add(child.getPath());
		}
	}

	private static Program compile(List<String> files, String classPath) {
		Program program = new Program();
		program.setClassPath(classPath);
		program.setOutputDir(OUTPUT_DIR);
		try {
			for (String file : files) program.addSourceFile(file);
			// Null means compile() failed.
			return program.compile() ? program : null;
		} catch (IOException e) {
			// Wrapped, so that callers need not declare IOException.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A class loader over OUTPUT_DIR; it sees the classes written after it was made.
	 */
	public static URLClassLoader getClassLoader() throws MalformedURLException {
		// The directory is read at each load, so classes written later can still be found. A class
		// that is already loaded stays as it is.
		if (classLoader == null) classLoader = new URLClassLoader(new URL[] { new File(OUTPUT_DIR).toURI().toURL() });
		return classLoader;
	}

	public static Object invokeStatic(String className, String methodName, Class<?>[] parameterTypes) throws Exception {
		Method method = getClassLoader().loadClass(className).getMethod(methodName, parameterTypes);
		// No arguments are passed, so only methods that take no parameters can be called this way.
		return method.invoke(null);
	}

	@SuppressWarnings("deprecation")
	public static Object newInstance(String className)
		throws MalformedURLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		// This needs an accessible constructor with no parameters.
		return getClassLoader().loadClass(className).newInstance();
	}

	/**
	 * Compiles the files named and writes their class files to OUTPUT_DIR; on errors, prints them
	 * and exits with 1.
	 */
	public static void main(String[] args) throws IOException {
		Program program = compile(Arrays.asList(args), System.getProperty("java.class.path"));
		// Exits before any class file is written for a program with errors.
		if (program == null) System.exit(1);
		// The transformation has to run before generateClassfile().
		program.transformation();
		program.generateClassfile();
	}
}
