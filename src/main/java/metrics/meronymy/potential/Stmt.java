/*
 * Counts every statement at any depth in the body of a constructor, instance initializer, static
 * initializer or non-empty method. It logs one row per declaration, and bodies with no statements
 * are skipped.
 */
package metrics.meronymy.potential;

import AST.ASTNode;
import AST.Block;
import AST.BodyDecl;
import AST.ConstructorDecl;
import AST.InstanceInitializer;
import AST.MethodDecl;
import AST.StaticInitializer;

import java.io.PrintWriter;
import java.util.List;

import metrics.Metric;

public class Stmt implements Metric<BodyDecl> {

	@Override
	public String getName() {
		return "mer-pot-stmt";
	}

	@Override
	public void setupHeader(PrintWriter pw) {
		pw.println("project;location;kind of declaration;number of statements");
	}

	@Override
	public void calculate(BodyDecl node) {
		// Each branch logs only when the body block has at least one direct statement, so empty
		// bodies produce no row. Other body declarations, such as fields, are ignored.
		if (node instanceof ConstructorDecl) {
			if (((ConstructorDecl)node).getBlock().getNumStmt() > 0) {
				calculate(((ConstructorDecl)node).getBlock(), "constructor");
			}
		}
		else if (node instanceof InstanceInitializer) {
			if (((InstanceInitializer)node).getBlock().getNumStmt() > 0) {
				calculate(((InstanceInitializer)node).getBlock(), "instance initializer");
			}
		}
		else if (node instanceof MethodDecl) {
			// hasBlock is checked before getBlock, so a method declared without a block is skipped
			// rather than read.
			if (((MethodDecl)node).hasBlock() && ((MethodDecl)node).getBlock().getNumStmt() > 0) {
				calculate(((MethodDecl)node).getBlock(), "method");
			}
		}
		else if (node instanceof StaticInitializer) {
			if (((StaticInitializer)node).getBlock().getNumStmt() > 0) {
				calculate(((StaticInitializer)node).getBlock(), "static initializer");
			}
		}
	}
	
	private void calculate(Block block, String kindOfDeclaration) {
		// Nested statements are included as well as top-level ones, so this count is never below
		// the direct-statement count that TLStmt logs for the same body.
		List<ASTNode<?>> stmts = block.findChildrenRecursively(AST.Stmt.class);
		block.logMetric(this, kindOfDeclaration, stmts.size());
	}
}
