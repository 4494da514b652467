package tests.metrics;

/**
 * Defines resources to be used by the different metric tests.
 */
public interface MetricsTest {

  /**
   * Absolute path to the sample sources; change it to match the local checkout.
   */
  static final String SAMPLES_PATH = "/Users/user/Documents/studium/Fernuni Hagen/WS10_11/29000/Workbench/Anaphora/tests/metrics/sample/";

}
