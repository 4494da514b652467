/*
 * Logs one row per variable with its name, kind of variable, synthetic flag and full type name. It
 * also offers two public static classifiers that turn a type or a variable into a short label;
 * Accessibility calls both for its own rows. Each classifier throws a RuntimeException when none
 * of its tests match, so an unlisted kind stops the calculation instead of logging a null label.
 */
package metrics.hyperonymy.potential;

import AST.ASTNode;
import AST.TypeDecl;

import java.io.PrintWriter;

import metrics.Metric;

public class Variable implements Metric<AST.Variable> {

	@Override
	public String getName() {
		return "hyp-pot-var";
	}

	@Override
	public void setupHeader(PrintWriter pw) {
		pw.println("project;location;varname;kind of variable;synthetic;type");
	}

	@Override
	public void calculate(AST.Variable node) {
		// Debug output for variables whose name starts with "the"
		if (node.name().startsWith("the")) System.err.println(node.hostType().fullName() + "." + node.name() + ":" + node.type().name());
		String kindOfVariable = getKindOfVariable(node);
		((ASTNode)node).logMetric(this, node.name(), kindOfVariable, node.isSynthetic(), node.type().fullName());
	}
	
	/**
	 * The tests run in a fixed order and the first one that holds decides the label. Reordering
	 * them changes the output for any type that passes more than one test.
	 */
	public static String getKindOfType(TypeDecl node) {
		if (node.isArrayDecl()) return "array";
		if (node.isClassDecl()) return "class";
        if (node.isInterfaceDecl()) return "interface";
        
        if (node.isNull()) return "null";
        if (node.isPrimitiveType()) return "primitive";
        if (node.isVoid()) return "void";
        if (node.isTypeVariable()) return "type variable";
        
        throw new RuntimeException("Unknown kind of type: " + node.getClass().getName());
	}
	
	/**
	 * As in getKindOfType, the first true test wins. The result is never null, since the final
	 * branch throws instead.
	 */
	public static String getKindOfVariable(AST.Variable node) {
		String kindOfVariable = null;
		if (node.isClassVariable()) kindOfVariable = "class variable";
        else if (node.isInstanceVariable()) kindOfVariable ="instance variable";
        else if (node.isLocalVariable()) kindOfVariable = "local variable";
        else if (node.isConstructorParameter()) kindOfVariable = "constructor parameter";
        else if (node.isMethodParameter()) kindOfVariable = "method parameter";
        else if (node.isExceptionHandlerParameter()) kindOfVariable = "exception handler parameter";
        else throw new RuntimeException("Unknown kind of variable: " + node.getClass().getName());
		
		return kindOfVariable;
	}
}
