package metrics;

import java.io.PrintWriter;

/**
 * Interface that represents a metric that can be logged at a particular point
 * in the AST.
 *
 * @param <I> The specific AST Node type to which this metric applies. Can
 * be any subtype of {@link AST.ASTNode}.
 */
public interface Metric<I> {
	
	/**
	 * Returns the logical name of the metric
	 * @return the logical name of the metric
	 */
	public String getName();
	/**
	 * Prints out the header at the beginning of the CSV file
	 * @param pw PrintWriter to which the header is printed
	 */
	public void setupHeader(PrintWriter pw);
	/**
	 * Calculates and logs the metric
	 * @param node The node to which the metric is applied
	 */
	public void calculate(I node);
}
