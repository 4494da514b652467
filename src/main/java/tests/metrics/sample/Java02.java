/*
 * Sample with a static field it inherits, a static initializer, a constructor with boxed,
 * primitive and array parameters, a catch parameter, a method parameter and nested classes, all of
 * whose variables AccessibilityTest expects in the accessibility log.
 */
package tests.metrics.sample;

import java.io.Serializable;
import java.util.Vector;

public class Java02 extends Java02a implements Serializable {
	
	static {
		strings = new Vector<String>();
		java.util.Date siLocal = new java.util.Date();
	}
	
	private static final long serialVersionUID = 8137317963112051900L;

	String hello;

	public Java02(Integer count, int primitiveCount, Float[] weights, float[] primitiveWeights) {
		try {
        	// The exception is caught right away, so the constructor has an exception handler
        	// parameter t for the log to report.
        	throw new RuntimeException();
        } catch (Throwable t) {
        	t.printStackTrace();
        	return;
        }
	}

	public void hello(Object stars) {
		System.out.println(hello + " " + stars + "!");
	}

	static class Java02b {

		public Java02b() {
		}

		private String myWay = "to the left, to the right";

	}
	
	class Java02c {
	}
	
}
