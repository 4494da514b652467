/*
 * Logs, for each constructor, initializer or method, the number of statements directly in its body
 * block. Statements nested inside those statements are not counted. For example, { x = 1; if (c) {
 * y(); z(); } } logs 2, and empty bodies are not logged.
 */
package metrics.meronymy.potential;

import AST.BodyDecl;
import AST.ConstructorDecl;
import AST.InstanceInitializer;
import AST.MethodDecl;
import AST.StaticInitializer;

import java.io.PrintWriter;

import metrics.Metric;

public class TLStmt implements Metric<BodyDecl> {

	@Override
	public String getName() {
		return "mer-pot-numTLStmt";
	}

	@Override
	public void setupHeader(PrintWriter pw) {
		pw.println("project;location;number of top-level statements");
	}

	@Override
	public void calculate(BodyDecl node) {
		// The casts select the matching overload at compile time. A body declaration of any other
		// kind falls through every branch and logs nothing.
		if (node instanceof ConstructorDecl) calculate((ConstructorDecl)node);
		else if (node instanceof InstanceInitializer) calculate((InstanceInitializer)node);
		else if (node instanceof MethodDecl) calculate((MethodDecl)node);
		else if (node instanceof StaticInitializer) calculate((StaticInitializer)node);
	}
	
	public void calculate(ConstructorDecl node) {
		if (node.getBlock().getNumStmt() > 0) node.logMetric(this, node.getBlock().getNumStmt());
	}
	
	public void calculate(InstanceInitializer node) {
		if (node.getBlock().getNumStmt() > 0) node.logMetric(this, node.getBlock().getNumStmt());
	}
	
	public void calculate(MethodDecl node) {
		// A method without a block is skipped through hasBlock before getBlock is read.
		if (node.hasBlock() && node.getBlock().getNumStmt() > 0) node.logMetric(this, node.getBlock().getNumStmt());
	}
	
	public void calculate(StaticInitializer node) {
		if (node.getBlock().getNumStmt() > 0) node.logMetric(this, node.getBlock().getNumStmt());
	}


}
