package tests.metrics;

import AST.ASTNode;
import AST.Program;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Assert;

import tests.CompileHelper;

/**
 * Defines resources to be used by the different metric tests.
 */
public interface MetricsTest {

  /**
   * Path to the sample sources, relative to the project root.
   */
  static final String SAMPLES_PATH = "src/main/java/tests/metrics/sample/";

  /**
   * Compiles a sample and collects the metrics for project "projectName", with a writer set for
   * the metric of that name; returns what it logged.
   */
  static String logOf(String metricName, String sample) {
    StringWriter writerBack = new StringWriter();
    ASTNode.setPrintWriter(metricName, new PrintWriter(writerBack));
    ASTNode.installMetrics();

    Program program = CompileHelper.compile(sample);
    Assert.assertNotNull(program);
    program.setMetricsPath("");
    program.setMetricsProjectName("projectName");
    program.collectMetrics();
    ASTNode.finishMetrics();
    return writerBack.toString();
  }

}
