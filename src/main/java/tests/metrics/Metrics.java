package tests.metrics;

import AST.ASTNode;
import AST.Program;

import java.util.ArrayList;
import java.util.List;

import metrics.Project;

import org.junit.Assert;
import org.junit.Test;

import tests.CompileHelper;

/**
 * Calculates and collects metrics.
 * Before running the tests you have to adjust some settings:
 * <ul><li>
 * change the "METRICS_PATH" constant in Metrics.java to the folder
 * where you want to put the results</li>
 * <li>change the "INPUT_DIR" constant to the path where you've placed
 * the folders with the java sources you want to examine.</li>
 * </ul>
 * Install metrics in ast package by calling {@code ASTNode.installMetrics()}.
 * After collecting metrics call {@code ASTNode.finishMetrics()} to write
 * the collected data to files.
 */
public class Metrics {

  //change this to where you want to put the metrics results
  private static final String METRICS_PATH = "/Users/user/Documents/studium/Fernuni Hagen/WS10_11/29000/tex/metricsOutput/";

  //change this to a folder containing the input folders (with java sources of the programs) as subdirs.
  private static final String INPUT_DIR =  "/Users/user/Documents/studium/Fernuni Hagen/WS10_11/29000/tex/metricsInput/";

  /**
   * Each project is compiled and measured in turn, in the order it is added here.
   */
  private static final List<Project> Projects = new ArrayList<Project>();
  static {
    Projects.add(new Project("junit", INPUT_DIR + "junit/junit-4.8.2-src/"));
    // This project needs library jars on the class path, so its library directory and file names
    // are given as well.
    Projects.add(new Project("jhotdraw", INPUT_DIR + "jhotdraw/JHotDraw 7.0.8/src/main/java/",
            INPUT_DIR + "jhotdraw/JHotDraw 7.0.8/lib/", new String[] {"java_30.zip", "libquaqua.jnilib", "MRJAdapter.jar", "quaqua.jar"}));
  }

  /**
   * Sources must exist under INPUT_DIR, or the assertion stops the run before any compile.
   */
  @Test
  public void collectMetrics() {
    // Metrics must be installed before any program is compiled, and finishMetrics writes the files
    // only once after every project.
    ASTNode.installMetrics();
    for (Project project : Projects) {
      System.err.println("calculating metrics for " + project.getName());
      Assert.assertTrue(project.getSourceDirectory().exists());
      Program program = null;
      // Projects without a library path are compiled from their source directory alone.
      if (project.hasLibraryPath()) {
        program = CompileHelper.compileAllJavaFilesUnder(project.getSourceDirectory(), project.getLibraryDirectory(), project.getLibraries());
      }
      else {
        program = CompileHelper.compileAllJavaFilesUnder(project.getSourceDirectory());
      }
      Assert.assertNotNull(program);
      // Path and project name must be set before collectMetrics so that the results land under the
      // right project.
      program.setMetricsPath(METRICS_PATH);
      program.setMetricsProjectName(project.getName());
      program.collectMetrics();
    }
    ASTNode.finishMetrics();
  }

}
