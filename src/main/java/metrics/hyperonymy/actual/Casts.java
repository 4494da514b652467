/*
 * Logs one row per cast expression found beneath a body declaration. Each row holds the full names
 * of the operand's type and of the cast's target type, and the type-distance column always holds
 * the literal "?".
 */
package metrics.hyperonymy.actual;

import AST.ASTNode;
import AST.BodyDecl;
import AST.CastExpr;

import java.io.PrintWriter;
import java.util.List;

import metrics.Metric;

public class Casts implements Metric<BodyDecl> {
	

	@Override
	public String getName() {
		return "hyp-act-castDist";
	}


	@Override
	public void setupHeader(PrintWriter pw) {
		pw.println("project;location;expression type;target type;type distance");
	}

	@Override
	public void calculate(BodyDecl node) {
		// The search covers the whole subtree, so casts inside nested blocks or expressions each
		// get their own row.
		List<ASTNode<?>> casts = node.findChildrenRecursively(CastExpr.class);
		for (ASTNode<?> cNode : casts) {
			CastExpr cast = (CastExpr)cNode;
			String exprTypeName = cast.getExpr().type().fullName();
			String targetTypeName = cast.getTypeAccess().type().fullName();
			node.logMetric(this, exprTypeName, targetTypeName, "?");
		}
	}
}
