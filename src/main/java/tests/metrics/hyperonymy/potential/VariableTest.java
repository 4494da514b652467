package tests.metrics.hyperonymy.potential;

import AST.ASTNode;
import AST.Program;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Assert;
import org.junit.Test;

import tests.CompileHelper;
import tests.metrics.MetricsTest;

/**
 * Checks the variable log: one row per local variable and parameter, at its own line.
 */
public class VariableTest implements MetricsTest {

	private static final String SAMPLE_1 = SAMPLES_PATH + "Java01.java";

	@Test
	public void test() {
		StringWriter varWriterBack = new StringWriter();
		ASTNode.setPrintWriter("hyp-pot-var", new PrintWriter(varWriterBack));
		ASTNode.installMetrics();

		Program program = CompileHelper.compile(SAMPLE_1);
		Assert.assertNotNull(program);
		program.setMetricsPath("");
		program.setMetricsProjectName("projectName");
		program.collectMetrics();
		ASTNode.finishMetrics();

		Assert.assertEquals("projectName;" + SAMPLE_1 + ":9;o;local variable;false;java.lang.Object\n"
				+ "projectName;" + SAMPLE_1 + ":16;args;method parameter;false;String[]\n"
				+ "projectName;" + SAMPLE_1 + ":17;o;local variable;false;java.lang.Object\n",
				varWriterBack.getBuffer().toString());
	}
}
