package tests.metrics;

/**
 * Defines resources to be used by the different metric tests.
 */
public interface MetricsTest {

  /**
   * Path to the sample sources, relative to the project root.
   */
  static final String SAMPLES_PATH = "src/main/java/tests/metrics/sample/";

}
