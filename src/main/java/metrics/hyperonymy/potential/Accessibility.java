package metrics.hyperonymy.potential;

import AST.BodyDecl;
import AST.ClassDecl;
import AST.ConstructorDecl;
import AST.FieldDeclaration;
import AST.InstanceInitializer;
import AST.InterfaceDecl;
import AST.MethodDecl;
import AST.ParTypeDecl;
import AST.SimpleSet;
import AST.StaticInitializer;
import AST.TypeDecl;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import metrics.Metric;

/**
 * Calculates the potential of the program code to accommodate hyperonymy (*broad* definition). 
 * 
 * @note The broad definition deviates from the current definition by considering a *unique* definition of type
 *       (and not *unique* existence of objects of this type).
 * @see Kind of potential, Scope of thought/actual statement, Awareness, Reproducability, Prototypical defect
 *      in program element reference, Caching
 *
 */
public class Accessibility implements Metric<BodyDecl> {

	@Override
	public String getName() {
		return "hyp-pot-acc";
	}
	
	@Override
	public void setupHeader(PrintWriter pw) {
		pw.println("project;location;kind of top-level block;varname;kind of variable;static;inherited/fromEnclosing;synthetic;kind of type;type;unique types;no of unique types");
	}

	@Override
	public void calculate(BodyDecl node) {
		// Abstract methods are skipped because they have no body from which to look up variables;
		// body declarations of any other kind log nothing.
		if (node instanceof ConstructorDecl) calculate(node, "constructor");
		else if (node instanceof InstanceInitializer) calculate(node, "instance initializer");
		else if (node instanceof MethodDecl) {
			if (!((MethodDecl)node).isAbstract()) calculate(node, "method");
		}
		else if (node instanceof StaticInitializer) calculate(node, "static initializer");
	}
	
	/**
	 * Calculates the metrics in a body declaration (used by constructors, methods, and initializers).
	 * @param location The location from which to start looking up all variables
	 * @param kindOfTopLevelBlock The kind of block that is logged with each variable
	 */
	private void calculate(BodyDecl location, String kindOfTopLevelBlock) {
		// Get all variables accessible from the location
		SimpleSet variables = location.lookupAllVariables();
		
		// Fill in data structures for more efficient processing
		Map<TypeDecl, Set<AST.Variable>> typeMap = new HashMap<TypeDecl, Set<AST.Variable>>();
		Map<AST.Variable, Set<TypeDecl>> varMap = new HashMap<AST.Variable, Set<TypeDecl>>();
		// First pass: every variable must be in both maps before uniqueness is judged, since a
		// type is unique only when no other accessible variable shares it.
		for(Iterator<?> iter = variables.iterator(); iter.hasNext();) {
			AST.Variable var = (AST.Variable)iter.next();
			addTypeToMaps(var.type(), var, typeMap, varMap, true);
		}
		
		// Get all variables to which the second criterium applies (e.g., unique types)
		for(Iterator<?> iter = variables.iterator(); iter.hasNext();) {
			AST.Variable var = (AST.Variable)iter.next();
			logAccessibility(location, var, getUniqueTypes(var, varMap, typeMap), location.hostType(), kindOfTopLevelBlock);
		}
	}

	/**
	 * Adds the type of a variable to several maps. 
	 * The call is recursive for the type's inheritance hierarchy.
	 * @param type The type to be added
	 * @param var The variable of which the type is being added
	 * @param typeMap Mapping of types to variables
	 * @param varMap Mapping of variables to types
	 * @param addInterfaces Whether the implemented interfaces of the type are added as well
	 */
	private void addTypeToMaps(TypeDecl type, AST.Variable var, Map<TypeDecl, Set<AST.Variable>> typeMap,
			Map<AST.Variable, Set<TypeDecl>> varMap, boolean addInterfaces) {
		// If the type is a parameterized type, take the generic declaration type to group them together
		if (type.isParameterizedType()) {
			// Grouping by the generic declaration makes, for example, List<String> and
			// List<Integer> count as the same type, so they are not unique to either variable.
			type = ((ParTypeDecl)type).genericDecl();
		}
		addToTypeMap(typeMap, type, var);
		addToVarMap(varMap, type, var);
		
		if (type instanceof ClassDecl) {
			ClassDecl superClass = ((ClassDecl)type).superclass();
			// Superclasses are followed up the chain until superclass() returns null; they are
			// passed false, since the declared type's interfaces already hold theirs.
			if (superClass != null) addTypeToMaps(superClass, var, typeMap, varMap, false);
		}
		
		if (addInterfaces) {
			// Only the variable's declared type adds its implemented interfaces, which include
			// those of its superclasses and superinterfaces; recursive calls pass false.
			for (Object interf : type.implementedInterfaces()) {
				addTypeToMaps((InterfaceDecl)interf, var, typeMap, varMap, false);
			}
		}
	}
	
	/**
	 * Returns the names of the unique types in a list.
	 * Java.lang.Object is discarded as a type.
	 * @param var The variable for which to calculate unique types
	 * @param varMap Mapping of variables to types
	 * @param typeMap Mapping of types to variables
	 * @return A sorted list of the types that are unique to the variable
	 */
	private List<String> getUniqueTypes(AST.Variable var, Map<AST.Variable, Set<TypeDecl>> varMap, Map<TypeDecl, Set<AST.Variable>> typeMap) {
		List<String> uniqueTypes = new ArrayList<String>();
		// A type is unique when exactly one accessible variable reaches it. For example, if only x
		// has type Foo, Foo counts for x; if y also extends Foo, it does not.
		for (TypeDecl type : varMap.get(var)) {
			// Java.lang.Object is not important as a type for uniqueness here
			if (!type.fullName().equals("java.lang.Object")) {
				if (typeMap.get(type).size() == 1) uniqueTypes.add(type.fullName());
			}
		}
		// Sorted so the logged list has a stable order regardless of HashSet iteration order.
		Collections.sort(uniqueTypes);
		return uniqueTypes;
	}

	/**
	 * Adds a variable to the given type in the type map. Adds the variable to
	 * the type if the type is already present in typeMap, or creates a new
	 * entry if the type is new.
	 *
	 * @param typeMap The map of types to variables
	 * @param type The type of the variable
	 * @param var The variable to add
	 */
	private void addToTypeMap(Map<TypeDecl, Set<AST.Variable>> typeMap, TypeDecl type, AST.Variable var) {
		if (typeMap.containsKey(type)) {
			typeMap.get(type).add(var);
		}	else {
			Set<AST.Variable> set = new HashSet<AST.Variable>();
			set.add(var);
			typeMap.put(type, set);
		}
	}

	/**
	 * Adds a type to the given variable in the var map. Adds the type to
	 * the variable if the variable is already present in varMap, or creates a new
	 * entry if the variable is new.
	 *
	 * @param varMap The map of variables to types
	 * @param type The type to add
	 * @param var The variable to which the type is added
	 */
	private void addToVarMap(Map<AST.Variable, Set<TypeDecl>> varMap, TypeDecl type, AST.Variable var) {
		if(varMap.containsKey(var)) {
			varMap.get(var).add(type);
		} else {
			Set<TypeDecl> set = new HashSet<TypeDecl>();
			set.add(type);
			varMap.put(var, set);
		}
	}
	
	/**
	 * Logs the actual accessibility value of a variable
	 * @param location The location at which the metric is logged
	 * @param node The variable to log
	 * @param uniqueTypes The unique types of the variable
	 * @param hostType The type enclosing the location
	 * @param kindOfDeclaration The kind of top-level block
	 */
	private void logAccessibility(BodyDecl location, AST.Variable node, List<String> uniqueTypes, TypeDecl hostType, String kindOfDeclaration) {
		String kindOfVariable = Variable.getKindOfVariable(node);
		String kindOfType = Variable.getKindOfType(node.type());
		// Fields not accessible from the host type are not logged; all other variables are always
		// logged.
		if(!(node instanceof FieldDeclaration) || ((FieldDeclaration)node).accessibleFrom(hostType)) {
			location.logMetric(this, kindOfDeclaration, node.name(), kindOfVariable, node.isStatic(), isInheritedOrFromEnclosing(hostType, node), node.isSynthetic(), kindOfType, node.type().fullName(), uniqueTypes, uniqueTypes.size());
		}
	}
	
	/**
	 * Returns whether the variable is a field and is inherited or from an enclosing scope
	 * @param hostType The type enclosing the location
	 * @param var The variable to check
	 * @return true if the variable is a field declared in a type other than hostType
	 */
	private boolean isInheritedOrFromEnclosing(TypeDecl hostType, AST.Variable var) {
		if (var instanceof FieldDeclaration) {
			// Compares references: a field whose host type is a different declaration, from a
			// superclass or an enclosing class, counts as inherited or from an enclosing scope.
			return hostType != var.hostType();
		}
		return false;
	}
}
