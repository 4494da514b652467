package tests.metrics.sample;

/**
 * Sample whose two Object-to-String casts produce the entries that CastsTest expects.
 */
public class Java01 {
	
	static {
		Object o = "Hello";
		
		System.out.println((String) o);
		
		o = "hello";
	}

	public void main(String[] args) {
		Object o = "Hello";
		
		System.out.println((String) o);
		
		o = "hello";
	}

}
