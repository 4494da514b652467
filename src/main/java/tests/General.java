/*
 * JUnit tests that compile sample sources under tests/general/ and check either the exact error
 * report or the value returned by the compiled code. Each test passes a case id to the helpers
 * inherited from TestsContainer, which build the source path and class name from it. Negative
 * tests expect compilation to fail, with the whole error text printed to stdout and nothing on
 * stderr. Positive tests compile, run the static test() method of the generated class and compare
 * its result. The cases cover which expressions may anchor an indirect anaphor, which types the
 * anaphor may name, and how far back anchors are searched.
 */
package tests;

import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

public class General extends TestsContainer {
    @Override
	protected String getTestDir() { return "tests/general/"; }
    @Override
	protected String getTestPackage() { return "general"; }

    /**
     * Case 2 is zero-padded to "02", so the source is tests/general/test02/Test02.jaaa, which is
     * the path the expected error text names.
     */
    @Test
    public void test02NoLiterals() throws Exception {
        // The expected string must match the captured stdout exactly, including the trailing
        // newline.
        runNegativeTest(2, "Literals should not work as anchors",
"Errors:\n" + 
"tests/general/test02/Test02.jaaa:6:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Class: no suitable anchor found\n"
        );
    }

    @Test
    public void test03NoVoidMethodAccess() throws Exception {
        runNegativeTest(3, "MethodAccess to methods returning void should not work as anchors", 
"Errors:\n" + 
"tests/general/test03/Test03.jaaa:8:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .System: no suitable anchor found\n"
        );
    }

    @Test
    public void test04NoPrimitiveAnchor() throws Exception {
        runNegativeTest(4, "Expressions with primitive result should not work as anchors", 
"Errors:\n" + 
"tests/general/test04/Test04.jaaa:8:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Long: no suitable anchor found\n"
        );
    }

    @Test
    public void test05NoArgumentOfExplicitConstructorInvocationAsAnchor() throws Exception {
        runNegativeTest(5, "Arguments of explicit constructor invocations should not work as anchors", 
"Errors:\n" + 
"tests/general/test05/Test05.jaaa:11:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Integer: no suitable anchor found\n"
        );
    }

    @Test
    public void test06NoParameterAsAnchor() throws Exception {
        runNegativeTest(6, "Method parameters should not work as anchors",
"Errors:\n" + 
"tests/general/test06/Test06.jaaa:7:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Integer: no suitable anchor found\n"
        );
    }

    @Test
    public void test07NotCataphoric() throws Exception {
        runNegativeTest(7, "Anaphors cannot be cataphors",
"Errors:\n" + 
"tests/general/test07/Test07.jaaa:5:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Integer: no suitable anchor found\n"
        );
    }

	@Test
	public void test10IAWithTypeInteger() throws Exception {
		// The int overload pads 10 to "10", runs test() of tests.general.test10.Test10 and expects
		// Integer 10.
		runPositiveTestAndAssertEquals(10, ".Integer should work as indirect anaphor", "Wrong IA value", Integer.valueOf(10));
	}

	@Test
	public void test11NoPrimitiveIA() throws Exception {
		// Here the failure is syntactic, and the reported position carries a column (6,48) as well
		// as the line.
		runNegativeTest(11,
			"Primitive types cannot be used in indirect anaphors",
"Errors:\n" + 
"tests/general/test11/Test11.jaaa:6,48:\n" + 
"  Syntactic Error: unexpected token \"long\"\n"
		);
	}

	@Test
	public void test12IAWithTypeJavaLangInteger() throws Exception {
		runPositiveTestAndAssertEquals(12,
			".java.lang.Integer should work as indirect anaphor",
			"Wrong IA value",
			Integer.valueOf(12));
	}

	@Test
	public void test13IAWithTypeJavaUtilVector() throws Exception {
		runPositiveTestAndAssertEquals(13,
			".java.util.Vector should work as indirect anaphor",
			"Wrong IA value",
			new Vector());
	}

	@Test
	public void test14IAWithImportedTypeVector() throws Exception {
		runPositiveTestAndAssertEquals(14,
			".Vector should work as indirect anaphor when Vector has been imported",
			"Wrong IA value",
			new Vector());
	}

	@Test
	public void test15IAWithImportedTypeVectorWithTypeParameterString() throws Exception {
		runPositiveTestAndAssertEquals(15,
			".java.util.Vector<String> should work as indirect anaphor",
			"Wrong IS value",
			new Vector());
	}

	@Test
	public void test16IAWithTypeJavaUtilVectorWithTypeParameterString() throws Exception {
		runPositiveTestAndAssertEquals(16,
			".java.util.Vector<String> should work as indirect anaphor",
			"Wrong IS value",
			new Vector());
	} 

	@Test
	public void test17aIAWithTypeOfSameClass() throws Exception {
		// runPositiveTest returns the value so the expected object can be built afterwards from
		// the same generated class.
		Object result = runPositiveTest("17a",
			"The same class should work as indirect anaphor");

		// assertEquals compares through equals, so the fresh instance and the returned one must be
		// equal under that class's equals.
		Assert.assertEquals("Wrong IS value",
			newInstanceOfTestClass("17a"),
			result);
	}

	@Test
	public void test17bIAWithTypeOfEnclosingClass() throws Exception {
		Object result = runPositiveTest("17b",
			"The enclosing class should work as indirect anaphor");

		Assert.assertEquals("Wrong IS value",
			newInstanceOfTestClass("17b"),
			result);
	}

	@Test
	public void test17cIAWithTypeOfInnerClass() throws Exception {
		Object result = runPositiveTest("17c",
			"The inner class should work as indirect anaphor");

		// The expected instance is built with the same loader that CompileHelper supplies for the
		// generated classes.
		ClassLoader cl = getTestClassLoader();
		// The inner class is looked up by its binary name, with $ separating it from the outer
		// class Test17c.
		Object expected = cl.loadClass("tests.general.test17c.Test17c$Inner").newInstance();

		Assert.assertEquals("Wrong IS value",
			expected,
			result);
	}

	@Test
	public void test17dIAWithTypeDefinedInSameFile() throws Exception {
		Object result = runPositiveTest("17d",
			"Type from same file should work as indirect anaphor");

		ClassLoader cl = getTestClassLoader();
		// Other is a second top-level class declared in Test17d's source, so it sits in the same
		// package as the test class.
		Object expected = cl.loadClass("tests.general.test17d.Other").newInstance();

		Assert.assertEquals("Wrong IS value",
			expected,
			result);
	}

	@Test
	public void test18IAWithArrayType() throws Exception {
		runNegativeTest(18,
			"Indirect anaphors cannot yet use array types", 
"Errors:\n" + 
"tests/general/test18/Test18.jaaa:6,22:\n" + 
"  Syntactic Error: unexpected token \"]\"\n"
        );
	}

	@Test
	public void test19aIAWithParameterizedType() throws Exception {
		// A String id such as "19a" is used unchanged, without padding.
		runPositiveTestAndAssertEquals("19a",
			"Parameterized Types should work as IAs", 
			"Wrong IA value",
			Integer.valueOf(0));
	}

	@Test
	public void test20ReferentialUnambiguityWRTReturnTypes() throws Exception {
		runNegativeTest(20,
			"Referential unambiguity wrt. return types expected", 
"Errors:\n" + 
"tests/general/test20/Test20.jaaa:7:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Integer: more than 1 suitable anchor:\n" + 
"  line 5:15: decode(\"0\") in Integer.decode(\"0\");\n" + 
"  line 6:15: decode(\"9\") in Integer.decode(\"9\");\n"
        );
	}

	@Test
	public void test30IgnoreExpressionsInSameStatement() throws Exception {
		// Cases 30 to 32 fix the search window: expressions in the anaphor's own statement and
		// those three or more statements back are skipped, while the second-last statement is
		// still searched.
		runNegativeTest(30,
			"Expressions in same statement as indirect anaphor must be ignored", 
"Errors:\n" + 
"tests/general/test30/Test30.jaaa:7:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .PrintStream: no suitable anchor found\n"
        );
	}

	@Test
	public void test31IgnoreExpressionInThirdLastVariableDeclaration() throws Exception {
		runNegativeTest(31,
			"Expressions farther than two statements ahead must be ignored", 
"Errors:\n" + 
"tests/general/test31/Test31.jaaa:10:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Integer: no suitable anchor found\n"
        );
	}

	@Test
	public void test32AnchorToExpressionInSecondLastStatement() throws Exception {
		runPositiveTestAndAssertEquals(32,
			"Should have anchored to expression in second last statement", 
			"Wrong IA value",
			"The system knowns 5 pieces of meat.");
	}

	@Test
	public void test40IAWithDirectSuperclassOfAnchorType() throws Exception {
		// Cases 40 to 45 test type matching: a superclass or interface of the anchor's type may be
		// named, but a subclass or sibling type may not.
		runPositiveTestAndAssertEquals(40,
			"Direct superclass of anchor should work as indirect anaphor", 
			"Wrong IA value",
			Integer.valueOf(40));
	}

	@Test
	public void test41IAWithIndirectSuperclassOfAnchorType() throws Exception {
		runPositiveTestAndAssertEquals(41,
			"Indirect superclass of anchor should work as indirect anaphor", 
			"Wrong IA value",
			Integer.valueOf(41));
	}

	@Test
	public void test42IAWithInterfaceImplementedByAnchorType() throws Exception {
		runPositiveTestAndAssertEquals(42,
			"Interface implemented by anchor should work as indirect anaphor", 
			"Wrong IA value",
			"42");
	}

	@Test
	public void test43IAWithInterfaceImplementedBySuperclassOfAnchorType() throws Exception {
		runPositiveTestAndAssertEquals(43,
			"Interface implemented by superclass of anchor should work as indirect anaphor", 
			"Wrong IA value",
			"43");
	}

	@Test
	public void test44IAWithSubclassOfAnchorType() throws Exception {
		runNegativeTest(44,
			"Subclass of anchor type should not work as IA", 
			"Errors:\n" + 
"tests/general/test44/Test44.jaaa:8:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .SubclassOfCN: no suitable anchor found\n"
		);
	}

	@Test
	public void test45IAWithSiblingOfAnchorType() throws Exception {
		runNegativeTest(45,
			"Subclass of anchor type should not work as IA", 
			"Errors:\n" + 
			"tests/general/test45/Test45.jaaa:6:\n" + 
			"  Semantic Error: Cannot anchor indirect anaphor .Long: no suitable anchor found\n"
		);
	}

	@Test
	public void test50Type1IANotAnchoredForLackOfAnchors() throws Exception {
		// Cases 50 to 53 vary the number of anaphors per anchor: one or two anaphors resolve
		// against one anchor, but with three, anchoring fails.
		runNegativeTest(50,
			"Anchoring should have failed", 
			"Errors:\n" + 
"tests/general/test50/Test50.jaaa:5:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Integer: no suitable anchor found\n"
        );
	}

	@Test
	public void test51Type1IAAnchoredInSingleAnchor() throws Exception {
		runPositiveTestAndAssertEquals(51, "Anchoring should have worked", "Wrong IA value", Integer.valueOf(51));
	}

	@Test
	public void test52TwoType1IAsAnchoredInOneAnchor() throws Exception {
		runPositiveTestAndAssertEquals(52, "Should have anchored the expression", "Wrong IA value", Integer.valueOf(52));
	}

	@Test
	public void test53ThreeType1IAsAnchoredInOneAnchor() throws Exception {
		runNegativeTest(53,
			"Anchoring should have failed", 
"Errors:\n" + 
"tests/general/test53/Test53.jaaa:8:\n" + 
"  Semantic Error: Cannot anchor indirect anaphor .Integer: no suitable anchor found\n"
        );
	}

}
