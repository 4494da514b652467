package tests.metrics.hyperonymy.potential;

import org.junit.Assert;
import org.junit.Test;

import tests.metrics.MetricsTest;

/**
 * Checks the variable log: one row per local variable and parameter, at its own line.
 */
public class VariableTest implements MetricsTest {

	private static final String SAMPLE_1 = SAMPLES_PATH + "Java01.java";

	@Test
	public void test() {
		// Both locals are named o. They are told apart only by their lines, 9 and 17.
		Assert.assertEquals("projectName;" + SAMPLE_1 + ":9;o;local variable;false;java.lang.Object\n"
				+ "projectName;" + SAMPLE_1 + ":16;args;method parameter;false;String[]\n"
				+ "projectName;" + SAMPLE_1 + ":17;o;local variable;false;java.lang.Object\n",
				MetricsTest.logOf("hyp-pot-var", SAMPLE_1));
	}
}
