package tests.metrics.hyperonymy.actual;

import AST.ASTNode;
import AST.Program;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Assert;
import org.junit.Test;

import tests.CompileHelper;
import tests.metrics.MetricsTest;

/**
 * Checks the cast-distance log against an exact string, so the line order and trailing newline
 * both matter.
 */
public class CastsTest implements MetricsTest {

	private static final String SAMPLE_1 = SAMPLES_PATH + "Java01.java";

	@Test
	public void test() {
		// install print writer
		StringWriter distWriterBack = new StringWriter();
		// The writer must be registered under this key before metrics are installed, or the cast
		// entries are not captured.
		ASTNode.setPrintWriter("hyp-act-castDist", new PrintWriter(
				distWriterBack));

		// activate metrics
		ASTNode.installMetrics();

		// compile and collect metrics
		Program program = CompileHelper.compile(SAMPLE_1);
		Assert.assertNotNull(program);

		// An empty metrics path with a set project name gives log lines that start with
		// "projectName;".
		program.setMetricsPath("");
		program.setMetricsProjectName("projectName");
		program.collectMetrics();

		// finish metrics
		ASTNode.finishMetrics();

		// read the log entries

		final String expectedDistLog = "projectName;"
				+ SAMPLE_1
				+ ":8"
				+ ";java.lang.Object;java.lang.String;?"
				+ "\n"
				+ "projectName;"
				+ SAMPLE_1
				+ ":8"
				+ ";java.lang.String;java.lang.Object;?"
				+ "\n"
				+ "projectName;"
				+ SAMPLE_1
				+ ":16"
				+ ";java.lang.Object;java.lang.String;?"
				+ "\n"
				+ "projectName;"
				+ SAMPLE_1
				+ ":16" + ";java.lang.String;java.lang.Object;?" + "\n";

		// Each body of the sample casts once from Object to String and once from String to Object;
		// each cast yields one entry at the line of its body.
		String distLog = distWriterBack.getBuffer().toString();
		Assert.assertEquals(expectedDistLog, distLog);

	}

}
