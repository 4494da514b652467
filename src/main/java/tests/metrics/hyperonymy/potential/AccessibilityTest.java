/*
 * Compiles the Java02 sample with metrics enabled, sends the log under the "hyp-pot-acc" key to an
 * in-memory writer, and checks that log against a fixed set of expected entries in any order. The
 * steps run in a set order: install the writer, install metrics, compile, set the path and project
 * name, collect, finish, then read the buffer. Each log line that matches is removed from a
 * mutable list of expected entries. A line that matches nothing fails the test at once, and any
 * entries still left at the end fail it as well.
 */
package tests.metrics.hyperonymy.potential;

import AST.ASTNode;
import AST.Program;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

import tests.CompileHelper;
import tests.metrics.MetricsTest;

public class AccessibilityTest implements MetricsTest {

	/**
	 * SAMPLES_PATH comes from MetricsTest, and the same string both picks the file to compile and
	 * forms the file part of every expected entry, so the two always agree.
	 */
	private static final String SAMPLE_1 = SAMPLES_PATH + "Java02.java";

	@Test
	public void test() throws IOException {

		// install print writer
		StringWriter accWriterBack = new StringWriter();

		// Everything written under this key collects in accWriterBack's buffer, which the test
		// reads line by line only after finishMetrics has run.
		ASTNode.setPrintWriter("hyp-pot-acc", new PrintWriter(accWriterBack));

		// activate metrics
		ASTNode.installMetrics();

		// compile and collect metrics
		Program program = CompileHelper.compile(SAMPLE_1);
		// Stops the test here when compilation yields no program, before any metrics call is made
		// on it.
		Assert.assertNotNull(program);

		program.setMetricsPath("");
		// This name becomes the leading "projectName;" field of every expected entry, so changing
		// it means editing all of them.
		program.setMetricsProjectName("projectName");
		program.collectMetrics();

		// finish metrics
		ASTNode.finishMetrics();

		// read the log entries

		List<String> expectedAcc = new Vector<String>(Arrays.asList(new String[] {
						"projectName;"
								+ SAMPLE_1
								+ ":12;static initializer;strings;class variable;true;true;false;interface;java.util.List<java.lang.String>;[java.lang.Iterable, java.util.Collection, java.util.List];3",
						"projectName;"
								+ SAMPLE_1
								+ ":12;static initializer;serialVersionUID;class variable;true;false;false;primitive;@primitive.long;[@primitive.long];1",
						"projectName;"
								+ SAMPLE_1
								+ ":12;static initializer;hello;instance variable;false;false;false;class;java.lang.String;[java.lang.CharSequence, java.lang.String];2",
						"projectName;"
								+ SAMPLE_1
								+ ":12;static initializer;siLocal;local variable;false;false;false;class;java.util.Date;[java.lang.Cloneable, java.util.Date];2",

						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;strings;class variable;true;true;false;interface;java.util.List<java.lang.String>;[java.lang.Iterable, java.util.Collection, java.util.List];3",
						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;serialVersionUID;class variable;true;false;false;primitive;@primitive.long;[@primitive.long];1",
						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;hello;instance variable;false;false;false;class;java.lang.String;[java.lang.CharSequence, java.lang.String];2",
						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;count;constructor parameter;false;false;false;class;java.lang.Integer;[java.lang.Integer, java.lang.Number];2",
						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;primitiveCount;constructor parameter;false;false;false;primitive;@primitive.int;[@primitive.int];1",
						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;weights;constructor parameter;false;false;false;array;Float[];[Float[]];1",
						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;primitiveWeights;constructor parameter;false;false;false;array;float[];[float[]];1",
						"projectName;"
								+ SAMPLE_1
								+ ":24;constructor;t;exception handler parameter;false;false;false;class;java.lang.Throwable;[java.lang.Throwable];1",

						// public void hello(Object stars)
						"projectName;"
								+ SAMPLE_1
								+ ":34;method;strings;class variable;true;true;false;interface;java.util.List<java.lang.String>;[java.lang.Iterable, java.util.Collection, java.util.List];3",
						"projectName;"
								+ SAMPLE_1
								+ ":34;method;serialVersionUID;class variable;true;false;false;primitive;@primitive.long;[@primitive.long];1",
						"projectName;"
								+ SAMPLE_1
								+ ":34;method;hello;instance variable;false;false;false;class;java.lang.String;[java.io.Serializable, java.lang.CharSequence, java.lang.Comparable, java.lang.String];4",
						"projectName;" + SAMPLE_1
								+ ":34;method;stars;method parameter;false;false;false;class;java.lang.Object;[];0",

						// static class Java02b
						"projectName;"
								+ SAMPLE_1
								+ ":40;constructor;strings;class variable;true;true;false;interface;java.util.List<java.lang.String>;[java.lang.Iterable, java.util.Collection, java.util.List];3",
						"projectName;"
								+ SAMPLE_1
								+ ":40;constructor;serialVersionUID;class variable;true;true;false;primitive;@primitive.long;[@primitive.long];1",
						"projectName;" + SAMPLE_1
								+ ":40;constructor;myWay;instance variable;false;false;false;class;java.lang.String;[java.io.Serializable, java.lang.CharSequence, java.lang.Comparable, java.lang.String];4",

						// inner class Java02c
						"projectName;"
								+ SAMPLE_1
								+ ":47;constructor;strings;class variable;true;true;false;interface;java.util.List<java.lang.String>;[java.lang.Iterable, java.util.Collection, java.util.List];3",
						"projectName;"
								+ SAMPLE_1
								+ ":47;constructor;serialVersionUID;class variable;true;true;false;primitive;@primitive.long;[@primitive.long];1",
						"projectName;" + SAMPLE_1
								+ ":47;constructor;hello;instance variable;false;true;false;class;java.lang.String;[java.io.Serializable, java.lang.CharSequence, java.lang.Comparable, java.lang.String];4"

				}));

		// The expected entries are copied into a Vector because the list returned by Arrays.asList
		// has a fixed size, and the remove call below would throw UnsupportedOperationException on
		// it.
		BufferedReader logReader = new BufferedReader(new StringReader(
				accWriterBack.getBuffer().toString()));
		// A 1-based count of log lines read, used only in the failure message.
		int i = 1;
		// Once every expected entry has been matched, the loop stops and any later log lines are
		// never read.
		while (expectedAcc.size() > 0) {
			String line = logReader.readLine();
			// A null line means the log ran out before all entries were matched, and the check
			// after the loop reports that case.
			if (line == null)
				break;

			if (expectedAcc.contains(line)) {
				// remove(Object) deletes only the first equal element. With all expected entries
				// distinct, a line that is logged twice matches the first time and then fails at
				// the else branch the second time.
				expectedAcc.remove(line);
			} else {
				// The message gives the position of the bad line and the entries that are still
				// unmatched.
				Assert.fail("the " + i + ". log line:\n" + line
						+ "\nwas not expected anymore:\n"
						+ listInLogFormat(expectedAcc));
			}
			i++;
		}

		// Any entries left here never appeared in the log before it ran out.
		if (!expectedAcc.isEmpty()) {
			Assert.fail(expectedAcc.size()
					+ " log lines were expected but did not occur:\n"
					+ listInLogFormat(expectedAcc));
		}

	}

	/**
	 * Puts each entry on its own line, each ending in "\n", so an empty list gives an empty
	 * string.
	 */
	private static String listInLogFormat(List<String> list) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < list.size(); i++) {
			buffer.append(list.get(i) + "\n");
		}

		return buffer.toString();
	}

}
