package tests.metrics.sample;

/**
 * Sample whose casts between Object and String produce the entries that CastsTest expects.
 */
public class Java01 {
	
	static {
		Object o = "Hello";
		
		System.out.println((String) o);
		
		o = (Object) "hello";
	}

	public void main(String[] args) {
		Object o = "Hello";
		
		System.out.println((String) o);
		
		o = (Object) "hello";
	}

}
