/*
 * Base class for the compiler test suites. A subclass names its source directory and Java package,
 * and each case id turns into a source path and a generated class name. Int ids are zero-padded to
 * two digits, and String ids are used as given. Every run sends System.out and System.err into
 * in-memory buffers and restores the original streams in a finally block. A positive run compiles,
 * transforms, generates class files and invokes the static test() method, then checks the captured
 * output. A negative run requires compilation to return null.
 */
package tests;

import AST.Program;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URLClassLoader;

import org.junit.Assert;

public abstract class TestsContainer {

	// Sub classes have to declare these
    protected abstract String getTestDir();
    /**
     * Forms the middle segment of the generated class name in getTestClassName.
     */
    protected abstract String getTestPackage();


	protected void runPositiveTestAndAssertEquals(
		int testCase, String errorMessageOnCompilerError,
		String errorMessageOnAssertError, Object expectedValue) throws Exception {
		runPositiveTestAndAssertEquals(
			toZeroPaddedString(testCase),
			errorMessageOnCompilerError,
			errorMessageOnAssertError,
			expectedValue);
	}
	
	protected void runPositiveTestAndAssertEquals(
		int testCase, String errorMessageOnCompilerError,
		String messageOnStdOut, String messageOnStdErr,
		String errorMessageOnAssertError, Object expectedValue) throws Exception {
		runPositiveTestAndAssertEquals(
			toZeroPaddedString(testCase),
			errorMessageOnCompilerError,
			messageOnStdOut, messageOnStdErr,
			errorMessageOnAssertError,
			expectedValue);
	}
	
	protected void runPositiveTestAndAssertEquals(
		String testCase, String errorMessageOnCompilerError,
		String errorMessageOnAssertError, Object expectedValue) throws Exception {
		Object result = runPositiveTest(testCase, errorMessageOnCompilerError);
		Assert.assertEquals(errorMessageOnAssertError, expectedValue, result);
	}

	protected void runPositiveTestAndAssertEquals(
		String testCase, String errorMessageOnCompilerError,
		String messageOnStdOut, String messageOnStdErr,
		String errorMessageOnAssertError, Object expectedValue) throws Exception {
		Object result = runPositiveTest(testCase, errorMessageOnCompilerError, messageOnStdOut, messageOnStdErr);
		Assert.assertEquals(errorMessageOnAssertError, expectedValue, result);
	}

	protected Object runPositiveTest(
		int testCase, String errorMessageOnCompilerError) throws Exception {
		return runPositiveTest(
			toZeroPaddedString(testCase),
			errorMessageOnCompilerError,
			"", "");
	}

	protected Object runPositiveTest(
		int testCase, String errorMessageOnCompilerError,
		String messageOnStdOut, String messageOnStdErr) throws Exception {
		return runPositiveTest(
			toZeroPaddedString(testCase),
			errorMessageOnCompilerError,
			messageOnStdOut,
			messageOnStdErr);
	}

	protected Object runPositiveTest(
		String tc, String errorMessageOnCompilerError) throws Exception {
		return runPositiveTest(tc, errorMessageOnCompilerError, "", "");
	}

	protected Object runPositiveTest(
		String tc, String errorMessageOnCompilerError,
		String messageOnStdOut, String messageOnStdErr) throws Exception {
		// Redirecting before compiling means compiler and program output both land in the buffers
		// checked below.
		StdStreamRedirection ssr = new StdStreamRedirection().redirect();
		Object result = null;
		try {
			Program program = CompileHelper.compile(getTestDir() + "test" + tc + "/Test" + tc + ".jaaa");
			// A null Program means compilation failed, so a positive test stops here with the
			// given message.
			Assert.assertNotNull(errorMessageOnCompilerError, program);

			// Class files are generated after the transformation and before test() is invoked by
			// name.
			program.transformation();
			program.generateClassfile();

			// test() is called with an empty parameter-type array, so it must be a static method
			// taking no arguments.
			result = CompileHelper.invokeStatic(getTestClassName(tc), "test", new Class<?>[] {});
    
	        // Output is compared only after test() returns, so anything it prints counts, and the
	        // expected text must match exactly.
	        Assert.assertEquals("Wrong output on stdOut",
				messageOnStdOut,
				ssr.out.byteStream.toString());
	
	        Assert.assertEquals("Wrong output on stdErr",
				messageOnStdErr,
				ssr.err.byteStream.toString());
		} finally {
			// Restoring in finally keeps a failed assertion or exception from leaving System.out
			// and System.err pointed at the buffers.
			ssr.restore();
		}

		return result;
	}

	protected void runNegativeTest(
		int testCase, String errorMessageOnCompilerError) throws Exception {
		runNegativeTest(toZeroPaddedString(testCase), errorMessageOnCompilerError, "");
	}

	protected void runNegativeTest(
		String tc, String errorMessageOnCompilerError) throws Exception {
		runNegativeTest(tc, errorMessageOnCompilerError, "");
	}
	
	protected void runNegativeTest(
		int testCase, String errorMessageOnCompilerError, String messageOnStdOut) throws Exception {
		runNegativeTest(toZeroPaddedString(testCase), errorMessageOnCompilerError, messageOnStdOut);
	}

	protected void runNegativeTest(
		String testCase, String errorMessageOnCompilerError, String messageOnStdOut) throws Exception {
		StdStreamRedirection ssr = new StdStreamRedirection().redirect();
		try{
	        Program program = CompileHelper.compile(getTestDir() + "test" + testCase + "/Test" + testCase + ".jaaa");
			// A failed compile must return null, print its errors on stdout, and leave stderr
			// empty.
			Assert.assertNull(errorMessageOnCompilerError, program);
	        Assert.assertEquals("Wrong output on stdOut", messageOnStdOut, ssr.out.byteStream.toString());
			Assert.assertEquals("Wrong output on stdErr", "", ssr.err.byteStream.toString());
		} finally {
			ssr.restore();
		}
	}

	private String getTestClassName(String tc) {
		// For package "general" and id "17a" this yields tests.general.test17a.Test17a.
		return "tests." + getTestPackage() + ".test" + tc + ".Test" + tc;
	}

	public URLClassLoader getTestClassLoader() throws MalformedURLException, IOException {
		return CompileHelper.getClassLoader();
	}

	public Object newInstanceOfTestClass(int testCase)
		throws MalformedURLException, InstantiationException,
		IllegalAccessException, ClassNotFoundException, IOException {
		return newInstanceOfTestClass(toZeroPaddedString(testCase));
	}

	public Object newInstanceOfTestClass(String tc)
		throws MalformedURLException, InstantiationException,
		IllegalAccessException, ClassNotFoundException, IOException {
		return CompileHelper.newInstance(getTestClassName(tc));
	}

	private String toZeroPaddedString(int testCase) {
		// Pads to at least two digits: 2 becomes "02", 10 stays "10", and 100 stays "100".
		return String.format("%1$02d", testCase);
	}

    private static class StdStreamRedirection {
        /**
         * The original streams are captured here, so the object must be created before redirect()
         * replaces them.
         */
        final StreamRedirection out = new StreamRedirection(System.out);
        final StreamRedirection err = new StreamRedirection(System.err);

        public StdStreamRedirection() {
        }

		public StdStreamRedirection redirect() {
            System.setOut(out.newPS);
            System.setErr(err.newPS);

			return this;
		}

        public void restore() {
            System.setOut(out.oldPS);
            System.setErr(err.oldPS);
		}
    }

    private static class StreamRedirection {
        private PrintStream oldPS;
        private ByteArrayOutputStream byteStream;
        private PrintStream newPS;

        public StreamRedirection(PrintStream oldPS) {
            this.oldPS = oldPS;
            byteStream = new ByteArrayOutputStream();
            // newPS writes into byteStream, whose toString() gives the captured text.
            newPS = new PrintStream(byteStream);
        }
    }
}
