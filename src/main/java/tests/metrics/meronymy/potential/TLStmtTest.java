/*
 * Compiles the second sample, sets a metrics file prefix and project name, collects metrics
 * between installMetrics and finishMetrics, then reads the top-level statement CSV back and
 * compares its header and rows.
 */
package tests.metrics.meronymy.potential;

import AST.ASTNode;
import AST.Program;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

import tests.CompileHelper;
import tests.metrics.MetricsTest;

/**
 * Checks the top-level statement log through a metrics path: the CSV file begins with its header.
 */
public class TLStmtTest implements MetricsTest {

	private static final String SAMPLE_1 = SAMPLES_PATH + "Java02.java";

	/**
	 * The prefix is joined directly to the metric name, giving
	 * target/tlstmt-test-mer-pot-numTLStmt.csv.
	 */
	private static final String METRICS_PATH = "target/tlstmt-test-";

	@Test
	public void test() throws IOException {
		ASTNode.installMetrics();

		Program program = CompileHelper.compile(SAMPLE_1);
		Assert.assertNotNull(program);
		program.setMetricsPath(METRICS_PATH);
		program.setMetricsProjectName("projectName");
		program.collectMetrics();
		ASTNode.finishMetrics();

		// The constructor counts 1 here, against 6 in the full statement log.
		Assert.assertEquals(Arrays.asList("project;location;number of top-level statements",
				"projectName;" + SAMPLE_1 + ":12;2",
				"projectName;" + SAMPLE_1 + ":24;1",
				"projectName;" + SAMPLE_1 + ":34;1"),
				Files.readAllLines(Paths.get(METRICS_PATH + "mer-pot-numTLStmt.csv")));
	}
}
