package tests.metrics.meronymy.potential;

import org.junit.Assert;
import org.junit.Test;

import tests.metrics.MetricsTest;

/**
 * Checks the statement log: nested statements count, empty bodies and the super() call that javac
 * adds do not.
 */
public class StmtTest implements MetricsTest {

	/**
	 * TLStmtTest uses the same sample, and its top-level counts for these three places are 2, 1
	 * and 1.
	 */
	private static final String SAMPLE_1 = SAMPLES_PATH + "Java02.java";

	@Test
	public void test() {
		// try, its block, throw, the catch block, the call and return make the constructor's six
		Assert.assertEquals("projectName;" + SAMPLE_1 + ":12;static initializer;2\n"
				+ "projectName;" + SAMPLE_1 + ":24;constructor;6\n"
				+ "projectName;" + SAMPLE_1 + ":34;method;1\n",
				MetricsTest.logOf("mer-pot-stmt", SAMPLE_1));
	}
}
