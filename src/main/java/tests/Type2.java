/*
 * JUnit cases for anchoring an indirect anaphor in fields and in ambiguous local variables, using
 * the same inherited run helpers as Type1, with directory tests/type2/ and package type2.
 */
package tests;

import org.junit.Test;

public class Type2 extends TestsContainer {

  @Override
  protected String getTestDir() {
    return "tests/type2/";
  }

  @Override
  protected String getTestPackage() {
    return "type2";
  }

  @Test
  public void test01ReadNonExistentField() throws Exception {
    runNegativeTest(1, "It should not be possible to anchor in a non-existent field",
        "Errors:\n"
        + "tests/type2/test01/Test01.jaaa:6:\n"
        + "  Semantic Error: Cannot anchor indirect anaphor .Integer: no suitable anchor found\n");
  }

  @Test
  public void test02ReadPublicField() throws Exception {
    runPositiveTestAndAssertEquals(2, "Should have referred to public field", "Wrong IA value", 2);
  }

  @Test
  public void test10ReferentialAmbiguity() throws Exception {
    // Two locals a and b of the same type make .Integer ambiguous. The expected error lists each
    // candidate with line:column, its declaration and the enclosing block, so the block text
    // appears once per candidate.
    runNegativeTest(10, "Referential ambiguity expected",
        "Errors:\n"
        + "tests/type2/test10/Test10.jaaa:9:\n"
        + "  Semantic Error: Cannot anchor indirect anaphor .Integer: more than 1 suitable anchor:\n"
        + "  line 7:7: Test10 a = new Test10(); in {\n"
        + "    Test10 a = new Test10();\n"
        + "    Test10 b = new Test10();\n"
        + "    return .Integer;\n"
        + "  }\n"
        + "  line 8:7: Test10 b = new Test10(); in {\n"
        + "    Test10 a = new Test10();\n"
        + "    Test10 b = new Test10();\n"
        + "    return .Integer;\n"
        + "  }\n");
  }

  @Test
  public void test11PreventedReferentialAmbiguityWhenAnchoringInLocalVariableDeclarationWithInitializer() throws Exception {
    runPositiveTestAndAssertEquals(11, "Referential unambiguity could not be prevented", "Wrong IA value", 11);
  }

}
